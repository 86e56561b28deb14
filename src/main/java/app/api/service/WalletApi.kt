/*
 * Declares the wallet endpoints as Retrofit calls, each returning an Observable that runs one
 * request per subscription. Several flows pair a GET that loads master data with a POST that
 * submits, and withdrawal uses one path for both verbs. addDeposit and addPaymentGatewayDeposit
 * send the same AddDepositParams to different paths and differ only in the response type they
 * parse.
 */
package app.api.service

import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.server.body.AddBankParams
import com.evneren.gdlottery.server.body.AddDepositParams
import com.evneren.gdlottery.server.body.RemoveBankParam
import com.evneren.gdlottery.server.body.SubmitWithdrawalParams
import com.evneren.gdlottery.server.body.TransferUserWalletParams
import com.evneren.gdlottery.server.response.JsonAddBank
import com.evneren.gdlottery.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.gdlottery.server.response.JsonDepositMasterData
import com.evneren.gdlottery.server.response.JsonHistory
import com.evneren.gdlottery.server.response.JsonHistoryMasterData
import com.evneren.gdlottery.server.response.JsonSubmitWithdrawal
import com.evneren.gdlottery.server.response.JsonWalletBalance
import com.evneren.gdlottery.server.response.JsonWithdrawalMasterData
import com.evneren.gdlottery.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletApi {

    @GET("transfer-wallet")
    fun getWalletBalance(): Observable<JsonWalletBalance>

    @POST("transfer-user-wallet")
    fun transferUserWallet(@Body params: TransferUserWalletParams?): Observable<RootResponse>

    @GET("deposit-master-data")
    fun getDepositMasterData(): Observable<JsonDepositMasterData>

    @POST("add-bank")
    fun addBank(@Body params: AddBankParams?): Observable<JsonAddBank>

    @POST("add-deposit")
    fun addDeposit(@Body params: AddDepositParams?): Observable<RootResponse>

    @POST("add-payment-gateway-deposit")
    fun addPaymentGatewayDeposit(@Body params: AddDepositParams?) : Observable<JsonAddPaymentGatewayDeposit>

    @GET("withdrawal")
    fun getWithdrawalMasterData(): Observable<JsonWithdrawalMasterData>

    @POST("withdrawal")
    fun submitWithdrawal(@Body params: SubmitWithdrawalParams?): Observable<JsonSubmitWithdrawal>

    @POST("remove-bank")
    fun removeBank(@Body param: RemoveBankParam?): Observable<RootResponse>

    @GET("history-master-data")
    fun getHistoryMasterData(): Observable<JsonHistoryMasterData>

    /**
     * Every query argument is optional, and nulls are left out of the URL. For example, a null
     * view, page 1, itemPerPage 20 and null dates produce history?page=1&item_per_page=20. fdate
     * and tdate are sent exactly as the caller's strings.
     */
    @GET("history")
    fun getHistory(
        @Query("view")  view : String?,
        @Query("page")  page: Int?,
        @Query("item_per_page")  itemPerPage : Int?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?
    ): Observable<JsonHistory>
}
