/*
 * Mirrors three password fields into string relays and validates them when the update button is
 * tapped. setInputs must be called first: it forwards the view's DisposeBag and connects the text
 * streams and the clicks. A tap publishes one ValidateModel per field to the relays behind
 * getErrors. The request is sent only when all three pass. On success the session is cleared and
 * toMain fires. On a server error the field messages return through the same error relays.
 */
package account.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.SessionManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.body.ChangePasswordParams
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.RootResponse
import com.evneren.gdlottery.util.ValidateModel
import data.AuthRepository
import io.reactivex.rxjava3.core.Observable
import notify.AmountFormatter
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper

/**
 * Changes the signed-in user's password: the three fields are checked on the device first, then
 * POST change-password; the server's field messages go back under the field they belong to.
 * After a change the user signs in again with the new password.
 */
class ChangePasswordViewModel(
    application: Application,
    private val repository: AuthRepository,
    private val sessionManager: SessionManager,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Requests made here are tagged with the screen name given at construction.
     */
    override val requestTag: String get() = screenName

    interface Bindings {
        val disposeBag: DisposeBag
        val oldPasswordText: Observable<CharSequence>
        val newPasswordText: Observable<CharSequence>
        val confirmPasswordText: Observable<CharSequence>
        val updateClicks: Observable<Unit>
    }

    interface Navigation {
        val toMain: Observable<Unit>
    }

    interface Errors {
        val oldPasswordError: Observable<ValidateModel>
        val newPasswordError: Observable<ValidateModel>
        val confirmPasswordError: Observable<ValidateModel>
    }

    /**
     * The relays start at "". A tap before any typing is therefore judged as three empty fields
     * instead of being skipped.
     */
    private val oldPassword = SubjectFactory.behaviorRelay("")
    private val newPassword = SubjectFactory.behaviorRelay("")
    private val confirmPassword = SubjectFactory.behaviorRelay("")

    /**
     * Each relay holds the last result for its field, and allValid reads these same relays.
     */
    private val oldPasswordValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val newPasswordValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val confirmPasswordValidation = SubjectFactory.behaviorRelay<ValidateModel>()

    /**
     * Fires once for each successful change. It is exposed to the view as toMain.
     */
    private val toMainEvent = SubjectFactory.publishRelay<Unit>()

    fun getNavigation(): Navigation = object : Navigation {
        override val toMain: Observable<Unit> = toMainEvent
    }

    fun getErrors(): Errors = object : Errors {
        override val oldPasswordError: Observable<ValidateModel> = oldPasswordValidation
        override val newPasswordError: Observable<ValidateModel> = newPasswordValidation
        override val confirmPasswordError: Observable<ValidateModel> = confirmPasswordValidation
    }

    /**
     * The view's bag is passed to the base class before any subscription is made here.
     */
    fun setInputs(input: Bindings) {
        disposeBag.accept(input.disposeBag)
        input.oldPasswordText.subscribeOnMain { oldPassword.accept(it.toString()) }
        input.newPasswordText.subscribeOnMain { newPassword.accept(it.toString()) }
        input.confirmPasswordText.subscribeOnMain { confirmPassword.accept(it.toString()) }
        // A tap with any invalid field only updates the error relays and sends nothing.
        input.updateClicks.subscribeOnMain { if (validateInputs()) changePassword() }
    }

    /** Every field must be filled, the new password must have the password format and match. */
    private fun validateInputs(): Boolean {
        // orEmpty covers a relay with no value, so the checks below always compare strings.
        val old = oldPassword.value.orEmpty()
        val new = newPassword.value.orEmpty()
        val confirm = confirmPassword.value.orEmpty()
        // All three fields are checked and published even when an earlier one fails, so every
        // error shows after a single tap.
        oldPasswordValidation.accept(ValidationHelper.validate(old.isNotEmpty(), R.string.password_empty_msg))
        // An empty field takes the empty message before the format check. For example, "" gives
        // empty_password_error, while a non-empty value that fails isValidPassword gives
        // invalid_password_format.
        newPasswordValidation.accept(
            if (new.isEmpty()) ValidationHelper.validate(false, R.string.empty_password_error)
            else ValidationHelper.validate(AmountFormatter.isValidPassword(new), R.string.invalid_password_format)
        )
        // The comparison is exact and runs even if the new password is badly formatted. For
        // example, new "Abc12345" with confirm "Abc1234" gives password_not_match.
        confirmPasswordValidation.accept(
            if (confirm.isEmpty()) ValidationHelper.validate(false, R.string.confirm_password_form_error)
            else ValidationHelper.validate(confirm == new, R.string.password_not_match)
        )
        // The result is true only if all three relays just received valid results.
        return ValidationHelper.allValid(listOf(oldPasswordValidation, newPasswordValidation, confirmPasswordValidation))
    }

    private fun changePassword() {
        // The loading state is set before the request starts.
        viewState.accept(LoadState.DISPLAY_LOADING)
        // The values are read from the relays at tap time, so they match what was just validated.
        val params = ChangePasswordParams(
            oldPassword = oldPassword.value,
            newPassword = newPassword.value,
            confirmPassword = confirmPassword.value,
        )
        // The same tag goes to the repository call and to request, which links the two.
        val tag = generateUniqueTag()
        request(
            repository.changePassword(params, tag),
            onSuccess = ::onPasswordChanged,
            onError = ::onChangePasswordError,
            displaySuccessPopup = true,
            tag = tag,
        )
    }

    /**
     * The old session ends with the old password: it is cleared here, and the main screen that
     * opens next offers Login.
     */
    private fun onPasswordChanged(response: RootResponse) {
        // The session is cleared before toMain fires, so whatever reacts to the navigation already
        // sees the signed-out state.
        sessionManager.clearSession()
        toMainEvent.accept(Unit)
    }

    private fun onChangePasswordError(error: ErrorInfo) {
        // When handleCommonError returns false, the field messages are not touched.
        if (!handleCommonError(error)) return
        error.error?.let {
            // Only the new-password and confirm fields take server messages. The old-password
            // error keeps its last local result.
            newPasswordValidation.emitValidation(it.password)
            confirmPasswordValidation.emitValidation(it.confirmPassword)
        }
    }
}
