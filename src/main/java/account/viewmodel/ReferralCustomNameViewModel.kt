/*
 * Backs a form that sends a custom name and a user id for a referral, then closes the sheet
 * through the event bus. bindInputs routes the view's streams into behavior relays through
 * subscribeOnMain. A confirm event checks the stored user id and, if the check passes, signs and
 * sends both values. The check result and the server's field errors all land on the single
 * nameValidation relay, which the view reads through createStreams. Cancel reaches the view
 * through createOutputs.
 */
package account.viewmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SignatureManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.ReferralCustomNameParam
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.RootResponse
import com.evneren.gdlottery.util.ValidateModel
import data.AccountRepository
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper

class ReferralCustomNameViewModel(
    application: Application,
    private val repository: AccountRepository,
    private val signatureManager: SignatureManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String
        get() = screenName

    /**
     * Latest custom name from the view; it is read only at send time and does not take part in the
     * validation check.
     */
    private val customName = SubjectFactory.behaviorRelay<String>()
    private val userId = SubjectFactory.behaviorRelay<String>()
    /**
     * Shared by the user id check and by both server field errors, so it holds whichever result
     * was posted last.
     */
    private val nameValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    /**
     * Feeds dismissStream; only cancelEvent writes to it, because a successful send closes the
     * sheet through the event bus instead.
     */
    private val dismissSignal = SubjectFactory.publishRelay<Unit>()

    private fun onCustomNameChanged(it: String) {
        customName.accept(it)
    }

    private fun ignoreUnit(it: Unit) {}

    private fun onUserIdChanged(it: CharSequence) {
        userId.accept(it.toString())
    }

    /**
     * Only forwards cancelEvent to dismissStream. It neither validates nor sends. confirmEvent is
     * what sends.
     */
    private fun emitDismiss(it: Unit) {
        dismissSignal.accept(Unit)
    }

    /**
     * Sending happens only when validateInputs returns true; a failed check sends nothing and
     * leaves the load state untouched.
     */
    private fun onConfirmClicked(it: Unit) {
        if (validateInputs()) {
            submitReferral()
        }
    }

    private fun validateInputs(): Boolean {
        // Maps the user id to a non-empty flag and posts the result on nameValidation; the custom
        // name is not checked here.
        subscribeSimple(userId.map(ReferralNonEmptyMapper)) { applyUserIdValidation(it) }

        // The verdict rests on nameValidation alone.
        return ValidationHelper.isAllValid(
            listOf(nameValidation),
        )
    }

    /**
     * Reports the userId result on nameValidation, using the please_enter_user_id message.
     */
    private fun applyUserIdValidation(it: Boolean) {
        nameValidation.accept(
            ValidationHelper.validate(
                isValid = it,
                errorMessageRes = R.string.please_enter_user_id,
            )
        )
    }

    private fun submitReferral() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        // Both values are copied from the relays at the moment of sending.
        val param = ReferralCustomNameParam().also {
            it.customName = customName.value
            it.userId = userId.value
            // The signed text is the user id followed directly by the custom name with no
            // separator, e.g. "42" and "Lucky" give "42Lucky"; swapping the order changes what is
            // signed.
            it.signature = signatureManager.sign(it.userId + it.customName)
        }

        // One tag goes to both the repository call and request, so the two refer to the same call.
        val tag = generateUniqueTag()
        request(
            api = repository.referralCustomName(param = param, requestTag = tag),
            onSuccess = { onReferralSuccess(it) },
            onError = { onReferralError(it) },
            displaySuccessPopup = true,
            tag = tag,
        )
    }

    /**
     * Field errors are applied only when handleCommonError returns true; the name error and the
     * user id error both go to nameValidation, user id last.
     */
    private fun onReferralError(it: ErrorInfo) {
        if (handleCommonError(it)) {
            it.error?.let {
                emitValidation(nameValidation, it.name)
                emitValidation(nameValidation, it.userId)
            }
        }
    }

    /**
     * Closing and list refresh go out through the event bus rather than dismissStream; the
     * response body is not read.
     */
    private fun onReferralSuccess(it: RootResponse) {
        eventSubscribeManager.postEvent(ActionEvent(ActionType.DISMISS_REFERRAL_BOTTOM_SHEET))
        eventSubscribeManager.postEvent(ActionEvent(ActionType.REFRESH_REFERRAL_LIST))
    }

    /**
     * True for any non-empty string, so "" fails while a single space passes.
     */
    private object ReferralNonEmptyMapper : Function<String, Boolean> {
        override fun apply(
            input: String,
        ): Boolean {
            return input.isNotEmpty()
        }
    }

    interface ReferralNameInputs {
        /**
         * The bag may be null, and disposeBag is then left untouched.
         */
        val disposeBag: DisposeBag?
        val initEvent: Observable<Unit>
        val customNameChanges: Observable<String>
        val userIdChanges: Observable<CharSequence>
        val cancelEvent: Observable<Unit>
        val confirmEvent: Observable<Unit>
    }

    interface ReferralNameOutputs {
        val dismissStream: Observable<Unit>
    }

    interface ReferralNameStreams {
        val nameValidationStream: Observable<ValidateModel>
    }

    /**
     * Hands out the relay itself as an Observable, so every object returned shares one dismiss
     * stream.
     */
    fun createOutputs(): ReferralNameOutputs = object : ReferralNameOutputs {
        override val dismissStream: Observable<Unit> = dismissSignal
    }

    fun createStreams(): ReferralNameStreams = object : ReferralNameStreams {
        override val nameValidationStream: Observable<ValidateModel> = nameValidation
    }

    /**
     * The optional bag is passed to the inherited disposeBag before any subscription is made;
     * initEvent is subscribed, but its handler does nothing.
     */
    fun bindInputs(input: ReferralNameInputs) {
        input.disposeBag?.let { disposeBag.accept(it) }
        subscribeOnMain(input.customNameChanges) { onCustomNameChanged(it) }
        subscribeOnMain(input.initEvent) { ignoreUnit(it) }
        subscribeOnMain(input.userIdChanges) { onUserIdChanged(it) }
        subscribeOnMain(input.cancelEvent) { emitDismiss(it) }
        subscribeOnMain(input.confirmEvent, onNext = { onConfirmClicked(it) })
    }
}
