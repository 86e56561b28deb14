/*
 * Drives social-login registration: it keeps the incoming social profile and a selected currency,
 * offers a currency picker built from the session's master data, and submits a signed registration
 * request. Rx inputs are wired in bindInputs, and the profile and currency live in behavior relays
 * so later triggers read their latest values. A register trigger first makes sure a push token is
 * stored, fetching one from Firebase if not, and then calls the repository. On success the user
 * and currency go into the session manager and registerSignal fires. Picker selections arriving on
 * the shared event bus change the selected currency.
 */
package app.launcher

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.event.SignatureManager
import app.model.InputField
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.server.body.RegisterSocialParams
import com.evneren.gdlottery.server.response.Currency
import com.google.firebase.messaging.FirebaseMessaging
import data.AuthRepository
import notify.DisposeBag
import notify.SubjectFactory
import notify.getParcelableType
import io.reactivex.rxjava3.core.Observable

class SocialRegisterViewModel(
    application: Application,
    private val repository: AuthRepository,
    private val sessionManager: SessionManager,
    private val signatureManager: SignatureManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    interface ViewModelInputs {
        val preselectTrigger: Observable<Unit>
        val socialModelSource: Observable<SocialRegisterModel>
        val registerTrigger: Observable<Unit>
        val spinnerTrigger: Observable<Unit>
        val disposeBag: DisposeBag
    }

    interface ViewModelOutputs {
        val spinnerSignal: Observable<SpinnerModel>
        val registerSignal: Observable<Unit>
    }

    interface CurrencyOutputs {
        val currencySignal: Observable<Currency>
    }

    /**
     * Read only when a request is built, so any fields are null if register fires before a profile
     * arrives.
     */
    private val _socialModel = SubjectFactory.behaviorRelay<SocialRegisterModel>()
    /**
     * A behavior relay, so a new subscriber to currencySignal gets the current selection at once.
     */
    private val _selectedCurrency = SubjectFactory.behaviorRelay<Currency>()
    private val _outputRegister = SubjectFactory.publishRelay<Unit>()

    override val requestTag: String get() = screenName

    /**
     * The listener calls registerSocial whether or not the token task succeeded, so a failed fetch
     * still registers, with whatever token the session holds.
     */
    private fun fetchFcmToken() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                sessionManager.fcmToken = task.result
            }
            registerSocial()
        }
    }

    private fun registerSocial() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val params = RegisterSocialParams().apply {
            id = _socialModel.value?.id
            email = _socialModel.value?.email
            name = _socialModel.value?.name
            platform = _socialModel.value?.platform
            // The signed text is the email followed by the id, in that order.
            signature = signatureManager.sign(this.email + this.id)
            token = sessionManager.fcmToken
        }

        // The same tag goes to the repository call and to request, tying the two together.
        val tag = generateUniqueTag()
        request(
            api = repository.socialRegister(params, tag),
            onSuccess = { body ->
                body.data?.let { sessionManager.user = it }
                sessionManager.currency = body.data?.currency ?: ""
                _outputRegister.accept(Unit)
            },
            onError = ::handleCommonError,
            tag = tag
        )
    }

    fun bindInputs(input: ViewModelInputs) {
        disposeBag.accept(input.disposeBag)

        subscribeOnMain(input.preselectTrigger) {
            sessionManager.masterData?.currencyList?.let { currencies ->
                if (sessionManager.currency.isNullOrEmpty()) {
                    currencies.firstOrNull()?.let { _selectedCurrency.accept(it) }
                } else {
                    for (item in currencies) {
                        if (item != null && sessionManager.currency == item?.currency) {
                            _selectedCurrency.accept(item)
                        }
                    }
                }
            }
        }

        subscribeOnMain(input.socialModelSource) { item ->
            _socialModel.accept(item)
        }

        subscribeOnMain(input.spinnerTrigger) {
            val entries = arrayListOf<SpinnerModelListData>()
            // Null entries still add a row with null country and flag, so row positions stay equal
            // to currencyList positions.
            sessionManager.masterData?.currencyList.orEmpty().forEach { item ->
                entries.add(SpinnerModelListData(item?.country, item?.flag))
            }
            spinnerEvent.accept(SpinnerModel(R.string.register_choose_your_country_code, InputField.COUNTRY_CODE, entries))
        }

        subscribeOnMain(input.registerTrigger) {
            // Without a stored push token, fetch one before registering
            if (sessionManager.fcmToken.isNullOrEmpty()) {
                fetchFcmToken()
            } else {
                registerSocial()
            }
        }

        subscribeOnMain(eventSubscribeManager.events) { event ->
            when (event.type) {
                ActionType.SPINNER_SELECTION -> {
                    // Events without an intent or object are dropped by returning from this lambda
                    // only.
                    val data = event.intent?.getParcelableType<SpinnerOutputModel>("OBJECT") ?: return@subscribeOnMain
                    if (data.inputField == InputField.COUNTRY_CODE) {
                        // data.index is a row position from the spinner, which matches the
                        // currencyList position because rows were added one per entry.
                        sessionManager.masterData?.currencyList?.get(data.index)?.let { model ->
                            sessionManager.currency = model.currency ?: ""
                            _selectedCurrency.accept(model)
                        }
                    }
                }
                else -> { }
            }
        }
    }

    val outputs: ViewModelOutputs = object : ViewModelOutputs {
        override val spinnerSignal = spinnerEvent
        override val registerSignal = _outputRegister
    }

    val currencyOutputs: CurrencyOutputs = object : CurrencyOutputs {
        override val currencySignal = _selectedCurrency
    }
}
