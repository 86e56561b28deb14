/*
 * Drives a reset-password screen: view events come in through Inputs and are stored in relays, and
 * the screen reads the chosen currency, validation results, spinner requests and the server's
 * reply from Outputs and SpinnerOutputs. bind must be called with the view's streams before
 * anything flows. It picks the first master-data currency as the default and keeps the phone and
 * password text up to date. A reset click runs validateInputs, and only when both fields pass does
 * callResetPassword send the mobile code joined to the phone number, plus the password, to
 * AuthRepository. A country can be chosen either as an index on Inputs or as a spinner result on
 * ActionEventBus, and either one replaces the selected currency.
 */
package app.launcher

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.model.InputField
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.server.body.ResetPasswordParams
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.util.ValidateModel
import data.AuthRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import notify.AmountFormatter
import notify.SubjectFactory
import notify.ValidationHelper

class ResetPasswordViewModel(
    application: Application,
    private val repository: AuthRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * The screen name given to the constructor is used as this view model's request tag.
     */
    override val requestTag: String get() = screenName

    /**
     * Behavior relays keep the latest currency, text and validation result, which validateInputs
     * and callResetPassword read back through value.
     */
    private val selectedCurrency = SubjectFactory.behaviorRelay<Currency>()
    private val passwordInput = SubjectFactory.behaviorRelay<String>()
    private val phoneInput = SubjectFactory.behaviorRelay<String>()

    private val passwordValid = SubjectFactory.behaviorRelay<ValidateModel>()
    private val phoneValid = SubjectFactory.behaviorRelay<ValidateModel>()
    private val messageSubject = SubjectFactory.behaviorRelay<String>()
    private val spinnerSubject = SubjectFactory.publishRelay<SpinnerModel>()

    /**
     * Each access builds a new wrapper, but every wrapper exposes the same relay, so all
     * subscribers see the same events.
     */
    val spinnerOutputs: SpinnerOutputs
        get() = object : SpinnerOutputs {
            override val spinnerModel: Observable<SpinnerModel> get() = spinnerSubject
        }

    val outputs: Outputs
        get() = object : Outputs {
            override val resetMessage: Observable<String> get() = messageSubject
            override val currency: Observable<Currency> get() = selectedCurrency
            override val phoneValidation: Observable<ValidateModel> get() = phoneValid
            override val passwordValidation: Observable<ValidateModel> get() = passwordValid
        }

    fun bind(input: Inputs) {
        subscribeOnMain(input.initSignal) {
            // Defaults to the first currency in master data; with no master data or an empty list
            // nothing is emitted and the currency stays unset.
            val defaultCurrency = sessionManager.getMasterDataCover()?.currencyList?.firstOrNull()
            defaultCurrency?.let { selectedCurrency.accept(it) }
        }

        subscribeOnMain(input.phoneTextChanges) {
            // Stored as a String so value and the mappers work on plain text.
            phoneInput.accept(it.toString())
        }

        subscribeOnMain(input.passwordTextChanges) {
            passwordInput.accept(it.toString())
        }

        subscribeOnMain(input.mobilePrefixClicks) {
            // One item is added per currency in currencyList order, so a position picked in the
            // spinner is also a position in currencyList, which the selection handler relies on.
            val items = ArrayList<SpinnerModelListData>()
            val currencies = sessionManager.getMasterDataCover()?.currencyList ?: arrayListOf()
            for (currency in currencies) {
                items.add(SpinnerModelListData(currency?.mobileCode, currency?.flag))
            }
            // The request is tagged COUNTRY_CODE so the selection can be matched when it returns
            // on the event bus.
            spinnerSubject.accept(SpinnerModel(R.string.phone, InputField.COUNTRY_CODE, items))
        }

        subscribeOnMain(input.resetPasswordClicks) {
            if (validateInputs()) {
                callResetPassword()
            }
        }

        subscribeOnMain(input.countryIndex) {
            val list = sessionManager.getMasterDataCover()?.currencyList
            // The index is looked up in the master-data currency list as it stands when the event
            // arrives.
            list?.get(it)?.let { currency ->
                selectedCurrency.accept(currency)
            }
        }
        subscribeOnMain(eventSubscribeManager.events) {
            when (it.type) {
                ActionType.SPINNER_SELECTION -> {
                    val intent: Intent? = it.intent
                    // The typed getParcelableExtra overload exists from API 33 on
                    val data: SpinnerOutputModel? = when {
                        intent == null -> null
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                        else -> intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                    }
                    // Selections for other input fields are ignored, and getOrNull drops an index
                    // outside the list instead of throwing.
                    if (data?.inputField == InputField.COUNTRY_CODE) {
                        val list = sessionManager.getMasterDataCover()?.currencyList
                        list?.getOrNull(data.index)?.let { currency ->
                            selectedCurrency.accept(currency)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Subscribes to the mapped phone and password streams to push new ValidateModels, then returns
     * ValidationHelper.isAllValid over both validation relays.
     */
    private fun validateInputs(): Boolean {
        subscribeSimple(
            phoneInput.map(PhoneNotEmptyMapper)
        ) {
            phoneValid.accept(
                ValidationHelper.createValidateModel(
                    it, null, R.string.empty_phone_number_error
                )
            )
        }

        subscribeSimple(
            passwordInput.map(PasswordNotEmptyMapper)
        ) {
            // Checks in order: an empty password gets the empty error, a non-empty one rejected by
            // AmountFormatter.isValidPassword gets the format error, and otherwise the model is
            // built with true.
            when {
                !it -> passwordValid.accept(
                    ValidationHelper.createValidateModel(it, null, R.string.empty_password_error)
                )

                // Reads the raw text because the format check needs it rather than the mapped
                // flag; a null value makes the comparison false and falls through to the else
                // branch.
                passwordInput.value?.let { password -> !AmountFormatter.isValidPassword(password) } == true -> passwordValid.accept(
                    ValidationHelper.createValidateModel(false, null, R.string.invalid_password_format)
                )

                else -> passwordValid.accept(
                    ValidationHelper.createValidateModel(it, null, R.string.empty_password_error)
                )
            }

        }

        return ValidationHelper.isAllValid(
            listOf(phoneValid, passwordValid)
        )
    }

    private fun callResetPassword() {
        // The loading state is raised before the body is built and the request is sent.
        viewState.accept(LoadState.DISPLAY_LOADING)
        val body = ResetPasswordParams().apply {
            // The mobile number is the selected currency's mobileCode followed by the typed phone,
            // e.g. code "+84" and phone "912345678" give "+84912345678".
            mobile = selectedCurrency.value?.mobileCode + phoneInput.value
            password = passwordInput.value
        }
        // The same tag is passed to both the repository call and request, so both refer to this
        // one reset call.
        val uniqueTag = generateUniqueTag()
        request(
            repository.resetPassword(body, uniqueTag),
            {
                // A success reply without a message emits nothing on resetMessage.
                val message = it.message
                if (message != null) {
                    messageSubject.accept(message)
                }
            },
            ::handleCommonError,
            tag = uniqueTag
        )
    }

    /**
     * Maps text to whether it has any characters; validateInputs uses the result for the phone
     * check.
     */
    private object PhoneNotEmptyMapper : Function<String, Boolean> {
        override fun apply(t: String): Boolean = t.isNotEmpty()
    }

    private object PasswordNotEmptyMapper : Function<String, Boolean> {
        override fun apply(t: String): Boolean = t.isNotEmpty()
    }

    /**
     * Streams the view supplies to bind.
     */
    interface Inputs {
        val countryIndex: Observable<Int>
        val initSignal: Observable<Unit>
        val passwordTextChanges: Observable<CharSequence>
        val phoneTextChanges: Observable<CharSequence>
        val resetPasswordClicks: Observable<Unit>
        val mobilePrefixClicks: Observable<Unit>
    }

    interface SpinnerOutputs {
        val spinnerModel: Observable<SpinnerModel>
    }

    /**
     * Streams the view observes to render the screen's state.
     */
    interface Outputs {
        val resetMessage: Observable<String>
        val currency: Observable<Currency>
        val phoneValidation: Observable<ValidateModel>
        val passwordValidation: Observable<ValidateModel>
    }
}
