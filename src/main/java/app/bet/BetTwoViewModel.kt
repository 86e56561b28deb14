/*
 * Drives a bet-entry screen: rows of bet text are edited one at a time through two on-screen
 * keyboards, then checked or placed over the network. bind connects every Inputs stream and
 * event-bus message to private handlers. Those handlers edit the shared row list in betListRelay
 * and move the cursor held in currentSelectedIndexRelay. Most of them end with updateInputState,
 * which picks the keyboard and prompt for the selected row. Submission joins the non-empty rows
 * into one newline-separated string, which checkOrder turns into an amount text and placeBet sends
 * as the bet. Results leave through ViewOutputs, whose relays keep their latest value, and
 * ResultOutputs, whose relays only pass on new events.
 */
package app.bet

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.module.bet.model.BetTwoModel
import com.evneren.gdlottery.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.gdlottery.server.body.CheckOrderParam
import com.evneren.gdlottery.server.body.PlaceBetTwoParam
import com.evneren.gdlottery.server.response.BetTwoData
import com.evneren.gdlottery.server.response.LotteryPool
import app.event.ActionType
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.SessionManager
import data.WalletRepository
import data.BetRepository
import io.reactivex.rxjava3.core.Observable
import notify.AmountFormatter
import notify.DisposeBag
import notify.SubjectFactory

/**
 * screenName serves only as requestTag, and each network call goes through the inherited request
 * helper with a fresh tag from generateUniqueTag.
 */
class BetTwoViewModel(
    application: Application,
    private val betRepository: BetRepository,
    private val walletRepository: WalletRepository,
    private val sessionManager: SessionManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {
    private val balanceTextRelay = SubjectFactory.behaviorRelay<String>()
    private val amountTextRelay = SubjectFactory.behaviorRelay<String>()
    /**
     * Index of the selected row, starting at BO_OFF_INDEX, which means no row is selected;
     * onKeyboardInput and updateInputState return early only when it holds no value at all.
     */
    private val currentSelectedIndexRelay = SubjectFactory.behaviorRelay(BO_OFF_INDEX)
    private val betSelectedIndexModelRelay = SubjectFactory.behaviorRelay<BetTwoSelectedIndexModel>()
    private val betModelRelay = SubjectFactory.behaviorRelay<BetTwoModel>()
    /**
     * Holds the single mutable list of rows. setBetAtIndex and moveToNextIndex change that list in
     * place, so readers of value see edits even when no new emission follows.
     */
    private var betListRelay = SubjectFactory.behaviorRelay(arrayListOf<BetTwoModel>())
    private val inputTextRelay = SubjectFactory.behaviorRelay<String>()
    private val finalBetStringRelay = SubjectFactory.behaviorRelay<String>()
    /**
     * Receives each row index at or past BET_COUNT in a given bet string, and each row that
     * moveToNextIndex appends.
     */
    private val overflowItemIndexRelay = SubjectFactory.behaviorRelay<Int>()
    private val has3pmPoolRelay = SubjectFactory.behaviorRelay(false)
    /**
     * Starts false; placeBet sends it as fieldEnabled, and updateInputState uses it to choose the
     * prompt for rows that start with #.
     */
    private val isFieldEnabledRelay = SubjectFactory.behaviorRelay(false)
    /**
     * These three prompt relays are only fed by updateInputState.
     */
    private val numberSelectPromptRelay = SubjectFactory.behaviorRelay<Unit>()
    private val digitPromptRelay = SubjectFactory.behaviorRelay<Unit>()
    private val emptyBetWarningRelay = SubjectFactory.behaviorRelay<Unit>()

    /**
     * Shows full loading, fetches the pool, and publishes has3pmPool and the pool list. When the
     * response has no data, they fall back to false and an empty list.
     */
    private fun loadBetPool() {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        request(

            api = betRepository.getLotteryPool(tag),
            onSuccess = { response ->
                has3pmPoolRelay.accept(response.data?.has3pmPool ?: false)
                lotteryPoolListRelay.accept(response.data?.lotteryPoolList ?: arrayListOf())
            },
            onError = { error ->
                handleCommonError(error = error)
            },
            tag = tag,
        )
    }

    /**
     * isInit picks LOADING for bind's load events and DISPLAY_LOADING for later refreshes. Only
     * the first load also resets the amount text to a formatted 0.0.
     */
    private fun loadWalletBalance(isInit: Boolean) {
        if (!isInit) {
            viewState.accept(LoadState.DISPLAY_LOADING)
        } else {
            viewState.accept(LoadState.LOADING)
        }
        val tag = generateUniqueTag()
        request(
            api = walletRepository.getWalletBalance(tag),
            onSuccess = { response ->
                if (isInit) amountTextRelay.accept(
                    AmountFormatter.format(
                        amount = 0.0,
                        currencyCode = sessionManager.currency,
                    )
                )

                val user = sessionManager.user
                user?.balance = response.data?.balance
                sessionManager.updateUser(user)

                balanceTextRelay.accept(
                    sessionManager.user?.balance?.let {
                        // Formats the balance just stored on the session user, so this text
                        // matches the value the WALLET_BALANCE event below carries.
                        AmountFormatter.format(
                            amount = it,
                            currencyCode = sessionManager.currency,
                        )
                    }.toString()
                )
                eventSubscribeManager.postEvent(
                    ActionEvent(
                        type = ActionType.WALLET_BALANCE,
                        intent = Intent().apply {
                            // Other listeners of the event bus get the same formatted balance
                            // under the STRING extra key.
                            putExtra(
                                "STRING", sessionManager.user?.balance?.let {
                                    AmountFormatter.format(
                                        amount = it,
                                        currencyCode = sessionManager.currency,
                                    )
                                }.toString()
                            )
                        }
                    )
                )
            },
            onError = { error ->
                handleCommonError(error = error)
            },
            tag = tag,
        )
    }


    /**
     * Clears the selection and closes both keyboards before sending. It submits
     * finalBetStringRelay as last set by validateAndSubmit, with a fixed type of 2 and the current
     * field-enabled flag.
     */
    private fun placeBet() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        this.selectIndex(BO_OFF_INDEX)
        updateInputState(isKeyboardVisible = false)
        val param = PlaceBetTwoParam().apply {
            this.betString = finalBetStringRelay.value
            this.type = 2
            this.fieldEnabled = isFieldEnabledRelay.value
        }
        val tag = generateUniqueTag()
        request(
            api = betRepository.placeBet(param, tag),
            onSuccess = { response ->
                val user = sessionManager.user
                user?.balance = response.data?.balance
                balanceTextRelay.accept(
                    sessionManager.user?.balance?.let {
                        // The balance returned by the bet is set on the session user and shown
                        // formatted in the session currency.
                        AmountFormatter.format(
                            amount = it,
                            currencyCode = sessionManager.currency,
                        )
                    }.toString()
                )
                // Track Bet Successfully
                appsFlyerManager.trackPlaceBet(param)

                eventSubscribeManager.postEvent(ActionEvent(type = ActionType.BET_TWO_PLACE_BET))
                response.data?.data?.let { betData ->
                    betResultRelay.accept(betData)
                }
            },
            onError = { error ->
                if (handleCommonError(error, false)) {
                    // When handleCommonError(error, false) returns true, the field errors are
                    // combined in order: the first productId entry, the first provider entry, each
                    // with a newline after it, then the first general entry. Example: productId A
                    // and general B give A, a newline, then B.
                    error.error?.let {
                        val errorMessage = StringBuilder()
                        it.productId?.let { id -> id.firstOrNull()?.let { errorMessage.append("$it\n") } }
                        it.provider?.let { id -> id.firstOrNull()?.let { errorMessage.append("$it\n") } }
                        it.general?.let { id -> id.firstOrNull()?.let { errorMessage.append(it) } }
                        // The qualified name reaches the view model's errorMessage relay, because
                        // the local StringBuilder of the same name shadows it here.
                        this@BetTwoViewModel.errorMessage.accept(errorMessage.toString())
                    }
                }

            },
            true,
            tag = tag,
        )
    }

    //------------------------------------- Bet Two logic -----------------------------------

    private fun onKeyboardInput(text: String) {
        // Without a selected index the input is dropped.
        val selectedIndex = currentSelectedIndexRelay.value ?: return
        when {
            // Clearing row 0 restores its default D, and clearing row 1 restores #, so these rows
            // never become empty through this path. Both are pushed to betModelRelay so the view
            // redraws them.
            selectedIndex == 0 && text.isEmpty() -> {
                setBetAtIndex(selectedIndex, "D", true)
            }

            selectedIndex == 1 && text.isEmpty() -> {
                setBetAtIndex(selectedIndex, "#", true)
            }

            else -> {
                // Other text is stored in place; betModelRelay is told only when the text is
                // empty.
                setBetAtIndex(selectedIndex, text, text.isEmpty())
            }
        }

        // Re-evaluates the keyboard and prompt for the edited row.
        updateInputState(isKeyboardVisible = true)
    }

    /**
     * isCheckOnly chooses checkOrder over placeBet; both need at least three rows with text.
     */
    private fun validateAndSubmit(isCheckOnly: Boolean) {
        val filteredList = arrayListOf<BetTwoModel>()
        for (model in betListRelay.value ?: arrayListOf()) {
            if (!model?.text.isNullOrEmpty()) {
                // model!! holds here, because a null model makes the isNullOrEmpty check true and
                // is skipped.
                filteredList.add(model!!)
            }
        }
        var count = 0
        var finalBetString = ""
        // Every filtered row has text, so count equals filteredList.size, and the rows are joined
        // with newlines and no trailing one. Example: rows D, #, empty, 12 give D, #, 12 on three
        // lines with count 3, which passes.
        filteredList.forEachIndexed { index, model ->
            val text = model.text ?: ""
            if (text.isNotEmpty()) {
                count++
                // Use newline or separator logic
                if (index == filteredList.size - 1) {
                    finalBetString += text
                } else {
                    finalBetString += "$text\n"
                }
            }
        }
        // The joined string is stored even when the count check fails.
        this.finalBetStringRelay.accept(finalBetString)
        // Rows 0 and 1 start as D and #, so an untouched fresh list already counts 2 and needs one
        // more filled row.
        if (count > 2) {
            // A confirm only prices the bet through checkOrder; placeBet runs only for
            // placeBetClick.
            if (isCheckOnly) {
                checkOrder()
            } else {
                placeBet()
            }
        } else {
            errorMessageId.accept(R.string.please_select_at_least_3_number)
        }
    }

    /**
     * Builds the row list either from defaults or from the text in inputTextRelay, pushing each
     * row to betModelRelay as it is made.
     */
    private fun initializeBetList() {
        val list = arrayListOf<BetTwoModel>()
        val inputText = inputTextRelay.value
        if (inputText.isNullOrEmpty()) {
            // With no input text the list gets BET_COUNT rows: D, then #, then 48 empty rows.
            Observable.just(Unit).subscribeIoMain {
                for (i in 0 until BET_COUNT) {
                    when (i) {
                        0 -> {
                            list.add(BetTwoModel(index = i, text = "D"))
                            betModelRelay.accept(BetTwoModel(index = i, text = "D"))
                        }

                        1 -> {
                            list.add(BetTwoModel(index = i, text = "#"))
                            betModelRelay.accept(BetTwoModel(index = i, text = "#"))
                        }

                        else -> {
                            list.add(BetTwoModel(index = i, text = ""))
                            betModelRelay.accept(BetTwoModel(index = i, text = ""))
                        }
                    }
                }
            }
        } else {
            // Otherwise each newline-separated line of the input text becomes one row, in order,
            // and blank lines become empty rows.
            inputTextRelay.subscribeIoMain {
                var index = 0
                val lines = it.split("\n")
                // With BET_COUNT or more lines, every index from BET_COUNT upward is reported on
                // overflowItemIndexRelay and no padding is added. With fewer lines, empty rows pad
                // the list to BET_VISIBLE_COUNT. Example: 3 lines give 25 rows, 30 lines give 30
                // rows, and 52 lines give 52 rows and report 50 and 51.
                if (lines.size >= BET_COUNT) {
                    for (i in BET_COUNT until lines.size) {
                        overflowItemIndexRelay.accept(i)
                    }
                    for (eachNum in lines) {
                        list.add(BetTwoModel(index = index, text = eachNum))
                        betModelRelay.accept(BetTwoModel(index = index, text = eachNum))
                        index++
                    }
                } else {
                    for (eachNum in lines) {
                        list.add(BetTwoModel(index = index, text = eachNum))
                        betModelRelay.accept(BetTwoModel(index = index, text = eachNum))
                        index++
                    }
                    for (i in lines.size until BET_VISIBLE_COUNT) {
                        list.add(BetTwoModel(index = i, text = ""))
                        betModelRelay.accept(BetTwoModel(index = i, text = ""))
                    }
                }
            }
        }
        // The same list object that the subscriptions fill is handed to betListRelay, so rows
        // added inside them appear in the list it holds.
        betListRelay.accept(list)
    }

    /**
     * Replaces the row inside the current list without a new betListRelay emission; index must lie
     * within the list. isReset also pushes the row to betModelRelay so the view redraws it.
     */
    private fun setBetAtIndex(index: Int, text: String, isReset: Boolean) {
        if (isReset) {
            betModelRelay.accept(BetTwoModel(index, text))
        }
        betListRelay.value?.set(index, BetTwoModel(index, text))
    }

    /**
     * Up to BET_GENERAL_LAST_INDEX the cursor moves one row down, subject to the previous-row
     * check in selectIndex. Past that index the list can grow.
     * So can a shorter list (a given bet string pads to BET_VISIBLE_COUNT rows) from its last row.
     */
    private fun moveToNextIndex() {
        if (currentSelectedIndexRelay.value == null) return
        // Only the last rows take this branch. With 50 rows the threshold is min(48, 48), so only
        // index 49 enters; with 25 rows it is min(48, 23), so only index 24 does. Elvis binds
        // tighter than >, so a missing value compares as 0.
        if (currentSelectedIndexRelay.value ?: 0 > minOf(BET_GENERAL_LAST_INDEX, (betListRelay.value?.size ?: 0) - 2)) {
            val currentIndex = currentSelectedIndexRelay.value ?: 0
            val isCurrentEmpty =
                betListRelay.value?.get(currentIndex)?.text?.isEmpty() == true
            val isPreviousEmpty =
                betListRelay.value?.get(currentSelectedIndexRelay.value?.minus(1) ?: 0)?.text?.isEmpty() == true
            // The following index is clamped to the last item of the list
            var nextIndex = currentIndex + 1
            if (nextIndex >= (betListRelay.value?.size?.minus(1) ?: 0)) {
                nextIndex = betListRelay.value?.size?.minus(1) ?: 0
            }
            val isNextEmpty =
                betListRelay.value?.get(nextIndex)?.text?.isEmpty() == true
            val lastIndex = betListRelay.value?.size?.minus(1) ?: 0
            val isLastEmpty =
                betListRelay.value?.get(lastIndex)?.text?.isEmpty() == true
            // If the current, previous or next row is empty, the cursor just moves down one row,
            // and selectIndex applies its previous-row check.
            if (isCurrentEmpty || isPreviousEmpty || isNextEmpty) {
                selectIndex((currentSelectedIndexRelay.value ?: 0) + 1)
            } else if (currentIndex == betListRelay.value?.size?.minus(1) ?: 0 || isLastEmpty) {
                val betList = betListRelay.value
                betList?.add(BetTwoModel(betListRelay.value?.size, ""))
                if (betList != null) {
                    betModelRelay.accept(BetTwoModel(betList.size - 1, ""))
                    // The list was changed in place, so it is re-emitted for observers of
                    // betListRelay.
                    betListRelay.accept(betList)
                    overflowItemIndexRelay.accept(betListRelay.value?.size?.minus(1) ?: 0)
                    selectIndex(betListRelay.value?.size?.minus(1) ?: 0)
                }
            } else {
                // Otherwise the cursor jumps straight to the last row.
                selectIndex(lastIndex)
            }
            updateInputState(true)
        } else {
            // Before the last rows, moving on is a plain step to the next index. From BO_OFF_INDEX
            // this lands on 0, which selectIndex accepts without any check.
            selectIndex((currentSelectedIndexRelay.value ?: 0) + 1)
            updateInputState(true)
        }
    }

    /**
     * BO_OFF_INDEX and BO_ON_INDEX are stored as they are. Any other index is refused when the row
     * before it is empty, and the cursor goes to the first empty row instead. Example: with rows 0
     * to 2 filled and 3 onward empty, tapping 5 shows please_register_the_prev and selects 3.
     */
    private fun selectIndex(indexSelected: Int) {
        var isEmptyInList = false
        var emptyIndex = -1
        if (indexSelected == BO_OFF_INDEX || indexSelected == BO_ON_INDEX) {
            currentSelectedIndexRelay.accept(indexSelected)
        } else {
            // Finds the first empty row. When the previous row is empty, such a row exists at or
            // before it, so emptyIndex is never -1 where it is used.
            betListRelay.value!!.forEachIndexed { index, model ->
                if (model?.text?.isEmpty() == true && !isEmptyInList) {
                    isEmptyInList = true
                    emptyIndex = index
                }
            }
            val isPreviousEmpty =
                betListRelay.value?.get(indexSelected - 1)?.text?.isEmpty() == true
            if (isPreviousEmpty) {
                errorMessageId.accept(R.string.please_register_the_prev)
                currentSelectedIndexRelay.accept(emptyIndex)
            } else {
                currentSelectedIndexRelay.accept(indexSelected)
            }
        }
        // Whatever the outcome, the view gets the list size together with the index actually
        // selected.
        betSelectedIndexModelRelay.accept(
            BetTwoSelectedIndexModel(
                betListRelay.value?.size,
                currentSelectedIndexRelay.value
            )
        )
    }

    companion object {
        /**
         * A fresh list has BET_COUNT rows, and a prefilled one is padded to BET_VISIBLE_COUNT.
         * Past BET_GENERAL_LAST_INDEX, moveToNextIndex may append rows.
         * A shorter list may grow from its last row.
         */
        const val BET_COUNT = 50
        const val BET_VISIBLE_COUNT = 25
        const val BET_GENERAL_LAST_INDEX = 48
        /**
         * No row selected; updateInputState closes both keyboards for this or any lower index.
         */
        const val BO_OFF_INDEX = -1
        /**
         * Row 0, the D row; selectIndex takes it without the previous-row check.
         */
        const val BO_ON_INDEX = 0
    }

    // --- Bet Two internal logic ---
    private fun checkOrder() {
        // Like placeBet, it clears the selection and closes both keyboards first. It then sends
        // finalBetStringRelay and shows the returned doubleAmount, formatted in the session
        // currency, as the amount text.
        viewState.accept(LoadState.DISPLAY_LOADING)
        this.selectIndex(BO_OFF_INDEX)
        updateInputState(isKeyboardVisible = false)
        val checkOrderParam = CheckOrderParam().apply {
            this.betString = finalBetStringRelay.value
        }
        val tag = generateUniqueTag()
        request(
            api = betRepository.checkOrder(checkOrderParam, tag),
            onSuccess = {
                amountTextRelay.accept(
                    it.data?.doubleAmount?.let { doubleAmount ->
                        AmountFormatter.format(
                            amount = doubleAmount,
                            currencyCode = sessionManager.currency,
                        )
                    }.toString()
                )
            },
            onError = { error ->
                handleCommonError(error = error)
            },
            tag = tag,
        )
    }

    /**
     * Streams the view hands to bind, each subscribed once per bind call.
     */
    interface Inputs {
        val disposeBag: DisposeBag
        val initialLoad: Observable<Unit>
        val refresh: Observable<Unit>
        val retry: Observable<Unit>
        val resetBetLabels: Observable<Unit>
        val refreshWallet: Observable<Unit>
        val resetRequested: Observable<Unit>
        val selectRequested: Observable<Int>
        val betModeChanged: Observable<Boolean>
        val placeBetClick: Observable<Unit>
        val checkClick: Observable<Unit>
        val deselectClick: Observable<Unit>
        val keyboardInput: Observable<String>
        val nextClick: Observable<Unit>
        val clearRowRequested: Observable<Int>
        val inputText: Observable<String>
    }


    /**
     * Backed by publish relays, so only subscribers present at the moment receive an event.
     */
    interface ResultOutputs {
        val betResult: Observable<BetTwoData>
        val resetSignal: Observable<Unit>
        val keyboardVisibility: Observable<Boolean>
        val providerKeyboardVisibility: Observable<Boolean>
    }


    /**
     * Each is backed by a behavior relay, so a new subscriber first gets the latest value, prompts
     * included.
     */
    interface ViewOutputs {
        val balanceText: Observable<String>
        val amountText: Observable<String>
        val showDigitPrompt: Observable<Unit>
        val betModel: Observable<BetTwoModel>
        val isFieldEnabled: Observable<Boolean>
        val lotteryPoolList: Observable<ArrayList<LotteryPool>>
        val showEmptyBetWarning: Observable<Unit>
        val selectedIndexModel: Observable<BetTwoSelectedIndexModel>
        val overflowIndex: Observable<Int>
        val showNumberSelectPrompt: Observable<Unit>
        val has3pmPool: Observable<Boolean>
    }

    fun bind(input: Inputs) {

        // Passes input.disposeBag to disposeBag before any subscription below is made.
        disposeBag.accept(input.disposeBag)

        // Each load event refetches the pool and the balance and rebuilds the rows.
        // initializeBetList reads inputTextRelay when it runs, so a bet string must arrive through
        // inputText before a load event to prefill the rows.
        Observable.merge(input.initialLoad, input.refresh, input.retry).subscribeOnMain {
            loadBetPool()
            loadWalletBalance(true)
            initializeBetList()
        }

        input.inputText.subscribeOnMain { inputTextRelay.accept(it) }

        input.selectRequested.subscribeOnMain { index ->
            selectIndex(index)
            updateInputState(isKeyboardVisible = true)
        }

        input.keyboardInput.subscribeOnMain { onKeyboardInput(it) }

        input.resetRequested.subscribeOnMain { resetSignal.accept(Unit) }

        // Clearing a row selects it first, so selectIndex may move the cursor to the first empty
        // row. The empty input then lands on whichever row ended up selected, and rows 0 and 1
        // fall back to D and #.
        input.clearRowRequested.subscribeOnMain { index ->
            selectIndex(index)
            onKeyboardInput("")
            updateInputState(isKeyboardVisible = true)
        }

        input.resetBetLabels.subscribeOnMain {
            // Every row gets its default text back (D, #, or empty) and is redrawn, with no row
            // selected and both keyboards closed. Rows appended past BET_COUNT stay in the list,
            // emptied.
            for ((index, _) in betListRelay.value?.withIndex()!!) {
                selectIndex(BO_OFF_INDEX)
                when (index) {
                    0 -> setBetAtIndex(index, "D", true)
                    1 -> setBetAtIndex(index, "#", true)
                    else -> setBetAtIndex(index, "", true)
                }
                this.updateInputState(isKeyboardVisible = false)
            }
        }

        input.deselectClick.subscribeOnMain {
            selectIndex(BO_OFF_INDEX)
            updateInputState(isKeyboardVisible = false)
        }

        input.nextClick.subscribeOnMain { moveToNextIndex() }

        // placeBetClick places the bet and checkClick only asks for the amount; both pass through
        // the three-row check in validateAndSubmit.
        input.placeBetClick.subscribeOnMain { validateAndSubmit(isCheckOnly = false) }

        input.refreshWallet.subscribeOnMain { loadWalletBalance(false) }

        input.checkClick.subscribeOnMain {
            validateAndSubmit(isCheckOnly = true)
        }

        // Turning field mode on moves the cursor to row 1, the # row, which selectIndex allows
        // only when row 0 has text. The flag also changes the prompt that updateInputState gives #
        // rows.
        input.betModeChanged.subscribeOnMain {
            isFieldEnabledRelay.accept(it)
            if (it == true) {
                selectIndex(1)
            }
            updateInputState(isKeyboardVisible = true)
        }

        // Event bus
        eventSubscribeManager.events.subscribeOnMain { event ->
            when (event.type) {
                // Both keyboards deliver typed text in the STRING extra; events without it are
                // ignored.
                ActionType.BET_TWO_KEYBOARD,
                ActionType.PROVIDER_KEYBOARD,
                -> {
                    event.intent?.getStringExtra("STRING")?.let { onKeyboardInput(it) }
                }

                ActionType.BET_TWO_KEYBOARD_NEXT,
                ActionType.PROVIDER_KEYBOARD_NEXT,
                -> {
                    moveToNextIndex()
                }

                // Each collapse event hides only its matching keyboard.
                ActionType.BET_TWO_KEYBOARD_COLLAPSE -> keyboardVisibility.accept(false)
                ActionType.PROVIDER_KEYBOARD_COLLAPSE -> providerKeyboardVisibility.accept(false)
                // Reloads the balance as a refresh, so DISPLAY_LOADING is used and the amount text
                // is kept.
                ActionType.BO_REFRESH -> loadWalletBalance(false)
                // Paste lays the clipboard's lines into the rows, one a row, as a given bet string.
                ActionType.BET_TWO_KEYBOARD_PASTE -> getApplication<Application>().getSystemService(ClipboardManager::class.java)
                    ?.primaryClip?.getItemAt(0)?.text?.toString()?.takeIf { it.isNotEmpty() }
                    ?.let { inputTextRelay.accept(it); initializeBetList() }
                else -> {}
            }
        }
    }


    /**
     * isKeyboardVisible is the visibility given to whichever keyboard the row calls for, and the other
     * one is hidden, so false closes both. A row with null text changes neither.
     */
    private fun updateInputState(isKeyboardVisible: Boolean) {
        // With no stored index, nothing changes.
        val currentIndex = currentSelectedIndexRelay.value ?: return

        when {
            currentIndex <= BO_OFF_INDEX -> {
                keyboardVisibility.accept(false)
                providerKeyboardVisibility.accept(false)
            }

            // A missing list, item or text leaves the keyboards as they are
            betListRelay.value?.get(currentIndex)?.text == null -> {}

            // An empty row gets the empty-bet warning and the main keyboard.
            betListRelay.value?.get(currentIndex)?.text!!.isEmpty() -> {
                emptyBetWarningRelay.accept(Unit)
                keyboardVisibility.accept(isKeyboardVisible)
                providerKeyboardVisibility.accept(false)
            }

            // Rows that start with # use the provider keyboard; in field mode they always get the
            // number-select prompt.
            betListRelay.value?.get(currentIndex)?.text!!.startsWith("#") -> {
                if (isFieldEnabledRelay.value == true) {
                    numberSelectPromptRelay.accept(Unit)
                    providerKeyboardVisibility.accept(isKeyboardVisible)
                    keyboardVisibility.accept(false)
                } else {
                    when {
                        // Without field mode the second character picks the prompt: G, N, L or Y
                        // give the number-select prompt and any other gives the digit prompt.
                        // Example: #G1 gets the number-select prompt and #5 the digit prompt.
                        betListRelay.value?.get(currentIndex)?.text!!.length > 1 -> {
                            when (betListRelay.value?.get(currentIndex)?.text!!
                                .substring(1, 2))
                            {
                                "G", "N", "L", "Y" -> {
                                    numberSelectPromptRelay.accept(Unit)
                                }

                                else -> {
                                    digitPromptRelay.accept(Unit)
                                }
                            }
                        }

                        else -> {
                            // A bare # gets the empty-bet warning.
                            emptyBetWarningRelay.accept(Unit)
                        }
                    }
                    providerKeyboardVisibility.accept(isKeyboardVisible)
                    keyboardVisibility.accept(false)
                }
            }

            else -> {
                // Any other text, such as D or digits, gets the empty-bet warning and the main
                // keyboard.
                emptyBetWarningRelay.accept(Unit)
                keyboardVisibility.accept(isKeyboardVisible)
                providerKeyboardVisibility.accept(false)
            }
        }
    }


    /**
     * One-off signals with no replay; lotteryPoolListRelay below instead keeps its last list.
     */
    private val betResultRelay = SubjectFactory.publishRelay<BetTwoData>()
    private val resetSignal = SubjectFactory.publishRelay<Unit>()
    private val keyboardVisibility = SubjectFactory.publishRelay<Boolean>()
    private val providerKeyboardVisibility = SubjectFactory.publishRelay<Boolean>()
    private val lotteryPoolListRelay = SubjectFactory.behaviorRelay<ArrayList<LotteryPool>>()

    /**
     * Each read builds a new wrapper object, but every wrapper exposes the same relays, so
     * subscribers share one stream per output.
     */
    val resultOutputs: ResultOutputs
        get() = object : ResultOutputs {
            override val betResult: Observable<BetTwoData>
                get() = this@BetTwoViewModel.betResultRelay

            override val resetSignal: Observable<Unit>
                get() = this@BetTwoViewModel.resetSignal

            override val keyboardVisibility: Observable<Boolean>
                get() = this@BetTwoViewModel.keyboardVisibility

            override val providerKeyboardVisibility: Observable<Boolean>
                get() = this@BetTwoViewModel.providerKeyboardVisibility
        }

    /**
     * Like resultOutputs, a fresh wrapper on each read over the same relays.
     */
    val viewOutputs: ViewOutputs
        get() = object : ViewOutputs {
            override val balanceText: Observable<String>
                get() = this@BetTwoViewModel.balanceTextRelay

            override val lotteryPoolList: Observable<ArrayList<LotteryPool>>
                get() = this@BetTwoViewModel.lotteryPoolListRelay
            override val amountText: Observable<String>
                get() = this@BetTwoViewModel.amountTextRelay
            override val betModel: Observable<BetTwoModel>
                get() = this@BetTwoViewModel.betModelRelay
            override val isFieldEnabled: Observable<Boolean>
                get() = this@BetTwoViewModel.isFieldEnabledRelay
            override val showEmptyBetWarning: Observable<Unit>
                get() = this@BetTwoViewModel.emptyBetWarningRelay
            override val showNumberSelectPrompt: Observable<Unit>
                get() = this@BetTwoViewModel.numberSelectPromptRelay
            override val showDigitPrompt: Observable<Unit>
                get() = this@BetTwoViewModel.digitPromptRelay
            override val selectedIndexModel: Observable<BetTwoSelectedIndexModel>
                get() = this@BetTwoViewModel.betSelectedIndexModelRelay
            override val overflowIndex: Observable<Int>
                get() = this@BetTwoViewModel.overflowItemIndexRelay
            override val has3pmPool: Observable<Boolean>
                get() = this@BetTwoViewModel.has3pmPoolRelay
        }

    /**
     * Returns the screenName given to the constructor.
     */
    override val requestTag: String
        get() = screenName
}
