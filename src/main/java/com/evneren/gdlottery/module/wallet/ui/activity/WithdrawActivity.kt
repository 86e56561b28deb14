/*
 * Runs the withdrawal screen by passing a WithdrawInput to WithdrawViewModel and applying its
 * outputs to the views. The input combines the "OPEN_TYPE" tab, PIN text, throttled button clicks,
 * bank row selections and the refresh and retry triggers. State outputs set the PIN error, the
 * balance text and eye icon, the selected bank row and the bank list. Event outputs close the
 * screen on success or show AddBankFragment with master data. The binding is inflated before
 * inputs are bound, and refreshTrigger fires only after both output groups are observed.
 */
package com.evneren.gdlottery.module.wallet.ui.activity

import android.os.Bundle
import notify.ValidationHelper
import app.history.AddBankFragment
import app.model.AccountAction
import app.model.HistoryTab
import app.ui.adapter.UserBankAdapter
import app.ui.binding.ActivityWithdrawBinding
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.WithdrawalMasterDataCover
import io.reactivex.rxjava3.core.Observable
import notify.ItemClickListener
import notify.SubjectFactory
import notify.setVisible
import notify.throttleClicks
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.WithdrawViewModel

class WithdrawActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun showBackButton() = true
    val viewModel by viewModel<WithdrawViewModel>()

    /**
     * Holds the tab parsed from the intent and is handed to the view model as pageTypeChanges.
     */
    val openTypeSubject = SubjectFactory.behaviorRelay<HistoryTab>()

    private lateinit var binding: ActivityWithdrawBinding

    /** Rows only show their check box here; a tap selects the row through getClickEvents. */
    private val adapter = UserBankAdapter(AccountAction.WITHDRAW, ItemClickListener { })

    override fun getScreenTitle() = getString(R.string.withdraw)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // Callers pass a HistoryTab constant's name as "OPEN_TYPE". A missing or unknown name
            // emits nothing.
            getStringExtra("OPEN_TYPE")?.let { name ->
                HistoryTab.entries.firstOrNull { it.name == name }?.let { openTypeSubject.accept(it) }
            }
        }
        // Must run before bindInputs, because the input methods read views from the lateinit
        // binding.
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.bankRecyclerView.adapter = adapter

        bindViewModel(viewModel)
        viewModel.bindInputs(object : WithdrawViewModel.WithdrawInput {
            // An emission from either refreshTrigger or retryTrigger requests master data again.
            override fun masterDataRefreshEvents(): Observable<Unit> = Observable.merge(refreshTrigger, retryTrigger)
            override fun pageTypeChanges(): Observable<HistoryTab> = openTypeSubject
            override fun pinChanges(): Observable<CharSequence> = binding.pinEditText.textChanges()
            override fun addBankClicks(): Observable<Unit> = binding.addBankButton.throttleClicks()
            override fun submitClicks(): Observable<Unit> = binding.submitButton.throttleClicks()
            override fun walletRefreshes(): Observable<Unit> = binding.refreshBalanceImageView.throttleClicks()
            override fun balanceToggles(): Observable<Unit> = binding.balanceEyeImageView.throttleClicks()
            override fun bankSelections(): Observable<Int> = adapter.getClickEvents
        })

        viewModel.createStateOutputs().apply {
            // Each error value is turned into a label by ValidationHelper before it is shown on
            // the PIN field.
            observe(amountErrors()) { binding.pinEditText.setError(ValidationHelper.getValidateLabel(this@WithdrawActivity, it)) }
            observe(balanceTexts()) { binding.balanceTextView.text = it }
            observe(balanceHiddenStates()) {
                // true shows the hide icon and false shows the show icon.
                binding.balanceEyeImageView.setImageResource(if (it) R.drawable.ic_eye_hide else R.drawable.ic_eye_show)
            }
            observe(selectedBankIndexes()) { adapter.setSelectedPosition(it) }
            observe(masterDataStates(), ::showBanks)
        }

        viewModel.createEventOutputs().apply {
            observe(successEvents()) { finish() }
            observe(masterDataEvents()) {
                AddBankFragment.newInstance(it).show(supportFragmentManager, AddBankFragment::class.java.simpleName)
            }
        }

        // The first master data load starts here, after inputs and outputs are wired.
        refreshTrigger.accept(Unit)
    }

    /** A bank may be added while the limit exceeds the number of banks; a missing limit is 0. */
    private fun showBanks(data: WithdrawalMasterDataCover) {
        adapter.replaceItems(data.banks)
        // For example, a limit of 3 with 2 banks shows the button (3 > 2), but 3 banks hides it. A
        // null bank list counts as 0, so any positive limit shows it.
        binding.addBankButton.setVisible((data.maxBankLimit ?: 0) > (data.banks?.size ?: 0))
    }
}
