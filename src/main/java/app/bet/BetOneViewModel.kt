/*
 * Runs the Bet One entry screen: it loads master data, offers draw dates, providers and their
 * pools, and limits the number types to those of the selected pools. A row is typed on a keypad
 * into whichever field the category relay points at, with the number held in a plain string and
 * each amount in its own relay. Saving checks the row, prices it and appends it or replaces the
 * row being edited, and every change to the rows goes through setRounds, which locks the choices
 * while rows exist and recomputes the total. Betting checks login and balance, then hands the rows
 * and selected pools to the confirmation screen. That screen reports removals, edits and a placed
 * bet back on the action event bus, and spinner choices come back on the same bus.
 */
package app.bet

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.model.BetCategory
import app.model.InputField
import app.model.ToggleState
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.PoolProviderModel
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.base.SpinnerProviderListData
import com.evneren.gdlottery.base.SpinnerProviderModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.module.home.model.NumberSetModel
import com.evneren.gdlottery.server.body.CustomPlaceBetParam
import com.evneren.gdlottery.server.response.AData
import com.evneren.gdlottery.server.response.BetOneMasterDataCover
import com.evneren.gdlottery.server.response.BetType
import com.evneren.gdlottery.server.response.Pool
import com.evneren.gdlottery.server.response.Provider
import com.evneren.gdlottery.server.response.ReBetCover
import com.evneren.gdlottery.server.response.RoundData
import data.BetRepository
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
import kotlin.random.Random

/**
 * Bet One: draw date, provider and its pools, number type, then rows of a number with its amounts
 * (big, small, A1 to A6, ABC) and its box, i-box and reverse options, entered on the keypad. The
 * rows go to BetOneConfirmationActivity, which may send rows back to be removed or edited.
 */
class BetOneViewModel(
    application: Application,
    private val betRepository: BetRepository,
    private val walletRepository: WalletRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    /**
     * Every stream here is subscribed once in setupInput, and each one drives a single private
     * step.
     */
    interface BetOneInput {
        fun disposeBag(): DisposeBag
        fun createEvent(): Observable<Unit>
        fun retryEvent(): Observable<Unit>
        fun reloadEvent(): Observable<Unit>
        fun backPressEvent(): Observable<Unit>
        fun reBetCover(): Observable<ReBetCover>
        fun backClick(): Observable<Unit>
        fun howToBetClick(): Observable<Unit>
        fun toolbarRefreshClick(): Observable<Unit>
        fun betDateClick(): Observable<Unit>
        fun providerClick(): Observable<Unit>
        fun poolClick(): Observable<Int>
        fun numberTypeClick(): Observable<Int>
        fun numberSetClick(): Observable<Unit>
        fun bigAmountClick(): Observable<Unit>
        fun smallAmountClick(): Observable<Unit>
        fun a1AmountClick(): Observable<Unit>
        fun a2AmountClick(): Observable<Unit>
        fun a3AmountClick(): Observable<Unit>
        fun a4AmountClick(): Observable<Unit>
        fun a5AmountClick(): Observable<Unit>
        fun a6AmountClick(): Observable<Unit>
        fun abcAmountClick(): Observable<Unit>
        fun boxClick(): Observable<Unit>
        fun iBoxClick(): Observable<Unit>
        fun rvClick(): Observable<Unit>
        fun keypad0Click(): Observable<Unit>
        fun keypad1Click(): Observable<Unit>
        fun keypad2Click(): Observable<Unit>
        fun keypad3Click(): Observable<Unit>
        fun keypad4Click(): Observable<Unit>
        fun keypad5Click(): Observable<Unit>
        fun keypad6Click(): Observable<Unit>
        fun keypad7Click(): Observable<Unit>
        fun keypad8Click(): Observable<Unit>
        fun keypad9Click(): Observable<Unit>
        fun keypadDeleteClick(): Observable<Unit>
        fun keypadPlusClick(): Observable<Unit>
        fun keypadRollClick(): Observable<Unit>
        fun keypadNextClick(): Observable<Unit>
        fun keypadClearClick(): Observable<Unit>
        fun keypadAddClick(): Observable<Unit>
        fun keypadSaveClick(): Observable<Unit>
        fun keypadBackClick(): Observable<Unit>
        fun collapseKeyboardClick(): Observable<Unit>
        fun editPosition(): Observable<Int>
        fun amountPosition(): Observable<Int>
        fun removePosition(): Observable<Int>
        fun deleteIndex(): Observable<Int>
        fun clearButtonClick(): Observable<Unit>
        fun loginConfirmEvent(): Observable<Unit>
        fun betButtonClick(): Observable<Unit>
        fun depositConfirmEvent(): Observable<Unit>
    }

    interface UiOutput {
        fun betDate(): Observable<String>
        fun selectedProvider(): Observable<Provider>
        fun poolList(): Observable<ArrayList<Pool>>
        fun poolItemChanged(): Observable<Int>
        fun numberTypeList(): Observable<ArrayList<Int>>
        fun selectedNumberTypeIndex(): Observable<Int>
        fun numberSetCount(): Observable<Int>
        fun rvState(): Observable<ToggleState>
        fun boxState(): Observable<ToggleState>
        fun iBoxState(): Observable<ToggleState>
        fun selectedBetCategory(): Observable<BetCategory>
        fun numberSet(): Observable<NumberSetModel>
        fun bigAmount(): Observable<String>
        fun smallAmount(): Observable<String>
        fun a1Amount(): Observable<String>
        fun a2Amount(): Observable<String>
        fun a3Amount(): Observable<String>
        fun a4Amount(): Observable<String>
        fun a5Amount(): Observable<String>
        fun a6Amount(): Observable<String>
        fun abcAmount(): Observable<String>
        fun betList(): Observable<ArrayList<RoundData>>
        fun selectedBetIndex(): Observable<Int>
        fun balance(): Observable<Double>
        fun totalAmount(): Observable<Double>
        fun isEditable(): Observable<Boolean>
    }

    interface NavigationOutput {
        fun keyboardVisibility(): Observable<Boolean>
        fun showKeyboard(): Observable<Unit>
        fun showResultDetail(): Observable<AData>
        fun showCancelBetDialog(): Observable<Int>
        fun showLoginDialog(): Observable<Unit>
        fun showDepositDialog(): Observable<Unit>
        fun showPrimarySpinner(): Observable<SpinnerModel>
        fun showSecondarySpinner(): Observable<SpinnerModel>
        fun showProviderSpinner(): Observable<SpinnerProviderModel>
        fun openBetConfirmation(): Observable<CustomPlaceBetParam>
        fun openDeposit(): Observable<Unit>
        fun openHowToBet(): Observable<Boolean>
        fun finishActivity(): Observable<Unit>
    }

    // Master data and the choices made from it.
    private val masterData = SubjectFactory.behaviorRelay<BetOneMasterDataCover>()
    private val betDate = SubjectFactory.behaviorRelay<String>()
    private val provider = SubjectFactory.behaviorRelay<Provider>()
    private val pools = SubjectFactory.behaviorRelay<ArrayList<Pool>>()
    private val poolChanged = SubjectFactory.publishRelay<Int>()
    /** The number types offered, as digit counts. */
    private val numberTypes = SubjectFactory.behaviorRelay<ArrayList<Int>>()
    private val numberTypeIndex = SubjectFactory.behaviorRelay<Int>()
    /**
     * Digit count of the chosen number type; the number must reach exactly this length before a
     * row can be saved, and it is 0 until master data is loaded.
     */
    private val digitCount = SubjectFactory.behaviorRelay(0)
    private val balance = SubjectFactory.behaviorRelay(0.0)

    // The row being entered.
    private var number = ""
    /**
     * One relay per BetCategory value, so getValue always finds one; typeDigit, deleteDigit and
     * addOne never write to NUMBER_SET or NONE, and clearEntry only empties them.
     */
    private val amounts = BetCategory.values().associateWith { SubjectFactory.behaviorRelay("") }
    /**
     * These flags are kept here, and the screen sees them only through the toggle states that
     * emitOptions publishes.
     */
    private var box = false
    private var iBox = false
    private var rv = false
    /**
     * The field that the keypad writes into; NONE makes typing and deleting do nothing.
     */
    private val category = SubjectFactory.behaviorRelay(BetCategory.NUMBER_SET)
    private val numberSet = SubjectFactory.behaviorRelay<NumberSetModel>()
    private val rvState = SubjectFactory.behaviorRelay<ToggleState>()
    private val boxState = SubjectFactory.behaviorRelay<ToggleState>()
    private val iBoxState = SubjectFactory.behaviorRelay<ToggleState>()

    // The rows entered so far.
    private val rounds = SubjectFactory.behaviorRelay(arrayListOf<RoundData>())
    /** The row being edited, -1 while a new row is entered. */
    private val editIndex = SubjectFactory.behaviorRelay(-1)
    private val total = SubjectFactory.behaviorRelay(0.0)
    /**
     * True only while no rows exist; setRounds keeps it in step with the list.
     */
    private val editable = SubjectFactory.behaviorRelay(true)

    private val keyboardVisible = SubjectFactory.behaviorRelay(false)
    private val showKeyboard = SubjectFactory.publishRelay<Unit>()
    private val resultDetail = SubjectFactory.publishRelay<AData>()
    private val cancelBetDialog = SubjectFactory.publishRelay<Int>()
    private val loginDialog = SubjectFactory.publishRelay<Unit>()
    private val depositDialog = SubjectFactory.publishRelay<Unit>()
    private val dateSpinner = SubjectFactory.publishRelay<SpinnerModel>()
    private val providerSpinner = SubjectFactory.publishRelay<SpinnerProviderModel>()
    private val betConfirmation = SubjectFactory.publishRelay<CustomPlaceBetParam>()
    private val openDeposit = SubjectFactory.publishRelay<Unit>()
    private val howToBet = SubjectFactory.publishRelay<Boolean>()
    private val finish = SubjectFactory.publishRelay<Unit>()

    /**
     * Each call builds a new wrapper, but every wrapper exposes the same relays, so all
     * subscribers see one state.
     */
    fun getUiOutput(): UiOutput = object : UiOutput {
        override fun betDate(): Observable<String> = this@BetOneViewModel.betDate
        override fun selectedProvider(): Observable<Provider> = provider
        override fun poolList(): Observable<ArrayList<Pool>> = pools
        override fun poolItemChanged(): Observable<Int> = poolChanged
        override fun numberTypeList(): Observable<ArrayList<Int>> = numberTypes
        override fun selectedNumberTypeIndex(): Observable<Int> = numberTypeIndex
        override fun numberSetCount(): Observable<Int> = digitCount
        override fun rvState(): Observable<ToggleState> = this@BetOneViewModel.rvState
        override fun boxState(): Observable<ToggleState> = this@BetOneViewModel.boxState
        override fun iBoxState(): Observable<ToggleState> = this@BetOneViewModel.iBoxState
        override fun selectedBetCategory(): Observable<BetCategory> = category
        override fun numberSet(): Observable<NumberSetModel> = this@BetOneViewModel.numberSet
        override fun bigAmount(): Observable<String> = amounts.getValue(BetCategory.BIG)
        override fun smallAmount(): Observable<String> = amounts.getValue(BetCategory.SMALL)
        override fun a1Amount(): Observable<String> = amounts.getValue(BetCategory.A1)
        override fun a2Amount(): Observable<String> = amounts.getValue(BetCategory.A2)
        override fun a3Amount(): Observable<String> = amounts.getValue(BetCategory.A3)
        override fun a4Amount(): Observable<String> = amounts.getValue(BetCategory.A4)
        override fun a5Amount(): Observable<String> = amounts.getValue(BetCategory.A5)
        override fun a6Amount(): Observable<String> = amounts.getValue(BetCategory.A6)
        override fun abcAmount(): Observable<String> = amounts.getValue(BetCategory.ABC)
        override fun betList(): Observable<ArrayList<RoundData>> = rounds
        override fun selectedBetIndex(): Observable<Int> = editIndex
        override fun balance(): Observable<Double> = this@BetOneViewModel.balance
        override fun totalAmount(): Observable<Double> = total
        override fun isEditable(): Observable<Boolean> = editable
    }

    fun getNavigationOutput(): NavigationOutput = object : NavigationOutput {
        override fun keyboardVisibility(): Observable<Boolean> = keyboardVisible
        override fun showKeyboard(): Observable<Unit> = this@BetOneViewModel.showKeyboard
        override fun showResultDetail(): Observable<AData> = resultDetail
        override fun showCancelBetDialog(): Observable<Int> = cancelBetDialog
        override fun showLoginDialog(): Observable<Unit> = loginDialog
        override fun showDepositDialog(): Observable<Unit> = depositDialog
        override fun showPrimarySpinner(): Observable<SpinnerModel> = dateSpinner
        /** The number type is picked from the list on the screen; no second picker opens. */
        override fun showSecondarySpinner(): Observable<SpinnerModel> = Observable.never()
        override fun showProviderSpinner(): Observable<SpinnerProviderModel> = providerSpinner
        override fun openBetConfirmation(): Observable<CustomPlaceBetParam> = betConfirmation
        override fun openDeposit(): Observable<Unit> = this@BetOneViewModel.openDeposit
        override fun openHowToBet(): Observable<Boolean> = howToBet
        override fun finishActivity(): Observable<Unit> = finish
    }

    /**
     * Wires every screen event to its handler and also listens to the action event bus for results
     * coming back from other screens.
     */
    fun setupInput(input: BetOneInput) {
        disposeBag.accept(input.disposeBag())
        // Creating, retrying and reloading all fetch the master data again.
        Observable.merge(input.createEvent(), input.retryEvent(), input.reloadEvent()).subscribeOnMain { loadMasterData() }
        // Rows from an earlier bet replace the list as a copy, which also locks the choices and
        // sets the total.
        input.reBetCover().subscribeOnMain { cover -> cover.roundData?.let { setRounds(ArrayList(it)) } }
        input.backClick().subscribeOnMain { finish.accept(Unit) }
        input.howToBetClick().subscribeOnMain { howToBet.accept(false) }
        input.toolbarRefreshClick().subscribeOnMain { loadBalance() }
        input.betDateClick().subscribeOnMain { showDateSpinner() }
        input.providerClick().subscribeOnMain { showProviderSpinner() }
        input.poolClick().subscribeOnMain(::togglePool)
        input.numberTypeClick().subscribeOnMain(::selectNumberType)

        input.numberSetClick().subscribeOnMain { focus(BetCategory.NUMBER_SET) }
        input.bigAmountClick().subscribeOnMain { focus(BetCategory.BIG) }
        input.smallAmountClick().subscribeOnMain { focus(BetCategory.SMALL) }
        input.a1AmountClick().subscribeOnMain { focus(BetCategory.A1) }
        input.a2AmountClick().subscribeOnMain { focus(BetCategory.A2) }
        input.a3AmountClick().subscribeOnMain { focus(BetCategory.A3) }
        input.a4AmountClick().subscribeOnMain { focus(BetCategory.A4) }
        input.a5AmountClick().subscribeOnMain { focus(BetCategory.A5) }
        input.a6AmountClick().subscribeOnMain { focus(BetCategory.A6) }
        input.abcAmountClick().subscribeOnMain { focus(BetCategory.ABC) }
        // Box and i-box exclude each other, so turning one on turns the other off; a click on a
        // disabled toggle is ignored.
        input.boxClick().subscribeOnMain { if (boxState.value != ToggleState.DISABLE) { box = !box; if (box) iBox = false; emitOptions() } }
        input.iBoxClick().subscribeOnMain { if (iBoxState.value != ToggleState.DISABLE) { iBox = !iBox; if (iBox) box = false; emitOptions() } }
        input.rvClick().subscribeOnMain { if (rvState.value != ToggleState.DISABLE) { rv = !rv; emitOptions() } }

        // The position in this list is the digit the key types.
        listOf(
            input.keypad0Click(), input.keypad1Click(), input.keypad2Click(), input.keypad3Click(), input.keypad4Click(),
            input.keypad5Click(), input.keypad6Click(), input.keypad7Click(), input.keypad8Click(), input.keypad9Click(),
        ).forEachIndexed { digit, clicks -> clicks.subscribeOnMain { typeDigit(digit) } }
        input.keypadDeleteClick().subscribeOnMain { deleteDigit() }
        input.keypadPlusClick().subscribeOnMain { addOne() }
        input.keypadRollClick().subscribeOnMain { rollNumber() }
        input.keypadNextClick().subscribeOnMain { nextCategory() }
        input.keypadClearClick().subscribeOnMain { clearEntry() }
        input.keypadAddClick().subscribeOnMain { saveEntry() }
        // Add and save both store the row; saveEntry alone decides between appending and
        // replacing.
        input.keypadSaveClick().subscribeOnMain { saveEntry() }
        input.keypadBackClick().subscribeOnMain { stopEditing() }
        // Collapsing the keyboard and pressing back only hide the keyboard; the row being entered
        // is kept.
        Observable.merge(input.collapseKeyboardClick(), input.backPressEvent()).subscribeOnMain { keyboardVisible.accept(false) }

        input.editPosition().subscribeOnMain(::editRound)
        input.amountPosition().subscribeOnMain { position ->
            rounds.value?.getOrNull(position)?.betType?.a?.let { resultDetail.accept(it) }
        }
        // This only asks for confirmation; the row is removed when its index comes back through
        // deleteIndex.
        input.removePosition().subscribeOnMain { cancelBetDialog.accept(it) }
        input.deleteIndex().subscribeOnMain(::removeRound)
        input.clearButtonClick().subscribeOnMain { setRounds(arrayListOf()) }
        input.loginConfirmEvent().subscribeOnMain {
            // Confirming the not-logged-in dialog leaves for Login.
            eventSubscribeManager.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
            finish.accept(Unit)
        }
        input.betButtonClick().subscribeOnMain { bet() }
        input.depositConfirmEvent().subscribeOnMain { openDeposit.accept(Unit) }

        // Events from the confirmation screen and from spinners are handled in onEvent.
        eventSubscribeManager.events.subscribeOnMain(::onEvent)
    }

    // region Master data

    private fun loadMasterData() {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        request(
            betRepository.getBetMasterData(tag),
            onSuccess = { response -> response.data?.let(::onMasterData) },
            onError = { handleCommonError(it) },
            tag = tag,
        )
    }

    /**
     * The chosen date is kept while it is still offered and otherwise falls back to the first
     * date. The provider is found again by code; when it is missing, indexOfFirst gives -1, which
     * is raised to 0, so the first provider is chosen.
     */
    private fun onMasterData(data: BetOneMasterDataCover) {
        masterData.accept(data)
        val dates = data.dateList.orEmpty()
        if (betDate.value !in dates) dates.firstOrNull()?.let(betDate::accept)
        data.balance?.let { balance.accept(it.toDouble()) }
        val providers = data.providerList.orEmpty()
        selectProvider(providers.indexOfFirst { it.code == provider.value?.code }.coerceAtLeast(0))
    }

    private fun loadBalance() {
        // The wallet belongs to a signed-in user; asking without one would end the session.
        if (!isLoggedIn()) return
        val tag = generateUniqueTag()
        request(
            walletRepository.getWalletBalance(tag),
            onSuccess = { response ->
                response.data?.balance?.let { value ->
                    balance.accept(value.toDouble())
                    // The stored user gets the same balance, so other screens reading the session
                    // see it too.
                    sessionManager.getUser()?.let { user ->
                        user.balance = value
                        sessionManager.updateUser(user)
                    }
                }
            },
            onError = { handleCommonError(it) },
            tag = tag,
        )
    }

    private fun showDateSpinner() {
        val dates = masterData.value?.dateList ?: return
        // The chosen date comes back as a SPINNER_SELECTION event tagged BET_ONE_DATE.
        dateSpinner.accept(SpinnerModel(R.string.bet_one_draw_date, InputField.BET_ONE_DATE, ArrayList(dates.map { SpinnerModelListData(it) })))
    }

    /** Lists each provider with the logos and draw times of its pools. */
    private fun showProviderSpinner() {
        val data = masterData.value ?: return
        val rows = data.providerList.orEmpty().map { item ->
            SpinnerProviderListData(ArrayList(poolsOf(data, item).map { PoolProviderModel(it.imgUrl, it.drawDate, it.code) }))
        }
        providerSpinner.accept(SpinnerProviderModel(titleResId = R.string.bet_one_provider, inputField = InputField.BET_ONE_PROVIDER, providerList = ArrayList(rows)))
    }

    /** A provider's pools are those whose code is one of the letters of the provider's code. */
    private fun poolsOf(data: BetOneMasterDataCover, item: Provider): List<Pool> =
        data.poolList.orEmpty().filter { pool -> pool.code?.let { item.code?.contains(it) } == true }

    /**
     * An index with no provider does nothing; otherwise the pools, number types and total are all
     * rebuilt from the new provider.
     */
    private fun selectProvider(index: Int) {
        val data = masterData.value ?: return
        val item = data.providerList?.getOrNull(index) ?: return
        provider.accept(item)
        // Every pool of a newly chosen provider starts selected.
        pools.accept(ArrayList(poolsOf(data, item).map { it.copy(isSelected = true) }))
        updateNumberTypes()
        updateTotal()
    }

    /**
     * The pool is changed in place and only its index is emitted so that one item is redrawn; the
     * pools relay itself is not emitted again.
     */
    private fun togglePool(index: Int) {
        val list = pools.value ?: return
        val pool = list.getOrNull(index) ?: return
        pool.isSelected = !pool.isSelected
        poolChanged.accept(index)
        updateNumberTypes()
        updateTotal()
    }

    /** The number types offered are those of the selected pools' categories. */
    private fun updateNumberTypes() {
        val data = masterData.value ?: return
        val categories = pools.value.orEmpty().filter { it.isSelected }.mapNotNull { it.category }.toSet()
        // Number types are the distinct digit counts listed for the selected categories; when none
        // match, for example when no pool is selected, every type in numberTypeDataList is
        // offered.
        val types = data.numberTypeByCategory.orEmpty().filter { it.category in categories }
            .flatMap { it.numberType.orEmpty() }.map { it.toInt() }.distinct()
            .ifEmpty { data.numberTypeDataList.orEmpty().map { it.toInt() } }
        numberTypes.accept(ArrayList(types))
        // The current digit count is kept when it is still offered: types [4, 3] with 3 chosen
        // select index 1, and otherwise index 0 is chosen.
        val current = types.indexOf(digitCount.value)
        selectNumberType(if (current >= 0) current else 0)
    }

    /**
     * An index with no type does nothing, and the row is cleared only when the digit count really
     * changes.
     */
    private fun selectNumberType(index: Int) {
        val type = numberTypes.value?.getOrNull(index) ?: return
        numberTypeIndex.accept(index)
        if (type != digitCount.value) {
            digitCount.accept(type)
            clearEntry()
        }
    }

    // endregion

    // region The row being entered

    private fun focus(target: BetCategory) {
        // Points the keypad at the field and asks for the keyboard to be shown.
        category.accept(target)
        keyboardVisible.accept(true)
        showKeyboard.accept(Unit)
    }

    private fun typeDigit(digit: Int) {
        when (val target = category.value) {
            // Digits beyond the number type's length are ignored. Amounts lose their leading
            // zeros, so a 0 typed into an empty amount leaves it empty, while "1" and then 0 gives
            // "10".
            BetCategory.NUMBER_SET -> if (number.length < (digitCount.value ?: 0)) number += digit
            BetCategory.NONE, null -> return
            else -> amounts.getValue(target).let { it.accept((it.value.orEmpty() + digit).trimStart('0')) }
        }
        emitNumber()
    }

    private fun deleteDigit() {
        when (val target = category.value) {
            // Removes the last character of the number or of the focused amount; deleting from an
            // empty string leaves it empty.
            BetCategory.NUMBER_SET -> number = number.dropLast(1)
            BetCategory.NONE, null -> return
            else -> amounts.getValue(target).let { it.accept(it.value.orEmpty().dropLast(1)) }
        }
        emitNumber()
    }

    /**
     * Adds one to the focused amount, reading empty or non-numeric text as 0, so "" becomes "1"
     * and "9" becomes "10"; the number itself is left unchanged.
     */
    private fun addOne() {
        val target = category.value ?: return
        if (target == BetCategory.NUMBER_SET || target == BetCategory.NONE) return
        amounts.getValue(target).let { it.accept(((it.value?.toLongOrNull() ?: 0L) + 1).toString()) }
    }

    /** Fills the number with random digits. */
    private fun rollNumber() {
        // Each digit is drawn from 0 to 9, so a 4-digit type gives something like "0718"; with no
        // type chosen the number becomes empty.
        number = (1..(digitCount.value ?: 0)).joinToString("") { Random.nextInt(10).toString() }
        emitNumber()
    }

    /**
     * Steps through the fields of the current number type and wraps around: for 3 digits it goes
     * NUMBER_SET, BIG, SMALL, then NUMBER_SET again. A field not in that list gives indexOf -1 and
     * so goes to NUMBER_SET.
     */
    private fun nextCategory() {
        val order = categoriesFor(digitCount.value ?: 0)
        val next = order.getOrNull(order.indexOf(category.value) + 1) ?: order.first()
        category.accept(next)
    }

    private fun emitNumber() {
        numberSet.accept(NumberSetModel(number, digitCount.value))
    }

    /**
     * Reverse is offered only for 2 digits, box for 2, 5 or 6 digits, and i-box for 2, 3, 5 or 6
     * digits.
     */
    private fun emitOptions() {
        val count = digitCount.value ?: 0
        rvState.accept(toggleState(count == 2, rv))
        boxState.accept(toggleState(count in listOf(2, 5, 6), box))
        iBoxState.accept(toggleState(count in listOf(2, 3, 5, 6), iBox))
    }

    private fun toggleState(available: Boolean, selected: Boolean) = when {
        !available -> ToggleState.DISABLE
        selected -> ToggleState.SELECTED
        else -> ToggleState.ENABLE
    }

    /**
     * The row being edited stays selected here; only stopEditing resets editIndex.
     */
    private fun clearEntry() {
        number = ""
        amounts.values.forEach { it.accept("") }
        box = false
        iBox = false
        rv = false
        category.accept(BetCategory.NUMBER_SET)
        emitNumber()
        emitOptions()
    }

    /** Adds the row, or replaces the one being edited. */
    private fun saveEntry() {
        // The number must have exactly the type's digit count, so "12" is refused for a 3-digit
        // type.
        if (number.length != digitCount.value) {
            errorMessageId.accept(R.string.bet_one_number_incomplete)
            return
        }
        val round = RoundData(
            number = number,
            betType = BetType(
                big = amountOf(BetCategory.BIG),
                small = amountOf(BetCategory.SMALL),
                a = AData(
                    amountOf(BetCategory.A1), amountOf(BetCategory.A2), amountOf(BetCategory.A3), amountOf(BetCategory.A4),
                    amountOf(BetCategory.A5), amountOf(BetCategory.A6), amountOf(BetCategory.ABC),
                ),
            ),
            box = box,
            ibox = iBox,
            rv = rv,
        )
        // A row whose price is 0, for example one with every amount empty, is refused.
        if (priceOf(round) <= 0.0) {
            errorMessageId.accept(R.string.bet_one_amount_required)
            return
        }
        val list = rounds.value ?: arrayListOf()
        val index = editIndex.value ?: -1
        // A valid edit index replaces that row and anything else appends a row; the list is
        // changed in place and then emitted again by setRounds.
        if (index in list.indices) list[index] = round else list.add(round)
        setRounds(list)
        stopEditing()
    }

    /**
     * An empty field becomes null, so the row carries no value for it.
     */
    private fun amountOf(target: BetCategory): String? = amounts.getValue(target).value?.takeIf { it.isNotEmpty() }

    /**
     * Leaves edit mode and clears the entry, so the next row saved is appended.
     */
    private fun stopEditing() {
        editIndex.accept(-1)
        clearEntry()
    }

    // endregion

    // region Rows

    private fun editRound(position: Int) {
        // A position with no row does nothing; otherwise the row's number, amounts and options are
        // loaded into the entry, and missing values become empty or false.
        val round = rounds.value?.getOrNull(position) ?: return
        editIndex.accept(position)
        number = round.number.orEmpty()
        amounts.getValue(BetCategory.BIG).accept(round.betType?.big.orEmpty())
        amounts.getValue(BetCategory.SMALL).accept(round.betType?.small.orEmpty())
        val a = round.betType?.a
        amounts.getValue(BetCategory.A1).accept(a?.a1.orEmpty())
        amounts.getValue(BetCategory.A2).accept(a?.a2.orEmpty())
        amounts.getValue(BetCategory.A3).accept(a?.a3.orEmpty())
        amounts.getValue(BetCategory.A4).accept(a?.a4.orEmpty())
        amounts.getValue(BetCategory.A5).accept(a?.a5.orEmpty())
        amounts.getValue(BetCategory.A6).accept(a?.a6.orEmpty())
        amounts.getValue(BetCategory.ABC).accept(a?.abc.orEmpty())
        box = round.box == true
        iBox = round.ibox == true
        rv = round.rv == true
        emitNumber()
        emitOptions()
        focus(BetCategory.NUMBER_SET)
    }

    /**
     * If the removed row was the one being edited, editing ends so that saveEntry cannot write to
     * a shifted index.
     */
    private fun removeRound(position: Int) {
        val list = rounds.value ?: return
        if (position !in list.indices) return
        list.removeAt(position)
        if (editIndex.value == position) stopEditing()
        setRounds(list)
    }

    /**
     * Every change to the rows passes through here, so the list, the editable flag and the total
     * always stay in step.
     */
    private fun setRounds(list: ArrayList<RoundData>) {
        rounds.accept(list)
        // Pools, provider and number type are fixed while rows exist.
        editable.accept(list.isEmpty())
        updateTotal()
    }

    /**
     * Only selected pools count: two selected pools and rows priced 5 and 7 give 24.
     */
    private fun updateTotal() {
        total.accept(totalOf(rounds.value.orEmpty(), pools.value.orEmpty().count { it.isSelected }))
    }

    /**
     * Does nothing without rows. Login is checked before balance; a total of 30 against a balance
     * of 25 opens the deposit dialog, and a total equal to the balance goes on to confirmation
     * with copies of the rows and only the selected pools.
     */
    private fun bet() {
        val list = rounds.value.orEmpty()
        if (list.isEmpty()) return
        when {
            !isLoggedIn() -> loginDialog.accept(Unit)
            (total.value ?: 0.0) > (balance.value ?: 0.0) -> depositDialog.accept(Unit)
            else -> betConfirmation.accept(
                CustomPlaceBetParam(
                    betDate = betDate.value,
                    poolList = ArrayList(pools.value.orEmpty().filter { it.isSelected }),
                    roundData = ArrayList(list),
                )
            )
        }
    }

    /**
     * Logged in means the stored user has a non-empty access token.
     */
    private fun isLoggedIn() = !sessionManager.getUser()?.accessToken.isNullOrEmpty()

    // endregion

    private fun onEvent(event: ActionEvent) {
        // A missing intent or extra gives -1, which both removeRound and editRound ignore.
        val index = event.intent?.getIntExtra(BetOneConfirmationViewModel.EXTRA_INDEX, -1) ?: -1
        when (event.type) {
            ActionType.BET_ONE_REMOVE_NUMBER -> removeRound(index)
            ActionType.BET_ONE_EDIT_NUMBER -> editRound(index)
            // After a bet is placed the rows and the entry are cleared and the balance is fetched
            // again.
            ActionType.BET_ONE_PLACE_BET -> {
                setRounds(arrayListOf())
                stopEditing()
                loadBalance()
            }
            ActionType.SPINNER_SELECTION -> {
                val intent = event.intent ?: return
                // From API 33 the extra is read through the typed overload; before that it is
                // cast, and a wrong type ends handling just as a missing one does.
                val output = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                } ?: return
                // The spinner's input field decides which choice its index applies to, and an
                // index with no matching entry does nothing.
                when (output.inputField) {
                    InputField.BET_ONE_DATE -> masterData.value?.dateList?.getOrNull(output.index)?.let(betDate::accept)
                    InputField.BET_ONE_PROVIDER -> selectProvider(output.index)
                    InputField.BET_ONE_NUMBER_TYPE -> selectNumberType(output.index)
                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object {
        /** The amount fields each number type offers, after the number itself. */
        private fun categoriesFor(count: Int): List<BetCategory> = listOf(BetCategory.NUMBER_SET) + when (count) {
            // For example, 3-digit rows take only big and small amounts, and 4-digit rows take A6
            // and ABC.
            2 -> listOf(BetCategory.BIG, BetCategory.SMALL, BetCategory.A6, BetCategory.ABC)
            3 -> listOf(BetCategory.BIG, BetCategory.SMALL)
            4 -> listOf(BetCategory.A6, BetCategory.ABC)
            5, 6 -> listOf(BetCategory.SMALL, BetCategory.A1, BetCategory.A2, BetCategory.A3, BetCategory.A4, BetCategory.A5, BetCategory.A6, BetCategory.ABC)
            else -> emptyList()
        }

        /**
         * A row costs the sum of its amounts, once per distinct ordering of its digits when boxed
         * and twice when reversed: "1123" boxed with big 1 costs 12.
         */
        fun priceOf(round: RoundData): Double {
            // Amounts that are missing or not numeric count as 0 in the sum.
            val type = round.betType
            val a = type?.a
            val base = listOf(type?.big, type?.small, a?.a1, a?.a2, a?.a3, a?.a4, a?.a5, a?.a6, a?.abc)
                .sumOf { it?.toDoubleOrNull() ?: 0.0 }
            val digits = round.number.orEmpty()
            // The empty range gives 1, so factorial(0) is 1.
            fun factorial(n: Int): Long = (1..n).fold(1L) { p, i -> p * i }
            // The box count is the number of distinct orderings of the digits: for "1123" that is
            // 4! / (2! · 1! · 1!) = 24 / 2 = 12.
            val orderings = if (round.box == true) {
                factorial(digits.length) / digits.groupingBy { it }.eachCount().values.fold(1L) { p, c -> p * factorial(c) }
            } else 1L
            // Reverse doubles the price, so "12" reversed with a big amount of 2 costs 4, and
            // boxed as well it costs 2 · 2 · 2 = 8.
            return base * orderings * (if (round.rv == true) 2 else 1)
        }

        /** Every row is placed in every selected pool. */
        fun totalOf(rounds: List<RoundData>, poolCount: Int): Double = rounds.sumOf(::priceOf) * poolCount
    }
}
