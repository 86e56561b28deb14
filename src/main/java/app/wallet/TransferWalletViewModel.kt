/*
 * Drives a wallet transfer screen through RxJava relays. The view passes its streams to bind,
 * which copies reference, amount and password text into behavior relays, prefills the selected
 * currency from the session, and wires the submit, currency-picker and spinner-selection events. A
 * currency click emits a SpinnerModel built from the session's currency list, and the chosen
 * position comes back through ActionEventBus to be looked up in that same list. Submit runs
 * validateInputs, which writes referenceValidation and passwordValidation, and calls
 * submitTransfer only when it returns true. The view reads results through the objects returned by
 * spinnerOutputs and validateOutputs.
 */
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
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper

/**
 * Every relay here is filled only by the subscriptions and prefill that bind sets up, so outputs
 * carry no data until bind has run.
 */
class TransferWalletViewModel(
    application: Application,
    private val repository: WalletRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    /**
     * Streams the view supplies; amount and password arrive as CharSequence and are stored as
     * strings.
     */
    interface TransferInput {
        fun getSubmitClicks(): Observable<Unit>
        fun getResetClicks(): Observable<Unit>
        fun getReferenceChanges(): Observable<String>
        fun getAmountChanges(): Observable<CharSequence>
        fun getPasswordChanges(): Observable<CharSequence>
        fun getCurrencyClicks(): Observable<Unit>
        fun getDisposeBag(): DisposeBag?
    }

    interface SpinnerOutputs {
        fun getMessageOutput(): Observable<String>
        fun getSpinnerOutput(): Observable<SpinnerModel>
    }

    interface ValidateOutputs {
        fun getReferenceOutput(): Observable<String>
        fun getCurrencyOutput(): Observable<Currency>
        fun getReferenceValidation(): Observable<ValidateModel>
        fun getPasswordValidation(): Observable<ValidateModel>
    }

    /**
     * validateInputs and submitTransfer read the latest value of these relays back through value.
     */
    private val reference = SubjectFactory.behaviorRelay<String>()
    private val amount = SubjectFactory.behaviorRelay<String>()
    private val password = SubjectFactory.behaviorRelay<String>()
    private val selectedCurrency = SubjectFactory.behaviorRelay<Currency>()

    private val referenceValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val passwordValidation = SubjectFactory.behaviorRelay<ValidateModel>()

    // Outputs for UI binding
    private val messageOutput = SubjectFactory.publishRelay<String>()

    /**
     * The screen name given at construction serves as this model's request tag.
     */
    override val requestTag: String get() = screenName

    /**
     * Each call makes a new object, but every object exposes the same shared relays, so all
     * holders see the same events.
     */
    fun spinnerOutputs(): SpinnerOutputs = object : SpinnerOutputs {
        override fun getMessageOutput(): Observable<String> = messageOutput
        override fun getSpinnerOutput(): Observable<SpinnerModel> = spinnerEvent
    }

    fun validateOutputs(): ValidateOutputs = object : ValidateOutputs {
        override fun getReferenceOutput(): Observable<String> = reference
        override fun getCurrencyOutput(): Observable<Currency> = selectedCurrency
        override fun getReferenceValidation(): Observable<ValidateModel> = referenceValidation
        override fun getPasswordValidation(): Observable<ValidateModel> = passwordValidation
    }

    fun bind(input: TransferInput) {
        // The DisposeBag is passed on only when the input supplies one.
        input.getDisposeBag().let { bag ->
            bag?.let { disposeBag.accept(it) }
        }
        subscribeOnMain(input.getReferenceChanges()) { reference.accept(it) }

        // Prefill from session currency code
        val currencyCode = sessionManager.getCurrencyCode()
        // An empty or missing session code falls back to the first currency in the master data; a
        // null first entry or an empty list leaves the selection unset.
        if (currencyCode.isNullOrEmpty()) {
            sessionManager.getMasterDataCover()?.currencyList?.firstOrNull()
                ?.let { selectedCurrency.accept(it) }
        } else {
            val list = sessionManager.getMasterDataCover()?.currencyList ?: arrayListOf()
            // Every matching entry is accepted, so with duplicates the last one wins; no match
            // leaves selectedCurrency without a value.
            list.forEach { ccy -> if (currencyCode == ccy?.currency && ccy != null) selectedCurrency.accept(ccy) }
        }

        subscribeOnMain(input.getAmountChanges()) { amount.accept(it.toString()) }
        subscribeOnMain(input.getPasswordChanges()) { password.accept(it.toString()) }

        subscribeOnMain(input.getCurrencyClicks()) {
            // Items keep the list's order, null entries included, so a picked position indexes the
            // same currencyList in the SPINNER_SELECTION handler below.
            val spinnerItems = sessionManager.getMasterDataCover()?.currencyList?.mapTo(ArrayList<SpinnerModelListData>()) {
                    currency -> SpinnerModelListData(currency?.mobileCode, currency?.flag)
            } ?: arrayListOf()
            // The COUNTRY_CODE field tag is what the selection handler below matches on to update
            // the currency.
            spinnerEvent.accept(
                SpinnerModel(
                    R.string.currency,
                    InputField.COUNTRY_CODE,
                    spinnerItems
                )
            )
        }

        subscribeOnMain(input.getSubmitClicks()) {
            // No request is made when validation fails; the validation relays still carry the new
            // results for the view.
            if (validateInputs()) submitTransfer()
        }

        subscribeOnMain(eventSubscribeManager.events) { event ->
            if (event.type == ActionType.SPINNER_SELECTION) {
                event.intent?.let { intent ->
                    val spinnerOutput: SpinnerOutputModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                    } else {
                        @Suppress("DEPRECATION") (intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel)
                    }
                    spinnerOutput?.let { output ->
                        when (output.inputField) {
                            InputField.COUNTRY_CODE -> sessionManager.getMasterDataCover()?.currencyList?.get(output.index)
                                ?.let { selectedCurrency.accept(it) }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun validateInputs(): Boolean {
        // With no reference, the amount field's non-empty check feeds referenceValidation.
        // A given reference is valid as it is.
        if (reference.value.isNullOrEmpty()) {
            amount.map { it.isNotEmpty() }.take(1).subscribeSimple { nonEmpty ->
                referenceValidation.accept(ValidationHelper.createValidateModel(nonEmpty, messageRes = R.string.amount_required))
            }
        } else {
            referenceValidation.accept(ValidationHelper.createValidateModel(true))
        }
        // take(1) reads only the current password, so this subscription ends after one value
        // instead of following later edits.
        password.map { it.isNotEmpty() }.take(1).subscribeSimple { nonEmpty ->
            passwordValidation.accept(ValidationHelper.createValidateModel(nonEmpty, messageRes = R.string.password_required))
        }
        // Reads the two validation relays that the steps above write.
        return ValidationHelper.isAllValid(
            listOf(referenceValidation, passwordValidation)
        )
    }

    private fun submitTransfer() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val param = TransferUserWalletParams().apply {
            // The this@ qualifier is needed because the params object has its own reference,
            // amount and password, which shadow the relays inside apply.
            if (this@TransferWalletViewModel.reference.value.isNullOrEmpty()) {
                // The currency's mobile code is prefixed to the amount text, so code 84 and amount
                // 500 give 84500; a reference, when present, is sent instead of an amount.
                amount = selectedCurrency.value?.mobileCode + this@TransferWalletViewModel.amount.value
            } else {
                reference = this@TransferWalletViewModel.reference.value
            }
            password = this@TransferWalletViewModel.password.value
        }
        val tag = generateUniqueTag()
        // A returned message is forwarded to messageOutput, and a null message emits nothing;
        // failures go to handleError.
        request(
            repository.transferUserWallet(param, tag), { response ->
                response.message?.let { msg ->
                    messageOutput.accept(msg)
                }
            },
            { info -> handleError(info) }, false, tag
        )
    }
}
