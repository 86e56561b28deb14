/*
 * Drives a sign-in screen by turning view input streams into relay-backed output streams, reading
 * configuration and currency state from SessionManager. bindInputs must be called once with the
 * view's inputs; each handler then reacts on the main thread, and the view observes results
 * through outputs and validationOutputs. A login click validates the two text fields, obtains a
 * Firebase messaging token if none is stored, then calls AuthRepository.login and emits
 * loginSuccess. Google and Facebook clicks only show loading and emit signals; the view reports
 * back through socialRegisterResult or socialSignInFailed, which clear loading.
 */
package app.launcher

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import android.os.Build
import android.os.Parcelable
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.module.authenticate.model.SocialAuthenticateModel
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.server.body.LoginParams
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.util.ValidateModel
import com.google.firebase.messaging.FirebaseMessaging
import data.AuthRepository
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.event.SignatureManager
import java.util.UUID
import app.model.ContactChannel
import app.model.InputField
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper

class SocialAuthViewModel(
    application: Application,
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager,
    private val signatureManager: SignatureManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Holds the latest text from mobileChanges. login reads it as the email.
     */
    private val emailSubject = SubjectFactory.behaviorRelay<String>()
    private val emailErrorSubject = SubjectFactory.behaviorRelay<ValidateModel>()
    private val passwordErrorSubject = SubjectFactory.behaviorRelay<ValidateModel>()
    private val passwordSubject = SubjectFactory.behaviorRelay<String>()
    /**
     * Behavior relay, so a late subscriber still gets the currency last picked at init or by the
     * spinner.
     */
    private val currencySubject = SubjectFactory.behaviorRelay<Currency>()
    private val socialAuthSubject = SubjectFactory.behaviorRelay<SocialAuthenticateModel>()
    /**
     * Publish relays carry one-shot events that a late subscriber does not replay.
     */
    private val loginSuccessSubject = SubjectFactory.publishRelay<Unit>()
    private val whatsappResetSubject = SubjectFactory.publishRelay<Unit>()
    private val whatsappLinkSubject = SubjectFactory.publishRelay<String>()
    private val signatureSubject = SubjectFactory.publishRelay<String>()
    private val socialRegisterTrigger = SubjectFactory.publishRelay<Unit>()
    private val socialRegisterSubject = SubjectFactory.publishRelay<SocialRegisterModel>()

    /**
     * Ties this view model's requests to the screen name given at construction.
     */
    override val requestTag: String get() = screenName

    /**
     * Each read builds a new wrapper object, but every wrapper exposes the same underlying relays.
     */
    val outputs: ViewOutputs
        get() = object : ViewOutputs {
            override val loginSuccess: Observable<Unit> get() = loginSuccessSubject
            override val countrySpinner: Observable<SpinnerModel> get() = spinnerEvent
            override val externalLink: Observable<String> get() = whatsappLinkSubject
            override val googleNonce: Observable<String> get() = signatureSubject
            override val whatsappReset: Observable<Unit> get() = whatsappResetSubject
            override val socialRegisterOutput: Observable<SocialRegisterModel> get() = socialRegisterSubject
        }

    val validationOutputs: ValidationOutputs
        get() = object : ValidationOutputs {
            override val emailValidation: Observable<ValidateModel> get() = emailErrorSubject
            override val passwordValidation: Observable<ValidateModel> get() = passwordErrorSubject
            override val currencyOutput: Observable<Currency> get() = currencySubject
            override val socialAuthOutput: Observable<SocialAuthenticateModel> get() = socialAuthSubject
        }

    fun bindInputs(input: ViewInputs) {
        // Hands the view's optional DisposeBag to the base class so the input subscriptions can be
        // disposed together with the view.
        input.disposeBag?.let { disposeBag.accept(it) }

        input.initTrigger.subscribeOnMain {
            val masterData = sessionManager.masterData()
            val cmsData = sessionManager.cmsData()
            val contactUs = cmsData?.contactUs

            masterData?.currencyList?.let { currencies ->
                val currentCurrency = sessionManager.currencyCode
                // Prefers the currency whose code matches the stored currencyCode and falls back
                // to the first list entry. With entries X and Y and a stored code of Y, Y is
                // emitted; with a stored code of Z, X is emitted. An empty list emits nothing.
                currencies.firstOrNull { it?.currency == currentCurrency }
                    ?.let { currencySubject.accept(it) }
                    ?: currencies.firstOrNull()?.let { currencySubject.accept(it) }
            }

            val whatsappNumber = contactUs
                ?.firstOrNull { it?.key == ContactChannel.WHATSAPP_BOT.code }
                ?.value
            // Null and empty values count the same, so the WHATSAPP_BOT login option is shown only
            // when contactUs has a non-empty value for that key.
            val hasWhatsappBot = !whatsappNumber.isNullOrEmpty()

            socialAuthSubject.accept(
                SocialAuthenticateModel(
                    isShowWhatsappLogin = hasWhatsappBot,
                    allowGoogleLogin = masterData?.allowGoogleLogin,
                    allowGoogleRegister = masterData?.allowGoogleRegister
                )
            )
        }

        input.mobileChanges.subscribeOnMain {
            emailSubject.accept(it.toString())
        }

        input.passwordChanges.subscribeOnMain {
            passwordSubject.accept(it.toString())
        }

        input.countryPickerClicks.subscribeOnMain {
            val countryCodes = arrayListOf<SpinnerModelListData>()
            val masterData = sessionManager.masterData()
            // Spinner rows follow currencyList order, so the index returned in a selection event
            // maps straight back to a currency.
            masterData?.currencyList?.forEach { currency ->
                countryCodes.add(SpinnerModelListData(currency?.mobileCode, currency?.flag))
            }
            spinnerEvent.accept(
                SpinnerModel(
                    R.string.country_dialog_title,
                    InputField.COUNTRY_CODE,
                    countryCodes
                )
            )
        }

        input.loginClicks.subscribeOnMain {
            // Invalid input stops here, with no request and no loading state.
            if (!validateInputs()) return@subscribeOnMain
            val token = sessionManager.fcmToken
            // A null or empty stored token sends the click through the token fetch first.
            // Otherwise the request goes out at once.
            if (token.isNullOrEmpty()) fetchFcmTokenThenLogin() else login()
        }

        input.forgotPasswordClicks.subscribeOnMain {
            val cmsData = sessionManager.cmsData()
            val resetLink = cmsData?.contactUs
                ?.firstOrNull { it?.key == ContactChannel.WHATSAPP_RESET.code }
                ?.value

            // A configured WHATSAPP_RESET link is opened as an external link. If it is missing or
            // empty, the view gets whatsappReset and handles the reset itself.
            if (!resetLink.isNullOrEmpty()) {
                whatsappLinkSubject.accept(resetLink)
            } else {
                whatsappResetSubject.accept(Unit)
            }
        }

        input.contactClicks.subscribeOnMain {
            val cmsData = sessionManager.cmsData()
            val whatsappContact = cmsData?.contactUs
                ?.firstOrNull { it?.key == ContactChannel.WHATSAPP_BOT.code }
                ?.value
            // If no WHATSAPP_BOT entry exists, the click does nothing.
            whatsappContact?.let { whatsappLinkSubject.accept(it) }
        }

        input.googleClicks.subscribeOnMain {
            // A fresh random UUID is signed on every click, so each Google attempt gets its own
            // nonce.
            val uuid = UUID.randomUUID().toString()
            val signature = signatureManager.sign(uuid)
            signatureSubject.accept(signature)
            // Loading stays shown until socialRegisterResult or socialSignInFailed sets SUCCESS.
            viewState.accept(LoadState.DISPLAY_LOADING)
        }

        input.facebookClicks.subscribeOnMain {
            // Facebook only shows loading here; completion arrives through socialRegisterResult or
            // socialSignInFailed.
            socialRegisterTrigger.accept(Unit)
            viewState.accept(LoadState.DISPLAY_LOADING)
        }

        input.socialRegisterResult.subscribeOnMain {
            // Loading is cleared before the result is forwarded to the view.
            viewState.accept(LoadState.SUCCESS)
            socialRegisterSubject.accept(it)
        }

        input.socialSignInFailed.subscribeOnMain {
            viewState.accept(LoadState.SUCCESS)
        }

        // Spinner selections come back through the shared event bus, so every other event type is
        // ignored here.
        eventSubscribeManager.events.subscribeOnMain { event ->
            if (event.type != ActionType.SPINNER_SELECTION) return@subscribeOnMain

            // The spinner selection comes back as a parcelable extra of the event's intent
            val intent = event.intent
            val output = if (intent != null && Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                }
            } else {
                null
            }
            // Only country-code selections are handled. A null output or any other field falls
            // through to the no-op branch.
            when (output?.inputField) {
                InputField.COUNTRY_CODE -> {
                    // getOrNull and the let skip an index that is out of range or points to a null
                    // entry.
                    sessionManager.masterData()?.currencyList?.getOrNull(output.index)
                        ?.let { selectedCurrency ->
                            currencySubject.accept(selectedCurrency)
                            // Saving the code means the next initTrigger preselects this same
                            // currency.
                            sessionManager.currencyCode = selectedCurrency.currency.orEmpty()
                        }
                }
                else -> Unit
            }
        }
    }

    /**
     * Pushes a ValidateModel for each field into its error relay, then asks ValidationHelper
     * whether both relays hold valid results.
     */
    private fun validateInputs(): Boolean {
        emailSubject.map { it.isNotEmpty() }.subscribeSimple { isNotEmpty ->
            emailErrorSubject.accept(
                ValidationHelper.validate(isNotEmpty, R.string.email_empty_msg)
            )
        }
        passwordSubject.map { it.isNotEmpty() }.subscribeSimple { isNotEmpty ->
            passwordErrorSubject.accept(
                ValidationHelper.validate(isNotEmpty, R.string.password_empty_msg)
            )
        }
        return ValidationHelper.isAllValid(listOf(emailErrorSubject, passwordErrorSubject))
    }

    /**
     * Loading is shown before the asynchronous token request so the screen stays blocked while it
     * runs.
     */
    private fun fetchFcmTokenThenLogin() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // If the fetch fails, the stored token is left unchanged.
                sessionManager.fcmToken = task.result
            }
            // Login runs whether or not the fetch succeeded, so it may send a null or empty token.
            login()
        }
    }

    private fun login() {
        // Also covers the direct path from a login click, which has not set loading yet.
        viewState.accept(LoadState.DISPLAY_LOADING)

        val params = LoginParams().apply {
            email = emailSubject.value
            password = passwordSubject.value
            // Read from the session at call time, so a token just stored by fetchFcmTokenThenLogin
            // is included.
            fcmToken = sessionManager.fcmToken
        }
        // The same tag goes to both the repository call and request, which ties the two together.
        val tag = generateUniqueTag()

        request(
            api = authRepository.login(params, tag),
            onSuccess = {
                it.data?.let { user ->
                    sessionManager.saveUser(user)
                    // The session currency follows the user's account currency, or becomes empty
                    // if that is null.
                    sessionManager.currencyCode = user.currency.orEmpty()
                }
                loginSuccessSubject.accept(Unit)
            },
            onError = { handleCommonError(it) },
            displaySuccessPopup = true,
            tag = tag
        )
    }

    /**
     * Streams the view supplies to bindInputs. socialRegisterResult and socialSignInFailed report
     * back the outcome of flows started by googleClicks and facebookClicks.
     */
    interface ViewInputs {
        val initTrigger: Observable<Unit>
        val mobileChanges: Observable<CharSequence>
        val passwordChanges: Observable<CharSequence>
        val disposeBag: DisposeBag?
        val loginClicks: Observable<Unit>
        val forgotPasswordClicks: Observable<Unit>
        val countryPickerClicks: Observable<Unit>
        val contactClicks: Observable<Unit>
        val googleClicks: Observable<Unit>
        val facebookClicks: Observable<Unit>
        val socialRegisterResult: Observable<SocialRegisterModel>
        val socialSignInFailed: Observable<Unit>
    }

    /**
     * Field validation results plus the initial screen configuration: the selected currency and
     * which social login options to show.
     */
    interface ValidationOutputs {
        val emailValidation: Observable<ValidateModel>
        val passwordValidation: Observable<ValidateModel>
        val currencyOutput: Observable<Currency>
        val socialAuthOutput: Observable<SocialAuthenticateModel>
    }

    /**
     * One-shot navigation and action events for the view. googleNonce carries the signed UUID for
     * the Google sign-in request.
     */
    interface ViewOutputs {
        val loginSuccess: Observable<Unit>
        val countrySpinner: Observable<SpinnerModel>
        val externalLink: Observable<String>
        val whatsappReset: Observable<Unit>
        val googleNonce: Observable<String>
        val socialRegisterOutput: Observable<SocialRegisterModel>
    }
}
