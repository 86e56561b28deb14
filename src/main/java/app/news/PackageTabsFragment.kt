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
import c7.b_2
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.base.CommonDialogModel
import com.google.android.material.tabs.TabLayoutMediator
import notify.DialogUtils
import notify.DisposeBag
import com.jakewharton.rxbinding4.view.clicks
import notify.SubjectFactory.eventSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog showing the rank list plus one tab of package details per package.
 */
class PackageTabsFragment : BaseDialogFragment<PackageTabsBinding>() {
    companion object Factory {
        fun newInstance(): PackageTabsFragment = PackageTabsFragment().apply { arguments = Bundle() }
    }

    private val viewModel: PackageViewModel by viewModel()
    private val adapter = RankAdapter()
    private val confirmSubject = eventSubject<Unit>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PackageTabsBinding {
        setTouchEnabled(false)
        return PackageTabsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
        // Fired only after the view model is bound, so the first load already has subscribers.
        initTrigger.e(Unit)
    }

    override fun onResume() {
        super.onResume()
        // Width is reapplied on every resume.
        DialogUtils.setDialogWidth(this, 90)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Touches are not split across rows, so one row handles a gesture at a time.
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
                override val stateSource: DisposeBag get() = disposeBag
                // The emission from onViewCreated reaches the view model as retrySource.
                // dismissSource is fed by retryTrigger.
                override val retrySource: b_2<Unit> get() = initTrigger
                override val dismissSource: b_2<Unit> get() = retryTrigger
                // Emits only from the confirm dialog's positive button.
                override val confirmSource: b_2<Unit> get() = confirmSubject
                override val adapterSource get() = adapter.itemClicks()
                override val proceedClicks get() = binding.proceedButton.clicks()
            }
        )
    }

    private fun observeDialogEvents() {
        viewModel.packageOutput.run {
            showConfirm.subscribeWith {
                // Not cancelable: the user must pick a button, and the negative one sends nothing
                // back.
                DialogUtils.showCommonDialog(
                    fragmentManager = childFragmentManager,
                    model = CommonDialogModel(
                        title = getString(R.string.later),
                        desc  = getString(R.string.settings),
                        positive = getString(R.string.richtext_moderator),
                        negative = getString(R.string.cancel),
                        onTapPositive = { confirmSubject.e(Unit) },
                        isCancelable = false
                    )
                )
            }
            // Any message closes this dialog after the toast.
            showMessage.subscribeWith { message -> showToast(message); dismiss() }
        }
    }

    private fun observeRankData() {
        binding.run {
            viewModel.packageListOutput.run {
                showCover.subscribeWith { data -> adapter.setItems(data.rankList) }
                showPackages.subscribeWith { packages ->
                    val fragmentAdapter = FragmentItemAdapter(childFragmentManager, lifecycle)
                    packages.forEach { pkg ->
                        fragmentAdapter.addFragment { PackageInfoFragment.newInstance(pkg, false) }
                    }
                    viewPager.adapter = fragmentAdapter
                    // The empty callback leaves tabs with no text or icon.
                    TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.a()
                    viewPager.requestFocus()
                }
            }
        }
    }
}
