/*
 * Renders and feeds BetTwoViewModel. User actions go in through relays and view clicks bound to
 * Inputs, and the outputs draw the bet lines, the selection, the balance, the amount, the prompts
 * and the two keyboards. rowAt creates rows on demand and keeps them in rows, indexed by position.
 * A row's text change is sent back as keyboardInput only for the selected row, and only when the
 * change did not come from showLine. Reset takes two steps: the button asks, the view model emits
 * resetSignal, and only the dialog's OK sends resetBetLabels.
 */
package com.evneren.gdlottery.module.bet.view.activity

import android.content.Intent
import notify.throttleClicks
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import app.bet.BetTwoViewModel
import app.ui.binding.ActivityBetTwoBinding
import app.ui.binding.ItemBetTwoRowBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.module.bet.model.BetTwoModel
import com.evneren.gdlottery.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.core.Observable
import notify.DialogUtils
import notify.DisposeBag
import notify.SubjectFactory
import notify.setVisible
import notify.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bet Two, opened from Home (and with a bet string under "STRING" to bet it again): one bet line
 * per row, typed with the general keyboard or, on "#" lines, the provider keyboard. BetTwoViewModel
 * keeps the lines; this screen draws them, the balance, the priced amount and the keyboards.
 */
class BetTwoActivity : BaseActivity() {

    private lateinit var binding: ActivityBetTwoBinding

    private val viewModel: BetTwoViewModel by viewModel()

    private val inputTextRelay = SubjectFactory.publishRelay<String>()
    /**
     * Row positions tapped by the user; the view model answers through selectedIndexModel.
     */
    private val selectRequested = SubjectFactory.publishRelay<Int>()
    private val clearRequested = SubjectFactory.publishRelay<Int>()
    private val keyboardInput = SubjectFactory.publishRelay<String>()
    private val deselectRequested = SubjectFactory.publishRelay<Unit>()
    private val resetConfirmed = SubjectFactory.publishRelay<Unit>()

    /**
     * Row views by position: rows[i] is labelled i + 1 and reports position i.
     */
    private val rows = arrayListOf<ItemBetTwoRowBinding>()
    /**
     * Mirrors the view model's selection. BO_OFF_INDEX matches no row, so no text is forwarded
     * until a row is selected.
     */
    private var selectedRow = BetTwoViewModel.BO_OFF_INDEX
    /** True while a line from the view model is written into its row, so it is not sent back. */
    private var applyingModel = false

    override fun getScreenTitle(): String = getString(R.string.home_bet_two)

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBetTwoBinding.inflate(layoutInflater)
        setContentBinding(binding)

        bindViewModel(viewModel)
        bindInputs()
        bindOutputs()

        // A bet string to bet again goes in before the first load builds the lines from it.
        intent?.getStringExtra("STRING")?.let(inputTextRelay::accept)
        initTrigger.accept(Unit)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While a keyboard is showing, back only closes it and clears the selection.
        if (binding.betTwoKeyboard.visibility == View.VISIBLE || binding.providerKeyboard.visibility == View.VISIBLE) {
            deselectRequested.accept(Unit)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    private fun bindInputs() = with(binding) {
        viewModel.bind(object : BetTwoViewModel.Inputs {
            override val disposeBag: DisposeBag = this@BetTwoActivity.disposeBag
            override val initialLoad: Observable<Unit> = initTrigger
            override val refresh: Observable<Unit> = refreshTrigger
            override val retry: Observable<Unit> = retryTrigger
            override val resetBetLabels: Observable<Unit> = resetConfirmed
            override val refreshWallet: Observable<Unit> = refreshBalanceImageView.throttleClicks()
            override val resetRequested: Observable<Unit> = resetButton.throttleClicks()
            override val selectRequested: Observable<Int> = this@BetTwoActivity.selectRequested
            // skipInitialValue drops the switch's current state at subscription, so only real
            // toggles are reported.
            override val betModeChanged: Observable<Boolean> = fieldSwitch.checkedChanges().skipInitialValue()
            override val placeBetClick: Observable<Unit> = placeBetButton.throttleClicks()
            override val checkClick: Observable<Unit> = checkButton.throttleClicks()
            override val deselectClick: Observable<Unit> = deselectRequested
            override val keyboardInput: Observable<String> = this@BetTwoActivity.keyboardInput
            override val nextClick: Observable<Unit> = nextButton.throttleClicks()
            override val clearRowRequested: Observable<Int> = clearRequested
            override val inputText: Observable<String> = inputTextRelay
        })
    }

    private fun bindOutputs() {
        with(viewModel.viewOutputs) {
            observe(balanceText) { binding.balanceTextView.text = it }
            observe(amountText) { binding.amountTextView.text = it }
            observe(betModel) { showLine(it) }
            observe(selectedIndexModel) { showSelection(it) }
            // Creates rows up to this index, so a line beyond the last row has a row to go into.
            observe(overflowIndex) { rowAt(it) }
            // Skips the write when the switch already matches the view model.
            observe(isFieldEnabled) { if (binding.fieldSwitch.isChecked != it) binding.fieldSwitch.isChecked = it }
            observe(lotteryPoolList) { binding.providerKeyboard.setupKeyboardProvider(it) }
            observe(has3pmPool) { binding.threePmTextView.setVisible(it) }
            observe(showEmptyBetWarning) { binding.promptTextView.setText(R.string.bet_two_prompt_empty) }
            observe(showNumberSelectPrompt) { binding.promptTextView.setText(R.string.bet_two_prompt_pool) }
            observe(showDigitPrompt) { binding.promptTextView.setText(R.string.bet_two_prompt_digit) }
        }
        with(viewModel.resultOutputs) {
            observe(keyboardVisibility) { binding.betTwoKeyboard.setVisible(it) }
            observe(providerKeyboardVisibility) { binding.providerKeyboard.setVisible(it) }
            // The reset button only asks; the OK in this dialog emits resetConfirmed, which the
            // view model receives as resetBetLabels.
            observe(resetSignal) { confirmReset() }
            observe(betResult) {
                startActivity(Intent(this@BetTwoActivity, OrderDetailActivity::class.java).putExtra("OBJECT", it))
                finish()
            }
        }
    }

    /** The row of [index], with the rows before it, added as lines reach it. */
    private fun rowAt(index: Int): ItemBetTwoRowBinding {
        // Grows rows one at a time up to index, e.g. with no rows, rowAt(2) inflates positions 0,
        // 1 and 2, labelled "1", "2" and "3"; an existing row is returned at once.
        while (rows.size <= index) {
            // Captured per row, so each listener reports its own position and not the later size.
            val position = rows.size
            val row = ItemBetTwoRowBinding.inflate(layoutInflater, binding.rowsLayout, true)
            row.indexTextView.text = (position + 1).toString()
            row.betEditText.setOnClickListener { selectRequested.accept(position) }
            // Text the keyboards commit into the selected row.
            row.betEditText.doAfterTextChanged {
                // Skipped while showLine writes a model line and for rows that are not selected,
                // so a view model update is never echoed back as input.
                if (!applyingModel && position == selectedRow) keyboardInput.accept(it.toString())
            }
            row.clearImageView.throttleClick(disposeBag) { clearRequested.accept(position) }
            rows.add(row)
        }
        return rows[index]
    }

    private fun showLine(model: BetTwoModel) {
        // A line without an index is dropped.
        val row = rowAt(model.index ?: return)
        // The flag brackets setText synchronously, because doAfterTextChanged fires inside
        // setText.
        applyingModel = true
        row.betEditText.setText(model.text)
        applyingModel = false
        row.betEditText.setSelection(row.betEditText.length())
    }

    /** Marks the selected row and hands its text to both keyboards; -1 selects none. */
    private fun showSelection(model: BetTwoSelectedIndexModel) {
        // Makes sure rows 0 to size - 1 exist, e.g. size 3 builds up to row 2; a null or zero size
        // adds none.
        model.size?.takeIf { it > 0 }?.let { rowAt(it - 1) }
        // A null selection falls back to BO_OFF_INDEX.
        selectedRow = model.selectedIndex ?: BetTwoViewModel.BO_OFF_INDEX
        val highlight = getResourceManager().getColor(R.color.mercury)
        rows.forEachIndexed { i, row -> row.root.setBackgroundColor(if (i == selectedRow) highlight else Color.TRANSPARENT) }
        // With no row at selectedRow, e.g. BO_OFF_INDEX or a position not yet built, every
        // highlight is cleared and the keyboards keep their previous connection.
        val row = rows.getOrNull(selectedRow) ?: return
        row.betEditText.setSelection(row.betEditText.length())
        // Both keyboards share the selected row's InputConnection, so whichever one shows writes
        // into that row and triggers its text listener.
        row.betEditText.onCreateInputConnection(EditorInfo())?.let {
            binding.betTwoKeyboard.setInputConnection(it)
            binding.providerKeyboard.setInputConnection(it)
        }
        // Posted so that the scroll runs after layout, when row.root.top holds the row's final
        // position.
        binding.rowsScrollView.post { binding.rowsScrollView.smoothScrollTo(0, row.root.top) }
    }

    private fun confirmReset() {
        DialogUtils.showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                title = getString(R.string.filter_reset),
                message = getString(R.string.bet_two_reset_message),
                positiveText = getString(R.string.dialog_ok),
                negativeText = getString(R.string.cancel),
                positiveAction = { resetConfirmed.accept(Unit) },
            )
        )
    }
}
