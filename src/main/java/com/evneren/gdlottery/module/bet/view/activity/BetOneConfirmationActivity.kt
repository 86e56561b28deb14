/*
 * Activity that shows a bet for confirmation before it is placed. onCreate reads a
 * CustomPlaceBetParam from the "OBJECT" extra into paramSubject, builds the binding and both
 * lists, hands the click relays and the param to the view model's Input, and only then fires
 * initTrigger. View model state fills the date, the number-type grid, the round list and the
 * total. Output events close the screen, show a result detail sheet, ask for confirmation in a
 * dialog, or open OrderDetailActivity and finish.
 */
package com.evneren.gdlottery.module.bet.view.activity

import adapter.BetListAdapter
import adapter.RoundListAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bet.BetOneConfirmationViewModel
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import com.evneren.gdlottery.server.body.CustomPlaceBetParam
import app.ui.binding.ListSectionBinding
import notify.RoundClickListener
import notify.throttleClicks
import notify.publishRelay
import notify.behaviorRelay
import notify.formatAmountText
import notify.setVisible
import notify.showCommonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.ResultDetailFragment

class BetOneConfirmationActivity : BaseActivity() {

    private lateinit var binding: ListSectionBinding

    private val viewModel: BetOneConfirmationViewModel by viewModel()
    /**
     * Filled in onCreate before bindInputs passes it to the view model, so the view model only
     * gets the param if this relay holds its latest value for later subscribers.
     */
    private val paramSubject = behaviorRelay<CustomPlaceBetParam>()

    private val adapter = BetListAdapter()
    private lateinit var betNumberAdapter: RoundListAdapter

    /**
     * Each of these relays carries an adapter position from a row click, except confirmSubject,
     * which carries the value handed to the dialog's positive action.
     */
    private val amountSubject = publishRelay<Int>()
    private val removeSubject = publishRelay<Int>()
    private val editSubject = publishRelay<Int>()
    private val confirmSubject = publishRelay<Int>()

    override fun getScreenTitle(): String {
        return getString(R.string.bet_confirm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // From API 33 the typed getParcelableExtra is used. Older versions use the untyped
            // call with a safe cast. A missing or wrongly typed extra gives null, and then nothing
            // reaches paramSubject.
            val param = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("OBJECT") as? CustomPlaceBetParam
            }
            param?.let { value ->
                paramSubject.accept(value)
            }
        }

        setupRecyclerViews()
        setupViews()

        // Fired last, after setupViews has bound onLoad, so the load request is not emitted before
        // the view model's input exists.
        initTrigger.accept(Unit)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // betNumberAdapter is lateinit and assigned in onCreate, which runs before this callback,
        // so it is set by the time the adapter's state is restored here.
        betNumberAdapter.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        betNumberAdapter.saveState(outState)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    private fun setupRecyclerViews() {
        binding = ListSectionBinding.inflate(layoutInflater).apply {
            numberTypeRecyclerView.apply {
                // The number-type grid uses ten columns per row.
                layoutManager = GridLayoutManager(getContext(), 10)
                // Turning off motion event splitting stops two rows in this list from being
                // touched at once.
                isMotionEventSplittingEnabled = false
                adapter = this@BetOneConfirmationActivity.adapter
            }

            // Row callbacks only forward the adapter position to the matching relay; the view
            // model decides what each click does.
            betNumberAdapter = RoundListAdapter(object : RoundClickListener {
                override fun onTotalAmountClick(position: Int) {
                    amountSubject.accept(position)
                }

                override fun onEditClick(position: Int) {
                    editSubject.accept(position)
                }

                override fun onRemoveClick(position: Int) {
                    removeSubject.accept(position)
                }
            })

            betListLayout.betNumberRecyclerView.apply {
                layoutManager = LinearLayoutManager(getContext())
                isMotionEventSplittingEnabled = false
                adapter = betNumberAdapter
            }
        }
        setContentBinding(binding)
    }

    private fun setupViews() {
        bindViewModel(viewModel)

        bindInputs()

        observeState()
        observeEvents()
    }

    private fun bindInputs() {
        viewModel.setupInput(object : BetOneConfirmationViewModel.Input {
            override val disposeBag = this@BetOneConfirmationActivity.disposeBag

            override val onRemoveClick = removeSubject
            override val editClicks = editSubject
            override val amountClicks = amountSubject
            // A getter, so throttleClicks runs each time the view model reads this property;
            // binding must already be set, which is why setupRecyclerViews runs before setupViews.
            override val betClicks get() = binding.confirmButton.throttleClicks()
            override val betConfirmations = confirmSubject

            override val paramInput = paramSubject
            override val onLoad = initTrigger
        })
    }

    private fun observeEvents() {
        viewModel.getOutput().apply {
            this@BetOneConfirmationActivity.observe(closeOnFinish) { finish() }

            this@BetOneConfirmationActivity.observe(showResultDetail) {
                ResultDetailFragment.newInstance(it).show(supportFragmentManager, ResultDetailFragment::class.java.simpleName)
            }

            this@BetOneConfirmationActivity.observe(showBetMsg) {
                val message = getString(R.string.bet_confirm_message)

                // Only the positive button feeds confirmSubject, which is wired to betConfirmations.
                // Cancelling emits nothing.
                supportFragmentManager.showCommonDialog(
                    CommonDialogModel(
                        title = getString(R.string.bet_confirmation),
                        message = message,
                        positiveText = getString(R.string.bet_now),
                        negativeText = getString(R.string.cancel),
                        positiveAction = {
                            confirmSubject.accept(it)
                        },
                    )
                )
            }

            // The event value is passed on under the same "OBJECT" key, and this screen finishes
            // so Back does not return to an already handled confirmation.
            this@BetOneConfirmationActivity.observe(openOrderDetailEvent) {
                val intent = Intent(getContext(), OrderDetailActivity::class.java)
                intent.putExtra("OBJECT", it)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun observeState() = viewModel.getState().apply {
        this@BetOneConfirmationActivity.observe(betDate) { binding.betDateTextView.text = it }

        this@BetOneConfirmationActivity.observe(numberTypes) {
            adapter.replaceItems(it)
        }

        this@BetOneConfirmationActivity.observe(rounds) { data ->
            binding.betListLayout.noDataTextView.setVisible(data.isEmpty())

            betNumberAdapter.replaceItems(data)
        }

        this@BetOneConfirmationActivity.observe(total) {
            // The total is turned into a string before formatAmountText formats it for display.
            binding.betListLayout.totalAmountTextView.text = it.toString().formatAmountText()
        }
    }
}
