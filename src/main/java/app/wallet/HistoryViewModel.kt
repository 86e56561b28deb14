package app.wallet

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.AppsFlyerManager
import app.model.TransactionType
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.module.wallet.model.HistoryDetailBottomModel
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.HistoryData
import com.evneren.gdlottery.server.response.JsonHistory
import com.evneren.gdlottery.util.ValidateModel
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import notify.DateFormatter
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper
import java.util.Calendar

class HistoryViewModel(
    application: Application,
    private val repository: WalletRepository,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    // Screen name handed to the base view model
    override val requestTag: String
        get() = screenName

    // Subject that holds the current transaction type
    private val type = SubjectFactory.behaviorRelay<String>()

    // List of all transaction records
    private val historyItems = SubjectFactory.behaviorRelay<ArrayList<HistoryData>>()

    // The first page of records
    private val firstPageItems = SubjectFactory.behaviorRelay<ArrayList<HistoryData>>()

    // Each later page of records
    private val nextPageItems = SubjectFactory.behaviorRelay<ArrayList<HistoryData>>()

    // The start date of the date range filter
    private val startDate = SubjectFactory.behaviorRelay<String>("")

    // The end date of the date range filter
    private val endDate = SubjectFactory.behaviorRelay<String>("")

    // Subject that emits validation results for startDate field
    private val startDateValidation = SubjectFactory.behaviorRelay<ValidateModel>()

    // Subject that emits validation results for endDate field
    private val endDateValidation = SubjectFactory.behaviorRelay<ValidateModel>()

    // Emits when the start date picker should open
    private val startDatePicker = SubjectFactory.publishRelay<String>()

    // Emits when the end date picker should open
    private val endDatePicker = SubjectFactory.publishRelay<String>()

    // Emits the detail model of a clicked non-order item
    private val detailEvent = SubjectFactory.publishRelay<HistoryDetailBottomModel>()

    // Emits a clicked order item
    private val orderDetailEvent = SubjectFactory.publishRelay<HistoryData>()

    // Input interface for all events coming from the view
    interface Inputs {
        // Composite disposable manager for RxJava subscriptions
        fun disposeBag(): DisposeBag

        // Emits the transaction type
        fun typeInput(): Observable<String>

        // Trigger for default dates based on tag type
        fun defaultDates(): Observable<Unit>

        // Trigger for initial page load event
        fun onLoad(): Observable<Unit>

        // Trigger that reloads history from the first page
        fun onRetry(): Observable<Unit>

        // Trigger that fetches the following page without resetting the list
        fun onLoadMore(): Observable<Unit>

        // Trigger that fetches the following page without resetting the list
        fun onNextPage(): Observable<Unit>

        // Triggered when a specific item in the list is clicked
        fun onItemClick(): Observable<Int>

        // Triggered when the user selects a start date
        fun startDateInput(): Observable<String>

        // Triggered when the user taps the start date field
        fun onStartDateClick(): Observable<Unit>

        // Triggered when the user selects an end date
        fun endDateInput(): Observable<String>

        // Triggered when the user taps the end date field
        fun onEndDateClick(): Observable<Unit>

        // Triggered when a search action begins
        fun onSearch(): Observable<Unit>

        // Reset startDate endDate input
        fun onResetFilters(): Observable<Unit>
    }

    // Output interface exposing observables for the View layer to observe
    interface ViewOutputs {
        fun loading(): Observable<Boolean>
        fun firstPageItems(): Observable<ArrayList<HistoryData>>
        fun nextPageItems(): Observable<ArrayList<HistoryData>>
        fun startDate(): Observable<String>
        fun endDate(): Observable<String>
        fun startDateValidation(): Observable<ValidateModel>
        fun endDateValidation(): Observable<ValidateModel>
    }

    val viewOutputs: ViewOutputs
        get() = object : ViewOutputs {
            // Loading reports isLoadingMore, not viewState.
            override fun loading() = isLoadingMore
            override fun firstPageItems() = firstPageItems
            override fun nextPageItems() = nextPageItems
            override fun startDate() = startDate
            override fun endDate() = endDate
            override fun startDateValidation() = startDateValidation
            override fun endDateValidation() = endDateValidation
        }

    // One-off events for the view
    interface HistoryOutputs {
        fun detail(): Observable<HistoryDetailBottomModel>
        fun orderDetail(): Observable<HistoryData>
        fun showStartDatePicker(): Observable<String>
        fun showEndDatePicker(): Observable<String>
    }

    val detailOutputs: HistoryOutputs
        get() = object : HistoryOutputs {
            override fun detail() = detailEvent
            override fun orderDetail() = orderDetailEvent
            override fun showStartDatePicker() = startDatePicker
            override fun showEndDatePicker() = endDatePicker
        }

    // Binds all ViewModel inputs using a reactive pipeline
    fun bindInputs(input: Inputs) {
        disposeBag accept input.disposeBag()

        input.typeInput().subscribeOnMain{ updateType(it) }
        input.defaultDates().subscribeOnMain{ setDefaultDates(it) }
        input.onLoad().subscribeOnMain{ onLoadRequested(it) }
        input.onRetry().subscribeOnMain{ onRetryRequested(it) }
        input.onNextPage().subscribeOnMain{ onNextPageRequested(it) }
        input.endDateInput().subscribeOnMain{ updateEndDate(it) }
        input.startDateInput().subscribeOnMain{ updateStartDate(it) }
        input.onLoadMore().subscribeOnMain{ loadMore(it) }

        input.onItemClick().subscribeOnMain{ onHistoryItemClicked(it) }

        // reset
        input.onStartDateClick().subscribeOnMain{ openStartDatePicker(it) }
        input.onEndDateClick().subscribeOnMain{ openEndDatePicker(it) }

        // reset all filter fields
        input.onResetFilters().subscribeOnMain{ resetFilters(it) }
        input.onSearch().subscribeOnMain{ onValidatedSearch(it) }

        eventSubscribeManager.events.subscribeOnMain{ onActionEvent(it) }
    }

    // Sets the default start and end dates depending on the transaction type
    private fun setDefaultDates(unit: Unit) {
        if (type.value == TransactionType.ORDER.code ||
            type.value == TransactionType.HIT.code) {
            // Divided to seconds before formatting. For ORDER and HIT both ends of the range are
            // today.
            val currentTime = System.currentTimeMillis() / 1000
            startDate.accept(DateFormatter.format(currentTime, "yyyy-MM-dd"))
            endDate.accept(DateFormatter.format(currentTime, "yyyy-MM-dd"))
        } else {
            val end = DateFormatter.format(Calendar.getInstance().time, "yyyy-MM-dd")
            // Other types default to a 30-day window, ending today and starting 30 days earlier.
            val start = DateFormatter.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }.time, "yyyy-MM-dd")

            startDate.accept(start)
            endDate.accept(end)
        }

        // This fetch uses whatever isInitialLoad currently holds, since this method does not set
        // it.
        fetchHistory()
    }

    // Initialize first page of history API
    private fun onLoadRequested(unit: Unit) {
        // Setting isInitialLoad to true makes fetchHistory reset paging before the request.
        isInitialLoad.accept(true)
        fetchHistory()
    }

    // Reloads history from the first page
    private fun onRetryRequested(unit: Unit) {
        isInitialLoad.accept(true)
        fetchHistory()
    }

    // Fetches the following page without resetting the list
    private fun onNextPageRequested(unit: Unit) {
        isInitialLoad.accept(false)
        fetchHistory()
    }

    // Updates the end date filter
    private fun updateEndDate(it: String) {
        endDate.accept(it)
    }

    // Updates the start date filter
    private fun updateStartDate(it: String) {
        startDate.accept(it)
    }

    // Fetches the following page without resetting the list
    private fun loadMore(unit: Unit) {
        // With isInitialLoad false, fetchHistory keeps the current pageNumber, so this continues
        // from the last loaded page instead of restarting.
        isInitialLoad.accept(false)
        fetchHistory()
    }

    // Validates whether start and end dates exist
    private fun validateDates(): Boolean {
        // Both validation models are set here before isValid reads them below. An empty or null
        // date marks its field invalid.
        startDate.map { !it.isNullOrEmpty() }.take(1)
            .subscribeSimple { validateStartDate(it) }

        endDate.map { !it.isNullOrEmpty() }.take(1)
            .subscribeSimple { validateEndDate(it) }

        return ValidationHelper.isValid(listOf(startDateValidation, endDateValidation))
    }

    // Updates startDate validation status and shows relevant error messages
    private fun validateStartDate(isValid: Boolean) {
        val model = ValidationHelper.validate(
            isValid = isValid,
            errorMessageRes = R.string.please_fill_up_this_field
        )
        startDateValidation accept model
    }

    // Updates endDate validation status and displays corresponding error messages
    private fun validateEndDate(isValid: Boolean) {
        val model = ValidationHelper.validate(
            isValid = isValid,
            errorMessageRes = R.string.error_start_date_validate
        )
        endDateValidation accept model
    }

    // API call to fetch paginated history items
    private fun fetchHistory() {
        // A fresh load restarts at page 1 and clears isLoadingMore. Otherwise the request reuses
        // the pageNumber already advanced by the last successful response.
        if (isInitialLoad.value == true) {
            viewState accept LoadState.LOADING
            pageNumber accept 1
            isLoadingMore accept false
        }

        // The same tag is passed to both the repository call and request().
        val uniqueTag = generateUniqueTag()
        request(repository.getHistory(
            type = type.value,
            pageSize = pageSize.value,
            currentPage = pageNumber.value,
            startDate = startDate.value,
            endDate = endDate.value,
            uniqueTag = uniqueTag
        ), ::onHistoryLoaded, ::onHistoryError, false, uniqueTag)
    }

    // Handles successful history response and updates pagination and data lists
    private fun onHistoryLoaded(result: JsonHistory) {
        val historyData = result.data?.history?.data
        // A null or empty page changes nothing: pageNumber, offset, isLoadingMore and the lists
        // keep their values, so a later continued fetch asks for the same page again.
        // The exception is a fresh load's empty page: it empties the lists.
        if (historyData.hasItems()) {
            result.data?.history?.lastPage?.let { offset accept it.toInt() }
            // Advance only after a non-empty page, so the next continued fetch asks for the
            // following page. After page 1 loads, pageNumber becomes 2.
            pageNumber.value?.plus(1)?.let { pageNumber accept it }

            isLoadingMore accept (offset.value ?: 0 >= (pageNumber.value ?: 0))

            result.data?.history?.data?.let { data ->
                updateList(data, firstPageItems, nextPageItems, historyItems)
            }

            if (type.value == TransactionType.ORDER.code) {
                // This runs after pageNumber was advanced, so it receives the next page number,
                // e.g. 2 for the first page's data.
                appsFlyerManager.trackHistory(
                    result.data?.history?.data,
                    pageNumber.value,
                    type.value,
                    startDate.value,
                    endDate.value
                )
            }
        } else if (isInitialLoad.value == true) {
            updateList(arrayListOf(), firstPageItems, nextPageItems, historyItems)
        }
    }

    // Handles API errors during history retrieval
    private fun onHistoryError(data: ErrorInfo) {
        handleCommonError(data, false)
    }

    // Updates the transaction type filter
    private fun updateType(it: String) {
        type accept it
    }

    // Handles when a history item is clicked by the user
    private fun onHistoryItemClicked(index: Int) {
        // The index is read against historyItems, not the pending or completed lists. An
        // out-of-range index is ignored.
        historyItems.value?.getOrNull(index)?.let { data ->
            if (type.value == TransactionType.ORDER.code) {
                orderDetailEvent accept data
            } else {
                detailEvent accept HistoryDetailBottomModel(type.value, data)
            }
        }
    }

    // Opens the start date picker
    private fun openStartDatePicker(unit: Unit) {
        // Only signals the view. The startDate relay keeps its value until new input arrives.
        startDatePicker accept ""
    }

    // Opens the end date picker
    private fun openEndDatePicker(unit: Unit) {
        endDatePicker accept ""
    }

    // Resets all filter fields and reloads data
    private fun resetFilters(unit: Unit) {
        // The filter values are cleared but no reset events are emitted, so the date inputs in the
        // view are not cleared by this.
        endDate accept ""
        startDate accept ""

        // Clearing the filters restarts paging at page 1 with an empty date range.
        isInitialLoad accept true
        fetchHistory()
    }
    // Validates input and triggers search if valid
    private fun onValidatedSearch(unit: Unit) {
        // No fetch happens when either date is empty. Only the validation models change.
        if (validateDates()) {
            isInitialLoad accept true
            fetchHistory()
        }
    }

    // Handles incoming system-wide action events such as deposit or withdrawal updates
    private fun onActionEvent(event: ActionEvent) {
        when (event.type) {
            ActionType.BO_REFRESH -> {
                // Refresh events reload only the WITHDRAW and DEPOSIT lists. Other types ignore
                // them.
                if (type.value == TransactionType.WITHDRAW.code || type.value == TransactionType.DEPOSIT.code) {
                    isInitialLoad accept true
                    fetchHistory()
                }
            }
            else -> {}
        }
    }
}

/** This file feeds its relays as `relay accept value`. */
private infix fun <T : Any> Consumer<T>.accept(value: T) = this.accept(value)
