/*
 * Shows history as tabbed pages whose tab list comes from HistoryTabsViewModel. onCreate reads an
 * optional starting tab from the intent, inflates the layout, binds the view model inputs and
 * subscribes to its outputs, and only then fires the init trigger. The view model replies with the
 * tab list for setupTabs, a page index to select, and whether swiping is allowed.
 */
package com.evneren.gdlottery.module.wallet.view.activity

import app.base.FragmentItemAdapter
import android.os.Bundle
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding
import app.history.HistoryFragment
import app.model.HistoryTab
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.BehaviorRelay
import notify.DisposeBag
import notify.behaviorRelay
import app.wallet.HistoryTabsViewModel

class HistoryActivity : BaseActivity() {

    private val viewModel: HistoryTabsViewModel by viewModel()

    private lateinit var binding: TabPagerBinding

    /**
     * BehaviorRelay keeps the last tab, so a value set in onCreate before bind still reaches the
     * view model once it subscribes.
     */
    private val openType: BehaviorRelay<HistoryTab> = behaviorRelay()


    override fun getScreenTitle(): String =
        getString(R.string.history)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A name that is not a HistoryTab constant makes valueOf throw. The exception is only
        // printed, and openType stays empty. TransferActivity sends USER_TRANSFER_ORDER here.
        intent?.getStringExtra("OPEN_TYPE")?.let {
            try {
                val historyType = HistoryTab.valueOf(it)
                openType.accept(historyType)

            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }

        initBinding()
        setupView()
        // initTrigger is handed over as a PublishRelay, which does not replay. Firing it before
        // setupView had bound the view model would lose the event.
        initTrigger.accept(Unit)

    }

    override fun showBackButton(): Boolean {
        return true
    }

    private fun initBinding() {
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentBinding(binding)

    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        observeViewModelOutputs()
    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : HistoryTabsViewModel.Input {
            override val disposeBag: DisposeBag get() = this@HistoryActivity.disposeBag
            override val initEvents: PublishRelay<Unit> get() = initTrigger
            override val orderTypeInput: BehaviorRelay<HistoryTab> get() = openType
            override val reloadEvents: PublishRelay<Unit> get() = reloadTrigger
            override val retryEvents: PublishRelay<Unit> get() = retryTrigger
        })
    }

    private fun observeViewModelOutputs() {
        val outputs = viewModel.output

        observe(outputs.historyDataOutput) { list -> setupTabs(list) }
        observe(outputs.pageIndexOutput) { type ->
            binding.viewPager.setCurrentItem(type)
        }
        observe(outputs.swipeEnabledOutput) {
            binding.viewPager.isUserInputEnabled = it
        }
    }

    /**
     * Pages and tab titles both index into historyList, so entry 0 gives the first fragment and
     * the first title. Each fragment is built lazily from its entry's id.
     */
    private fun setupTabs(historyList: ArrayList<HistoryMasterDataCover>) {
        val fragmentAdapter = FragmentItemAdapter(supportFragmentManager, lifecycle)
        for (history in historyList) {
            fragmentAdapter.addFragment { HistoryFragment.newInstance(history?.id) }
        }

        binding.viewPager.apply {
            adapter = fragmentAdapter
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = historyList[position]?.name
        }.attach()
    }

}
