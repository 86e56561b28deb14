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
import data.WalletRepository as AccountRepository2
import J6.h_2
import notify.DisposeBag
import notify.SubjectFactory

/** ViewModel for the order history listings. */
class HistoryViewModel2(
    application: Application,
    private val repository: AccountRepository2,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Requests are tagged with the screen name.
     */
    override val requestTag: String get() = screenName

    // region Interfaces
    interface Input {
        val toolbarData: DisposeBag
        val refreshTrigger: h_2<Unit>
        val resumeTrigger: h_2<Unit>
        val swipeTrigger: h_2<Unit>
        val orderTypeInput: h_2<HistoryTab>
    }

    interface Output {
        val swipeEnabledOutput: h_2<Boolean>
        val historyDataOutput: h_2<ArrayList<HistoryMasterDataCover>>
        val pageTypeOutput: h_2<Int>
    }
    // endregion

    // region Streams
    private val orderType = SubjectFactory.createBehavior<HistoryTab>()
    private val historyData = SubjectFactory.createBehavior<ArrayList<HistoryMasterDataCover>>()
    private val pageType = SubjectFactory.createBehavior<Int>()
    private val swipeEnabled = SubjectFactory.createBehavior<Boolean>()

    val output: Output get() = object : Output {
        override val swipeEnabledOutput = swipeEnabled
        override val historyDataOutput = historyData
        override val pageTypeOutput = pageType
    }
    // endregion

    // region Bind
    fun bind(input: Input) {
        // The toolbar data is stored before any input stream is subscribed.
        selectedItem.e(input.toolbarData)
        input.orderTypeInput.subscribeOnMain { onOrderTypeSelected(it) }
        // Refresh click, resume and swipe all run the same full reload.
        input.refreshTrigger.subscribeOnMain { onRefreshClicked(it) }
        input.resumeTrigger.subscribeOnMain { onResumeRefresh(it) }
        input.swipeTrigger.subscribeOnMain { onSwipeRefresh(it) }

        eventSubscribeManager.events.subscribeOnMain { onPagerSwipeEvent(it) }
    }
    // endregion

    // region Handlers
    private fun onRefreshClicked(ignored: Unit) { loadHistory() }
    private fun onResumeRefresh(ignored: Unit) { loadHistory() }
    private fun onSwipeRefresh(ignored: Unit) { loadHistory() }
    private fun onOrderTypeSelected(type: HistoryTab) { orderType.e(type) }
    private fun onPagerSwipeEvent(ev: ActionEvent) {
        when (ev.type) {
            // Only these two event types change swipeEnabled; all other events are ignored.
            ActionType.ENABLE_VIEW_PAGER_SWIPE -> swipeEnabled.e(true)
            ActionType.DISABLE_VIEW_PAGER_SWIPE -> swipeEnabled.e(false)
            else -> {}
        }
    }
    // endregion

    // region Networking
    private fun loadHistory() {
        // Each reload sets the loading state and uses a fresh tag, so separate calls do not share
        // a tag.
        viewState.e(LoadState.LOADING)

        val tag = generateUniqueTag()
        repository.getHistory(tag = tag)
            .subscribeWith(tag = tag, onSuccess = { onHistoryLoaded(it) }, onError = { onHistoryError(it) })
    }

    private fun onHistoryLoaded(data: JsonHistoryMasterData) {
        // A response without data leaves the previous list in place.
        data.data?.let { historyData.e(it) }
        // pageType follows the tab selected when the response arrives, not when it was requested.
        // With no tab selected, or any other tab, no page type is emitted.
        when (orderType.V()) {
            HistoryTab.WITHDRAW_ORDER -> pageType.e(1)
            HistoryTab.HISTORY_ORDER -> pageType.e(2)
            HistoryTab.USER_TRANSFER_ORDER -> pageType.e(4)
            else -> {}
        }
    }

    private fun onHistoryError(error: ErrorInfo) {
        // The result of handleCommonError is not used, and no field-level errors are mapped here.
        handleCommonError(error)
    }
    // endregion
}
