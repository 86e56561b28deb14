package account.ui

import J6.h_2
import adapter.BonusCommissionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import c7.a_2
import c7.b_2
import com.evneren.gdlottery.base.BaseFragment
import databinding.FragmentBonusCommissionBinding
import kotlin.Unit
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.PaginationScrollListener
import notify.DisposeBag
import util.OnDateSelectedListener
import util.createSubject
import notify.format
import util.getValidationMessage
import util.showDatePicker
import notify.showDialog
import util.throttledClicks
import account.viewmodel.BonusCommissionViewModel

/**
 * Paged bonus commission list with a date range filter; tapping a row opens
 * BonusCommissionDetailFragment.
 */
class BonusCommissionListFragment : BaseFragment<FragmentBonusCommissionBinding>() {

    private val viewModel by viewModel<BonusCommissionViewModel>()

    /**
     * This one adapter is attached to the RecyclerView, given to PaginationScrollListener and used
     * for row clicks.
     */
    private var adapter = BonusCommissionAdapter()

    companion object {
        fun newInstance(): BonusCommissionListFragment {
            return BonusCommissionListFragment()
        }
    }

    /**
     * These subjects carry date picker results into the view model as "yyyy-MM-dd" strings.
     */
    private var startDateSubject = createSubject<String>()
    private var endDateSubject = createSubject<String>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentBonusCommissionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindViewModelToUi()
    }

    /**
     * Only the visible call (true) pushes pageEvents, so a page that is being hidden sends
     * nothing.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) pageEvents.e(Unit)
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // With splitting off, a multi-touch gesture cannot tap two rows at the same time.
            this.setMotionEventSplittingEnabled(false)
            adapter = this@BonusCommissionListFragment.adapter
            // loadMoreEvent is shared with the view model as loadMoreEvents, so scrolling near the
            // end drives the next page.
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
        val binding = binding
        viewModel.bindInput(object : BonusCommissionViewModel.BonusCommissionInput {
            override val message: DisposeBag
                get() = disposeBag
            // Row taps reach the view model as adapter positions.
            override val refreshClicks: h_2<Int> get() = adapter.itemClickPosition()
            override val resetClicks: h_2<Unit>
                get() = binding.filter.resetButton.throttledClicks(0L)
            override val submitClicks: h_2<Unit>
                get() = binding.filter.searchButton.throttledClicks(250L)
            override val startDateClicks: h_2<Unit>
                get() = binding.filter.startDateText.throttleClick
            override val endDateClicks: h_2<Unit>
                get() = binding.filter.endDateText.throttleClick
            override val startDateChanges: a_2<String> get() = startDateSubject
            override val endDateChanges: a_2<String> get() = endDateSubject
            override val pageEvent: b_2<Unit> get() = pageEvents
            override val loadMoreEvents: b_2<Unit> get() = loadMoreEvent
            override val retryEvents: b_2<Unit> get() = retryEvent
            override val reloadEvents: b_2<Unit> get() = reloadEvent
            override val resumeEvents: b_2<Unit> get() = resumeEvent
        })
    }

    private fun observeState() {
        val binding = binding
        val outputs = viewModel.commissionListOutputs
        outputs.commissionList().subscribeTo {
            adapter.submitList(it)
        }
        outputs.moreCommissionList().subscribeTo {
            adapter.appendList(it)
        }
        outputs.loading().subscribeTo {
            adapter.setLoading(it)
        }
        outputs
            .startDateError()
            .subscribeTo {
                binding.filter.startDateText.setValidation(getValidationMessage(it))
            }
        outputs
            .endDateError()
            .subscribeTo {
                binding.filter.endDateText.setValidation(getValidationMessage(it))
            }

    }

    private fun observeEvents() {
        val outputs = viewModel.selectedCommissionOutputs
        outputs.showDetail().subscribeTo {
            // Shown through childFragmentManager, so the detail dialog is tied to this fragment's
            // lifecycle.
            BonusCommissionDetailFragment
                .newInstance(it)
                .showDialog(childFragmentManager)
        }
        outputs.showStartDatePicker().subscribeTo {
            hostContext.showDatePicker(it, object : OnDateSelectedListener {
                override fun onDateSelected(date: Long) {
                    // Start and end dates use the same pattern, so both inputs arrive in one
                    // format.
                    startDateSubject.e(date.format("yyyy-MM-dd"))
                }
            }, false)
        }
        outputs.showEndDatePicker().subscribeTo {
            hostContext.showDatePicker(it, object : OnDateSelectedListener {
                override fun onDateSelected(date: Long) {
                    endDateSubject.e(date.format("yyyy-MM-dd"))
                }
            }, false)
        }
    }


}
