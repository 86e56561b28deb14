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
import data.WalletRepository as AccountRepository2
import data.BetRepository
import J6.h_2
import notify.AmountFormatter
import notify.SubjectFactory
import notify.ViewLifecycle

/**
 * View model for this bet screen. It loads the lottery pool and wallet balance, checks an amount,
 * places the bet, and exposes state through three output groups.
 */
class BetTwoViewModel(
    application: Application,
    private val betRepo: BetRepository,
    private val walletRepo: AccountRepository2,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    /** CONTROL OUTPUT **/
    private val balanceSubject = SubjectFactory.behaviorSubject<String>()

    private val amountSubject = SubjectFactory.behaviorSubject<String>()

    private val hasPoolSubject = SubjectFactory.behaviorSubject(false)

    private val has3pmSubject = SubjectFactory.behaviorSubject<Boolean>()

    private val isLoadingSubject = SubjectFactory.behaviorSubject(false)

    // Enable state of the bet controls
    private val isEnableSubject = SubjectFactory.publishSubject<Boolean>()

    /** CLEAR OUTPUT **/
    private val clearInputSubject = SubjectFactory.publishSubject<String>()

    private val menuClickSubject = SubjectFactory.publishSubject<Unit>()

    /** RESULT OUTPUT **/
    private val betResultDataSubject = SubjectFactory.publishSubject<BetTwoData>()

    private fun loadLotteryPool() {
        viewState.e(LoadState.LOADING)

        val uniqueTag = generateUniqueTag()

        request(
            betRepo.getLotteryPool(uniqueTag),
            {
                // A missing response body counts as having no 3pm pool.
                val has3pm = it.data?.has3pmPool ?: false
                has3pmSubject.e(has3pm)
            },
            {
                handleCommonError(it)
            },
            tag = uniqueTag
        )
    }

    private fun loadWalletBalance(isRefresh: Boolean) {
        if (isRefresh) {
            viewState.e(LoadState.LOADING)
        } else {
            viewState.e(LoadState.DISPLAY_LOADING)
        }

        val tag = generateUniqueTag()

        request(
            walletRepo.getWalletBalance(tag),
            {
                sessionManager.saveCurrency(it.data?.currency ?: "")

                // Only a full refresh resets the amount field to a formatted zero. A plain reload
                // from reloadBalanceEvent leaves the amount as it is.
                if (isRefresh) {
                    val zero = AmountFormatter.format(0.0, sessionManager.currencyFormat)
                    amountSubject.e(zero)
                }

                // The cached user balance is overwritten even when the response has no balance.
                // The balance label keeps its old text in that case.
                sessionManager.user?.balance = it.data?.balance
                it.data?.balance?.let { amount ->
                    AmountFormatter.format(
                        amount,
                        sessionManager.currencyFormat
                    )?.let { formatted ->
                        balanceSubject.e(formatted)
                    }
                }
            },
            {
                handleCommonError(it)
            },
            tag = tag
        )
    }

    private fun checkOrder(amount: String) {
        viewState.e(LoadState.DISPLAY_LOADING)

        val body = CheckOrderParam()
            .apply {
                setAmount(amount)
            }

        val uniqueTag = generateUniqueTag()

        request(
            betRepo.checkOrder(body, uniqueTag),
            {
                val data = it.data

                // The amount field shows the server's doubleAmount in the session currency format.
                // If the value is missing or formatting gives null, the field is left unchanged.
                data?.doubleAmount?.let { doubleAmount ->
                    AmountFormatter.format(doubleAmount, sessionManager.currencyFormat)
                        ?.let { formattedAmount ->
                            amountSubject.e(formattedAmount)
                        }
                }
            },
            {
                handleCommonError(it)
            },
            tag = uniqueTag
        )
    }

    private fun placeBet(amount: String) {
        isLoadingSubject.e(false)
        viewState.e(LoadState.DISPLAY_LOADING)
        // No code in this class turns the controls back on after the bet, whether it succeeds or
        // fails. Only enableChangeEvent does.
        isEnableSubject.e(false)
        val body = PlaceBetTwoParam().apply {
            setAmount(amount)
            setLotteryProductId(2)
            // The pool flag comes from hasPoolSubject, which starts as false and follows
            // validChangeEvent.
            setHasPool(hasPoolSubject.V())
        }

        val tag = generateUniqueTag()

        request(
            betRepo.placeBet(body, tag),
            { dto ->
                dto.message?.let {
                    successMessage.e(it)
                }

                // Refresh balance
                val newBalance = dto.data?.balance
                // Without a balance in the response, both the cached and the shown balance stay as
                // they were.
                if (newBalance != null) {
                    sessionManager.user?.balance = newBalance
                    val formattedNewBalance =
                        AmountFormatter.format(newBalance, sessionManager.currencyFormat)
                    balanceSubject.e(formattedNewBalance)
                }

                val actionEvent = ActionEvent(ActionType.BET_THREE_PLACE_BET)
                eventSubscribeManager.postEvent(actionEvent)

                // The bet result is published only when the nested data is present, so a response
                // without it updates only the balance.
                dto.data?.data?.let { betData ->
                    betResultDataSubject.e(betData)
                }
            },
            {
                // Runs only when checkCommonError(it, false) returns true. The first productId,
                // provider and general messages are joined in that order, with a newline after
                // each of the first two. If all three are absent, an empty string still goes to
                // errorMessage.
                if (checkCommonError(it, false)) {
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
                        val general = builder.toString()

                        errorMessage.e(general)
                    }
                }
            },
            tag = tag
        )
    }

    fun betResultOutputs(): BetResultOutputs = object : BetResultOutputs {
        override fun betResultDataStates(): h_2<BetTwoData> = betResultDataSubject

        override fun menuClicks(): h_2<Unit> = menuClickSubject

        override fun isEnableChanges(): h_2<Boolean> = isEnableSubject
    }

    fun controlOutputs(): ControlOutputs = object : ControlOutputs {
        override fun balanceStates(): h_2<String> = balanceSubject

        override fun amountStates(): h_2<String> = amountSubject

        override fun hasPoolStates(): h_2<Boolean> = hasPoolSubject

        override fun clearInputStates(): h_2<String> = clearInputSubject

        override fun has3pmPoolOutputs(): h_2<Boolean> = has3pmSubject
    }

    /** INPUT **/
    fun setupInput(input: Inputs) {
        viewLifecycleRelay.e(input.viewLifecycle())

        // Resume, refresh and retry all do the same work: reload the pool and reload the balance
        // as a refresh.
        val refreshEvents = h_2.u(input.resumeEvent(), input.refreshEvent(), input.retryEvent())
        bindEvent(refreshEvents) {
            loadLotteryPool()
            loadWalletBalance(isRefresh = true)
        }

        bindEvent(input.enableChangeEvent()) {
            isEnableSubject.e(it)
        }

        bindEvent(input.confirmBetEvent()) {
            // Blank amounts never reach the server and raise the resource error instead.
            if (it.isNotBlank()) {
                placeBet(it)
            } else {
                errorMessageResId.e(2131821038)
            }
        }

        bindEvent(input.clearEvent()) {
            clearInputSubject.e("D")
        }

        bindEvent(input.disableEvent()) {
            isEnableSubject.e(false)
        }

        bindEvent(input.reloadBalanceEvent()) {
            loadWalletBalance(isRefresh = false)
        }

        bindEvent(input.submitAmountEvent()) {
            // Same blank check as for confirming a bet, so no blank amount is ever sent to
            // checkOrder.
            if (it.isNotBlank()) {
                checkOrder(it)
            } else {
                errorMessageResId.e(2131821038)
            }
        }

        bindEvent(input.validChangeEvent()) {
            hasPoolSubject.e(it)
        }

        bindEvent(eventSubscribeManager.events) { action ->
            when (action.type) {
                ActionType.MENU_ACTION_TRIGGER -> {
                    val intent = action.intent
                    // Menu actions with no intent, or with any other "INT" value, are ignored.
                    if (intent != null && intent.getIntExtra("INT", 0) == R.id.card_pool) {
                        menuClickSubject.e(Unit)
                    }
                }
                else -> {
                }
            }
        }
    }

    interface Inputs {
        fun viewLifecycle(): ViewLifecycle

        fun resumeEvent(): h_2<Unit>

        fun refreshEvent(): h_2<Unit>

        fun retryEvent(): h_2<Unit>

        fun clearEvent(): h_2<Unit>

        fun reloadBalanceEvent(): h_2<Unit>

        fun enableChangeEvent(): h_2<Boolean>

        fun validChangeEvent(): h_2<Boolean>

        fun confirmBetEvent(): h_2<String>

        fun submitAmountEvent(): h_2<String>

        fun disableEvent(): h_2<Unit>
    }

    interface BetResultOutputs {
        fun betResultDataStates(): h_2<BetTwoData>

        fun menuClicks(): h_2<Unit>

        fun isEnableChanges(): h_2<Boolean>
    }

    interface ControlOutputs {
        fun balanceStates(): h_2<String>

        fun amountStates(): h_2<String>

        fun hasPoolStates(): h_2<Boolean>

        fun clearInputStates(): h_2<String>

        fun has3pmPoolOutputs(): h_2<Boolean>
    }
}
