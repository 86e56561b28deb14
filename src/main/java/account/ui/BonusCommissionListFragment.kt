/*
 * Lists bonus commissions with a date filter, paging and a detail dialog. The fragment turns taps,
 * scrolls, page visibility and picked dates into streams and hands them to
 * BonusCommissionViewModel through bindInput. It then subscribes to the view model's outputs to
 * fill the adapter, mark date errors, open the detail dialog and show date pickers. A picked date
 * moves from the picker into a date relay, then both into the view model input and back into the
 * text field. setupRecyclerView runs before bindViewModelToUi because the inputs read clicks from
 * the adapter, and the scroll listener feeds loadMoreEvent.
 */
package account.ui

import io.reactivex.rxjava3.core.Observable
import adapter.BonusCommissionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import notify.publishRelay
import com.evneren.gdlottery.base.BaseFragment
import databinding.FragmentBonusCommissionBinding
import kotlin.Unit
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.PaginationScrollListener
import notify.DisposeBag
import util.OnDateSelectedListener
import notify.behaviorRelay
import notify.format
import util.getValidationMessage
import util.showDatePicker
import notify.showDialog
import notify.throttleClicks
import account.viewmodel.BonusCommissionViewModel

class BonusCommissionListFragment : BaseFragment<FragmentBonusCommissionBinding>() {

    private val viewModel by viewModel<BonusCommissionViewModel>()

    /**
     * The same adapter instance serves as the RecyclerView's adapter, the pagination listener's
     * adapter and the source of item clicks.
     */
    private var adapter = BonusCommissionAdapter()

    companion object {
        fun newInstance(): BonusCommissionListFragment {
            return BonusCommissionListFragment()
        }
    }

    /**
     * Each relay holds the last picked date as a "yyyy-MM-dd" string and serves as the view
     * model's date-change input.
     */
    private var startDateSubject = behaviorRelay<String>()
    private var endDateSubject = behaviorRelay<String>()

    /** The page shown, and the scroll reaching the end of the list. */
    private val pageEvents = publishRelay<Unit>()
    /**
     * Emits from the PaginationScrollListener and reaches the view model as loadMoreEvents.
     */
    private val loadMoreEvent = publishRelay<Unit>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentBonusCommissionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindViewModelToUi()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Each time the page becomes visible, a Unit goes out as refreshClicks and asks for the
        // first page again.
        if (menuVisible) pageEvents.accept(Unit)
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // Touches are not split across rows, so a second finger cannot press another row
            // during a gesture.
            this.setMotionEventSplittingEnabled(false)
            adapter = this@BonusCommissionListFragment.adapter
            this.addOnScrollListener(PaginationScrollListener(this@BonusCommissionListFragment.adapter, loadMoreEvent))
        }
    }

    private fun bindViewModelToUi() {
        bindViewModel(viewModel)
        bindButtons()
        observeState()
        observeEvents()
    }

    private fun bindButtons() {
        viewModel.bindInput(object : BonusCommissionViewModel.BonusCommissionInput {
            override fun getDisposeBag(): DisposeBag = disposeBag
            override fun itemClicks(): Observable<Int> = adapter.itemClickPosition()
            override fun resetClicks(): Observable<Unit> = binding.filter.resetButton.throttleClicks(0L)
            override fun submitClicks(): Observable<Unit> = binding.filter.searchButton.throttleClicks(250L)
            // A tap on a date field asks for its date picker.
            override fun startDateClicks(): Observable<Unit> = binding.filter.startDateText.inputClicks
            override fun endDateClicks(): Observable<Unit> = binding.filter.endDateText.inputClicks
            override fun startDateChanges(): Observable<String> = startDateSubject
            override fun endDateChanges(): Observable<String> = endDateSubject
            // The first page loads when the page is shown; the end of the list loads the next one.
            override fun refreshClicks(): Observable<Unit> = pageEvents
            override fun loadMoreEvents(): Observable<Unit> = loadMoreEvent
            override fun retryClicks(): Observable<Unit> = retrySignal
            override fun refreshes(): Observable<Unit> = refreshSignal
            override fun dateRangeClicks(): Observable<Unit> = secondarySignal
        })
    }

    private fun observeState() {
        val outputs = viewModel.getCommissionListOutputs()
        outputs.getCommissionList().subscribeTo {
            // The commission list output replaces the adapter contents, while displayed
            // commissions are appended to what is already shown.
            adapter.submitList(it)
        }
        outputs.getDisplayedCommissions().subscribeTo {
            adapter.appendList(it)
        }
        outputs.getHasNextPage().subscribeTo {
            // The has-next-page flag is passed straight to setLoading.
            adapter.setLoading(it)
        }
        outputs
            .getStartDateValidation()
            .subscribeTo {
                // Each validation result is mapped to a message and shown as the field's error.
                binding.filter.startDateText.setError(getValidationMessage(it))
            }
        outputs
            .getEndDateValidation()
            .subscribeTo {
                binding.filter.endDateText.setError(getValidationMessage(it))
            }

    }

    private fun observeEvents() {
        val outputs = viewModel.getSelectedCommissionOutputs()
        // Each selected commission opens a new detail dialog on the child fragment manager.
        outputs.getSelectedCommission().subscribeTo {
            BonusCommissionDetailFragment
                .newInstance(it)
                .showDialog(childFragmentManager)
        }
        outputs.showStartDatePicker().subscribeTo {
            packageContext.showDatePicker(it, object : OnDateSelectedListener {
                override fun onDateSelected(date: Long) {
                    // The picked time in milliseconds is formatted with the "yyyy-MM-dd" pattern
                    // before it reaches the view model.
                    startDateSubject.accept(date.format("yyyy-MM-dd"))
                    // The field is filled from the relay's value right after accept, so the text
                    // shown and the view model's input hold the same string.
                    binding.filter.startDateText.setEditTextText(startDateSubject.value)
                }
            }, false)
        }
        outputs.showEndDatePicker().subscribeTo {
            packageContext.showDatePicker(it, object : OnDateSelectedListener {
                override fun onDateSelected(date: Long) {
                    // The end date follows the same path as the start date, through its own relay
                    // and field.
                    endDateSubject.accept(date.format("yyyy-MM-dd"))
                    binding.filter.endDateText.setEditTextText(endDateSubject.value)
                }
            }, false)
        }
    }


}
