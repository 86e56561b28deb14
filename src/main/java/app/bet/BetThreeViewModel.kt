/*
 * Drives a bet screen whose input streams are wired in setupInput. Resume, refresh and retry load
 * the lottery pool flag and the wallet balance, a check request fills the amount, and a confirmed
 * bet is placed through BetRepository. The results reach the screen through relays: behavior
 * relays replay their latest value to a new subscriber, publish relays only reach subscribers
 * already attached. A placed bet also updates the session user's balance and posts
 * BET_THREE_PLACE_BET on the shared ActionEventBus. Outputs can be taken at any time, but nothing
 * is emitted until setupInput has subscribed to the inputs.
 */
package app.bet

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.CheckOrderParam
import com.evneren.gdlottery.server.body.PlaceBetTwoParam
import com.evneren.gdlottery.server.response.BetTwoData
import data.WalletRepository
import data.BetRepository
import io.reactivex.rxjava3.core.Observable
import notify.AmountFormatter
import notify.SubjectFactory
import notify.DisposeBag
class BetThreeViewModel(
    application: Application,
    private val betRepo: BetRepository,
    private val walletRepo: WalletRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    /** CONTROL OUTPUT **/
    private val balanceSubject = SubjectFactory.behaviorRelay<String>()

    private val amountSubject = SubjectFactory.behaviorRelay<String>()

    private val hasPoolSubject = SubjectFactory.behaviorRelay(false)

    /**
     * Starts empty, so subscribers to has3pmPoolOutputs see nothing until a lottery pool load
     * succeeds.
     */
    private val has3pmSubject = SubjectFactory.behaviorRelay<Boolean>()

    private val isLoadingSubject = SubjectFactory.behaviorRelay(false)

    // Whether the bet keyboard shows
    private val keyboardVisibleSubject = SubjectFactory.publishRelay<Boolean>()

    /** CLEAR OUTPUT **/
    private val clearInputSubject = SubjectFactory.publishRelay<String>()

    /**
     * Fed only by a menu action on the event bus, never by the screen's own inputs.
     */
    private val menuClickSubject = SubjectFactory.publishRelay<Unit>()

    /** RESULT OUTPUT **/
    private val betResultDataSubject = SubjectFactory.publishRelay<BetTwoData>()

    private fun loadLotteryPool() {
        viewState.accept(LoadState.LOADING)

        // A fresh tag for each call is given to both the repository call and request.
        val uniqueTag = generateUniqueTag()

        request(
            betRepo.getLotteryPool(uniqueTag),
            {
                // A missing data object or flag counts as no 3pm pool.
                val has3pm = it.data?.has3pmPool ?: false
                has3pmSubject.accept(has3pm)
            },
            {
                handleCommonError(it)
            },
            tag = uniqueTag
        )
    }

    /**
     * isRefresh picks the loading state and whether the amount is reset. For example, a resume
     * sends LOADING and then shows the amount as zero, while a reload keeps the amount and sends
     * DISPLAY_LOADING.
     */
    private fun loadWalletBalance(isRefresh: Boolean) {
        if (isRefresh) {
            viewState.accept(LoadState.LOADING)
        } else {
            viewState.accept(LoadState.DISPLAY_LOADING)
        }

        val tag = generateUniqueTag()

        request(
            walletRepo.getWalletBalance(tag),
            {
                // The currency is saved before any formatting below, so the zero and the balance
                // both use the currency just received. A missing currency is stored as an empty
                // string.
                sessionManager.saveCurrency(it.data?.currency ?: "")

                if (isRefresh) {
                    val zero = AmountFormatter.format(0.0, sessionManager.currency)
                    amountSubject.accept(zero)
                }

                // This writes to the User object that SessionManager keeps cached, so later reads
                // in this run see the new balance. The stored preferences are not rewritten here.
                sessionManager.user?.balance = it.data?.balance
                it.data?.balance?.let { amount ->
                    AmountFormatter.format(
                        amount,
                        sessionManager.currency
                    )?.let { formatted ->
                        balanceSubject.accept(formatted)
                    }
                }
            },
            {
                handleCommonError(it)
            },
            tag = tag
        )
    }

    /**
     * When the response has no doubleAmount, the amount shown stays as it was.
     */
    private fun checkOrder(betString: String) {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val body = CheckOrderParam()
            .apply {
                this.betString = betString
            }

        val uniqueTag = generateUniqueTag()

        request(
            betRepo.checkOrder(body, uniqueTag),
            {
                val data = it.data

                // The formatted total replaces the amount. A formatter result of null leaves the
                // amount unchanged.
                data?.doubleAmount?.let { doubleAmount ->
                    AmountFormatter.format(doubleAmount, sessionManager.currency)
                        ?.let { formattedAmount ->
                            amountSubject.accept(formattedAmount)
                        }
                }
            },
            {
                handleCommonError(it)
            },
            tag = uniqueTag
        )
    }

    /**
     * The keyboard is hidden and the loading state is shown before the request leaves.
     */
    private fun placeBet(betString: String) {
        isLoadingSubject.accept(false)
        viewState.accept(LoadState.DISPLAY_LOADING)
        // No code in this class shows the keyboard again after the bet, whether it succeeds or
        // fails. Only showKeyboardEvent does.
        keyboardVisibleSubject.accept(false)
        val body = PlaceBetTwoParam().apply {
            this.betString = betString
            type = 2
            // The pool flag comes from hasPoolSubject, which starts as false and follows
            // poolModeChangeEvent.
            fieldEnabled = hasPoolSubject.value
        }

        val tag = generateUniqueTag()

        request(
            betRepo.placeBet(body, tag),
            { dto ->
                dto.message?.let {
                    successMessage.accept(it)
                }

                // Refresh balance
                val newBalance = dto.data?.balance
                if (newBalance != null) {
                    sessionManager.user?.balance = newBalance
                    val formattedNewBalance =
                        AmountFormatter.format(newBalance, sessionManager.currency)
                    // Only the balance that came back is shown. No separate wallet request is made
                    // after a bet.
                    balanceSubject.accept(formattedNewBalance)
                }

                // This class also listens on the same bus, but it only acts on
                // MENU_ACTION_TRIGGER, so it ignores this event.
                val actionEvent = ActionEvent(ActionType.BET_THREE_PLACE_BET)
                eventSubscribeManager.postEvent(actionEvent)

                // The result is emitted last, after the message, the balance and the bus event.
                dto.data?.data?.let { betData ->
                    betResultDataSubject.accept(betData)
                }
            },
            {
                // Runs only when handleCommonError(it, false) returns true. The first productId,
                // provider and general messages are joined in that order, with a newline after
                // each of the first two. If all three are absent, an empty string still goes to
                // errorMessage.
                if (handleCommonError(it, false)) {
                    // For example, productId ["A"] and general ["B"] with no provider give "A\nB".
                    it.error?.let { error ->
                        val builder = StringBuilder()
                        error.productId?.firstOrNull()?.let { message ->
                            builder.append(message + "\n")
                        }
                        error.provider?.firstOrNull()?.let { message ->
                            builder.append(message + "\n")
                        }
                        error.general?.firstOrNull()?.let { message ->
                            builder.append(message)
                        }
                        errorMessage.accept(builder.toString())
                    }
                }
            },
            tag = tag
        )
    }

    /**
     * Each call builds a new wrapper, but every wrapper is backed by the same relays, so all
     * subscribers share one stream.
     */
    fun betResultOutputs(): BetResultOutputs = object : BetResultOutputs {
        override fun betResultDataStates(): Observable<BetTwoData> = betResultDataSubject

        override fun menuClicks(): Observable<Unit> = menuClickSubject

        override fun keyboardVisibility(): Observable<Boolean> = keyboardVisibleSubject
    }

    fun controlOutputs(): ControlOutputs = object : ControlOutputs {
        override fun balanceStates(): Observable<String> = balanceSubject

        override fun amountStates(): Observable<String> = amountSubject

        override fun hasPoolStates(): Observable<Boolean> = hasPoolSubject

        override fun clearInputStates(): Observable<String> = clearInputSubject

        override fun has3pmPoolOutputs(): Observable<Boolean> = has3pmSubject
    }

    /** INPUT **/
    fun setupInput(input: Inputs) {
        disposeBag.accept(input.disposeBag())

        // Any of the three events starts both loads at once. Each load sends LOADING to viewState.
        val refreshEvents = Observable.merge(input.resumeEvent(), input.refreshEvent(), input.retryEvent())
        subscribeOnMain(refreshEvents) {
            loadLotteryPool()
            loadWalletBalance(isRefresh = true)
        }

        subscribeOnMain(input.showKeyboardEvent()) {
            keyboardVisibleSubject.accept(it)
        }

        // A bet string of only spaces is rejected with please_enter_amount, and no request is
        // sent.
        subscribeOnMain(input.confirmBetEvent()) {
            if (it.isNotBlank()) {
                placeBet(it)
            } else {
                errorMessageId.accept(R.string.please_enter_amount)
            }
        }

        subscribeOnMain(input.clearEvent()) {
            clearInputSubject.accept("D")
        }

        subscribeOnMain(input.hideKeyboardEvent()) {
            keyboardVisibleSubject.accept(false)
        }

        // isRefresh false keeps the amount the user has built up and only updates the balance.
        subscribeOnMain(input.reloadBalanceEvent()) {
            loadWalletBalance(isRefresh = false)
        }

        // This uses the same blank rule as the bet confirmation, but here it leads to a check
        // request.
        subscribeOnMain(input.checkEvent()) {
            if (it.isNotBlank()) {
                checkOrder(it)
            } else {
                errorMessageId.accept(R.string.please_enter_amount)
            }
        }

        // Only this input changes the pool flag sent with the next bet.
        subscribeOnMain(input.poolModeChangeEvent()) {
            hasPoolSubject.accept(it)
        }

        subscribeOnMain(eventSubscribeManager.events) { action ->
            when (action.type) {
                ActionType.MENU_ACTION_TRIGGER -> {
                    val intent = action.intent
                    // An absent "INT" extra reads as 0, which no generated resource id equals, so
                    // such intents are ignored.
                    if (intent != null && intent.getIntExtra("INT", 0) == R.id.card_pool) {
                        menuClickSubject.accept(Unit)
                    }
                }
                else -> {
                }
            }
        }
    }

    interface Inputs {
        fun disposeBag(): DisposeBag

        fun resumeEvent(): Observable<Unit>

        fun refreshEvent(): Observable<Unit>

        fun retryEvent(): Observable<Unit>

        fun clearEvent(): Observable<Unit>

        fun reloadBalanceEvent(): Observable<Unit>

        fun showKeyboardEvent(): Observable<Boolean>

        fun poolModeChangeEvent(): Observable<Boolean>

        fun confirmBetEvent(): Observable<String>

        fun checkEvent(): Observable<String>

        fun hideKeyboardEvent(): Observable<Unit>
    }

    interface BetResultOutputs {
        fun betResultDataStates(): Observable<BetTwoData>

        fun menuClicks(): Observable<Unit>

        fun keyboardVisibility(): Observable<Boolean>
    }

    interface ControlOutputs {
        fun balanceStates(): Observable<String>

        fun amountStates(): Observable<String>

        fun hasPoolStates(): Observable<Boolean>

        fun clearInputStates(): Observable<String>

        fun has3pmPoolOutputs(): Observable<Boolean>
    }
}
