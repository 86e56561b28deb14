package app.wallet

import android.app.Application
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
import com.evneren.gdlottery.server.body.TransferUserWalletParams
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.util.ValidateModel
import data.WalletRepository as AccountRepository2
import J6.h_2
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper

class TransferWalletViewModel(
    application: Application,
    private val repository: AccountRepository2,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    interface TransferInput {
        fun getSubmitClicks(): h_2<Unit>
        fun getResetClicks(): h_2<Unit>
        fun getReferenceChanges(): h_2<String>
        fun getAmountChanges(): h_2<CharSequence>
        fun getPasswordChanges(): h_2<CharSequence>
        fun getCurrencyClicks(): h_2<Unit>
        fun getSpinnerSelection(): DisposeBag?
    }

    interface SpinnerOutputs {
        fun getMessageOutput(): h_2<String>
        fun getSpinnerOutput(): h_2<SpinnerModel>
    }

    interface ValidateOutputs {
        fun getReferenceOutput(): h_2<String>
        fun getCurrencyOutput(): h_2<Currency>
        fun getReferenceValidation(): h_2<ValidateModel>
        fun getPasswordValidation(): h_2<ValidateModel>
    }

    private val reference = SubjectFactory.valueSubject<String>()
    private val amount = SubjectFactory.valueSubject<String>()
    private val password = SubjectFactory.valueSubject<String>()
    private val selectedCurrency = SubjectFactory.valueSubject<Currency>()

    private val referenceValidation = SubjectFactory.valueSubject<ValidateModel>()
    private val passwordValidation = SubjectFactory.valueSubject<ValidateModel>()

    // Outputs for UI binding
    private val messageOutput = SubjectFactory.eventSubject<String>()

    override fun getRequestTag(): String = screenName

    fun spinnerOutputs(): SpinnerOutputs = object : SpinnerOutputs {
        override fun getMessageOutput(): h_2<String> = messageOutput
        override fun getSpinnerOutput(): h_2<SpinnerModel> = getSpinnerEvent()
    }

    fun validateOutputs(): ValidateOutputs = object : ValidateOutputs {
        override fun getReferenceOutput(): h_2<String> = reference
        override fun getCurrencyOutput(): h_2<Currency> = selectedCurrency
        override fun getReferenceValidation(): h_2<ValidateModel> = referenceValidation
        override fun getPasswordValidation(): h_2<ValidateModel> = passwordValidation
    }

    fun bind(input: TransferInput) {
        // A spinner selection bag is passed on only when the input supplies one.
        input.getSpinnerSelection().let { spinnerItem ->
            spinnerItem?.let { getSelectedItem().e(it) }
        }
        subscribeOnMain(input.getReferenceChanges()) { reference.e(it) }
        input.getResetClicks()

        // Prefill from session currency code
        val currencyCode = sessionManager.getCurrencyCode()
        // Without a stored currency code, the first currency is preselected. An empty or missing
        // list leaves none selected.
        if (currencyCode.isNullOrEmpty()) {
            sessionManager.getMasterDataCover()?.currencyList?.firstOrNull()
                ?.let { selectedCurrency.e(it) }
        } else {
            val list = sessionManager.getMasterDataCover()?.currencyList ?: arrayListOf()
            // Every matching currency is emitted in turn, so the last match in the list stays
            // selected.
            list.forEach { ccy -> if (currencyCode == ccy?.currency && ccy != null) selectedCurrency.e(ccy) }
        }

        subscribeOnMain(input.getAmountChanges()) { amount.e(it.toString()) }
        subscribeOnMain(input.getPasswordChanges()) { password.e(it.toString()) }

        subscribeOnMain(input.getCurrencyClicks()) {
            // Each spinner row takes its code and flag from one currency, in list order. With no
            // master data, the spinner opens empty.
            val spinnerItems = sessionManager.getMasterDataCover()?.currencyList?.mapTo(ArrayList<SpinnerModelListData>()) {
                    currency -> SpinnerModelListData(currency?.mobileCode, currency?.flag)
            } ?: arrayListOf()
            getSpinnerEvent().e(
                SpinnerModel(
                    R.string.currency,
                    InputField.COUNTRY_CODE,
                    spinnerItems
                )
            )
        }

        subscribeOnMain(input.getSubmitClicks()) {
            if (validateInputs()) submitTransfer()
        }

        subscribeOnMain(eventSubscribeManager.getEvents()) { event ->
            if (event.getType() == ActionType.SPINNER_SELECTION) {
                event.getIntent()?.let { intent ->
                    val spinnerOutput: SpinnerOutputModel? = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                    } else {
                        @Suppress("DEPRECATION") (intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel)
                    }
                    spinnerOutput?.let { output ->
                        when (output.getInputField()) {
                            // The position indexes the same currencyList that builds the spinner
                            // items, so both must keep the same order.
                            InputField.COUNTRY_CODE -> sessionManager.getMasterDataCover()?.currencyList?.get(output.getPosition())
                                ?.let { selectedCurrency.e(it) }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun validateInputs(): Boolean {
        // With no reference, the amount field's non-empty check feeds referenceValidation.
        if (reference.V().isNullOrEmpty()) {
            amount.t { it.isNotEmpty() }.subscribeSimple { nonEmpty ->
                referenceValidation.e(ValidationHelper.createValidateModel(nonEmpty, messageRes = R.string.amount_required))
            }
        }
        password.t { it.isNotEmpty() }.subscribeSimple { nonEmpty ->
            passwordValidation.e(ValidationHelper.createValidateModel(nonEmpty, messageRes = R.string.password_required))
        }
        // Submission goes ahead only if both validation subjects report valid.
        return ValidationHelper.isAllValid(
            listOf(referenceValidation, passwordValidation)
        )
    }

    private fun submitTransfer() {
        // The loading state is shown before the request starts.
        getViewState().e(LoadState.DISPLAY_LOADING)
        val param = TransferUserWalletParams().apply {
            // An empty reference sends the currency's mobileCode followed by the amount, e.g. "60"
            // and "100" give "60100". Otherwise only the reference is sent.
            if (this@TransferWalletViewModel.reference.V().isNullOrEmpty()) {
                amount = selectedCurrency.V()?.mobileCode + this@TransferWalletViewModel.amount.V()
            } else {
                reference = this@TransferWalletViewModel.reference.V()
            }
            password = this@TransferWalletViewModel.password.V()
        }
        // The same tag goes to the repository call and to request so the two refer to one request.
        val tag = generateUniqueTag()
        request(
            repository.transferUserWallet(param, tag), { response ->
                response.message?.let { msg ->
                    messageOutput.e(msg)
                }
            },
            { info -> handleError(info) }, false, tag
        )
    }
}
