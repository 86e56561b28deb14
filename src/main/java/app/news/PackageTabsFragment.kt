/*
 * Runs a dialog that lists ranks and shows packages as tabs, driven by PackageViewModel.
 * onViewCreated sets up the list and hands the view model an Input built from local streams and
 * button clicks. It then subscribes to the outputs and only after that emits the init event. A
 * cover output fills the rank list, and a packages output builds one PackageInfoFragment page per
 * package. A confirm output opens a dialog whose positive button feeds confirmSubject back as
 * submit clicks, and a message output shows a toast and closes this dialog.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.RankAdapter
import app.base.FragmentItemAdapter
import app.ui.binding.PackageTabsBinding
import app.viewmodel.PackageViewModel
import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.base.CommonDialogModel
import com.google.android.material.tabs.TabLayoutMediator
import notify.DialogUtils
import notify.DisposeBag
import com.jakewharton.rxbinding4.view.clicks
import notify.SubjectFactory.publishRelay
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackageTabsFragment : BaseDialogFragment<PackageTabsBinding>() {
    companion object Factory {
        fun newInstance(): PackageTabsFragment = PackageTabsFragment().apply { arguments = Bundle() }
    }

    private val viewModel: PackageViewModel by viewModel()
    private val adapter = RankAdapter()
    /**
     * Connects the confirm dialog's positive button to the view model's submitClicks input.
     */
    private val confirmSubject = publishRelay<Unit>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PackageTabsBinding {
        setTouchEnabled(false)
        return PackageTabsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
        // Emitted after the Input is bound and the outputs are subscribed, so both sides are wired
        // before the first event.
        initTrigger.accept(Unit)
    }

    override fun onResume() {
        super.onResume()
        DialogUtils.setDialogSize(this, 90)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Keeps touches from being split across rows, so only one item takes a touch at a
            // time.
            isMotionEventSplittingEnabled = false
            adapter = this@PackageTabsFragment.adapter
        }
    }

    private fun setupObservers() {
        bindViewModel(viewModel)
        bindViewModelActions()
        observeRankData()
        observeDialogEvents()
    }

    private fun bindViewModelActions() {
        viewModel.bind(
            object : PackageViewModel.Input {
                override fun disposeBag(): DisposeBag = disposeBag
                override fun initEvents(): Observable<Unit> = initTrigger
                override fun retryClicks(): Observable<Unit> = retryTrigger
                override fun submitClicks(): Observable<Unit> = confirmSubject
                override fun rankSelections() = adapter.itemClicks()
                override fun proceedClicks() = binding.proceedButton.clicks()
            }
        )
    }

    private fun observeDialogEvents() {
        viewModel.packageOutput.run {
            subscribeTo(showConfirm) {
                DialogUtils.showCommonDialog(
                    fragmentManager = childFragmentManager,
                    model = CommonDialogModel(
                        title = getString(R.string.later),
                        message = getString(R.string.settings),
                        positiveText = getString(R.string.richtext_moderator),
                        negativeText = getString(R.string.cancel),
                        positiveAction = { confirmSubject.accept(Unit) },
                        isCancelable = false
                    )
                )
            }
            // The dialog closes after every message is shown.
            subscribeTo(showMessage) { message -> showToast(message); dismiss() }
        }
    }

    private fun observeRankData() {
        binding.run {
            viewModel.packageListOutput.run {
                subscribeTo(showCover) { data -> adapter.setItems(data.rankList) }
                subscribeTo(showPackages) { packages ->
                    val fragmentAdapter = FragmentItemAdapter(childFragmentManager, lifecycle)
                    packages.forEach { pkg ->
                        fragmentAdapter.addFragment { PackageInfoFragment.newInstance(pkg, false) }
                    }
                    viewPager.adapter = fragmentAdapter
                    // The empty configure callback leaves each tab without text or an icon.
                    TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
                    viewPager.requestFocus()
                }
            }
        }
    }
}
