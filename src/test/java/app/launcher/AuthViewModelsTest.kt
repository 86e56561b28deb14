/*
 * Drives RegisterViewModel, taken from Koin, without any screen. The test feeds password,
 * confirmation, OTP and register taps through PublishRelays, leaves every other input as an
 * Observable that never emits, and reads three validation streams from createStates. bindInputs
 * must come before createStates, and the test observers subscribe before any value is pushed so
 * each register tap's result is recorded. idle drains the app's schedulers after each burst of
 * input.
 */
package app.launcher

import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Job 19's rules its job tests never break: the password pattern, the match, and no OTP where the country asks none. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelsTest {
    /**
     * Observable.never emits nothing, so the inputs given it trigger nothing during the test.
     */
    private val none = Observable.never<Unit>()

    @Test
    fun registerChecksThePasswordsAndTheOtpOnlyWhereAsked() {
        AppDriver.backend() // no master data: the country asks no OTP
        val password = PublishRelay.create<CharSequence>()
        val confirm = PublishRelay.create<CharSequence>()
        val otp = PublishRelay.create<CharSequence>()
        val register = PublishRelay.create<Unit>()
        val viewModel = getKoin().get<RegisterViewModel>()
        viewModel.bindInputs(object : RegisterViewModel.ViewInputs {
            override val disposeBag: DisposeBag? = null
            override val initialLoad = none
            override val socialSignInFailed = none
            override val nameInput = Observable.never<CharSequence>()
            override val passwordInput: Observable<CharSequence> = password
            override val confirmPasswordInput: Observable<CharSequence> = confirm
            override val refCodeInput = Observable.never<CharSequence>()
            override val countryPickerClick = none
            override val termsClick = none
            override val otpSendClick = none
            override val mobileInput = Observable.never<CharSequence>()
            override val otpInput: Observable<CharSequence> = otp
            override val registerClick: Observable<Unit> = register
            override val googleClick = none
            override val facebookClick = none
            override val whatsAppBotClick = none
            override val socialRegisterSuccess = Observable.never<SocialRegisterModel>()
        })
        val states = viewModel.createStates()
        val errors = listOf(states.passwordValidate, states.confirmPasswordValidate, states.otpValidate).map { it.test() }
        // Reads the latest messageId of each stream. last throws if a stream has not emitted yet,
        // so all three streams must answer the register tap.
        fun messages() = errors.map { it.values().last().messageId }

        // The three-character password fails the pattern and the confirmation differs from it. The
        // empty OTP validates to null because no OTP is asked.
        password.accept("abc"); confirm.accept("abc123"); otp.accept(""); register.accept(Unit); idle()
        assertEquals(listOf(R.string.reset_password_pattern_message, R.string.password_not_match, null), messages())

        // The pattern is checked before the match.
        password.accept("abc123"); confirm.accept("abc"); register.accept(Unit); idle()
        assertEquals(listOf(null, R.string.reset_password_pattern_message, null), messages())
        // Both taps fail validation, so no register request appears in StandInBackend's call log.
        assertFalse("POST register" in StandInBackend.calls)
    }
}
