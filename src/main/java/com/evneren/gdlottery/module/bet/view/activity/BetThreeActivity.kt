/*
 * Connects the Bet Three screen to BetThreeViewModel. View clicks, the three relays and the base
 * triggers go in as Inputs, and the control and result outputs set the balance, amount, bet text,
 * pool state and keyboard. onCreate binds inputs and outputs before it emits initTrigger, so the
 * first clear reaches the view model. The pool mode is held in poolEnabled, so the menu checkbox
 * and the next toggle both start from the last state the view model reported.
 */
package com.evneren.gdlottery.module.bet.view.activity

import android.content.Intent
import notify.throttleClicks
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import app.bet.BetThreeViewModel
import app.ui.binding.ActivityBetThreeBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
import notify.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bet Three, opened from Home: the bets are typed as text with the Bet Three keyboard, one per
 * line, priced with Check and placed with Bet (BetThreeViewModel, "bet_three"). The toolbar's
 * card_pool item switches the pool (field) mode.
 */
class BetThreeActivity : BaseActivity() {

    private lateinit var binding: ActivityBetThreeBinding

    private val viewModel: BetThreeViewModel by viewModel()

    private val resumeRelay = SubjectFactory.publishRelay<Unit>()
    /**
     * Feeds showKeyboardEvent; whether the keyboard actually shows comes back through
     * keyboardVisibility.
     */
    private val showKeyboardRelay = SubjectFactory.publishRelay<Boolean>()
    private val poolRelay = SubjectFactory.publishRelay<Boolean>()

    /**
     * The last pool state from hasPoolStates. It starts off, and a menu click sends its opposite.
     */
    private var poolEnabled = false
    private var poolMenuItem: MenuItem? = null

    override fun getScreenTitle(): String = getString(R.string.home_bet_three)

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBetThreeBinding.inflate(layoutInflater)
        setContentBinding(binding)
        // The custom keyboard writes through the edit text's InputConnection; if none is created,
        // the keyboard stays unconnected.
        binding.betEditText.onCreateInputConnection(EditorInfo())?.let(binding.betThreeKeyboard::setInputConnection)
        // Tapping the bet text opens the keyboard.
        binding.betEditText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showKeyboardRelay.accept(true) }
        binding.betEditText.setOnClickListener { showKeyboardRelay.accept(true) }

        bindViewModel(viewModel)
        bindInputs()
        bindOutputs()
        // The first clear puts the view model's starting line into the bet text.
        initTrigger.accept(Unit)
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads the pools and the balance.
        resumeRelay.accept(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bet_three, menu)
        // The menu can be created after hasPoolStates has already emitted, so the checkbox takes
        // the stored state here; poolMenuItem stays null until then.
        poolMenuItem = menu.findItem(R.id.card_pool)?.apply { isChecked = poolEnabled }
        return super.onCreateOptionsMenu(menu)
    }

    private fun betText(): String = binding.betEditText.text.toString()

    private fun bindInputs() = with(binding) {
        viewModel.setupInput(object : BetThreeViewModel.Inputs {
            override fun disposeBag(): DisposeBag = disposeBag
            override fun resumeEvent(): Observable<Unit> = resumeRelay
            override fun refreshEvent(): Observable<Unit> = refreshTrigger
            override fun retryEvent(): Observable<Unit> = retryTrigger
            // The startup trigger and the clear button share one stream, so both reset the text
            // the same way.
            override fun clearEvent(): Observable<Unit> = Observable.merge(initTrigger, clearButton.throttleClicks())
            override fun reloadBalanceEvent(): Observable<Unit> = refreshBalanceImageView.throttleClicks()
            override fun showKeyboardEvent(): Observable<Boolean> = showKeyboardRelay
            override fun poolModeChangeEvent(): Observable<Boolean> = poolRelay
            // The text is read at click time, so the bet carries the latest edit.
            override fun confirmBetEvent(): Observable<String> = placeBetButton.throttleClicks().map { betText() }
            override fun checkEvent(): Observable<String> = checkButton.throttleClicks().map { betText() }
            override fun hideKeyboardEvent(): Observable<Unit> = betThreeKeyboard.collapseClicks
        })
    }

    private fun bindOutputs() {
        with(viewModel.controlOutputs()) {
            observe(balanceStates()) { binding.balanceTextView.text = it }
            observe(amountStates()) { binding.amountTextView.text = it }
            observe(has3pmPoolOutputs()) { binding.threePmTextView.setVisible(it) }
            observe(clearInputStates()) {
                binding.betEditText.setText(it)
                // Moves the cursor to the end of the new text, so keyboard input appends to it.
                binding.betEditText.setSelection(binding.betEditText.length())
            }
            observe(hasPoolStates()) {
                poolEnabled = it
                poolMenuItem?.isChecked = it
            }
        }
        with(viewModel.betResultOutputs()) {
            // The keyboard shows while the bet text can be edited; placing a bet closes it.
            observe(keyboardVisibility()) { binding.betThreeKeyboard.setVisible(it) }
            // Sends the opposite of the last known pool state, e.g. false becomes true; the view
            // model's answer returns through hasPoolStates.
            observe(menuClicks()) { poolRelay.accept(!poolEnabled) }
            observe(betResultDataStates()) {
                startActivity(Intent(this@BetThreeActivity, OrderDetailActivity::class.java).putExtra("OBJECT", it))
                // Finishing hands over to the order detail, so going back from there does not
                // return to the placed bet.
                finish()
            }
        }
    }
}
