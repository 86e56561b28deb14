package data

import app.api.ApiClient
import app.api.service.BetApi
import com.evneren.gdlottery.server.body.CheckOrderParam
import com.evneren.gdlottery.server.body.PlaceBetParam
import com.evneren.gdlottery.server.body.PlaceBetTwoParam
import com.evneren.gdlottery.server.body.ReBuyCancelBetParam

/** Bet master data, lottery pools, placing, re-buying, cancelling and checking orders. */
class BetRepository {
    private val api get() = ApiClient.create(BetApi::class.java)

    fun getBetMasterData(tag: String) = api.getBetMasterData().tagged(tag)

    fun getLotteryPool(tag: String) = api.getLotteryPoolList().tagged(tag)

    /** Bet One's order: place-bet. */
    fun placeBet(param: PlaceBetParam, tag: String) = api.placeBet(param).tagged(tag)

    /** Bet Two and Bet Three's order: place-bet-two. */
    fun placeBet(param: PlaceBetTwoParam, tag: String) = api.placeBetTwo(param).tagged(tag)

    fun reBet(param: ReBuyCancelBetParam?, tag: String) = api.rebuyBet(param).tagged(tag)

    fun cancelBet(param: ReBuyCancelBetParam, tag: String) = api.cancelBet(param).tagged(tag)

    fun checkOrder(param: CheckOrderParam, tag: String) = api.checkOrder(param).tagged(tag)
}
