package app.launcher

import android.app.Application
import android.os.Looper
import app.base.LoadState
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.SessionManager
import app.event.SignatureManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.util.ValidateModel
import com.jakewharton.rxrelay3.PublishRelay
import data.AuthRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.TestObserver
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import sync.DataSyncService

/**
 * Jobs 11, 14 and 19 against the stand-in backend: the form rules of log in, reset password and
 * register, and a login request through BaseViewModel, answered or refused.
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelsTest {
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
                single { AuthRepository() }
                single { DataSyncService(androidContext(), get(), get()) }
                viewModel { SocialAuthViewModel(get(), get(), get(), get(), get(), "login") }
                viewModel { RegisterViewModel(get(), get(), get(), get(), get(), get(), "register") }
                viewModel { ResetPasswordViewModel(get(), get(), get(), get(), "reset_password") }
            })
        }
    }

    @After
    fun stopApp() = stopKoin()

    /** Runs the main thread until [done], while the request runs on its io thread. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    }

    /** The login form bound to [viewModel]; returns its login button. */
    private fun bindLogin(viewModel: SocialAuthViewModel, mobile: String, password: String): PublishRelay<Unit> {
        val login = PublishRelay.create<Unit>()
        viewModel.bindInputs(object : SocialAuthViewModel.ViewInputs {
            override val loginClicks = none
            override val emailChanges: Observable<CharSequence> = Observable.just(mobile)
            override val passwordChanges: Observable<CharSequence> = Observable.just(password)
            override val message: DisposeBag? = null
            override val whatsappResetClicks: Observable<Unit> = login
            override val backClicks = none
            override val whatsappBotClicks = none
            override val contactClicks = none
            override val signatureRequests = none
            override val signUpClicks = none
            override val socialRegisterResult = Observable.never<SocialRegisterModel>()
            override val socialRegisterDone = none
        })
        idle()
        return login
    }

    @Test
    fun loginSignsInAndKeepsTheUser() {
        StandInBackend.seedUser("123456", password = "Passw0rd")
        val session = getKoin().get<SessionManager>().apply { fcmToken = "token" }
        val viewModel = getKoin().get<SocialAuthViewModel>()
        val signedIn = viewModel.outputs.loginSuccess.test()

        bindLogin(viewModel, "123456", "Passw0rd").accept(Unit)
        idleUntil { signedIn.values().isNotEmpty() }

        signedIn.assertValueCount(1)
        assertEquals("123456", session.user?.mobile)
        assertEquals(false, session.accessToken.isNullOrEmpty())
    }

    @Test
    fun aRefusedLoginShowsTheServerMessage() {
        StandInBackend.seedUser("123456", password = "Passw0rd")
        getKoin().get<SessionManager>().fcmToken = "token"
        val viewModel = getKoin().get<SocialAuthViewModel>()
        val signedIn = viewModel.outputs.loginSuccess.test()
        val errors = viewModel.errorMessage.test()

        bindLogin(viewModel, "123456", "wrong1").accept(Unit)
        idleUntil { errors.values().isNotEmpty() }

        errors.assertValue("Wrong mobile number or password")
        signedIn.assertNoValues()
        assertEquals(LoadState.SUCCESS, viewModel.viewState.value)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The message each field shows now: its last validation result. */
    private fun messages(vararg fields: TestObserver<ValidateModel>) = fields.map { it.values().last().messageId }

    @Test
    fun loginNeedsMobileAndPassword() {
        val email = PublishRelay.create<CharSequence>()
        val password = PublishRelay.create<CharSequence>()
        val login = PublishRelay.create<Unit>()
        val viewModel = getKoin().get<SocialAuthViewModel>()
        viewModel.bindInputs(object : SocialAuthViewModel.ViewInputs {
            override val loginClicks = none
            override val emailChanges: Observable<CharSequence> = email
            override val passwordChanges: Observable<CharSequence> = password
            override val message: DisposeBag? = null
            override val whatsappResetClicks: Observable<Unit> = login
            override val backClicks = none
            override val whatsappBotClicks = none
            override val contactClicks = none
            override val signatureRequests = none
            override val signUpClicks = none
            override val socialRegisterResult = Observable.never<SocialRegisterModel>()
            override val socialRegisterDone = none
        })
        val emailErrors = viewModel.validationOutputs.emailValidation.test()
        val passwordErrors = viewModel.validationOutputs.passwordValidation.test()

        email.accept(""); password.accept(""); login.accept(Unit); idle()
        assertEquals(listOf(R.string.email_empty_msg, R.string.password_empty_msg), messages(emailErrors, passwordErrors))

        email.accept("123456"); login.accept(Unit); idle()
        assertEquals(listOf(null, R.string.password_empty_msg), messages(emailErrors, passwordErrors))
    }

    @Test
    fun resetPasswordNeedsPhoneAndAWellFormedPassword() {
        val phone = PublishRelay.create<CharSequence>()
        val password = PublishRelay.create<CharSequence>()
        val submit = PublishRelay.create<Unit>()
        val viewModel = getKoin().get<ResetPasswordViewModel>()
        viewModel.bind(object : ResetPasswordViewModel.Inputs {
            override val countryIndex = Observable.never<Int>()
            override val navigateNextSignal = none
            override val passwordTextChanges: Observable<CharSequence> = password
            override val phoneTextChanges: Observable<CharSequence> = phone
            override val resetPasswordClicks: Observable<Unit> = submit
            override val mobilePrefixClicks = none
        })
        val phoneErrors = viewModel.outputs.phoneValidation.test()
        val passwordErrors = viewModel.outputs.passwordValidation.test()

        phone.accept(""); password.accept(""); submit.accept(Unit); idle()
        assertEquals(listOf(R.string.empty_phone_number_error, R.string.empty_password_error), messages(phoneErrors, passwordErrors))

        phone.accept("123456"); password.accept("abc"); submit.accept(Unit); idle()
        assertEquals(listOf(null, R.string.invalid_password_format), messages(phoneErrors, passwordErrors))
    }

    @Test
    fun registerChecksEveryField() {
        val mobile = PublishRelay.create<CharSequence>()
        val name = PublishRelay.create<CharSequence>()
        val password = PublishRelay.create<CharSequence>()
        val confirm = PublishRelay.create<CharSequence>()
        val otp = PublishRelay.create<CharSequence>()
        val register = PublishRelay.create<Unit>()
        val viewModel = getKoin().get<RegisterViewModel>()
        viewModel.bindInputs(object : RegisterViewModel.ViewInputs {
            override val message: DisposeBag? = null
            override val initialLoad = none
            override val registerSuccess = none
            override val nameInput: Observable<CharSequence> = name
            override val passwordInput: Observable<CharSequence> = password
            override val confirmPasswordInput: Observable<CharSequence> = confirm
            override val refCodeInput = Observable.never<CharSequence>()
            override val countryPickerClick = none
            override val termsClick = none
            override val otpSendClick = none
            override val mobileInput: Observable<CharSequence> = mobile
            override val otpInput: Observable<CharSequence> = otp
            override val registerClick: Observable<Unit> = register
            override val signatureRequest = none
            override val resendOtpClick = none
            override val whatsAppBotClick = none
            override val socialRegisterSuccess = Observable.never<SocialRegisterModel>()
        })
        val states = viewModel.createStates()
        val errors = listOf(states.mobileValidate, states.nameValidate, states.passwordValidate,
            states.confirmPasswordValidate, states.otpValidate).map { it.test() }.toTypedArray()

        mobile.accept(""); name.accept(""); password.accept("abc"); confirm.accept("abc123"); otp.accept("")
        register.accept(Unit); idle()
        // No OTP is needed while the chosen country does not ask for one.
        assertEquals(listOf(R.string.mobile_form_error, R.string.form_not_valid, R.string.reset_password_pattern_message,
            R.string.password_not_match, null), messages(*errors))

        mobile.accept("123456"); password.accept(""); confirm.accept("abc"); register.accept(Unit); idle()
        assertEquals(listOf(null, R.string.form_not_valid, R.string.password_form_error,
            R.string.reset_password_pattern_message, null), messages(*errors))
    }
}
