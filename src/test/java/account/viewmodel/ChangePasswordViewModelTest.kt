/*
 * Checks that a change of password the server refuses leaves the user where they are. The test
 * seeds a user, puts its token in the session and feeds fixed texts and a relay for clicks through
 * Bindings. Only then does it fire the update. It then expects the server's error text, no
 * navigation to main, and the stored password untouched.
 */
package account.viewmodel

import androidx.activity.ComponentActivity
import app.event.SessionManager
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.server.response.User
import com.google.gson.Gson
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Job 21's error path its job tests never take: the server refuses the current password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {
    @After
    fun tearDown() = AppDriver.closeAll()

    @Test
    fun aWrongCurrentPasswordShowsTheServerMessage() {
        AppDriver.backend()
        val token = StandInBackend.seedUser("123456", password = "Passw0rd")
        // The session user carries only the seeded token, so the view model's request is made as
        // that user.
        getKoin().get<SessionManager>().user = Gson().fromJson("""{"access_token":"$token"}""", User::class.java)
        val update = PublishRelay.create<Unit>()
        val activity = AppDriver.build(ComponentActivity::class.java).setup().get()
        val viewModel = getKoin().get<ChangePasswordViewModel>()
        viewModel.setInputs(object : ChangePasswordViewModel.Bindings {
            override val disposeBag = DisposeBag(activity)
            override val oldPasswordText: Observable<CharSequence> = Observable.just("Wrong123")
            override val newPasswordText: Observable<CharSequence> = Observable.just("NewPass1")
            override val confirmPasswordText: Observable<CharSequence> = Observable.just("NewPass1")
            override val updateClicks: Observable<Unit> = update
        })
        idle()
        // Both observers subscribe before the click, so nothing emitted by the update is missed.
        val errors = viewModel.errorMessage.test()
        val toMain = viewModel.getNavigation().toMain.test()

        update.accept(Unit)
        // The request finishes asynchronously, so the test waits until an error value arrives
        // before asserting.
        idleUntil("the server's message") { errors.values().isNotEmpty() }

        errors.assertValue("The current password is wrong")
        toMain.assertNoValues()
        // The seeded "Passw0rd" is still stored, so the refused request changed nothing on the
        // server.
        assertEquals("Passw0rd", StandInBackend.user("123456")!!.password)
    }
}
