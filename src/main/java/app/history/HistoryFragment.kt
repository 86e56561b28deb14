/*
 * Shows a paged, date-filterable history list in a swipe-refresh recycler and wires it to
 * HistoryViewModel through Rx streams. onCreate stores the history type from the arguments. When
 * the view is created, binder() builds a HistoryAdapter for that type, attaches it with a scroll
 * listener and then binds the view model. Inputs gives the view model the click streams, the
 * picked-date relays and the base class signals. The outputs push dates, validation errors, page
 * items and navigation back into the views.
 */
package app.history

import android.os.Bundle
import notify.throttleClicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SwipeRefreshRecyclerBinding
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import app.wallet.HistoryViewModel
import io.reactivex.rxjava3.core.Observable
import listing.HistoryAdapter
import notify.DateFormatter
import notify.DateSelectListener
import notify.DialogUtils
import notify.DisposeBag
import notify.SubjectFactory
import util.getValidationMessage
import notify.toActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagination.ListBinder

class HistoryFragment : BaseFragment<SwipeRefreshRecyclerBinding>() {

    private val viewModel: HistoryViewModel by viewModel()

    /**
     * Seeded with an adapter built from an empty type so adapter.value is never null; binder()
     * replaces it when a type was supplied.
     */
    private var adapter = SubjectFactory.behaviorRelay(HistoryAdapter(""))
    private val historyType = SubjectFactory.behaviorRelay<String>()
    /**
     * Holds the start date picked in the dialog as yyyy-MM-dd text; the view model reads it
     * through startDateInput().
     */
    private var startDate = SubjectFactory.behaviorRelay<String>()
    private var endDate = SubjectFactory.behaviorRelay<String>()


    companion object {
        // Stores the type under the "STRING" key that onCreate reads back; a null type leaves the
        // historyType relay empty.
        fun newInstance(historyType: String?): HistoryFragment {
            val f = HistoryFragment()
            val args = Bundle()
            args.putString("STRING", historyType)
            f.arguments = args
            return f
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SwipeRefreshRecyclerBinding {
        return SwipeRefreshRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The history type is stored here so binder() can apply it when the view is created. A missing
        // bundle or a null "STRING" value leaves the history type relay empty.
        arguments?.let { args -> args.getString("STRING")?.let { historyType.accept(it) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Each time the fragment becomes menu-visible, defaultSignal fires; Inputs exposes it to
        // the view model as defaultDates().
        if (menuVisible) defaultSignal.accept(Unit)
    }

    private fun binder() {
        // Swaps in an adapter for the stored type before the recycler is set up; with no type, the
        // empty-type adapter from the field initialiser stays.
        historyType.value?.let { adapter.accept(HistoryAdapter(it)) }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@HistoryFragment.requireContext())
            // Turns off splitting touch events across child views, so two rows cannot take touches
            // at the same time.
            setMotionEventSplittingEnabled(false)
            adapter = this@HistoryFragment.adapter.value

            // The listener gets the same adapter the recycler shows and emits secondarySignal,
            // which Inputs exposes as onLoadMore().
            addOnScrollListener(ListBinder(this@HistoryFragment.adapter.value!!, secondarySignal))
        }
        // Runs after the adapter is attached because Inputs.onItemClick reads adapter.value when
        // it is called.
        setupViewModel()
    }

    private fun setupViewModel() {
        bindViewModel(viewModel)
        viewModel.apply {
            bindInputs(this@HistoryFragment.Inputs())

            viewOutputs.apply {
                startDate().subscribeTo {
                    binding.dateFilterBinding.startDateInput
                        .setEditTextText(it)
                }
                endDate().subscribeTo {
                    binding.dateFilterBinding.endDateInput
                        .setEditTextText(it)
                }

                startDateValidation().subscribeTo {
                    binding.dateFilterBinding.startDateInput
                        .setError(this@HistoryFragment.getValidationMessage(it))
                }
                endDateValidation().subscribeTo {
                    binding.dateFilterBinding.endDateInput
                        .setError(this@HistoryFragment.getValidationMessage(it))
                }

                firstPageItems().subscribeTo {
                    // A first page replaces the list while later pages are appended, so a new
                    // search or reload starts from an empty list.
                    adapter.value?.replaceItems(it)
                }
                nextPageItems().subscribeTo {
                    adapter.value?.addItems(it)
                }

                loading().subscribeTo {
                    adapter.value?.setSelectable(it)
                }
            }

            detailOutputs.apply {
                orderDetail().subscribeTo { data ->
                    packageContext.toActivity(OrderDetailActivity::class) { putExtra("OBJECT", data) }
                }
                detail().subscribeTo {
                    // The emitted value goes straight into the bottom sheet, which is shown on the
                    // child fragment manager.
                    val sheet = HistoryDetailBottomSheet.newInstance(it)
                    DialogUtils.showDialog(sheet, childFragmentManager)
                }
                showStartDatePicker().subscribeTo {
                    DialogUtils.showDatePicker(packageContext, it, object : DateSelectListener {
                        override fun onDateSelected(time: Long) {
                            // The picked time is formatted as yyyy-MM-dd and pushed into
                            // startDate, which flows back to the view model as startDateInput().
                            startDate.accept(DateFormatter.format(time, "yyyy-MM-dd"))
                        }
                    }, false)
                }
                showEndDatePicker().subscribeTo {
                    DialogUtils.showDatePicker(packageContext, it, object : DateSelectListener {
                        override fun onDateSelected(time: Long) {
                            // Same path as the start picker, feeding endDateInput() through the
                            // endDate relay.
                            endDate.accept(DateFormatter.format(time, "yyyy-MM-dd"))
                        }
                    }, false)
                }
            }
        }
    }

    private inner class Inputs : HistoryViewModel.Inputs {
        override fun onResetFilters(): Observable<Unit> =
            SubjectFactory.throttleClicks(binding.dateFilterBinding.resetButton, 0L)
        override fun onStartDateClick(): Observable<Unit> =
            binding.dateFilterBinding.startDateInput.inputClicks

        override fun onEndDateClick(): Observable<Unit> =
            binding.dateFilterBinding.endDateInput.inputClicks

        override fun startDateInput(): Observable<String> = startDate
        override fun endDateInput(): Observable<String> = endDate

        /**
         * Search clicks are throttled with a 250L window, where reset uses 0L.
         */
        override fun onSearch(): Observable<Unit> =
            SubjectFactory.throttleClicks(binding.dateFilterBinding.searchButton, 250L)

        override fun onItemClick(): Observable<Int> =
            adapter.value!!.getClickEvents
        override fun typeInput(): Observable<String> = historyType
        /**
         * Hands the view model the fragment's own DisposeBag for its subscriptions.
         */
        override fun disposeBag(): DisposeBag = this@HistoryFragment.disposeBag

        override fun defaultDates(): Observable<Unit> = this@HistoryFragment.defaultSignal
        override fun onLoadMore(): Observable<Unit> = this@HistoryFragment.secondarySignal
        override fun onLoad(): Observable<Unit> = this@HistoryFragment.refreshSignal
        override fun onRetry(): Observable<Unit> = this@HistoryFragment.retrySignal
        override fun onNextPage(): Observable<Unit> = this@HistoryFragment.pendingSignal
    }
}
