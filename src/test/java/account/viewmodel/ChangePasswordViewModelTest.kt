package account.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import app.event.ActionEventBus
import app.event.SessionManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.User
import com.google.gson.Gson
import com.jakewharton.rxrelay3.PublishRelay
import data.AuthRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import sync.DataSyncService

/** Job 21 against the stand-in backend: the messages of the change-password form. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {
    private val oldPassword = PublishRelay.create<CharSequence>()
    private val newPassword = PublishRelay.create<CharSequence>()
    private val confirmPassword = PublishRelay.create<CharSequence>()
    private val update = PublishRelay.create<Unit>()

    @Before
    fun startApp() {
        StandInBackend.start()
        StandInBackend.reset()
        // The entries of app/base/AppModules.kt that this ViewModel needs, built the same way.
        stopKoin() // the one the app (BaseApplication) started
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { SessionManager(get()) }
                single { ActionEventBus() }
                single { AuthRepository() }
                single { DataSyncService(androidContext(), get(), get()) }
                viewModel { ChangePasswordViewModel(get(), get(), get(), "change_password") }
            })
        }
    }

    @After
    fun stopApp() = stopKoin()

    private fun signIn(user: User) { getKoin().get<SessionManager>().user = user }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The form bound to a new ViewModel, with [old], [new] and [confirm] typed in. */
    private fun form(old: String, new: String, confirm: String): ChangePasswordViewModel {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = getKoin().get<ChangePasswordViewModel>()
        viewModel.setInputs(object : ChangePasswordViewModel.Bindings {
            override val disposeBag = DisposeBag(activity)
            override val oldPasswordText: Observable<CharSequence> = oldPassword
            override val newPasswordText: Observable<CharSequence> = newPassword
            override val confirmPasswordText: Observable<CharSequence> = confirmPassword
            override val updateClicks: Observable<Unit> = update
        })
        oldPassword.accept(old); newPassword.accept(new); confirmPassword.accept(confirm); idle()
        return viewModel
    }

    @Test
    fun everyFieldIsCheckedBeforeTheRequest() {
        val viewModel = form("", "", "")
        val errors = viewModel.getErrors()
        val old = errors.oldPasswordError.test()
        val new = errors.newPasswordError.test()
        val confirm = errors.confirmPasswordError.test()
        fun messages() = listOf(old, new, confirm).map { it.values().last().messageId }

        update.accept(Unit); idle()
        assertEquals(listOf(R.string.password_empty_msg, R.string.empty_password_error, R.string.confirm_password_form_error), messages())

        oldPassword.accept("Passw0rd"); newPassword.accept("short"); confirmPassword.accept("other1"); update.accept(Unit); idle()
        assertEquals(listOf(null, R.string.invalid_password_format, R.string.password_not_match), messages())
        assertEquals(emptyList<String>(), StandInBackend.calls)
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServerMessage() {
        val token = StandInBackend.seedUser("123456", password = "Passw0rd")
        signIn(Gson().fromJson("""{"access_token":"$token"}""", User::class.java))
        val viewModel = form("Wrong123", "NewPass1", "NewPass1")
        val errors = viewModel.errorMessage.test()
        val toMain = viewModel.getNavigation().toMain.test()

        update.accept(Unit)
        val end = System.currentTimeMillis() + 30_000
        while (errors.values().isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }

        errors.assertValue("The current password is wrong")
        toMain.assertNoValues()
        assertEquals("Passw0rd", StandInBackend.user("123456")!!.password)
    }
}
