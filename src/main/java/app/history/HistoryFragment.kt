package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseListAdapter
import app.ui.binding.SwipeRefreshRecyclerBinding
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import com.evneren.gdlottery.server.response.HistoryData
import app.wallet.HistoryViewModel
import J6.h_2
import listing.SearchState
import notify.DateFormatter
import notify.DateSelectListener
import notify.DialogUtils
import notify.DisposeBag
import notify.SubjectFactory
import notify.message
import notify.toActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pagination.ListBinder

class HistoryFragment : BaseFragment<SwipeRefreshRecyclerBinding>() {

    private val viewModel: HistoryViewModel by viewModel()

    private var adapter = SubjectFactory.createRelay(SearchState(""))
    private val keyword = SubjectFactory.emptyRelay<String>()
    private var startDate = SubjectFactory.emptyRelay<String>()
    private var endDate = SubjectFactory.emptyRelay<String>()

    companion object {
        fun newInstance(keyword: String?): HistoryFragment {
            val f = HistoryFragment()
            val args = Bundle()
            // onCreate reads the value back under the same "STRING" key.
            args.putString("STRING", keyword)
            f.arguments = args
            return f
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SwipeRefreshRecyclerBinding {
        // Passes false because the fragment framework attaches the returned view itself.
        return SwipeRefreshRecyclerBinding.inflateWithParent(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keyword is stored here so binder() can apply it when the view is created. A missing
        // bundle or a null "STRING" value leaves the keyword relay empty.
        arguments?.let { args -> args.getString("STRING")?.let { keyword.e(it) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Fires only when the fragment becomes menu-visible, such as when its page is selected, so
        // the view model can react every time it is shown.
        if (menuVisible) defaultSignal.e(Unit)
    }

    private fun binder() {
        keyword.V()?.let { adapter.e(SearchState(it)) }
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@HistoryFragment.requireContext())
            // Stops touches from being split across several rows, so two items cannot be tapped at
            // the same time.
            setMotionEventSplittingEnabled(false)
            adapter = this@HistoryFragment.adapter.V()

            val binder = this@HistoryFragment.adapter.V() as BaseListAdapter<HistoryData?>
            l(ListBinder(binder, secondarySignal))
        }
        // Runs after the list is set up, because the outputs write to the adapter and Inputs reads
        // its selectedPosition.
        setupViewModel()
    }

    private fun setupViewModel() {
        bindViewModel(viewModel)
        viewModel.apply {
            bindInputs(this@HistoryFragment.Inputs())

            getViewOutputs().apply {
                observe(startDateText) {
                    binding.toolbarContainer.startDateInput
                        .setEditTextText(it)
                }
                observe(endDateText) {
                    binding.toolbarContainer.endDateInput
                        .setEditTextText(it)
                }

                observe(startDateValidation) {
                    binding.toolbarContainer.startDateInput
                        .showError(this@HistoryFragment.message(it))
                }
                observe(endDateValidation) {
                    binding.toolbarContainer.endDateInput
                        .showError(this@HistoryFragment.message(it))
                }

                observe(updateItems) {
                    adapter.V()?.replaceItems(it)
                }
                observe(appendItems) {
                    adapter.V()?.addItems(it)
                }

                observe(flagState) {
                    adapter.V()?.setSelectable(it)
                }
            }

            getDetailOutputs().apply {
                observe(orderDetail) { data ->
                    activityContext.toActivity(OrderDetailActivity::class) { putExtra("OBJECT", data) }
                }
                observe(historyDetail) {
                    val sheet = HistoryDetailBottomSheet.newInstance(it)
                    DialogUtils.showDialog(sheet, childFragmentManager)
                }
                observe(startDatePicker) {
                    DialogUtils.showDatePicker(activityContext, it, object : DateSelectListener {
                        override fun onDateSelected(time: Long) {
                            // Dates go back to the view model as yyyy-MM-dd text: a four-digit
                            // year with a two-digit month and day.
                            startDate.e(DateFormatter.format(time, "yyyy-MM-dd"))
                        }
                    }, false)
                }
                observe(endDatePicker) {
                    DialogUtils.showDatePicker(activityContext, it, object : DateSelectListener {
                        override fun onDateSelected(time: Long) {
                            endDate.e(DateFormatter.format(time, "yyyy-MM-dd"))
                        }
                    }, false)
                }
            }
        }
    }

    /**
     * The getters read binding lazily, so they are only valid while the view exists.
     */
    private inner class Inputs : HistoryViewModel.Inputs {
        override val resetClicks: h_2<Unit>
            get() = SubjectFactory.throttleClicks(binding.toolbarContainer.resetButton, 0L)
        override val startDateClicks: h_2<Unit>
            get() = binding.toolbarContainer.startDateInput.throttleClick

        override val endDateClicks: h_2<Unit>
            get() = binding.toolbarContainer.endDateInput.throttleClick

        override val startDateSubject get() = startDate
        override val endDateSubject get() = endDate

        override val searchClicks: h_2<Unit>
            get() = SubjectFactory.throttleClicks(binding.toolbarContainer.searchButton, 250L)

        override val positionChanged: h_2<Int>
            get() = adapter.V()!!.selectedPosition
        override val keywordSubject get() = keyword
        override val disposeBag: DisposeBag get() = getDisposeBag()

        override val defaultSignal get() = this@HistoryFragment.defaultSignal
        override val secondarySignal get() = this@HistoryFragment.secondarySignal
        override val refreshSignal get() = this@HistoryFragment.refreshSignal
        override val retrySignal get() = this@HistoryFragment.retrySignal
        override val reloadSignal get() = this@HistoryFragment.reloadSignal
    }
}
