/*
 * Runs the single-bet lottery screen. It reads an optional re-bet cover from the launching intent
 * and builds the views and adapters. It then hands the view model a BetOneInput of throttled click
 * streams and relays, and observes two outputs: UI state (amounts, bet list, toggles, digit cells)
 * and navigation (dialogs, pickers, other screens). Relays carry events between adapters, dialogs
 * and the view model: dialog callbacks and row clicks are pushed into publish relays, and the
 * adapters sit in behavior relays that later code reads through .value. Inputs must be registered
 * before initTrigger fires, which is why onCreate runs its three steps in a fixed order.
 */
package com.evneren.gdlottery.module.bet.view.activity

import adapter.BetListAdapter
import notify.throttleClicks
import adapter.PoolAdapter
import adapter.PoolImageAdapter
import adapter.RoundListAdapter
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import com.evneren.gdlottery.common.activity.SpinnerProviderPickerActivity
import com.evneren.gdlottery.module.home.model.NumberSetModel
import com.evneren.gdlottery.module.wallet.view.activity.DepositActivity
import com.evneren.gdlottery.server.response.Provider
import com.evneren.gdlottery.server.response.ReBetCover
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.MainLayoutBinding
import databinding.NumberSetItemBinding
import announcement.DepositFragment
import app.model.BetCategory
import app.model.ToggleState
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import app.result.ResultDetailFragment
import notify.AmountFormatter
import notify.DialogUtils
import notify.DisposeBag
import notify.RoundClickListener
import notify.SubjectFactory
import app.bet.BetOneViewModel

/**
 * The screen keeps no bet state of its own. Amounts, the bet list and the selection all arrive
 * from the view model's outputs, and user actions leave only through the BetOneInput built in
 * bindKeypadEvents.
 */
class BetOneActivity : BaseActivity() {

    /**
     * Set once in initView. Every bind helper and every observer reads it, so nothing may touch it
     * before onCreate has called initView.
     */
    private lateinit var binding: MainLayoutBinding

    private val viewModel: BetOneViewModel by viewModel()

    /**
     * Left empty when the intent carries no cover. As a BehaviorRelay it replays the latest cover
     * to a subscriber that arrives after onCreate has accepted it.
     */
    private val reBetCoverSubject: BehaviorRelay<ReBetCover> = SubjectFactory.behaviorRelay()
    private val numberSetIndexSubject: BehaviorRelay<Int> = SubjectFactory.behaviorRelay()
    private val providerIndexSubject: BehaviorRelay<Int> = SubjectFactory.behaviorRelay()
    /**
     * Seeded with its adapter, as are the next two relays, so .value is non-null from
     * construction. The !! reads in numberTypeClick() and poolClick() depend on this.
     */
    private val poolAdapterSubject: BehaviorRelay<PoolAdapter> = SubjectFactory.behaviorRelay(PoolAdapter())
    private val poolImageAdapterSubject: BehaviorRelay<PoolImageAdapter> = SubjectFactory.behaviorRelay(PoolImageAdapter())
    private val numberTypeAdapterSubject: BehaviorRelay<BetListAdapter> = SubjectFactory.behaviorRelay(BetListAdapter())
    /**
     * Has no seed value. initView fills it, so calls to it before then, through the ?. reads, do
     * nothing.
     */
    private val numberSetAdapterSubject: BehaviorRelay<RoundListAdapter> = SubjectFactory.behaviorRelay()
    //local
    private val refreshSubject: BehaviorRelay<Unit> = SubjectFactory.behaviorRelay()
    //event
    private val editPositionSubject: PublishRelay<Int> =  SubjectFactory.publishRelay()
    /**
     * Filled by the row's remove click in the RoundListAdapter callback, then read by the view
     * model as removePosition().
     */
    private val removePositionSubject: PublishRelay<Int> =  SubjectFactory.publishRelay()
    /**
     * Filled by the row's total-amount click, then read by the view model as amountPosition().
     */
    private val amountPositionSubject: PublishRelay<Int> =  SubjectFactory.publishRelay()
    /**
     * Fired by the deposit dialog's callback in observeBetEvents.
     */
    private val depositConfirmSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    /**
     * Fired with the row position when the cancel-bet dialog is confirmed.
     */
    private val deleteIndexSubject: PublishRelay<Int> = SubjectFactory.publishRelay()
    /**
     * Fired by the login dialog's only visible button.
     */
    private val loginConfirmSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    private val backPressedSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    private val backPressSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()

    override fun showBackButton() = false

    override fun getScreenTitle() = ""

    override fun onBackPressed() {
        // While the custom keypad is showing, back does not leave the screen. It sends
        // backPressSubject instead, which the view model receives through backPressEvent().
        if (binding.keypadLayout.customKeyboardView.visibility == View.GONE) super.onBackPressed()
        else backPressSubject.accept(Unit)
    }

    /**
     * Set-up order matters. The binding must exist before bindViewModel reads views and adapter
     * values, and initTrigger, passed to the view model as createEvent(), fires last so that every
     * input is already registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // From API 33 the typed getParcelableExtra overload is used. Older versions read an
            // untyped Parcelable and safe-cast it, so an extra of another type yields null.
            val cover = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", ReBetCover::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("OBJECT") as? ReBetCover
            }
            // Only a non-null cover is emitted, so without the extra the reBetCover() stream stays
            // empty.
            cover?.let { reBetCover -> reBetCoverSubject.accept(reBetCover) }
        }

        initView()

        bindViewModel()

        initTrigger.accept(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshSubject.accept(Unit)
    }

    /**
     * The bet list adapter restores its own state from the bundle. Nothing is restored here when
     * the adapter relay is still empty.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        numberSetAdapterSubject.value?.restoreState(savedInstanceState)
    }

    /**
     * The bet list adapter writes its own state into the outgoing bundle alongside the
     * framework's.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        numberSetAdapterSubject.value?.saveState(outState)
    }

    /**
     * Maps a toggle state to colors for the box card. DISABLE uses the dark secondary colors for
     * stroke, background and text. Otherwise the stroke uses the theme color, and background and
     * text are chosen by whether the state is SELECTED. The rv card in observeUiEvents and the
     * i-box card below follow the same scheme.
     */
    private fun MainLayoutBinding.applyBoxCardState(state: ToggleState) {
        boxCardView.setStrokeColor(getResourceManager().getColorByCondition(state == ToggleState.DISABLE, R.color.colorSecondaryDark, R.color.colorTheme))
        when (state) {
            ToggleState.DISABLE -> {
                boxCardView.setCardBackgroundColor(getResourceManager().getColor(R.color.colorSecondaryDark))
                boxTextView.setTextColor(getResourceManager().getColor(R.color.colorSecondaryDark2))
            }
            else -> {
                boxCardView.setCardBackgroundColor(getResourceManager().getColorByCondition(state == ToggleState.SELECTED, R.color.colorTheme, R.color.colorTimer))
                boxTextView.setTextColor(getResourceManager().getColorByCondition(state == ToggleState.SELECTED, R.color.colorTimer2, R.color.colorTheme))
            }
        }
    }

    /**
     * Same color rules as applyBoxCardState, applied to the i-box card and its label.
     */
    private fun MainLayoutBinding.applyIBoxCardState(state: ToggleState) {
        iBoxCardView.setStrokeColor(getResourceManager().getColorByCondition(state == ToggleState.DISABLE, R.color.colorSecondaryDark, R.color.colorTheme))
        when (state) {
            ToggleState.DISABLE -> {
                iBoxCardView.setCardBackgroundColor(getResourceManager().getColor(R.color.colorSecondaryDark))
                iBoxTextView.setTextColor(getResourceManager().getColor(R.color.colorSecondaryDark2))
            }
            else -> {
                iBoxCardView.setCardBackgroundColor(getResourceManager().getColorByCondition(state == ToggleState.SELECTED, R.color.colorTheme, R.color.colorTimer))
                iBoxTextView.setTextColor(getResourceManager().getColorByCondition(state == ToggleState.SELECTED, R.color.colorTimer2, R.color.colorTheme))
            }
        }
    }

    /**
     * Gives focus to the field for the chosen category. A category not listed leaves focus where
     * it is, but it still clears every highlight below, because each field is compared with the
     * type on its own.
     */
    private fun MainLayoutBinding.applyNumberTypeState(type: BetCategory) {
        when (type) {
            BetCategory.NUMBER_SET -> numberSetCardView.requestFocus()
            BetCategory.BIG -> bigAmountTextView.requestFocus()
            BetCategory.SMALL -> smallAmountTextView.requestFocus()
            BetCategory.A1 -> a1AmountTextView.requestFocus()
            BetCategory.A2 -> a2AmountTextView.requestFocus()
            BetCategory.A3 -> a3AmountTextView.requestFocus()
            BetCategory.A4 -> a4AmountTextView.requestFocus()
            BetCategory.A5 -> a5AmountTextView.requestFocus()
            BetCategory.A6 -> a6AmountTextView.requestFocus()
            BetCategory.ABC -> abcAmountTextView.requestFocus()
            else -> {}
        }

        // Each field takes the selected look only when its category equals the type, so at most
        // one field is highlighted. For BIG, say, bigAmountTextView gets ic_amount_selected and
        // the other eight amount fields get ic_amount_default.
        numberSetCardView.setStrokeColor(getResourceManager().getColorByCondition(type == BetCategory.NUMBER_SET, R.color.colorTheme, R.color.colorTimer2))
        bigAmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.BIG, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        smallAmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.SMALL, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        a1AmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.A1, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        a2AmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.A2, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        a3AmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.A3, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        a4AmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.A4, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        a5AmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.A5, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        a6AmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.A6, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)
        abcAmountTextView.background = getResourceManager().getDrawableByCondition(type == BetCategory.ABC, R.drawable.ic_amount_selected, R.drawable.ic_amount_default)

        // The roll key works only while the number-set card is chosen, and the plus key only while
        // an amount field is chosen. In any state exactly one of the two is enabled.
        keypadLayout.keypadRoll.isEnabled = type == BetCategory.NUMBER_SET
        keypadLayout.keypadPlus.isEnabled = type != BetCategory.NUMBER_SET
    }

    /**
     * Clears every digit cell before filling them, so cells past the new number's length go back
     * to the empty "0" look. For a size of 4 and "12", cells 0–1 show 1 and 2, and cells 2–3 show
     * 0.
     */
    private fun bindNumberSet(input: NumberSetModel) {
        resetNumberSet(input.numberSize)
        showNumberSet(input.currentNumber)
    }

    /**
     * The text color depends on whether the raw input is empty, and the text falls back to "0".
     * The eight amount binders below use the same pattern.
     */
    private fun MainLayoutBinding.bindBigAmount(input: String) {
        bigAmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        bigAmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindSmallAmount(input: String) {
        smallAmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        smallAmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindA1Amount(input: String) {
        a1AmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        a1AmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindA2Amount(input: String) {
        a2AmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        a2AmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindA3Amount(input: String) {
        a3AmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        a3AmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindA4Amount(input: String) {
        a4AmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        a4AmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindA5Amount(input: String) {
        a5AmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        a5AmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindA6Amount(input: String) {
        a6AmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        a6AmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    private fun MainLayoutBinding.bindAbcAmount(input: String) {
        abcAmountTextView.setTextColor(getResourceManager().getColorByCondition(input.isNotEmpty(), R.color.colorPrimary, R.color.colorSecondaryDark))
        abcAmountTextView.text = AmountFormatter.formatOrDefault(input, "0")
    }

    /**
     * An index of -1 means no bet row is selected. Then Add Bet and Clear are shown and Update and
     * Back are hidden. Any other index selects that row in the adapter and swaps the two pairs.
     */
    private fun MainLayoutBinding.bindNumberSetIndex(input: Int) {
        numberSetAdapterSubject.value?.setSelectedIndex(input)
        val keypad = keypadLayout
        DialogUtils.setVisible(keypad.keypadUpdate, input != -1)
        DialogUtils.setVisible(keypad.keypadBack, input != -1)
        DialogUtils.setVisible(keypad.keypadAddBet, input == -1)
        DialogUtils.setVisible(keypad.keypadClear, input == -1)
    }

    /**
     * The Double is turned into its string form before formatting, so AmountFormatter always
     * receives a value such as "1500.0".
     */
    private fun MainLayoutBinding.bindBalance(input: Double) {
        toolbarLayout.balanceTextView.text = AmountFormatter.format(input.toString())
    }

    private fun MainLayoutBinding.bindTotalAmount(input: Double) {
        betListLayout.totalAmountTextView.text = AmountFormatter.format(input.toString())
    }

    /**
     * When editing is off, the provider view, the pool list and the number-type list all stop
     * taking input. The number-type adapter is also told to ignore its own item clicks.
     */
    private fun MainLayoutBinding.bindPoolClickable(input: Boolean) {
        providerView.isClickable = input
        poolRecyclerView.setRecyclerEnabled(input)
        numberTypeAdapterSubject.value?.setClickEnabled(input)
        numberTypeRecyclerView.setRecyclerEnabled(input)
    }

    private fun MainLayoutBinding.bindBetDate(input: String) {
        betDateLayout.text = input
    }

    /**
     * Builds and installs the layout. The bet list adapter created here routes each row's edit,
     * amount and remove clicks into the matching position relays, which the view model reads
     * through BetOneInput.
     */
    private fun initView() {
        binding = MainLayoutBinding.inflate(layoutInflater).apply {
            toolbarLayout.toolbarTitleTextView.text = getString(R.string.lottery_bet_list)
            poolRecyclerView.adapter = poolAdapterSubject.value
            poolImageRecyclerView.apply {
                // This layout manager reports that it cannot scroll horizontally, so the pool
                // image row cannot be dragged.
                layoutManager = object : LinearLayoutManager(getContext(), HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                adapter = poolImageAdapterSubject.value
            }
            numberTypeRecyclerView.adapter = numberTypeAdapterSubject.value
            // The adapter is created inside this block, not at field set-up, because its callbacks
            // push into the activity's relays. It is then stored in the relay so that later code
            // reaches it through .value.
            numberSetAdapterSubject.accept(RoundListAdapter(object : RoundClickListener {
                override fun onEditClick(position: Int) {
                    editPositionSubject.accept(position)
                }

                override fun onTotalAmountClick(position: Int) {
                    amountPositionSubject.accept(position)
                }

                override fun onRemoveClick(position: Int) {
                    removePositionSubject.accept(position)
                }
            }))
            betListLayout.betNumberRecyclerView.adapter = numberSetAdapterSubject.value
            // CHANGING is not enabled by default, so without these two calls size changes in these
            // containers would not animate.
            mainLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            keypadLayout.customKeyboardView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            // Installing the binding is the last step, after every adapter and transition is in
            // place.
            setContentBinding(this)
        }
    }

    /**
     * Blocks touches by adding an item-touch interceptor. The interceptor is kept in the view's
     * tag so a later call can find and remove it, which means the tag of these RecyclerViews must
     * not be used for anything else.
     */
    private fun RecyclerView.setRecyclerEnabled(enabled: Boolean) {
        isEnabled = enabled
        if (!enabled) {
            val interceptor = object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { /* no-op */ }
                // The check reads isEnabled at each touch, not the value given when the listener
                // was made.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // consume all touches when disabled
                    return !rv.isEnabled
                }
                override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
            }
            // An interceptor still in place from an earlier disable is replaced, not stacked.
            (tag as? RecyclerView.OnItemTouchListener)?.let { removeOnItemTouchListener(it) }
            addOnItemTouchListener(interceptor)
            tag = interceptor // save reference so we can remove later
        } else {
            (tag as? RecyclerView.OnItemTouchListener)?.let {
                requestDisallowInterceptTouchEvent(true)
                removeOnItemTouchListener(it)
            }
        }
    }
    /**
     * Order matters: the base binding runs first, then the input streams are registered, then both
     * outputs are observed.
     */
    private fun bindViewModel() {

        bindViewModel(viewModel)

        bindKeypadEvents()

        observeUiEvents()

        observeBetEvents()

    }

    /**
     * Each input maps a view or a relay to one BetOneInput stream. The keypad digits, delete,
     * plus, next and roll pass 0L as throttleClicks' second argument, where the other buttons take
     * the default. Position and event inputs hand over the relays themselves, so whatever the
     * adapters and dialogs push reaches the view model.
     */
    private fun bindKeypadEvents() {
        val keypad = binding.keypadLayout
        viewModel.setupInput(object : BetOneViewModel.BetOneInput {

            override fun smallAmountClick() = SubjectFactory.throttleClicks(binding.smallAmountTextView)

            override fun keypadBackClick() = SubjectFactory.throttleClicks(keypad.keypadBack)

            override fun keypadDeleteClick() = SubjectFactory.throttleClicks(keypad.keypadDelete, 0L)

            override fun keypadPlusClick() = SubjectFactory.throttleClicks(keypad.keypadPlus, 0L)

            override fun keypad1Click() = SubjectFactory.throttleClicks(keypad.keypad1, 0L)

            override fun betButtonClick() = SubjectFactory.throttleClicks(binding.betButton)

            override fun keypadNextClick() = SubjectFactory.throttleClicks(keypad.keypadNext, 0L)

            override fun providerClick() = SubjectFactory.throttleClicks(binding.providerView)

            override fun boxClick() = SubjectFactory.throttleClicks(binding.boxTextView)

            override fun keypad2Click() = SubjectFactory.throttleClicks(keypad.keypad2, 0L)

            override fun rvClick() = SubjectFactory.throttleClicks(binding.rvTextView)

            override fun backClick() = SubjectFactory.throttleClicks(binding.toolbarLayout.backImageView)

            // Relies on the relay's seed value. The adapter supplies its own click stream.
            override fun numberTypeClick() = numberTypeAdapterSubject.value!!.typeClicks()

            override fun abcAmountClick() = SubjectFactory.throttleClicks(binding.abcAmountTextView)

            override fun keypad3Click() = SubjectFactory.throttleClicks(keypad.keypad3, 0L)

            override fun numberSetClick() = SubjectFactory.throttleClicks(binding.numberSetCardView)

            override fun keypadClearClick() = SubjectFactory.throttleClicks(keypad.keypadClear)

            override fun keypad9Click() = SubjectFactory.throttleClicks(keypad.keypad9, 0L)

            override fun keypadSaveClick() = SubjectFactory.throttleClicks(keypad.keypadSave)

            override fun keypad5Click() = SubjectFactory.throttleClicks(keypad.keypad5, 0L)

            override fun a6AmountClick() = SubjectFactory.throttleClicks(binding.a6AmountTextView)

            override fun a2AmountClick() = SubjectFactory.throttleClicks(binding.a2AmountTextView)

            override fun keypad4Click() = SubjectFactory.throttleClicks(keypad.keypad4, 0L)

            override fun a1AmountClick() = SubjectFactory.throttleClicks(binding.a1AmountTextView)

            // Shares the activity's dispose bag, so the subscriptions the view model makes from
            // these inputs follow its lifetime.
            override fun disposeBag(): DisposeBag = disposeBag

            override fun a4AmountClick() = SubjectFactory.throttleClicks(binding.a4AmountTextView)

            override fun a3AmountClick() = SubjectFactory.throttleClicks(binding.a3AmountTextView)

            override fun removePosition() = removePositionSubject

            override fun amountPosition() = amountPositionSubject

            override fun clearButtonClick() = SubjectFactory.throttleClicks(binding.clearButton)

            override fun loginConfirmEvent() = loginConfirmSubject

            override fun depositConfirmEvent() = depositConfirmSubject

            override fun howToBetClick() = SubjectFactory.throttleClicks(binding.toolbarLayout.howToBetImageView)

            override fun deleteIndex() = deleteIndexSubject

            // This is the same trigger that onCreate fires after set-up.
            override fun createEvent() = initTrigger

            override fun backPressEvent() = backPressSubject

            override fun reBetCover() = reBetCoverSubject

            override fun editPosition() = editPositionSubject

            override fun retryEvent() = retryTrigger

            override fun reloadEvent() = reloadTrigger

            override fun toolbarRefreshClick() = SubjectFactory.throttleClicks(binding.toolbarLayout.toolbarRefreshImageView)

            override fun keypad7Click() = SubjectFactory.throttleClicks(keypad.keypad7, 0L)

            override fun a5AmountClick() = SubjectFactory.throttleClicks(binding.a5AmountTextView)

            override fun keypadRollClick() = SubjectFactory.throttleClicks(keypad.keypadRoll, 0L)

            override fun keypad8Click() = SubjectFactory.throttleClicks(keypad.keypad8, 0L)

            override fun iBoxClick() = SubjectFactory.throttleClicks(binding.iBoxTextView)

            override fun keypad6Click() = SubjectFactory.throttleClicks(keypad.keypad6, 0L)

            override fun bigAmountClick() = SubjectFactory.throttleClicks(binding.bigAmountTextView)

            override fun betDateClick() = SubjectFactory.throttleClicks(binding.betDateLayout)

            override fun keypad0Click() = SubjectFactory.throttleClicks(keypad.keypad0, 0L)

            override fun keypadAddClick() = SubjectFactory.throttleClicks(keypad.keypadAdd)

            // Relies on the relay's seed value, as numberTypeClick() does.
            override fun poolClick() = poolAdapterSubject.value!!.poolClicks()

            override fun collapseKeyboardClick() = SubjectFactory.throttleClicks(keypad.keypadCollapseKeyboardImageView)

        })
    }

    /**
     * Turns navigation outputs into dialogs, activity starts and keypad visibility. The spinner,
     * provider and confirmation screens get the output's value as the "OBJECT" extra, the same key
     * this screen reads in onCreate.
     */
    private fun observeBetEvents() {
        val output = viewModel.getNavigationOutput()
        // Sets keypad visibility either way, while showKeyboard below can only show it.
        // onBackPressed decides its behavior from this visibility.
        observe(output.keyboardVisibility()) { DialogUtils.setVisible(binding.keypadLayout.customKeyboardView, it) }
        observe(output.showResultDetail()) { DialogUtils.showDialog(ResultDetailFragment.newInstance(it), supportFragmentManager) }
        // Confirming passes the row position from the output back through deleteIndexSubject. Closing
        // sends nothing.
        observe(output.showCancelBetDialog()) { position ->
            DialogUtils.showCommonDialog(
                supportFragmentManager, CommonDialogModel(
                    getString(R.string.canceling_bet_title),
                    getString(R.string.cancel_play_bet_msg),
                    getString(R.string.lottery_confirm_button_title),
                    getString(R.string.lottery_close_button_title),
                    positiveAction = {
                        deleteIndexSubject.accept(position)
                    }
                )
            )
        }
        // Prompts a user who is not logged in.
        observe(output.showLoginDialog()) {
            // The close button is hidden, so confirm is the only button, and it sends
            // loginConfirmSubject.
            DialogUtils.showCommonDialog(
                supportFragmentManager, CommonDialogModel(
                    getString(R.string.you_have_not_login_and_msg_tir),
                    getString(R.string.you_have_not_login_and_msg),
                    getString(R.string.lottery_confirm_button_title),
                    getString(R.string.lottery_close_button_title),
                    positiveAction = {
                        loginConfirmSubject.accept(Unit)
                    },
                    isCloseVisible = false
                )
            )
        }
        // Shows the deposit dialog fragment.
        observe(output.showDepositDialog()) {
            // The deposit dialog's callback feeds depositConfirmEvent() through depositConfirmSubject.
            DialogUtils.showDialog(DepositFragment.newInstance {
                depositConfirmSubject.accept(Unit)
            }, supportFragmentManager)
        }

        // The primary and secondary spinners open the same picker activity. Only the passed object
        // differs.
        observe(output.showPrimarySpinner()) {
            startActivity(Intent(getContext(), SpinnerPickerActivity::class.java).apply { putExtra("OBJECT", it) })
        }
        observe(output.showSecondarySpinner()) {
            startActivity(Intent(getContext(), SpinnerPickerActivity::class.java).apply { putExtra("OBJECT", it) })
        }
        observe(output.showProviderSpinner()) {
            startActivity(Intent(getContext(), SpinnerProviderPickerActivity::class.java).apply { putExtra("OBJECT", it) })
        }
        // Opens the bet confirmation screen with the bet data as the "OBJECT" extra.
        observe(output.openBetConfirmation()) {
            startActivity(Intent(getContext(), BetOneConfirmationActivity::class.java).apply { putExtra("OBJECT", it) })
        }
        observe(output.openDeposit()) { startActivity(Intent(getContext(), DepositActivity::class.java)) }
        // When the output value is true, overridePendingTransition(0, 0) turns off the enter and
        // exit animations for this start.
        observe(output.openHowToBet()) {
            startActivity(Intent(getContext(), HowToBetActivity::class.java))
            if (it) overridePendingTransition(0, 0)
        }

        observe(output.showKeyboard()) { DialogUtils.show(binding.keypadLayout.customKeyboardView) }
        // Closes the screen whenever the view model asks.
        observe(output.finishActivity()) { finish() }
    }

    /**
     * Turns UI-state outputs into view updates. Most handlers hand off to one bind helper, but the
     * pool list, digit count and bet list also change visibility or rebuild child views.
     */
    private fun observeUiEvents() {
        val output = viewModel.getUiOutput()

        observe(output.betDate()) { binding.bindBetDate(it) }

        observe(output.selectedProvider()) { model -> handleProvider(model) }

        // The image adapter gets only the non-null URLs, in pool order. A null pool or a pool
        // without imgUrl adds no entry.
        observe(output.poolList()) {
            poolAdapterSubject.value?.setItems(it)

            val resultList = arrayListOf<String>()
            it.forEach { pool ->
                pool?.imgUrl?.let { url ->
                    resultList.add(url)
                }
            }

            poolImageAdapterSubject.value?.setItems(ArrayList(resultList.toList()))
        }

        // The same position is refreshed in both the pool adapter and the image adapter.
        observe(output.poolItemChanged()) {
            poolAdapterSubject.value?.notifyItemChanged(it)
            poolImageAdapterSubject.value?.notifyItemChanged(it)
        }

        observe(output.numberTypeList()) {
            numberTypeAdapterSubject.value?.setItems(it)
        }

        observe(output.selectedNumberTypeIndex()) {
            numberTypeAdapterSubject.value?.setSelectedIndex(it)
        }

        // Rebuilds the digit cells from scratch. A count of 3 removes the old cells, inflates
        // three new ones, resets each to "0", then shows the three-digit options. resetNumberSet
        // must run after the views are added, because it reads children by index.
        observe(output.numberSetCount()) {
            binding.numberSetParentLayout.removeAllViews()
            repeat(it) { addNumberSetView() }
            resetNumberSet(it)

            updateBetTypeViews(it)
        }

        // Uses the same color rules as applyBoxCardState, applied inline to the rv card.
        observe(output.rvState()) { state ->
            binding.rvCardView.setStrokeColor(getResourceManager().getColorByCondition(state == ToggleState.DISABLE, R.color.colorSecondaryDark, R.color.colorTheme))
            when (state) {
                ToggleState.DISABLE -> {
                    binding.rvCardView.setCardBackgroundColor(getResourceManager().getColor(R.color.colorSecondaryDark))
                    binding.rvTextView.setTextColor(getResourceManager().getColor(R.color.colorSecondaryDark2))
                }
                else -> {
                    binding.rvCardView.setCardBackgroundColor(getResourceManager().getColorByCondition(state == ToggleState.SELECTED, R.color.colorTheme, R.color.colorTimer))
                    binding.rvTextView.setTextColor(getResourceManager().getColorByCondition(state == ToggleState.SELECTED, R.color.colorTimer2, R.color.colorTheme))
                }
            }

        }

        observe(output.boxState()) { binding.applyBoxCardState(it) }

        observe(output.iBoxState()) { binding.applyIBoxCardState(it) }

        observe(output.selectedBetCategory()) { binding.applyNumberTypeState(it) }

        // Each number-set model redraws every digit cell, first resetting to its size and then
        // filling its current number.
        observe(output.numberSet()) {
            bindNumberSet(it)
        }

        observe(output.bigAmount()) {
            binding.bindBigAmount(it)
        }

        observe(output.smallAmount()) {
            binding.bindSmallAmount(it)
        }

        observe(output.a1Amount()) {
            binding.bindA1Amount(it)
        }

        observe(output.a2Amount()) {
            binding.bindA2Amount(it)
        }

        observe(output.a3Amount()) {
            binding.bindA3Amount(it)
        }

        observe(output.a4Amount()) {
            binding.bindA4Amount(it)
        }

        observe(output.a5Amount()) {
            binding.bindA5Amount(it)
        }

        observe(output.a6Amount()) {
            binding.bindA6Amount(it)
        }

        observe(output.abcAmount()) {
            binding.bindAbcAmount(it)
        }

        // An empty list hides Bet and Clear and shows the no-data text. A non-empty list does the
        // reverse.
        observe(output.betList()) {
            numberSetAdapterSubject.value?.setItems(it)

            DialogUtils.setVisible(binding.betButton, it.isNotEmpty())
            DialogUtils.setVisible(binding.clearButton, it.isNotEmpty())
            DialogUtils.setVisible(binding.betListLayout.noDataTextView, it.isEmpty())
        }

        observe(output.selectedBetIndex()) {
            binding.bindNumberSetIndex(it)
        }

        observe(output.balance()) {
            binding.bindBalance(it)
        }

        observe(output.totalAmount()) {
            binding.bindTotalAmount(it)
        }

        // The editable flag decides whether pools, provider and number types take input.
        observe(output.isEditable()) {
            binding.bindPoolClickable(it)
        }
    }

    // A provider change needs no view update on this screen.
    private fun handleProvider(model: Provider) {
    }

    /**
     * Inflated with no parent and not attached, then added to the digit container. setPadding
     * works in pixels, so the padding is 8 px on every side at any density.
     */
    private fun addNumberSetView() {
        NumberSetItemBinding.inflate(LayoutInflater.from(getContext()), null, false).apply {
            root.setPadding(8, 8, 8, 8)
            binding.numberSetParentLayout.addView(root)
        }
    }

    /**
     * Precondition: count must not exceed the number of children in numberSetParentLayout, because
     * each index is looked up with getChildAt. A null count resets nothing.
     */
    private fun resetNumberSet(count: Int?) {
        repeat(count ?: 0) {
            binding.numberSetParentLayout.getChildAt(it).findViewById<MaterialTextView>(R.id.numberTextView)?.apply {
                background = null
                this.text = "0"
                setTextColor(getResourceManager().getColor(R.color.colorSecondaryDark))
            }
            // The round marker of each reset cell is hidden. showNumberSet shows it again for each
            // digit it fills.
            DialogUtils.hide(binding.numberSetParentLayout.getChildAt(it).findViewById<View>(R.id.round)!!)
        }
    }

    /**
     * Writes one character per cell from the left. For "507", cells 0, 1 and 2 show 5, 0 and 7
     * with the circle background. The string must be no longer than the number of cells, and a
     * null string fills nothing.
     */
    private fun showNumberSet(number: String?) {
        repeat(number?.length ?: 0) {
            binding.numberSetParentLayout.getChildAt(it).findViewById<TextView>(R.id.numberTextView)!!.apply {
                this.text = number?.substring(it, it + 1)
                background = getResourceManager().getDrawable(R.drawable.ic_circle)
                setTextColor(getResourceManager().getColor(R.color.colorTimer2))
            }

            DialogUtils.setVisible(binding.numberSetParentLayout.getChildAt(it).findViewById<View>(R.id.round)!!, true)
        }
    }

    // Shows or hides the bet type options that apply to the given number of digits.
    private fun updateBetTypeViews(count: Int) {
        // Views a branch does not name keep the visibility an earlier count gave them. For
        // example, the 2 branch leaves bigLayout and smallLayout unchanged and sets no label text,
        // so the labels show whatever text the 3 branch or the fallback last set.
        when (count) {
            2 -> {
                DialogUtils.show(binding.rvCardView)
                DialogUtils.show(binding.boxLayout)
                DialogUtils.show(binding.boxCardView)
                DialogUtils.show(binding.iBoxLayout)
                DialogUtils.show(binding.iBoxCardView)
                DialogUtils.show(binding.bigTitleLayout)
                // The labels over the amount fields: the fallback hides them on the screen's first count.
                listOf(binding.firstLabelTextView, binding.secondLabelTextView).forEach { DialogUtils.show(it) }
                DialogUtils.show(binding.prizeAmountLayout)
                listOf(binding.a1Layout, binding.a2Layout, binding.a3Layout, binding.a4Layout, binding.a5Layout).forEach {
                    DialogUtils.hide(it)
                }
            }
            3 -> {
                DialogUtils.hide(binding.rvCardView)
                DialogUtils.hide(binding.boxLayout)
                DialogUtils.hide(binding.boxCardView)
                DialogUtils.show(binding.iBoxLayout)
                DialogUtils.show(binding.iBoxCardView)
                DialogUtils.hide(binding.prizeAmountLayout)
                DialogUtils.show(binding.bigTitleLayout)
                listOf(binding.firstLabelTextView, binding.secondLabelTextView).forEach { DialogUtils.show(it) }
                binding.firstLabelTextView.text = getString(R.string.first_label_three_digit)
                binding.secondLabelTextView.text = getString(R.string.second_label_three_digit)
                listOf(binding.a1Layout, binding.a2Layout, binding.a3Layout, binding.a4Layout, binding.a5Layout).forEach {
                    DialogUtils.hide(it)
                }
            }
            // For 4 digits the prize amount section stays, and the thirteen listed option and
            // amount views are hidden. The label views are left as they were.
            4 -> {
                DialogUtils.show(binding.prizeAmountLayout)
                listOf<View>(
                    binding.rvCardView, binding.boxLayout, binding.boxCardView, binding.iBoxLayout, binding.iBoxCardView,
                    binding.bigTitleLayout, binding.bigLayout, binding.smallLayout, binding.a1Layout, binding.a2Layout,
                    binding.a3Layout, binding.a4Layout, binding.a5Layout
                ).forEach {
                    DialogUtils.hide(it)
                }
            }
            // For 5 or 6 digits the box, i-box, small and a1–a5 rows are shown, while rv, the big
            // title and the big row are hidden.
            5, 6 -> {
                DialogUtils.hide(binding.rvCardView)
                DialogUtils.show(binding.boxLayout)
                DialogUtils.show(binding.boxCardView)
                DialogUtils.show(binding.iBoxLayout)
                DialogUtils.show(binding.iBoxCardView)
                DialogUtils.hide(binding.bigTitleLayout)
                DialogUtils.show(binding.prizeAmountLayout)
                DialogUtils.hide(binding.bigLayout)
                DialogUtils.show(binding.smallLayout)
                listOf(binding.a1Layout, binding.a2Layout, binding.a3Layout, binding.a4Layout, binding.a5Layout).forEach {
                    DialogUtils.show(it)
                }
            }
            else -> {
                listOf<View>(
                    binding.rvCardView, binding.boxLayout, binding.boxCardView, binding.iBoxLayout, binding.iBoxCardView,
                    binding.bigTitleLayout, binding.bigLayout, binding.smallLayout, binding.prizeAmountLayout,
                    binding.firstLabelTextView, binding.secondLabelTextView, binding.a1Layout, binding.a2Layout,
                    binding.a3Layout, binding.a4Layout, binding.a5Layout
                ).forEach {
                    DialogUtils.hide(it)
                }
                binding.firstLabelTextView.text = getString(R.string.first_label)
                binding.secondLabelTextView.text = getString(R.string.second_label)
            }
        }
    }

}
