/*
 * Shows the wallet balance with refresh and mask-toggle buttons and four cards that lead to
 * deposit, withdraw, transfer and history. All clicks and relays go to WalletBalanceViewModel as a
 * single ViewInput. The fragment reacts only to what the view model emits back. clickEvents become
 * activity launches, and stateBindings set the balance text, the eye icon and whether the transfer
 * card is visible. onViewCreated wires everything through setupView and then pushes refreshSignal
 * to start the first load.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WalletBinding
import app.wallet.WalletBalanceViewModel
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.module.wallet.view.activity.DepositActivity
import com.evneren.gdlottery.module.wallet.view.activity.HistoryActivity
import com.evneren.gdlottery.module.wallet.view.activity.TransferActivity
import com.evneren.gdlottery.module.wallet.ui.activity.WithdrawActivity
import notify.publishRelay
import notify.openActivity
import notify.then
import notify.throttleClicks
import notify.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Wallet root screen showing balance and navigation to transactions. */
class WalletFragment : BaseFragment<WalletBinding>() {

    private val viewModel: WalletBalanceViewModel by viewModel()

    /** Dismiss input of the view model: a reload that shows the balance unmasked. */
    private val dismissSignal = publishRelay<Unit>()


    /**
     * Inflate wallet root view binding.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = WalletBinding.inflate(layoutInflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Pushed after setupView, so the view model's updateEvent subscription already exists when
        // the first refresh is emitted.
        refreshSignal.accept(Unit)
    }

    /**
     * Set up Rx bindings for UI actions.
     */
    private fun bindViewActions() {
        val binding = binding

        viewModel.bindInput(object : WalletBalanceViewModel.ViewInput {
            // Hands the fragment's own disposeBag to the view model instead of the view model
            // using a separate one.
            override val disposeBag get() = this@WalletFragment.disposeBag
            // Each card and icon click is throttled before it reaches the view model.
            override val refreshEvent get() = binding.refreshImageView.throttleClicks()
            override val toggleEvent get() = binding.balanceVisibilityImageView.throttleClicks()
            override val withdrawEvent get() = binding.withdrawMaterialCardView.throttleClicks()
            override val historyEvent get() = binding.historyMaterialCardView.throttleClicks()
            override val depositEvent get() = binding.depositMaterialCardView.throttleClicks()
            override val transferEvent get() = binding.transferMaterialCardView.throttleClicks()

            // These inputs are relays rather than view clicks. In this class only refreshSignal is
            // ever pushed, in onViewCreated.
            override val updateEvent get() = refreshSignal
            override val dismissEvent get() = dismissSignal
            override val retryEvent get() = retrySignal
            override val backEvent get() = pendingSignal
        })
    }

    /**
     * Observe navigation clicks and open the matching activities.
     */
    private fun observeNavigation() {
        // Navigation runs off the view model's click streams, not the raw view clicks, so the view
        // model decides when a click leads to a screen.
        viewModel.clickEvents.run {
            depositClicks.subscribeTo(::openDeposit)
            withdrawClicks.subscribeTo(::openWithdraw)
            transferClicks.subscribeTo(::openTransfer)
            historyClicks.subscribeTo(::openHistory)
        }
    }

    /**
     * Each open method starts its activity with no extras. The Unit parameter only lets it be
     * passed as a method reference.
     */
    private fun openHistory(it: Unit) {
        openActivity(HistoryActivity::class)
    }

    private fun openDeposit(it: Unit) {
        openActivity(DepositActivity::class)
    }

    private fun openWithdraw(it: Unit) {
        openActivity(WithdrawActivity::class)
    }

    private fun openTransfer(it: Unit) {
        openActivity(TransferActivity::class)
    }

    /**
     * Observe balance and visibility states to update labels/icons.
     */
    private fun observeBalance() {
        val binding = binding

        viewModel.stateBindings.run {
            balanceText.subscribeTo { updateBalanceLabel(binding, it) }
            balanceMasked.subscribeTo { updateVisibilityIcon(binding, it) }
            creditTransferEnabled.subscribeTo { updateTransferVisibility(binding, it) }
        }
    }

    private fun updateBalanceLabel(binding: WalletBinding, text: String) {
        binding.balanceTextView.text = text
    }

    /**
     * then picks the first value when the flag is true. For example, isMasked = true shows
     * ic_balance_hide, and false shows ic_balance_visible.
     */
    private fun updateVisibilityIcon(binding: WalletBinding, isMasked: Boolean) {
        binding.balanceVisibilityImageView.setImageResource(
            isMasked.then(
                R.drawable.ic_balance_hide,
                R.drawable.ic_balance_visible
            )
        )
    }

    /**
     * The view model's creditTransferEnabled flag alone decides whether the transfer card is
     * shown.
     */
    private fun updateTransferVisibility(binding: WalletBinding, enabled: Boolean) {
        binding.transferMaterialCardView.setVisible(enabled)
    }

    /**
     * Coordinate view setup sequence.
     */
    private fun setupView() {
        // Balance and navigation observers are attached right after the input binding. The first
        // refresh fires only when setupView returns.
        bindViewModel(viewModel)
        bindViewActions()
        observeBalance()
        observeNavigation()
    }

    companion object {
        /**
         * Sets an empty Bundle, so arguments is never null and the let block in onCreate runs over
         * a bundle with no entries.
         */
        fun newInstance(): WalletFragment {
            val fragment = WalletFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
