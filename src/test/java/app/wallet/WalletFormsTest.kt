package app.wallet

import android.content.Intent
import android.os.Looper
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.SessionManager
import app.event.SignatureManager
import app.model.HistoryTab
import app.model.InputField
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.BankOption
import com.evneren.gdlottery.server.response.User
import com.evneren.gdlottery.util.ValidateModel
import com.google.gson.Gson
import com.jakewharton.rxrelay3.PublishRelay
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import sync.DataSyncService

/** Jobs 40 and 41 against the stand-in backend: the messages of the add-bank and withdraw forms. */
@RunWith(RobolectricTestRunner::class)
class WalletFormsTest {
    private val none = Observable.never<Unit>()

    @Before
    fun startApp() {
        StandInBackend.start()
        StandInBackend.reset()
        // The entries of app/base/AppModules.kt that these ViewModels need, built the same way.
        stopKoin() // the one the app (BaseApplication) started
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { SessionManager(get()) }
                single { SignatureManager() }
                single { ActionEventBus() }
                single { AppsFlyerManager(androidContext(), get()) }
                single { WalletRepository() }
                single { DataSyncService(androidContext(), get(), get()) }
                viewModel { WithdrawViewModel(get(), get(), get(), get(), get(), get(), "withdraw") }
                viewModel { AddBankViewModel(get(), get(), get(), get(), "add_bank") }
            })
        }
    }

    @After
    fun stopApp() = stopKoin()

    private fun signIn(user: User) { getKoin().get<SessionManager>().user = user }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread until [done], while the request runs on its io thread. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    }

    /** Signs [mobile] in on the stand-in and in the app's session. */
    private fun signIn(mobile: String, balance: Double = 0.0) {
        val token = StandInBackend.seedUser(mobile, balance = balance)
        signIn(Gson().fromJson("""{"access_token":"$token","mobile":"$mobile"}""", User::class.java))
    }

    private fun TestObserver<ValidateModel>.last() = values().last()

    /** The add-bank form with [accountNo] and [holder] typed in; returns its submit button. */
    private fun addBankForm(viewModel: AddBankViewModel, accountNo: String, holder: String): PublishRelay<Unit> {
        val submit = PublishRelay.create<Unit>()
        viewModel.bind(object : AddBankViewModel.Input {
            override val loadTrigger = none
            override val submitTrigger: Observable<Unit> = submit
            override val spinnerLoadTrigger = none
            override val bankOptionsInput: Observable<ArrayList<BankOption>> =
                Observable.just(arrayListOf(BankOption("1", "Maybank"), BankOption("2", "CIMB")))
            override val holderNameInput: Observable<CharSequence> = Observable.just(holder)
            override val accountNoInput: Observable<CharSequence> = Observable.just(accountNo)
        })
        idle()
        return submit
    }

    @Test
    fun addBankNeedsBankAccountAndHolder() {
        val viewModel = getKoin().get<AddBankViewModel>()
        val submit = addBankForm(viewModel, "", "")
        val out = viewModel.validationOutput
        val bank = out.bankIdValidationOutput.test()
        val account = out.accountNoValidationOutput.test()
        val holder = out.holderNameValidationOutput.test()

        submit.accept(Unit); idle()

        assertEquals(
            listOf(R.string.please_select_bank_id_, R.string.please_enter_account_no_, R.string.please_enter_holder_name_),
            listOf(bank.last().messageId, account.last().messageId, holder.last().messageId),
        )
        assertEquals(emptyList<String>(), StandInBackend.calls)
    }

    @Test
    fun addBankShowsTheServerMessageUnderItsField() {
        signIn("123456")
        val viewModel = getKoin().get<AddBankViewModel>()
        val submit = addBankForm(viewModel, "12ab", "Ann")
        val account = viewModel.validationOutput.accountNoValidationOutput.test()
        // The bank picker answers on the app's event bus.
        getKoin().get<ActionEventBus>().postEvent(ActionEvent(app.event.ActionType.SPINNER_SELECTION,
            Intent().putExtra("OBJECT", SpinnerOutputModel(InputField.BANK, 1))))

        submit.accept(Unit)
        idleUntil { account.values().any { !it.isValid } }

        assertEquals("Please enter a valid account number", account.last().message)
        assertEquals(0, StandInBackend.user("123456")!!.banks.size)
    }

    /** The withdraw form with its bank list loaded; returns the PIN field and the submit button. */
    private fun withdrawForm(viewModel: WithdrawViewModel): Pair<PublishRelay<CharSequence>, PublishRelay<Unit>> {
        val pin = PublishRelay.create<CharSequence>()
        val submit = PublishRelay.create<Unit>()
        val load = PublishRelay.create<Unit>()
        viewModel.bindInputs(object : WithdrawViewModel.WithdrawInput {
            override fun masterDataRefreshEvents(): Observable<Unit> = load
            override fun pageTypeChanges(): Observable<HistoryTab> = Observable.just(HistoryTab.WITHDRAW_ORDER)
            override fun pinChanges(): Observable<CharSequence> = pin
            override fun masterDataReadyEvents() = none
            override fun submitClicks(): Observable<Unit> = submit
            override fun walletRefreshes() = none
            override fun balanceToggles() = none
            override fun bankSelections() = Observable.never<Int>()
        })
        val loaded = viewModel.createStateOutputs().masterDataStates().test()
        load.accept(Unit)
        idleUntil { loaded.values().isNotEmpty() }
        return pin to submit
    }

    @Test
    fun withdrawNeedsAPin() {
        signIn("123456", balance = 50.0)
        val viewModel = getKoin().get<WithdrawViewModel>()
        val (pin, submit) = withdrawForm(viewModel)
        val errors = viewModel.createStateOutputs().amountErrors().test()

        pin.accept(""); submit.accept(Unit); idle()

        assertEquals(R.string.error_pin_empty_msg, errors.last().messageId)
        assertEquals(50.0, StandInBackend.balance("123456"), 0.0)
    }

    @Test
    fun withdrawShowsTheServerAmountMessage() {
        signIn("123456", balance = 5.0)
        StandInBackend.user("123456")!!.banks += mutableMapOf("id" to 7, "bank_name" to "Maybank", "bank_holder_name" to "Ann", "bank_acc_no" to "123")
        val viewModel = getKoin().get<WithdrawViewModel>()
        val (pin, submit) = withdrawForm(viewModel)
        val errors = viewModel.createStateOutputs().amountErrors().test()

        pin.accept("123456"); submit.accept(Unit)
        idleUntil { errors.values().any { !it.isValid } }

        assertEquals("Insufficient balance: the minimum withdrawal is 10.00", errors.last().message)
        assertEquals(5.0, StandInBackend.balance("123456"), 0.0)
    }
}
