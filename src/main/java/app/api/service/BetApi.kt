/*
 * Declares the betting endpoints as Retrofit calls, each returning an Observable that issues its
 * request only when subscribed. The reads are GETs with no parameters. Placing, rebuying,
 * cancelling and checking orders each POST a parameter object as the body.
 */
package app.api.service

import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.server.body.CheckOrderParam
import com.evneren.gdlottery.server.body.PlaceBetParam
import com.evneren.gdlottery.server.body.PlaceBetTwoParam
import com.evneren.gdlottery.server.body.ReBuyCancelBetParam
import com.evneren.gdlottery.server.response.JsonBet
import com.evneren.gdlottery.server.response.JsonBet2LotteryPool
import com.evneren.gdlottery.server.response.JsonBetOneMasterData
import com.evneren.gdlottery.server.response.JsonBetTwo
import com.evneren.gdlottery.server.response.JsonCancelBet
import com.evneren.gdlottery.server.response.JsonCheckOrder
import com.evneren.gdlottery.server.response.JsonReBet
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BetApi {
    @GET("retrieve-lottery-pool-list")
    fun getLotteryPoolList(): Observable<JsonBet2LotteryPool>

    @POST("place-bet")
    fun placeBet(@Body param: PlaceBetParam): Observable<JsonBet>

    @POST("place-bet-two")
    fun placeBetTwo(@Body param: PlaceBetTwoParam): Observable<JsonBetTwo>

    @GET("get-bet-master-data")
    fun getBetMasterData(): Observable<JsonBetOneMasterData>

    @POST("rebuy-bet")
    fun rebuyBet(@Body param: ReBuyCancelBetParam?): Observable<JsonReBet>

    @POST("cancel-bet")
    fun cancelBet(@Body param: ReBuyCancelBetParam): Observable<JsonCancelBet>

    @POST("check-order")
    fun checkOrder(@Body param: CheckOrderParam): Observable<JsonCheckOrder>
}
