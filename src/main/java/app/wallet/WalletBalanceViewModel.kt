package app.wallet

import android.app.Application
import android.content.Intent

import app.base.BaseViewModel
import app.base.LoadState

import com.evneren.gdlottery.manager.ActionEvent

import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager

import data.WalletRepository
import data.DataRepository

import notify.DisposeBag
import notify.SubjectFactory
import notify.formatAmount

import io.reactivex.rxjava3.core.Observable

/**
 * ViewModel for Wallet Balance display
 * Handles wallet balance loading, visibility toggle, and home data
 */
class WalletBalanceViewModel(
    application: Application,
    private val walletRepo: WalletRepository,
    private val homeRepo: DataRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    // Requests are tagged with the screen name
    override val requestTag: String
        get() = screenName

    // Output Event
    private val balanceText = SubjectFactory.behaviorRelay<String>()
    /**
     * Starts unmasked. Each successful balance load sets it to the current isInitialLoad value,
     * and toggleBalanceVisibility reads it to decide which way to flip.
     */
    private val balanceMasked = SubjectFactory.behaviorRelay(false)
    /**
     * Starts enabled until the home request succeeds. After that, a response with no data or no
     * toggle turns it off, because of the `?: false` fallback.
     */
    private val creditTransferEnabled = SubjectFactory.behaviorRelay(true)

    /**
     * These relays only forward taps that the view handlers push in. Nothing in this class acts on
     * them beyond exposing them through clickEvents.
     */
    private val withdrawClicks = SubjectFactory.publishRelay<Unit>()
    private val depositClicks = SubjectFactory.publishRelay<Unit>()
    private val transferClicks = SubjectFactory.publishRelay<Unit>()
    private val historyClicks = SubjectFactory.publishRelay<Unit>()

    /**
     * Each read builds a new wrapper object, but every wrapper returns the same four relays.
     * Subscribers share one stream no matter which wrapper they got.
     */
    val clickEvents: ClickEvents
        get() = object : ClickEvents {
            override val withdrawClicks
                get() = this@WalletBalanceViewModel.withdrawClicks
            override val depositClicks
                get() = this@WalletBalanceViewModel.depositClicks
            override val transferClicks
                get() = this@WalletBalanceViewModel.transferClicks
            override val historyClicks
                get() = this@WalletBalanceViewModel.historyClicks
        }

    /**
     * Exposes the relays typed as plain Observable, so the view can read state without being
     * handed the accept methods.
     */
    val stateBindings: StateBindings
        get() = object : StateBindings {
            override val balanceText
                get() = this@WalletBalanceViewModel.balanceText
            override val balanceMasked
                get() = this@WalletBalanceViewModel.balanceMasked
            override val creditTransferEnabled
                get() = this@WalletBalanceViewModel.creditTransferEnabled
        }

    // Input Event
    fun bindInput(input: ViewInput) {

        disposeBag.accept(input.disposeBag)

        // Direct event binding
        subscribeOnMain(input.refreshEvent) { onRefreshRequested(it) }
        // Refresh, retry, update and back all do the same thing: they set isInitialLoad to true
        // and reload. The reload shows full LOADING and ends with the balance masked.
        subscribeOnMain(input.retryEvent) { onRetryRequested(it) }
        subscribeOnMain(input.updateEvent) { onUpdateRequested(it) }
        subscribeOnMain(input.backEvent) { onBackRequested(it) }
        subscribeOnMain(input.toggleEvent) { onToggleBalanceClicked(it) }
        subscribeOnMain(input.withdrawEvent) { onWithdrawClicked(it) }
        subscribeOnMain(input.depositEvent) { onDepositClicked(it) }
        subscribeOnMain(input.transferEvent) { onTransferClicked(it) }
        subscribeOnMain(input.historyEvent) { onHistoryClicked(it) }
        // Dismiss is the only input that reloads with isInitialLoad set to false. That reload
        // shows DISPLAY_LOADING and ends with the formatted balance visible.
        subscribeOnMain(input.dismissEvent) { onDismissed(it) }

        // Subscribe to wallet update events from other views
        subscribeOnMain(eventSubscribeManager.events) { onActionEvent(it) }
    }

    private fun onDismissed(unit: Unit) {
        // Reload data
        isInitialLoad.accept(false)
        // Unlike the other reload handlers, this one passes false, so the balance is shown
        // unmasked after the data comes back.
        loadHomeData()
    }

    /**
     * Loads in sequence: the home request runs first, and only its success starts
     * loadWalletBalance. A home error goes to handleCommonError, so the balance is not fetched on
     * that pass.
     */
    private fun loadHomeData() {
        // Only an exact true selects LOADING. A false or null value falls through to
        // DISPLAY_LOADING.
        if (isInitialLoad.value == true) {
            viewState.accept(LoadState.LOADING)
        } else {
            viewState.accept(LoadState.DISPLAY_LOADING)
        }

        // The same fresh tag is given to the repository call and to request, so both refer to this
        // one call.
        val tag = generateUniqueTag()

        request(
            api = homeRepo.getHome(tag),
            onSuccess = {
                creditTransferEnabled.accept(it.data?.creditTransferToggle ?: false)
                loadWalletBalance()
            },
            onError = { error ->
                handleCommonError(error)
            },
            tag = tag
        )
    }

    /**
     * Called only from the home request's success path. It repeats the loading-state choice
     * because isInitialLoad is read again at this point.
     */
    private fun loadWalletBalance() {
        if (isInitialLoad.value == true) {
            viewState.accept(LoadState.LOADING)
        } else {
            viewState.accept(LoadState.DISPLAY_LOADING)
        }

        val tag = generateUniqueTag()

        // On success, this writes the new balance into the stored user cover and saves it. It then
        // sets the masked flag and text, and broadcasts the amount. All three read the balance
        // back from sessionManager, not from the response.
        request(
            api = walletRepo.getWalletBalance(tag),
            onSuccess = { response ->
                // Update stored user balance
                val userCover = sessionManager.userCover()
                userCover?.balance = response.data?.balance
                sessionManager.updateUserCover(userCover)

                // Update balance visibility and text
                balanceMasked.accept(isInitialLoad.value == true)
                balanceText.accept(
                    if (isInitialLoad.value == true) {
                        "${sessionManager.currency()} *****"
                    } else {
                        // The amount is read back from the session after the update, so a missing
                        // userCover or balance leaves the text empty.
                        sessionManager.userCover()?.balance?.let {
                            // Passes false as the third argument. The broadcast and the toggle
                            // rely on formatAmount's default instead, so the shown text can differ
                            // in format from theirs.
                            formatAmount(it, sessionManager.currency(), false)
                        }.orEmpty()
                    }
                )

                // Broadcast balance change to other views
                eventSubscribeManager.postEvent(
                    ActionEvent(
                        ActionType.WALLET_BALANCE,
                        Intent().apply {
                            // The "STRING" extra carries the formatted balance whether or not the
                            // view is masked. If no balance is stored, it carries an empty string.
                            putExtra(
                                "STRING",
                                sessionManager.userCover()?.balance?.let {
                                    formatAmount(it, sessionManager.currency())
                                }.orEmpty()
                            )
                        }
                    )
                )
            },
            onError = { error ->
                handleCommonError(error)
            },
            tag = tag
        )
    }

    /**
     * Flips between the masked text and the formatted balance, using balanceMasked as the current
     * state.
     */
    private fun toggleBalanceVisibility() {
        // A null value counts as unmasked, so the toggle masks the balance.
        if (balanceMasked.value == true) {
            // Show formatted balance
            sessionManager.userCover()?.balance?.let {
                // If no balance is stored, the text stays unchanged, yet the next line still marks
                // the balance as unmasked.
                formatAmount(it, sessionManager.currency())
            }?.let { balanceText.accept(it) }
            balanceMasked.accept(false)
        } else {
            // Uses the same currency-plus-asterisks form as the masked text set after a refresh
            // load.
            val masked = "${sessionManager.currency()} *****"
            balanceText.accept(masked)
            balanceMasked.accept(true)
        }
    }

    // Event handlers using direct binding pattern

    private fun onRefreshRequested(unit: Unit) {
        isInitialLoad.accept(true)
        loadHomeData()
    }

    private fun onRetryRequested(unit: Unit) {
        isInitialLoad.accept(true)
        loadHomeData()
    }

    private fun onUpdateRequested(unit: Unit) {
        isInitialLoad.accept(true)
        loadHomeData()
    }

    private fun onBackRequested(unit: Unit) {
        isInitialLoad.accept(true)
        loadHomeData()
    }

    private fun onToggleBalanceClicked(unit: Unit) {
        toggleBalanceVisibility()
    }

    private fun onWithdrawClicked(unit: Unit) {
        withdrawClicks.accept(unit)
    }

    private fun onTransferClicked(unit: Unit) {
        transferClicks.accept(unit)
    }

    private fun onDepositClicked(unit: Unit) {
        depositClicks.accept(unit)
    }

    /**
     * History taps reach the view through historyClicks.
     */
    private fun onHistoryClicked(unit: Unit) {
        historyClicks.accept(unit)
    }

    // Event for cross-view communication
    private fun onActionEvent(event: ActionEvent) {
        // Three event types trigger a masked reload. Every other type is ignored, including
        // WALLET_BALANCE, which this class posts itself. Because of that, its own broadcast does
        // not start another load.
        when (event.type) {
            ActionType.UPDATE_WALLET -> {
                isInitialLoad.accept(true)
                loadHomeData()
            }

            ActionType.BO_REFRESH -> {
                isInitialLoad.accept(true)
                loadHomeData()
            }

            ActionType.DEPOSIT_FINISH -> {
                isInitialLoad.accept(true)
                loadHomeData()
            }

            else -> {
            }
        }
    }

    // MARK: - Type-Safe Input/Output Contracts

    interface ViewInput {
        /**
         * Each stream below is subscribed in bindInput, and each one maps to a single handler.
         */
        val disposeBag: DisposeBag
        val withdrawEvent: Observable<Unit>
        val transferEvent: Observable<Unit>
        val depositEvent: Observable<Unit>
        val historyEvent: Observable<Unit>
        val dismissEvent: Observable<Unit>
        val refreshEvent: Observable<Unit>
        val retryEvent: Observable<Unit>
        val updateEvent: Observable<Unit>
        val backEvent: Observable<Unit>
        val toggleEvent: Observable<Unit>
    }

    /**
     * balanceText holds either the masked form or the formatted amount, and balanceMasked says
     * which form is showing.
     */
    interface StateBindings {
        val balanceText: Observable<String>
        val balanceMasked: Observable<Boolean>
        val creditTransferEnabled: Observable<Boolean>
    }

    /**
     * Each stream emits once for every matching input event passed through bindInput.
     */
    interface ClickEvents {
        val withdrawClicks: Observable<Unit>
        val transferClicks: Observable<Unit>
        val depositClicks: Observable<Unit>
        val historyClicks: Observable<Unit>
    }
}
