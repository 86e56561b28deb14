/*
 * Loads history master data for a tabbed history screen and reports which page to show for the
 * selected tab. The screen calls bind once: tab picks update orderType, and init, reload and retry
 * each send the same request. When the response arrives, the list is emitted and the page index is
 * derived from the tab selected at that moment. Swipe enable and disable events from the shared
 * event bus become swipeEnabledOutput.
 */
package app.wallet

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.model.HistoryTab
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.HistoryMasterDataCover
import com.evneren.gdlottery.server.response.JsonHistoryMasterData
import app.event.ActionEventBus
import app.event.ActionType
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/** ViewModel for the order history listings. */
class HistoryTabsViewModel(
    application: Application,
    private val repository: WalletRepository,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    // region Interfaces
    interface Input {
        val disposeBag: DisposeBag
        val initEvents: Observable<Unit>
        val reloadEvents: Observable<Unit>
        val retryEvents: Observable<Unit>
        val orderTypeInput: Observable<HistoryTab>
    }

    interface Output {
        val swipeEnabledOutput: Observable<Boolean>
        val historyDataOutput: Observable<ArrayList<HistoryMasterDataCover>>
        val pageIndexOutput: Observable<Int>
    }
    // endregion

    // region Streams
    private val orderType = SubjectFactory.behaviorRelay<HistoryTab>()
    /**
     * These relays have no starting values, so the outputs emit nothing until the first response
     * or bus event.
     */
    private val historyData = SubjectFactory.behaviorRelay<ArrayList<HistoryMasterDataCover>>()
    private val pageIndex = SubjectFactory.behaviorRelay<Int>()
    private val swipeEnabled = SubjectFactory.behaviorRelay<Boolean>()

    /**
     * Each read wraps the same relays in a new object.
     */
    val output: Output get() = object : Output {
        override val swipeEnabledOutput = swipeEnabled
        override val historyDataOutput = historyData
        override val pageIndexOutput = pageIndex
    }
    // endregion

    // region Bind
    fun bind(input: Input) {
        // The DisposeBag is stored before any input stream is subscribed.
        disposeBag.accept(input.disposeBag)
        input.orderTypeInput.subscribeOnMain { onOrderTypeSelected(it) }
        // The first load, reload and retry all run the same full reload.
        input.initEvents.subscribeOnMain { onInit(it) }
        input.reloadEvents.subscribeOnMain { onReload(it) }
        input.retryEvents.subscribeOnMain { onRetry(it) }

        // Only the two swipe event types change state; any other bus event is ignored.
        eventSubscribeManager.events.subscribeOnMain { onPagerSwipeEvent(it) }
    }
    // endregion

    // region Handlers
    private fun onInit(ignored: Unit) { loadHistory() }
    private fun onReload(ignored: Unit) { loadHistory() }
    private fun onRetry(ignored: Unit) { loadHistory() }
    private fun onOrderTypeSelected(type: HistoryTab) { orderType.accept(type) }
    private fun onPagerSwipeEvent(ev: ActionEvent) {
        when (ev.type) {
            ActionType.ENABLE_VIEW_PAGER_SWIPE -> swipeEnabled.accept(true)
            ActionType.DISABLE_VIEW_PAGER_SWIPE -> swipeEnabled.accept(false)
            else -> {}
        }
    }
    // endregion

    // region Networking
    private fun loadHistory() {
        viewState.accept(LoadState.LOADING)

        val tag = generateUniqueTag()
        request(repository.getHistoryMasterData(tag = tag),
            onSuccess = { onHistoryLoaded(it) }, onError = { onHistoryError(it) }, tag = tag)
    }

    private fun onHistoryLoaded(data: JsonHistoryMasterData) {
        // A response with null data keeps the previous list.
        data.data?.let { historyData.accept(it) }
        // pageIndex follows the tab selected when the response arrives, not when it was requested.
        // With no tab selected, or any other tab, no page type is emitted.
        when (orderType.value) {
            HistoryTab.WITHDRAW_ORDER -> pageIndex.accept(1)
            HistoryTab.HISTORY_ORDER -> pageIndex.accept(2)
            // For example, with USER_TRANSFER_ORDER selected when the response arrives, 4 is
            // emitted.
            HistoryTab.USER_TRANSFER_ORDER -> pageIndex.accept(4)
            else -> {}
        }
    }

    private fun onHistoryError(error: ErrorInfo) {
        // The result of handleCommonError is not used here, since this screen has no field-level
        // errors to show.
        handleCommonError(error)
    }
    // endregion
}
