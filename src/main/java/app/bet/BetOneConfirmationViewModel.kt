/*
 * Shows a Bet One order before it is placed and places it on request. The screen first pushes the
 * order through paramInput, then onLoad copies its date, pools and rows into the state relays, and
 * every later change goes through setRounds so that the rows, number types and total are always
 * emitted together. Removing or editing a row is reported on the action event bus with the row's
 * index, so Bet One can apply the same change to its own list. Confirming sends the rows to the
 * bet repository; on success the stored balance drops by the bet amount, Bet One is told to clear
 * its rows, and the order is opened.
 */
package app.bet

import android.app.Application
import android.content.Intent
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.AppsFlyerManager
import app.event.SessionManager
import com.evneren.gdlottery.common.model.Num
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.CustomPlaceBetParam
import com.evneren.gdlottery.server.body.PlaceBetParam
import com.evneren.gdlottery.server.response.AData
import com.evneren.gdlottery.server.response.BetCover
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonBet
import com.evneren.gdlottery.server.response.Pool
import com.evneren.gdlottery.server.response.RoundData
import data.BetRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Shows the Bet One order before it is placed: draw date, the number types of its rows, rows and
 * total. Rows can be removed here or sent back to Bet One for editing (BET_ONE_REMOVE_NUMBER,
 * BET_ONE_EDIT_NUMBER, with the row's index under [EXTRA_INDEX]); confirming places the bet (POST
 * place-bet) and opens the order.
 */
class BetOneConfirmationViewModel(
    application: Application,
    private val repository: BetRepository,
    private val sessionManager: SessionManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    /**
     * The screen's events; setupInput subscribes to each stream once, and each stream drives one
     * step of this model.
     */
    interface Input {
        val disposeBag: DisposeBag
        val onRemoveClick: Observable<Int>
        val editClicks: Observable<Int>
        val amountClicks: Observable<Int>
        val betClicks: Observable<Unit>
        val betConfirmations: Observable<Int>
        val paramInput: Observable<CustomPlaceBetParam>
        val onLoad: Observable<Unit>
    }

    /**
     * One-shot events held in publish relays, so a subscriber only gets what is emitted after it
     * subscribes.
     */
    interface Output {
        val closeOnFinish: Observable<Unit>
        val showResultDetail: Observable<AData>
        /** Asks for confirmation; carries the number of rows, which comes back on betConfirmations. */
        val showBetMsg: Observable<Int>
        val openOrderDetailEvent: Observable<BetCover>
    }

    /**
     * Held in behavior relays, so a new subscriber gets the latest value at once.
     */
    interface State {
        val betDate: Observable<String>
        /** The digit counts of the rows, each once, in the order the rows first use them. */
        val numberTypes: Observable<ArrayList<Int>>
        val rounds: Observable<ArrayList<RoundData>>
        val total: Observable<Double>
    }

    /**
     * The order as last handed in; onLoad reads it, and trackPlaceBet receives it after the bet
     * succeeds.
     */
    private val param = SubjectFactory.behaviorRelay<CustomPlaceBetParam>()
    private val betDate = SubjectFactory.behaviorRelay<String>()
    private val pools = SubjectFactory.behaviorRelay<ArrayList<Pool>>()
    private val rounds = SubjectFactory.behaviorRelay<ArrayList<RoundData>>()
    private val numberTypes = SubjectFactory.behaviorRelay<ArrayList<Int>>()
    private val total = SubjectFactory.behaviorRelay<Double>()

    private val closeOnFinish = SubjectFactory.publishRelay<Unit>()
    private val resultDetail = SubjectFactory.publishRelay<AData>()
    private val betMessage = SubjectFactory.publishRelay<Int>()
    private val openOrderDetail = SubjectFactory.publishRelay<BetCover>()

    fun getOutput(): Output = object : Output {
        override val closeOnFinish: Observable<Unit> = this@BetOneConfirmationViewModel.closeOnFinish
        override val showResultDetail: Observable<AData> = resultDetail
        override val showBetMsg: Observable<Int> = betMessage
        override val openOrderDetailEvent: Observable<BetCover> = openOrderDetail
    }

    fun getState(): State = object : State {
        override val betDate: Observable<String> = this@BetOneConfirmationViewModel.betDate
        override val numberTypes: Observable<ArrayList<Int>> = this@BetOneConfirmationViewModel.numberTypes
        override val rounds: Observable<ArrayList<RoundData>> = this@BetOneConfirmationViewModel.rounds
        override val total: Observable<Double> = this@BetOneConfirmationViewModel.total
    }

    fun setupInput(input: Input) {
        disposeBag.accept(input.disposeBag)
        // onLoad does nothing until an order has arrived here, because it reads param.value.
        input.paramInput.subscribeOnMain { param.accept(it) }
        input.onLoad.subscribeOnMain { param.value?.let(::showOrder) }
        // Opens the A amounts of the tapped row; a position with no row, or a row without A
        // amounts, shows nothing.
        input.amountClicks.subscribeOnMain { position ->
            rounds.value?.getOrNull(position)?.betType?.a?.let { resultDetail.accept(it) }
        }
        input.onRemoveClick.subscribeOnMain(::removeRound)
        input.editClicks.subscribeOnMain { position ->
            // The row goes back to Bet One to be edited there.
            postIndex(ActionType.BET_ONE_EDIT_NUMBER, position)
            closeOnFinish.accept(Unit)
        }
        // Asks for confirmation with the row count, for example 3 while three rows remain, or 0 if
        // none were loaded.
        input.betClicks.subscribeOnMain { betMessage.accept(rounds.value?.size ?: 0) }
        // The count carried back is not read; the rows are taken from the rounds relay when the
        // bet is placed.
        input.betConfirmations.subscribeOnMain { placeBet() }
    }

    /**
     * A missing date becomes an empty string and missing pools or rows become empty lists, so the
     * state relays always get a value.
     */
    private fun showOrder(order: CustomPlaceBetParam) {
        betDate.accept(order.betDate.orEmpty())
        pools.accept(order.poolList ?: arrayListOf())
        setRounds(order.roundData ?: arrayListOf())
    }

    /**
     * A position outside the list is ignored, and the same index is reported to Bet One only after
     * the row has been removed here.
     */
    private fun removeRound(position: Int) {
        val list = rounds.value ?: return
        if (position !in list.indices) return
        list.removeAt(position)
        setRounds(list)
        postIndex(ActionType.BET_ONE_REMOVE_NUMBER, position)
        // Nothing is left to bet on.
        if (list.isEmpty()) closeOnFinish.accept(Unit)
    }

    private fun setRounds(list: ArrayList<RoundData>) {
        rounds.accept(list)
        // Each digit count is kept once, in first-use order: rows "12", "345", "67" give [2, 3].
        // Rows without a number are skipped.
        numberTypes.accept(ArrayList(list.mapNotNull { it.number?.length }.distinct()))
        updateTotal()
    }

    private fun updateTotal() {
        // Every pool in the order counts, so two rows priced 4 and 6 with three pools give a total
        // of 30.
        total.accept(BetOneViewModel.totalOf(rounds.value.orEmpty(), pools.value?.size ?: 0))
    }

    private fun postIndex(type: ActionType, position: Int) {
        eventSubscribeManager.postEvent(ActionEvent(type, Intent().putExtra(EXTRA_INDEX, position)))
    }

    /**
     * The body carries only pool codes, and a pool without a code is left out of it.
     */
    private fun placeBet() {
        viewState.accept(LoadState.DISPLAY_LOADING)
        val body = PlaceBetParam(
            betDate = betDate.value,
            pool = ArrayList(pools.value.orEmpty().mapNotNull { it.code }),
            roundData = rounds.value,
        )
        val tag = generateUniqueTag()
        request(
            repository.placeBet(body, tag),
            onSuccess = ::onBetPlaced,
            onError = ::onPlaceBetError,
            tag = tag,
        )
    }

    private fun onBetPlaced(response: JsonBet) {
        // From here the order has been accepted; tracking, the balance and Bet One are updated
        // before the order detail opens.
        appsFlyerManager.trackPlaceBet(param.value)
        // The order's amount has left the wallet; the stored balance follows it.
        val user = sessionManager.getUser()
        val amount = response.data?.betAmount
        // The balance is changed only when both the stored balance and the bet amount are known:
        // 50 less 12 leaves 38.
        if (user?.balance != null && amount != null) {
            user.balance = Num(user.balance!!.value.toDouble() - amount)
            sessionManager.updateUser(user)
        }
        // Bet One answers this event by clearing its rows and entry and reloading the balance.
        eventSubscribeManager.postEvent(ActionEvent(ActionType.BET_ONE_PLACE_BET))
        response.data?.let { openOrderDetail.accept(it) }
    }

    private fun onPlaceBetError(error: ErrorInfo) {
        // A refused field's message is shown only when handleCommonError returns true; the first
        // non-empty list wins, and only its first message is shown, so amount ["Too low"] with no
        // provider message shows "Too low".
        if (!handleCommonError(error, false)) return
        // A refused pool or amount is said under its field, anything else under general.
        error.error?.let { fields ->
            listOfNotNull(fields.provider, fields.amount, fields.general).firstOrNull { it.isNotEmpty() }
                ?.let { errorMessage.accept(it.first()) }
        }
    }

    companion object {
        /**
         * BetOneViewModel reads this same key from the event intent to find the row to remove or
         * edit.
         */
        const val EXTRA_INDEX = "INDEX"
    }
}
