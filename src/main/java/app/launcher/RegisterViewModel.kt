package app.launcher

import android.app.Application
import android.os.CountDownTimer
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.ActionType
import app.event.SessionManager
import app.event.SignatureManager
import app.model.ContactChannel
import app.model.InputField
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.module.authenticate.model.SocialAuthenticateModel
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.server.body.RegisterParams
import com.evneren.gdlottery.server.body.RegisterVerifyOtpParams
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.util.ValidateModel
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import notify.AmountFormatter
import notify.DisposeBag
import notify.SubjectFactory
import notify.allValid
import notify.getParcelableType
import notify.isValidPassword
import notify.validate
import data.AuthRepository
import java.util.UUID

/** ViewModel backing the registration screen with social sign-in and OTP support. */
class RegisterViewModel(
    application: Application,
    private val authenticateRepository: AuthRepository,
    private val sessionManager: SessionManager,
    private val signatureManager: SignatureManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    /**
     * Request tags generated in this ViewModel go out with screenName as the screen-level tag,
     * through the base class's requestTag.
     */
    override val requestTag: String get() = screenName

    /**
     * Raw text of the mobile field, updated on every mobileInput emission and read directly when
     * building the register, OTP and signature payloads.
     */
    private val mobile: BehaviorRelay<String> = SubjectFactory.behaviorRelay()
    /**
     * Country/currency entry chosen for the phone code; it supplies mobileCode to registration and
     * the id that updateOtpRequired matches against the OTP configs.
     */
    private val selectedCurrency: BehaviorRelay<Currency> = SubjectFactory.behaviorRelay()
    /**
     * Digits the user typed into the OTP field; callRegister joins them to verifyPrefix before
     * sending.
     */
    private val otp: BehaviorRelay<String> = SubjectFactory.behaviorRelay()

    /**
     * Prefix returned by a successful OTP send; it is also exposed to the view through ViewStates.
     */
    private val verifyPrefix = SubjectFactory.behaviorRelay<String>()
    private val name = SubjectFactory.behaviorRelay<String>()
    private val password = SubjectFactory.behaviorRelay<String>()
    private val confirmPassword = SubjectFactory.behaviorRelay<String>()
    private val refCode = SubjectFactory.behaviorRelay<String>()
    /**
     * Holds the single 60-second timer built on initialLoad; sendRegisterOtp starts it, and a
     * successful register or onCleared cancels it.
     */
    private val otpTimer = SubjectFactory.behaviorRelay<CountDownTimer>()
    /**
     * Countdown label such as "45s" while the timer runs, reset to an empty string when it
     * finishes.
     */
    private val countdownText = SubjectFactory.behaviorRelay<String>()
    /**
     * Starts false, so until updateOtpRequired runs, an empty OTP still passes validation.
     */
    private val otpRequired = SubjectFactory.behaviorRelay(false)

    /**
     * Decides which social sign-in buttons the view shows; filled once per initialLoad.
     */
    private val socialAuthenticate = SubjectFactory.behaviorRelay<SocialAuthenticateModel>()

    /**
     * Validation results, fed both by local checks and by server field errors, and exposed
     * unchanged as ViewStates.
     */
    private val mobileValidate: BehaviorRelay<ValidateModel> = SubjectFactory.behaviorRelay()
    private val otpValidate: BehaviorRelay<ValidateModel> = SubjectFactory.behaviorRelay()
    private val nameValidate = SubjectFactory.behaviorRelay<ValidateModel>()
    private val passwordValidate = SubjectFactory.behaviorRelay<ValidateModel>()
    private val confirmPasswordValidate = SubjectFactory.behaviorRelay<ValidateModel>()
    /**
     * Only server errors write refCodeValidate; the referral code is not part of the local checks,
     * so it never blocks submission.
     */
    private val refCodeValidate: BehaviorRelay<ValidateModel> = SubjectFactory.behaviorRelay()

    /**
     * Fires once per successful registration, after the user is stored and the timer is cancelled.
     */
    private val registerSuccess = SubjectFactory.publishRelay<Unit>()

    private val termsEvent = SubjectFactory.publishRelay<BaseWebViewModel>()

    private val contactEvent: PublishRelay<String> = SubjectFactory.publishRelay()
    private val signatureEvent = SubjectFactory.publishRelay<String>()
    private val socialRegister = SubjectFactory.publishRelay<SocialRegisterModel>()
    /**
     * Emitted on Facebook clicks.
     */
    private val facebookClickEvent = SubjectFactory.publishRelay<Unit>()

    /**
     * Registration needs a push token; this path runs only when none is stored yet.
     */
    private fun fetchFcmToken() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        FirebaseMessaging.getInstance()
            .token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    sessionManager.saveFcmToken(task.result)
                }
                // Runs on both success and failure, so a failed token lookup never blocks
                // registration; on failure the stored token is left unchanged.
                callRegister()
            }
    }

    /**
     * Recomputes whether OTP is mandatory for the current country; call it after every change to
     * selectedCurrency.
     */
    private fun updateOtpRequired() {
        val masterData = sessionManager.masterData
        val configs = masterData?.verifyOtp ?: arrayListOf()
        val currentCountryId = selectedCurrency.value?.id
        // True only if some config has the same countryId as the selected entry and verifyOtp ==
        // true. For example, selected id 5 with configs [(5, false), (7, true)] gives false, and
        // (5, true) gives true.
        val isOtpRequired = configs.any { it?.countryId == currentCountryId && it?.verifyOtp == true }
        otpRequired.accept(isOtpRequired)
    }

    private fun callRegister() {
        // The loading state is set here directly; request() does not set it.
        viewState.accept(LoadState.DISPLAY_LOADING)
        // Every field is read from the relays' current values at click time, so they reflect the
        // last text the view pushed.
        val params = RegisterParams().apply {
            this.name = this@RegisterViewModel.name.value
            this.mobile = this@RegisterViewModel.mobile.value
            this.password = this@RegisterViewModel.password.value
            this.confirmPassword = this@RegisterViewModel.confirmPassword.value
            // The signed string is password followed by mobile with no separator: password "pass1"
            // and mobile "0123" sign "pass10123".
            this.signature = signatureManager.sign(
                this@RegisterViewModel.password.value + this@RegisterViewModel.mobile.value
            )
            this.mobileCode = selectedCurrency.value?.mobileCode
            this.fcmToken = sessionManager.fcmToken
            this.refCode = this@RegisterViewModel.refCode.value
            // The server expects prefix and code joined by a hyphen: prefix "AB" and typed "1234"
            // are sent as "AB-1234".
            this.otp = "${verifyPrefix.value}-${this@RegisterViewModel.otp.value}"
        }
        // Registration attempts are tracked before the request goes out, so failed attempts are
        // tracked as well.
        appsFlyerManager.trackRegistration(params)
        val tag = generateUniqueTag()
        request(
            api = authenticateRepository.register(params, tag),
            onSuccess = {
                it.data?.let { user ->
                    sessionManager.saveUser(user)
                    // A user without a currency stores an empty string.
                    sessionManager.saveCurrency(user.currency ?: "")
                }
                otpTimer.value?.cancel()
                appsFlyerManager.setCustomerUser(it.data?.userId.toString(), it.data?.username)
                registerSuccess.accept(Unit)
            },
            onError = { error ->
                if (handleCommonError(error)) {
                    // Field errors are pushed only when handleCommonError returns true; each
                    // server message is routed to the matching field's validation relay.
                    error.error?.let {
                        nameValidate.emitValidation(it.name)
                        mobileValidate.emitValidation(it.mobile)
                        passwordValidate.emitValidation(it.password)
                        confirmPasswordValidate.emitValidation(it.confirmPassword)
                        refCodeValidate.emitValidation(it.refCode)
                        otpValidate.emitValidation(it.otp)
                    }
                }
            },
            displaySuccessPopup = false,
            tag = tag,
        )
    }

    /**
     * Asks the server to send a registration OTP to the entered mobile; on success it saves the
     * prefix and starts the countdown.
     */
    private fun sendRegisterOtp() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val deviceId = sessionManager.deviceId
        // Uses the first entry of the master currency list, not selectedCurrency, and falls back
        // to an empty string when the list is missing or empty.
        val currency = sessionManager.masterData?.currencyList?.firstOrNull()?.currency ?: ""
        val params = RegisterVerifyOtpParams().apply {
            this.mobile = this@RegisterViewModel.mobile.value
            this.deviceInfo = AmountFormatter.format(deviceId, currency)
        }
        val tag = generateUniqueTag()
        request(
            api = authenticateRepository.sendRegisterOtp(params, tag),
            onSuccess = {
                it.data?.verifyPrefix?.let { p -> verifyPrefix.accept(p) }
                otpTimer.value?.start()
            },
            onError = { error ->
                if (handleCommonError(error)) {
                    // Only the mobile error is surfaced, since mobile is the only user field in
                    // this request.
                    error.error?.let {
                        mobileValidate.emitValidation(it.mobile)
                    }
                }
            },
            displaySuccessPopup = true,
            tag = tag,
        )
    }

    /**
     * Each input relay is a BehaviorRelay, which hands its latest value to a new subscriber, so
     * each check below runs on the current text; a field that never emitted produces no result
     * here.
     */
    private fun validateRegisterFields(): Boolean {
        mobile.map { it.isNotEmpty() }.subscribeSimple {
            mobileValidate.accept(it.validate(message = R.string.mobile_form_error))
        }
        name.map { it.isNotEmpty() }.subscribeSimple {
            nameValidate.accept(it.validate(message = R.string.form_not_valid))
        }
        password.map { it.isNotEmpty() }.subscribeSimple {
            // A non-empty password that fails isValidPassword gets the pattern message. An empty one gets
            // the required-field message.
            if (it && password.value?.isValidPassword() == false) passwordValidate.accept(
                false.validate(message = R.string.reset_password_pattern_message)
            )
            else passwordValidate.accept(
                it.validate(message = R.string.password_form_error)
            )
        }
        // Checks run in order: pattern, then equality with password, then emptiness. Confirm
        // "Abcd1234" against password "Abcd1235", both matching the pattern, yields
        // password_not_match.
        confirmPassword.map { it.isNotEmpty() }.subscribeSimple {
            if (it && confirmPassword.value?.isValidPassword() == false) confirmPasswordValidate.accept(
                false.validate(message = R.string.reset_password_pattern_message)
            )
            else if (it && confirmPassword.value != password.value) confirmPasswordValidate.accept(
                false.validate(message = R.string.password_not_match)
            )
            else confirmPasswordValidate.accept(
                it.validate(message = R.string.confirm_password_form_error)
            )
        }
        // The OTP passes if it was typed or if OTP is not required. For example, an empty OTP with
        // otpRequired false is valid, but with otpRequired true it fails with otp_form_error.
        otp.map { (it.isNotEmpty()) || otpRequired.value == false }.subscribeSimple {
            otpValidate.accept(it.validate(message = R.string.otp_form_error))
        }
        // refCodeValidate is left out on purpose of this list; only these five results decide
        // whether registration proceeds.
        return mutableListOf(
            mobileValidate, nameValidate, passwordValidate, confirmPasswordValidate, otpValidate
        ).allValid()
    }

    /**
     * Checks the mobile field on its own before an OTP send.
     */
    private fun validateMobileForOtp(): Boolean {
        mobile.map { it.isNotEmpty() }.subscribeSimple {
            mobileValidate.accept(it.validate(message = R.string.mobile_form_error))
        }
        return mutableListOf(mobileValidate).allValid()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so onTick no longer pushes into countdownText after the ViewModel is
        // cleared.
        otpTimer.value?.cancel()
    }

    fun bindInputs(input: ViewInputs) {
        // A view-supplied bag is forwarded to the ViewModel's disposeBag relay.
        input.disposeBag?.also { item ->
            disposeBag.accept(item)
        }
        input.initialLoad.subscribeOnMain {
            val masterData = sessionManager.masterData
            val cmsData = sessionManager.cmsData
            val contactUs = cmsData?.contactUs
            // Pre-selects the currency that matches the stored session currency, or otherwise the
            // first list entry; nothing is selected if the list is null or empty.
            masterData?.currencyList?.let { currencies ->
                (currencies.firstOrNull { it?.currency == sessionManager.currency }
                    ?: currencies.firstOrNull())
                    ?.let { defaultCurrency -> selectedCurrency.accept(defaultCurrency) }
            }
            // The WhatsApp login button shows only when the bot contact entry exists with a
            // non-empty value.
            val isBot = contactUs?.find { it?.key == ContactChannel.WHATSAPP_BOT.code }
                ?.value?.isNotEmpty() ?: false
            socialAuthenticate.accept(
                SocialAuthenticateModel(
                    isShowWhatsappLogin = isBot,
                    allowGoogleLogin = masterData?.allowGoogleLogin,
                    allowGoogleRegister = masterData?.allowGoogleRegister
                )
            )
            // Runs after the default currency is chosen, so the OTP rule matches that country.
            updateOtpRequired()
            // 60-second countdown ticking each second; the label shows whole seconds left, so
            // 45300 ms remaining displays "45s". It is only created here, so an OTP sent before
            // initialLoad starts no countdown.
            otpTimer.accept(object : CountDownTimer(
                60000,
                1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    countdownText.accept("${millisUntilFinished / 1000}s")
                }

                override fun onFinish() {
                    countdownText.accept("")
                }

            })
        }
        input.mobileInput.subscribeOnMain { mobile.accept(it.toString()) }
        input.nameInput.subscribeOnMain { name.accept(it.toString()) }
        input.passwordInput.subscribeOnMain { password.accept(it.toString()) }
        input.confirmPasswordInput.subscribeOnMain { confirmPassword.accept(it.toString()) }
        input.refCodeInput.subscribeOnMain { refCode.accept(it.toString()) }
        // Spinner rows keep currencyList order, so the index returned in SPINNER_SELECTION maps
        // straight back to the same currency.
        input.countryPickerClick.subscribeOnMain {
            val spinnerItems = ArrayList<SpinnerModelListData>()
            val currentCurrencies = sessionManager.masterData?.currencyList ?: arrayListOf()
            for (currency in currentCurrencies) {
                spinnerItems.add(
                    SpinnerModelListData(
                        name = currency?.mobileCode, imageUrl = currency?.flag
                    )
                )
            }
            spinnerEvent.accept(
                SpinnerModel(
                    titleResId = R.string.currency,
                    inputField = InputField.COUNTRY_CODE,
                    spinnerArray = spinnerItems
                )
            )
        }
        // Opens the terms page using the CMS URL.
        input.termsClick.subscribeOnMain {
            val cmsData = sessionManager.cmsData
            termsEvent.accept(
                BaseWebViewModel(R.string.term_and_conditions, url = cmsData?.termsUrl)
            )
        }
        input.registerClick.subscribeOnMain {
            // Stops here when any of the five field checks fails; the failing relays already hold
            // their error messages.
            if (!validateRegisterFields()) return@subscribeOnMain

            // With no stored push token, registration waits for fetchFcmToken, which then calls
            // callRegister itself.
            if (sessionManager.fcmToken.isNullOrEmpty()) {
                fetchFcmToken()
            } else {
                callRegister()
            }
        }
        input.googleClick.subscribeOnMain {
            // A fresh random UUID is signed for each Google click, and the signed value is handed
            // to the view through signatureEvent.
            val uuid = UUID.randomUUID().toString()
            val base64 = signatureManager.sign(uuid)
            signatureEvent.accept(base64)
            // Loading stays on until the view reports socialRegisterSuccess or socialSignInFailed,
            // which set SUCCESS.
            viewState.accept(LoadState.DISPLAY_LOADING)
        }
        // Loading stays on until the view reports socialRegisterSuccess or socialSignInFailed.
        input.facebookClick.subscribeOnMain {
            facebookClickEvent.accept(Unit)
            viewState.accept(LoadState.DISPLAY_LOADING)
        }
        input.whatsAppBotClick.subscribeOnMain {
            // Emits the bot contact value only when the entry exists and its value is non-null.
            sessionManager.cmsData?.contactUs?.find { it?.key == ContactChannel.WHATSAPP_BOT.code }?.value?.let {
                contactEvent.accept(it)
            }
        }
        // Clears the loading started by a social click, then forwards the result to the view.
        input.socialRegisterSuccess.subscribeOnMain {
            viewState.accept(LoadState.SUCCESS)
            socialRegister.accept(it)
        }
        input.socialSignInFailed.subscribeOnMain {
            viewState.accept(LoadState.SUCCESS)
        }
        // When a WhatsApp OTP contact is configured, the user is sent there instead of requesting
        // an OTP, and the mobile field is not validated; otherwise the OTP is requested only after
        // the mobile check passes.
        input.otpSendClick.subscribeOnMain {
            val cmsData = sessionManager.cmsData
            val isWhatsAppOtp =
                cmsData?.contactUs?.find { it?.key == ContactChannel.WHATSAPP_OTP.code }
            if (isWhatsAppOtp != null && !isWhatsAppOtp.value.isNullOrEmpty()) {
                contactEvent.accept(isWhatsAppOtp.value)
            } else if (validateMobileForOtp()) {
                sendRegisterOtp()
            }
        }
        input.otpInput.subscribeOnMain { otp.accept(it.toString()) }
        // Listens on the shared event bus for the country picker result; other event types are
        // ignored.
        eventSubscribeManager.events.subscribeOnMain { event ->
            when (event.type) {
                ActionType.SPINNER_SELECTION -> {
                    // The picker result is read from the intent extra "OBJECT"; events without it
                    // are dropped.
                    val model = event.intent?.getParcelableType<SpinnerOutputModel>("OBJECT") ?: return@subscribeOnMain
                    if (model.inputField == InputField.COUNTRY_CODE) {
                        val currentCurrencies = sessionManager.masterData?.currencyList ?: return@subscribeOnMain
                        // An out-of-range index leaves the selection unchanged.
                        currentCurrencies.getOrNull(model.index)?.let {
                            selectedCurrency.accept(it)
                            // A new country can change the OTP rule, so it is recomputed, and the
                            // choice is persisted as the session currency.
                            updateOtpRequired()
                            sessionManager.saveCurrency(it.currency ?: "")
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Exposes one-shot events to the view; spinnerEvent comes from the base class rather than from
     * this class.
     */
    fun createOutputs(): ViewOutputs = object : ViewOutputs {
        override val spinnerEvent = this@RegisterViewModel.spinnerEvent
        override val termsEvent = this@RegisterViewModel.termsEvent
        override val contactEvent = this@RegisterViewModel.contactEvent
        override val signatureEvent = this@RegisterViewModel.signatureEvent
        override val registerSuccessEvent = this@RegisterViewModel.registerSuccess
        override val socialRegisterEvent = this@RegisterViewModel.socialRegister
    }

    /**
     * Exposes the validation and display relays as Observables for the view to render; each
     * behaves as a BehaviorRelay, replaying its latest value to new observers.
     */
    fun createStates(): ViewStates = object : ViewStates {
        override val mobileValidate = this@RegisterViewModel.mobileValidate
        override val nameValidate = this@RegisterViewModel.nameValidate
        override val passwordValidate = this@RegisterViewModel.passwordValidate
        override val confirmPasswordValidate = this@RegisterViewModel.confirmPasswordValidate
        override val otpValidate = this@RegisterViewModel.otpValidate
        override val refCodeValidate = this@RegisterViewModel.refCodeValidate
        override val selectedCurrency = this@RegisterViewModel.selectedCurrency
        override val otpRequired: Observable<Boolean> = this@RegisterViewModel.otpRequired
        override val verifyPrefix = this@RegisterViewModel.verifyPrefix
        override val countdownText = this@RegisterViewModel.countdownText
        override val socialAuthenticate = this@RegisterViewModel.socialAuthenticate
    }

    /**
     * Streams the view provides; bindInputs subscribes to each one on the main thread.
     */
    interface ViewInputs {
        /**
         * Optional; when present, it is forwarded to the ViewModel's disposeBag.
         */
        val disposeBag: DisposeBag?
        val initialLoad: Observable<Unit>
        /**
         * Only clears the loading state left by a social click.
         */
        val socialSignInFailed: Observable<Unit>
        val nameInput: Observable<CharSequence>
        val passwordInput: Observable<CharSequence>
        val confirmPasswordInput: Observable<CharSequence>
        val refCodeInput: Observable<CharSequence>
        val countryPickerClick: Observable<Unit>
        val termsClick: Observable<Unit>
        val otpSendClick: Observable<Unit>
        val mobileInput: Observable<CharSequence>
        val otpInput: Observable<CharSequence>
        val registerClick: Observable<Unit>
        val googleClick: Observable<Unit>
        val facebookClick: Observable<Unit>
        val whatsAppBotClick: Observable<Unit>
        /**
         * Carries the social sign-up result, which is passed on as socialRegisterEvent.
         */
        val socialRegisterSuccess: Observable<SocialRegisterModel>
    }

    /**
     * Fire-and-forget events; they are publish relays, so observers receive only what is emitted
     * after they subscribe.
     */
    interface ViewOutputs {
        val spinnerEvent: Observable<SpinnerModel>
        val termsEvent: Observable<BaseWebViewModel>
        val contactEvent: Observable<String>
        val signatureEvent: Observable<String>
        val socialRegisterEvent: Observable<SocialRegisterModel>
        val registerSuccessEvent: Observable<Unit>
    }

    /**
     * State streams backed by behavior relays, so a view that resubscribes gets the last value
     * back.
     */
    interface ViewStates {
        val mobileValidate: Observable<ValidateModel>
        val nameValidate: Observable<ValidateModel>
        val passwordValidate: Observable<ValidateModel>
        val confirmPasswordValidate: Observable<ValidateModel>
        val otpValidate: Observable<ValidateModel>
        val refCodeValidate: Observable<ValidateModel>

        val selectedCurrency: Observable<Currency>
        val otpRequired: Observable<Boolean>
        /**
         * Set only by a successful OTP send.
         */
        val verifyPrefix: Observable<String>
        /**
         * Empty once the countdown finishes.
         */
        val countdownText: Observable<String>
        val socialAuthenticate: Observable<SocialAuthenticateModel>
    }

}
