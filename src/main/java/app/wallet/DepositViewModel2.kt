/*
 * Drives a deposit screen that pays either by bank transfer with an uploaded receipt, or through a
 * payment gateway that opens a web page. The screen calls bindInputs once. A load trigger or a
 * retry fetches master data, which fills the bank and gateway lists, the default product and the
 * card visibility, and then picks a starting transfer option. Selections, the amount and the
 * receipt name sit in behavior relays, and submitDeposit reads them once the amount passes its
 * check. Results reach the screen only through the relays exposed by outputs and
 * navigationOutputs.
 */
package app.wallet

import app.ui.adapter.BankAdapter
import android.app.Application
import app.base.BaseViewModel
import com.evneren.gdlottery.server.response.Bank
import com.evneren.gdlottery.server.response.DepositMasterDataCover
import com.evneren.gdlottery.server.response.Product
import com.evneren.gdlottery.util.ValidateModel
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.SignatureManager
import data.WalletRepository
import notify.SubjectFactory
import android.content.ClipData
import android.content.ClipboardManager
import app.base.LoadState
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.server.body.AddDepositParams
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.PaymentGateway
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.ValidationHelper

/** ViewModel for deposit flow. */
class DepositViewModel2(
    application: Application,
    private val repository: WalletRepository,
    private val signatureManager: SignatureManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    // region Internal streams
    private val depositData = SubjectFactory.behaviorRelay<DepositMasterDataCover>()
    /**
     * The current pick's stored index points into whichever of these two lists matches
     * isBankTransfer.
     */
    private val banks = SubjectFactory.behaviorRelay<ArrayList<Bank>>()
    private val selectedBank = SubjectFactory.behaviorRelay<Bank>()
    private val selectedProduct = SubjectFactory.behaviorRelay<Product>()
    private val promoCode = SubjectFactory.behaviorRelay<String>()
    private val remark = SubjectFactory.behaviorRelay<String>()
    /**
     * A value of -1 means nothing has been picked since the last switch of transfer option.
     */
    private val selectedIndex = SubjectFactory.behaviorRelay<Int>()
    /**
     * This drives the submit button's enabled state. It is false after each switch and true after
     * any valid pick.
     */
    private var isEnabled = SubjectFactory.behaviorRelay(false)
    private val paymentDetail = SubjectFactory.behaviorRelay<BankAdapter>()
    private val receiptNo = SubjectFactory.behaviorRelay<String>()
    private val optionNames = SubjectFactory.behaviorRelay<ArrayList<String>>()
    private val amountValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val receiptValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val submitEvent = SubjectFactory.publishRelay<Unit>()
    private val retryEvent2 = SubjectFactory.publishRelay<Unit>()
    private val clipboardEvent = SubjectFactory.publishRelay<String>()

    private val gateways = SubjectFactory.behaviorRelay<ArrayList<PaymentGateway>>()
    private val selectedGateway = SubjectFactory.behaviorRelay<PaymentGateway>()
    /**
     * It starts true, but the real starting mode is set by chooseTransferOption once master data
     * arrives.
     */
    private val isBankTransfer = SubjectFactory.behaviorRelay(true)
    private val amount = SubjectFactory.behaviorRelay("")

    private val amountRange = SubjectFactory.behaviorRelay<Product>()
    /**
     * Picks and details go through publish relays, so a new subscriber does not get an old pick
     * replayed.
     */
    private val bankSelection = SubjectFactory.publishRelay<Int>()
    private val gatewaySelection = SubjectFactory.publishRelay<Int>()
    private val bankDetails = SubjectFactory.publishRelay<Bank>()
    private val gatewayDetails = SubjectFactory.publishRelay<PaymentGateway>()
    private val bankCardVisible = SubjectFactory.behaviorRelay<Boolean>()
    private val gatewayCardVisible = SubjectFactory.behaviorRelay<Boolean>()
    /**
     * True only when master data has neither banks nor gateways.
     */
    private val nothingToPayWith = SubjectFactory.behaviorRelay<Boolean>()
    private val qrToggle = SubjectFactory.publishRelay<Unit>()
    private val message = SubjectFactory.publishRelay<String>()
    /**
     * Holds the last receipt file name, where an empty string means no file. The screen uses it to
     * decide on the remove-file control.
     */
    private val filePath = SubjectFactory.behaviorRelay("")
    private val receiptReset = SubjectFactory.publishRelay<Unit>()
    private val fileSizeError = SubjectFactory.publishRelay<String>()

    private val openHistory = SubjectFactory.publishRelay<String>()
    private val openWebView = SubjectFactory.publishRelay<BaseWebViewModel>()
    private val openLiveChat = SubjectFactory.publishRelay<Unit>()
    private val showContactSupport = SubjectFactory.publishRelay<Unit>()
    private val uploadRequested = SubjectFactory.publishRelay<Unit>()
    private val openUrl = SubjectFactory.publishRelay<String>()

    interface Inputs {
        fun disposeBag(): DisposeBag
        fun loadTrigger(): Observable<Unit>
        fun closeTrigger(): Observable<Unit>
        fun helpTrigger(): Observable<Unit>
        fun copyClicks(): Observable<Unit>
        fun uploadClicks(): Observable<Unit>
        fun contactSupportClicks(): Observable<Unit>
        fun supportMenuClicks(): Observable<Unit>
        fun filePathChanges(): Observable<String>
        fun qrVisibilityClicks(): Observable<Unit>
        fun amountChanges(): Observable<CharSequence>
        fun bankSelections(): Observable<Int>
        fun removeFileClicks(): Observable<Unit>
        fun bankCardClicks(): Observable<Unit>
        fun submitClicks(): Observable<Unit>
        fun gatewaySelections(): Observable<Int>
        fun gatewayCardClicks(): Observable<Unit>
    }

    interface Outputs {
        fun showAmountRange(): Observable<Product>
        fun updateBanks(): Observable<ArrayList<Bank>>
        fun updateGateways(): Observable<ArrayList<PaymentGateway>>
        fun selectBankPosition(): Observable<Int>
        fun selectGatewayPosition(): Observable<Int>
        fun showBankDetails(): Observable<Bank>
        fun showGatewayDetails(): Observable<PaymentGateway>
        fun toggleLayout(): Observable<Unit>
        fun showMessage(): Observable<String>
        fun updateTransferOption(): Observable<Boolean>
        fun setSubmitEnabled(): Observable<Boolean>
        fun updateRemoveFileVisibility(): Observable<String>
        fun resetReceiptImage(): Observable<Unit>
        fun showAmountError(): Observable<ValidateModel>
        fun showValidationError(): Observable<ValidateModel>
        fun setBankCardVisibility(): Observable<Boolean>
        fun setGatewayCardVisibility(): Observable<Boolean>
        fun setPanelsVisibility(): Observable<Boolean>
    }

    interface NavigationOutputs {
        fun openHistory(): Observable<String>
        fun openWebView(): Observable<BaseWebViewModel>
        fun openLiveChat(): Observable<Unit>
        fun showContactSupport(): Observable<Unit>
        fun onUploadRequested(): Observable<Unit>
        fun openUrl(): Observable<String>
    }

    /**
     * Each call returns a new wrapper over the same relays.
     */
    fun outputs(): Outputs = object : Outputs {
        override fun showAmountRange(): Observable<Product> = amountRange
        override fun updateBanks(): Observable<ArrayList<Bank>> = banks
        override fun updateGateways(): Observable<ArrayList<PaymentGateway>> = gateways
        override fun selectBankPosition(): Observable<Int> = bankSelection
        override fun selectGatewayPosition(): Observable<Int> = gatewaySelection
        override fun showBankDetails(): Observable<Bank> = bankDetails
        override fun showGatewayDetails(): Observable<PaymentGateway> = gatewayDetails
        override fun toggleLayout(): Observable<Unit> = qrToggle
        override fun showMessage(): Observable<String> = message
        override fun updateTransferOption(): Observable<Boolean> = isBankTransfer
        override fun setSubmitEnabled(): Observable<Boolean> = isEnabled
        override fun updateRemoveFileVisibility(): Observable<String> = filePath
        override fun resetReceiptImage(): Observable<Unit> = receiptReset
        override fun showAmountError(): Observable<ValidateModel> = amountValidation
        override fun showValidationError(): Observable<ValidateModel> = receiptValidation
        override fun setBankCardVisibility(): Observable<Boolean> = bankCardVisible
        override fun setGatewayCardVisibility(): Observable<Boolean> = gatewayCardVisible
        override fun setPanelsVisibility(): Observable<Boolean> = nothingToPayWith
    }

    fun navigationOutputs(): NavigationOutputs = object : NavigationOutputs {
        override fun openHistory(): Observable<String> = openHistory
        override fun openWebView(): Observable<BaseWebViewModel> = openWebView
        override fun openLiveChat(): Observable<Unit> = openLiveChat
        override fun showContactSupport(): Observable<Unit> = showContactSupport
        override fun onUploadRequested(): Observable<Unit> = uploadRequested
        override fun openUrl(): Observable<String> = openUrl
    }

    /** The screen reports a receipt over the size limit here, with the message to show. */
    fun fileSizeError(): PublishRelay<String> = fileSizeError

    fun bindInputs(input: Inputs) {
        // The screen's DisposeBag is handed over first, ahead of every subscription below.
        disposeBag.accept(input.disposeBag())
        input.loadTrigger().subscribeOnMain { loadDepositMasterData() }
        // retryEvent2 triggers the same master-data load as the screen's load trigger.
        retryEvent2.subscribeOnMain { loadDepositMasterData() }
        // The success message is closed before the deposit shows up in History.
        submitEvent.flatMap { input.closeTrigger().take(1) }.subscribeOnMain { openHistory.accept(HISTORY_TYPE) }
        // Help and the support menu both lead to the same live chat.
        input.helpTrigger().subscribeOnMain { openLiveChat.accept(Unit) }
        input.supportMenuClicks().subscribeOnMain { openLiveChat.accept(Unit) }
        input.contactSupportClicks().subscribeOnMain { showContactSupport.accept(Unit) }
        // Only the selected bank's account number is copied, and nothing happens when no bank is
        // picked or the number is null. The copy goes through clipboardEvent to copyToClipboard.
        input.copyClicks().subscribeOnMain { selectedBank.value?.bankAccNo?.let { clipboardEvent.accept(it) } }
        clipboardEvent.subscribeOnMain(::copyToClipboard)
        input.uploadClicks().subscribeOnMain { uploadRequested.accept(Unit) }
        // A new file name serves both as the receipt sent on submit and as the value behind the
        // remove-file control. A non-empty name clears an earlier receipt error, while an empty
        // one leaves the last validation in place.
        input.filePathChanges().subscribeOnMain { name ->
            receiptNo.accept(name)
            filePath.accept(name)
            if (name.isNotEmpty()) receiptValidation.accept(ValidateModel(true))
        }
        input.removeFileClicks().subscribeOnMain { receiptReset.accept(Unit) }
        // A size error reported by the screen marks the receipt field invalid, using the screen's
        // own message.
        fileSizeError.subscribeOnMain { receiptValidation.accept(ValidateModel(false, message = it)) }
        input.qrVisibilityClicks().subscribeOnMain { qrToggle.accept(Unit) }
        input.amountChanges().subscribeOnMain { amount.accept(it.toString()) }
        // Tapping a card switches mode and resets the form, even when that mode is already active.
        input.bankCardClicks().subscribeOnMain { chooseTransferOption(true) }
        input.gatewayCardClicks().subscribeOnMain { chooseTransferOption(false) }
        input.bankSelections().subscribeOnMain(::onBankSelected)
        input.gatewaySelections().subscribeOnMain(::onGatewaySelected)
        // Submit goes ahead only when the amount is non-empty; the selection and the receipt are
        // not checked here.
        input.submitClicks().subscribeOnMain { if (validateAmount()) submitDeposit() }
    }

    private fun loadDepositMasterData() {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        // A response with null data leaves every stream unchanged, and errors go only to the
        // common handler.
        request(
            repository.getDepositMasterData(tag),
            onSuccess = { response -> response.data?.let(::onDepositMasterData) },
            onError = { handleCommonError(it) },
            tag = tag,
        )
    }

    private fun onDepositMasterData(data: DepositMasterDataCover) {
        depositData.accept(data)
        // Missing lists count as empty, so the visibility flags below always get a value.
        val bankList = data.bankList ?: arrayListOf()
        val gatewayList = data.paymentGatewayList ?: arrayListOf()
        // Bank names come before gateway names and nulls are dropped: banks [A, null] and gateway
        // [G] give [A, G].
        optionNames.accept(ArrayList((bankList.map { it.name } + gatewayList.map { it.name }).filterNotNull()))
        // The first product's limits stand until a bank or gateway with its own limits is chosen.
        data.productList?.firstOrNull()?.let {
            selectedProduct.accept(it)
            amountRange.accept(it)
        }
        // Both lists are emitted before chooseTransferOption, which then emits the chosen one
        // again.
        banks.accept(bankList)
        gateways.accept(gatewayList)
        bankCardVisible.accept(bankList.isNotEmpty())
        gatewayCardVisible.accept(gatewayList.isNotEmpty())
        nothingToPayWith.accept(bankList.isEmpty() && gatewayList.isEmpty())
        // Bank transfer is the starting mode unless there are gateways but no banks. No banks and
        // one gateway gives false; no banks and no gateways gives true.
        chooseTransferOption(bankList.isNotEmpty() || gatewayList.isEmpty())
    }

    /** Switching between bank transfer and payment gateway starts the form over. */
    private fun chooseTransferOption(bankTransfer: Boolean) {
        // Any earlier pick is dropped, so a submit right after a switch sends a null id.
        selectedIndex.accept(-1)
        amount.accept("")
        isEnabled.accept(false)
        isBankTransfer.accept(bankTransfer)
        // The screen hides the amount for the switch; the chosen option's list, given again after
        // it, shows the amount with the list (and clears the list's old pick).
        if (bankTransfer) banks.value?.let(banks::accept) else gateways.value?.let(gateways::accept)
        // Only the reset event is emitted for the screen; the stored receiptNo is not changed
        // here.
        if (bankTransfer) receiptReset.accept(Unit)
    }

    private fun onBankSelected(position: Int) {
        // A position outside the loaded list is ignored, which keeps the previous pick and button
        // state.
        val bank = banks.value?.getOrNull(position) ?: return
        selectedIndex.accept(position)
        selectedBank.accept(bank)
        bankSelection.accept(position)
        bankDetails.accept(bank)
        isEnabled.accept(true)
    }

    private fun onGatewaySelected(position: Int) {
        val gateway = gateways.value?.getOrNull(position) ?: return
        selectedIndex.accept(position)
        selectedGateway.accept(gateway)
        gatewaySelection.accept(position)
        gatewayDetails.accept(gateway)
        isEnabled.accept(true)
    }

    private fun validateAmount(): Boolean {
        // Only emptiness is checked here; the product range shown through amountRange is not
        // enforced, so "0" passes.
        amountValidation.accept(ValidationHelper.validate(amount.value.orEmpty().isNotEmpty(), R.string.amount_required))
        // This reads back the model just stored, so the result is whatever isValid
        // ValidationHelper.validate produced.
        return amountValidation.value?.isValid == true
    }

    private fun submitDeposit() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val bankTransfer = isBankTransfer.value == true
        // A missing index falls back to -1, which getOrNull turns into a null id.
        val index = selectedIndex.value ?: -1
        // Only the id matching the mode is set: bankId for bank transfer, paymentGatewayId
        // otherwise. The receipt is sent only for bank transfer and only when non-empty; otherwise
        // it is null.
        val params = AddDepositParams(
            bankId = if (bankTransfer) banks.value?.getOrNull(index)?.id else null,
            paymentGatewayId = if (bankTransfer) null else gateways.value?.getOrNull(index)?.id,
            productId = selectedProduct.value?.id,
            amount = amount.value,
            promoCode = promoCode.value,
            remark = remark.value,
            receipt = if (bankTransfer) receiptNo.value?.takeIf { it.isNotEmpty() } else null,
        )
        // The signature covers the amount followed by the bank or gateway id.
        params.signature = signatureManager.sign(params.amount.orEmpty() + (params.bankId ?: params.paymentGatewayId).orEmpty())
        val tag = generateUniqueTag()
        // A bank transfer shows the server message and arms the history navigation for the next
        // close. A gateway deposit instead opens the returned URL in a web view, and does nothing
        // when the URL is null.
        if (bankTransfer) {
            request(
                repository.addDeposit(params, tag),
                onSuccess = { response ->
                    submitEvent.accept(Unit)
                    message.accept(response.message.orEmpty())
                },
                onError = ::onDepositError,
                tag = tag,
            )
        } else {
            request(
                repository.addPaymentGatewayDeposit(params, tag),
                onSuccess = { response ->
                    response.data?.url?.let { openWebView.accept(BaseWebViewModel(url = it)) }
                },
                onError = ::onDepositError,
                tag = tag,
            )
        }
    }

    private fun onDepositError(error: ErrorInfo) {
        if (!handleCommonError(error)) return
        error.error?.let {
            amountValidation.emitValidation(it.amount)
            // The receipt field shows the bankId error, or the productId error when there is none,
            // since neither has a field of its own on this form.
            receiptValidation.emitValidation(it.bankId ?: it.productId)
        }
    }

    private fun copyToClipboard(text: String) {
        val app = getApplication<Application>()
        // The clip has a null label, and the copy is skipped when the clipboard service is
        // unavailable; the message is shown either way.
        app.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, text))
        message.accept(app.getString(R.string.copied_message))
    }

    private companion object {
        /** The history-master-data id of deposits. */
        const val HISTORY_TYPE = "deposit"
    }
}
