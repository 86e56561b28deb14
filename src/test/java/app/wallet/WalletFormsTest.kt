/*
 * Binds AddBankViewModel, taken from Koin, to fixed inputs, picks a bank through the
 * ActionEventBus and submits, then reads the account number's validation output. The user is
 * logged in by putting a seeded token into SessionManager, so the submit reaches StandInBackend as
 * that user. The test observer subscribes after the first idle, so what it records follows the
 * bind.
 */
package app.wallet

import android.content.Intent
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.model.InputField
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.BankOption
import com.evneren.gdlottery.server.response.User
import com.google.gson.Gson
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Job 41's error path its job test never takes: the server's field message under the add-bank form's field. */
@RunWith(RobolectricTestRunner::class)
class WalletFormsTest {

    @Test
    fun addBankShowsTheServerMessageUnderItsField() {
        AppDriver.backend()
        val token = StandInBackend.seedUser("123456")
        getKoin().get<SessionManager>().user = Gson().fromJson("""{"access_token":"$token","mobile":"123456"}""", User::class.java)
        val submit = PublishRelay.create<Unit>()
        val viewModel = getKoin().get<AddBankViewModel>()
        viewModel.bind(object : AddBankViewModel.Input {
            override val loadTrigger = Observable.never<Unit>()
            override val submitTrigger: Observable<Unit> = submit
            override val bankSpinnerClicks = Observable.never<Unit>()
            override val bankOptionsInput: Observable<ArrayList<BankOption>> =
                Observable.just(arrayListOf(BankOption("1", "Maybank"), BankOption("2", "CIMB")))
            override val holderNameInput: Observable<CharSequence> = Observable.just("Ann")
            // An account number with letters in it. StandInBackend answers it with a field message
            // and stores no bank.
            override val accountNoInput: Observable<CharSequence> = Observable.just("12ab")
        })
        // Lets the inputs emitted at bind time settle before the validation output is observed.
        idle()
        val account = viewModel.validationOutput.accountNoValidationOutput.test()
        // The bank picker answers on the app's event bus.
        getKoin().get<ActionEventBus>().postEvent(ActionEvent(ActionType.SPINNER_SELECTION,
            Intent().putExtra("OBJECT", SpinnerOutputModel(InputField.BANK, 1))))

        submit.accept(Unit)
        // The server's answer arrives asynchronously after the submit, so the test waits for any
        // invalid value rather than reading at once.
        idleUntil("the server's message") { account.values().any { !it.isValid } }

        assertEquals("Please enter a valid account number", account.values().last().message)
        assertEquals(0, StandInBackend.user("123456")!!.banks.size)
    }
}
