/*
 * Drives a withdrawal screen reactively: the view passes streams in through bindInputs, and the
 * view model answers through relays that createStateOutputs and createEventOutputs expose as
 * read-only Observables. Input events start three server calls through request: withdrawal master
 * data (bank list, bank limit, balance), wallet balance, and withdrawal submission. Each
 * successful call writes the returned balance into the session user, saves it, and refreshes the
 * balance text. That text is either the formatted amount or the currency code followed by a mask.
 * Bank selection is kept as an index into the last loaded master data, so a submission depends on
 * that data having been loaded first.
 */
package app.wallet

import android.app.Application
import android.content.Intent
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.AppsFlyerManager
import app.event.SessionManager
import app.event.SignatureManager
import app.model.HistoryTab
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.SubmitWithdrawalParams
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonSubmitWithdrawal
import com.evneren.gdlottery.server.response.JsonWalletBalance
import com.evneren.gdlottery.server.response.JsonWithdrawalMasterData
import com.evneren.gdlottery.server.response.WithdrawalMasterDataCover
import com.evneren.gdlottery.util.ValidateModel
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import notify.AmountFormatter
import notify.SubjectFactory
import notify.ValidationHelper

class WithdrawViewModel(
    application: Application,
    private val repository: WalletRepository,
    private val sessionManager: SessionManager,
    private val signatureManager: SignatureManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Request tags for this view model come from the screen name passed in at construction.
     */
    override val requestTag: String get() = screenName

    /**
     * Holds the last page type from the view; it is read only when master data arrives, to decide
     * whether to emit masterDataEvent.
     */
    private val pageType = SubjectFactory.behaviorRelay<HistoryTab>()
    private val balanceText = SubjectFactory.behaviorRelay<String>()
    private val pin = SubjectFactory.behaviorRelay<String>()
    /**
     * The PIN check and server-side amount errors both write here, so whichever wrote last decides
     * what isPinValid returns.
     */
    private val amountError = SubjectFactory.behaviorRelay<ValidateModel>()
    private val masterData = SubjectFactory.behaviorRelay<WithdrawalMasterDataCover>()
    /**
     * Starts false; balanceHiddenChange flips it, and the balance and master-data success handlers
     * set it directly.
     */
    private val balanceHidden = SubjectFactory.behaviorRelay(false)
    /**
     * Index into the bank list of masterData; it starts at 0, which is the first bank once a list
     * has loaded.
     */
    private val selectedBankIndex = SubjectFactory.behaviorRelay(0)
    private val maxBankLimit = SubjectFactory.behaviorRelay<Int>()
    /**
     * One-shot events for the view, emitted on add-bank clicks, on view-driven master data
     * refreshes, and after a successful submission.
     */
    private val masterDataEvent = SubjectFactory.publishRelay<WithdrawalMasterDataCover>()
    private val successEvent = SubjectFactory.publishRelay<Unit>()

    /**
     * Streams the view must supply; bindInputs attaches a handler to each one.
     */
    interface WithdrawInput {
        fun masterDataRefreshEvents(): Observable<Unit>
        fun pageTypeChanges(): Observable<HistoryTab>
        fun pinChanges(): Observable<CharSequence>
        fun addBankClicks(): Observable<Unit>
        fun submitClicks(): Observable<Unit>
        fun walletRefreshes(): Observable<Unit>
        fun balanceToggles(): Observable<Unit>
        fun bankSelections(): Observable<Int>
    }

    /**
     * State the view renders, backed by the relays declared above.
     */
    interface WithdrawStates {
        fun amountErrors(): Observable<ValidateModel>
        fun balanceTexts(): Observable<String>
        fun balanceHiddenStates(): Observable<Boolean>
        fun selectedBankIndexes(): Observable<Int>
        fun masterDataStates(): Observable<WithdrawalMasterDataCover>
    }

    interface WithdrawEvents {
        fun successEvents(): Observable<Unit>
        fun masterDataEvents(): Observable<WithdrawalMasterDataCover>
    }

    /**
     * Each call wraps the same relays in a new object, so every observer sees one shared set of
     * values.
     */
    fun createEventOutputs() = object : WithdrawEvents {
        override fun successEvents(): Observable<Unit> = successEvent
        override fun masterDataEvents(): Observable<WithdrawalMasterDataCover> = masterDataEvent
    }

    fun createStateOutputs() = object : WithdrawStates {
        override fun amountErrors(): Observable<ValidateModel> = amountError
        override fun balanceTexts(): Observable<String> = balanceText
        override fun balanceHiddenStates(): Observable<Boolean> = balanceHidden
        override fun selectedBankIndexes(): Observable<Int> = selectedBankIndex
        override fun masterDataStates(): Observable<WithdrawalMasterDataCover> = masterData
    }

    /**
     * Routes each input stream to its handler and also listens to the shared action bus for events
     * posted elsewhere.
     */
    fun bindInputs(input: WithdrawInput) {
        // A view refresh passes true, so the add-bank event can fire if the user is on the profile
        // tab and below the bank limit.
        subscribeOnMain(input.masterDataRefreshEvents()) { getWithdrawMasterData(true) }
        subscribeOnMain(input.pageTypeChanges()) { pageType.accept(it) }
        subscribeOnMain(input.pinChanges()) { pin.accept(it.toString()) }
        // Replays the cached master data as an event; before any master data has loaded, the click
        // does nothing.
        subscribeOnMain(input.addBankClicks()) {
            masterData.value?.let { masterDataEvent.accept(it) }
        }
        // The PIN check runs first and may write an error to amountError instead of submitting.
        subscribeOnMain(input.submitClicks()) {
            if (isPinValid()) submitWithdraw()
        }
        subscribeOnMain(input.walletRefreshes()) { getWalletBalance() }
        subscribeOnMain(input.balanceToggles()) { balanceHiddenChange() }
        subscribeOnMain(input.bankSelections()) { selectedBankIndex.accept(it) }

        subscribeOnMain(eventSubscribeManager.events, ::onActionEvent)
    }

    /**
     * Only ADD_BANK is handled; it reloads master data with false, so this reload never emits
     * masterDataEvent itself.
     */
    private fun onActionEvent(event: ActionEvent) {
        when (event.type) {
            ActionType.ADD_BANK -> getWithdrawMasterData(false)
            else -> {}
        }
    }

    /**
     * The bank id is looked up by the selected index in the loaded bank list. The signature covers
     * the bank id followed by the PIN, so both must match the params sent. For example, bank 12
     * with PIN 4321 signs "124321".
     * With no bank at the selected index, or no list loaded, the bank id is empty.
     */
    private fun submitWithdraw() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val bankId = selectedBankIndex.value?.let { masterData.value?.banks?.getOrNull(it)?.id }?.toString().orEmpty()
        val params = SubmitWithdrawalParams().apply {
            this.bankId = bankId
            this.pin = this@WithdrawViewModel.pin.value
            this.signature = signatureManager.sign("$bankId${this@WithdrawViewModel.pin.value}")
        }
        // The same tag goes to the repository call and to request, which ties the call to this
        // request.
        val tag = generateUniqueTag()
        request(
            api = repository.submitWithdrawal(params, tag),
            onSuccess = { onSubmitWithdrawSuccess(params, it) },
            onError = ::onSubmitWithdrawError,
            true,
            tag = tag
        )
    }

    /**
     * Stores the returned balance on the session user before reading it back for display, so the
     * text and the saved user agree. It then tracks the withdrawal, tells other listeners to
     * update the profile, and emits the success event.
     */
    private fun onSubmitWithdrawSuccess(
        params: SubmitWithdrawalParams,
        response: JsonSubmitWithdrawal
    ) {
        val user = sessionManager.currentUser()
        user?.balance = response.data?.balance
        sessionManager.saveUser(user)
        val newBalance = sessionManager.currentUser()?.balance
            ?.let { AmountFormatter.format(it, sessionManager.currencyCode()) }
        balanceText.accept(newBalance.toString())

        appsFlyerManager.trackWithdrawal(params)
        eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_PROFILE))
        successEvent.accept(Unit)
    }

    /**
     * Field errors are applied only when handleCommonError returns true; the first amount message
     * becomes a failed validation on amountError, which the view receives through amountErrors.
     */
    private fun onSubmitWithdrawError(error: ErrorInfo) {
        if (handleCommonError(error)) {
            if (!error.error?.amount.isNullOrEmpty()) {
                val err = error.error?.amount?.firstOrNull()
                amountError.accept(ValidationHelper.validate(false, err))
            }
        }
    }

    /**
     * Maps the PIN to whether it is non-empty and writes that as a validation into amountError,
     * then judges validity from amountError alone. The result therefore depends on what
     * amountError currently holds, which the subscription updates whenever pin emits.
     */
    private fun isPinValid(): Boolean {
        subscribeSimple(pin.map(NonEmptyStringMapper)) { valid ->
            amountError.accept(ValidationHelper.validate(valid, errorMessageRes = R.string.error_pin_empty_msg))
        }

        return ValidationHelper.allValid(listOf(amountError))
    }

    /**
     * Shows the loading state, then fetches the balance; failures go only through the common error
     * handling.
     */
    private fun getWalletBalance() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        request(
            api = repository.getWalletBalance(tag),
            onSuccess = ::onWalletBalanceSuccess,
            onError = ::onWalletBalanceError,
            tag = tag
        )
    }

    /**
     * Unmasks the balance and saves it on the session user. It then shares the formatted amount
     * with other listeners as an Intent extra under the key STRING on a WALLET_BALANCE event.
     */
    private fun onWalletBalanceSuccess(response: JsonWalletBalance) {
        balanceHidden.accept(false)
        val user = sessionManager.currentUser()
        user?.balance = response.data?.balance
        sessionManager.saveUser(user)
        val newBalance = sessionManager.currentUser()?.balance
            ?.let { AmountFormatter.format(it, sessionManager.currencyCode()) }
        balanceText.accept(newBalance.toString())
        val event = Intent()
        val amount = sessionManager.currentUser()?.balance?.let {
            AmountFormatter.format(
                it,
                sessionManager.currencyCode()
            )
        }
        event.putExtra("STRING", amount)
        eventSubscribeManager.postEvent(ActionEvent(ActionType.WALLET_BALANCE, event))
    }

    private fun onWalletBalanceError(error: ErrorInfo) {
        handleCommonError(error)
    }

    /**
     * checkMasterData is true for view-driven refreshes and false for reloads triggered by
     * ADD_BANK on the event bus.
     */
    private fun getWithdrawMasterData(checkMasterData: Boolean) {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        request(
            api = repository.withdrawalMasterData(tag),
            onSuccess = { onWithdrawMasterDataSuccess(checkMasterData, it) },
            onError = ::onWithdrawMasterDataError,
            tag = tag
        )
    }

    private fun onWithdrawMasterDataSuccess(
        checkMasterData: Boolean,
        response: JsonWithdrawalMasterData
    ) {
        // A response without data leaves the previously loaded master data in place.
        response.data?.let {
            masterData.accept(it)
        }
        val user = sessionManager.currentUser()
        if (user != null) {
            user.balance = response.data?.balance
            sessionManager.saveUser(user)
        }

        // Loading master data always masks the balance, even if the amount was showing before.
        balanceHidden.accept(true)
        balanceText.accept(sessionManager.currencyCode() + " *****")
        eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_PROFILE))
        // Adding a bank is allowed only while the limit exceeds the bank count: limit 3 with 2
        // banks gives true, and limit 3 with 3 banks gives false. A missing limit counts as 0, so
        // adding a bank is then never allowed. Missing data therefore never produces the event.
        val bankLimit = response.data?.maxBankLimit?.toInt() ?: 0
        val bankCount = response.data?.banks?.size ?: 0
        val allowAddBank = bankLimit > bankCount
        // Emits only on the profile tab during a view-driven refresh. masterData was updated just
        // above, so the event carries this response's data.
        if (pageType.value == HistoryTab.PROFILE && allowAddBank && checkMasterData) {
            masterData.value?.let { masterDataEvent.accept(it) }
        }
        // Updated only when the response includes a limit.
        response.data?.maxBankLimit?.let { maxBankLimit.accept(it.toInt()) }
    }

    private fun onWithdrawMasterDataError(error: ErrorInfo) {
        handleCommonError(error)
    }

    // Toggles between the formatted balance and a masked placeholder.
    private fun balanceHiddenChange() {
        // True means the mask is showing, so the real amount is formatted from the saved user.
        if (balanceHidden.value == true) {
            val balance = sessionManager.currentUser()?.balance
                ?.let { AmountFormatter.format(it, sessionManager.currencyCode()) }
            balanceText.accept(balance.toString())
            balanceHidden.accept(false)
        } else {
            val balance = sessionManager.currencyCode() + " *****"
            balanceText.accept(balance)
            balanceHidden.accept(true)
        }
    }
}
