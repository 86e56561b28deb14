/*
 * Sends wallet requests to WalletApi: balance, transfers, deposits, bank accounts, withdrawals and
 * history. Each method hands its arguments unchanged to one api call and returns the result
 * through tagged, which logs a failed request under the caller's tag and still passes the error
 * on. getHistory passes currentPage before pageSize to the api, the reverse of its own parameter
 * order, so callers must follow this method's signature.
 */
package data

import app.api.ApiClient
import app.api.service.WalletApi
import com.evneren.gdlottery.server.body.AddBankParams
import com.evneren.gdlottery.server.body.AddDepositParams
import com.evneren.gdlottery.server.body.RemoveBankParam
import com.evneren.gdlottery.server.body.SubmitWithdrawalParams
import com.evneren.gdlottery.server.body.TransferUserWalletParams

/** Balance, banks, deposits, withdrawals, transfers and history. */
class WalletRepository {
    /**
     * A getter, so each request calls ApiClient.create afresh.
     */
    private val api get() = ApiClient.create(WalletApi::class.java)

    fun getWalletBalance(tag: String) = api.getWalletBalance().tagged(tag)

    fun transferUserWallet(params: TransferUserWalletParams?, tag: String) = api.transferUserWallet(params).tagged(tag)

    fun getDepositMasterData(tag: String) = api.getDepositMasterData().tagged(tag)

    fun addDeposit(params: AddDepositParams?, tag: String) = api.addDeposit(params).tagged(tag)

    /**
     * Takes the same AddDepositParams as addDeposit but calls addPaymentGatewayDeposit instead.
     */
    fun addPaymentGatewayDeposit(params: AddDepositParams?, tag: String) = api.addPaymentGatewayDeposit(params).tagged(tag)

    fun addBank(addBankParams: AddBankParams?, tag: String) = api.addBank(addBankParams).tagged(tag)

    fun removeBank(param: RemoveBankParam?, tag: String) = api.removeBank(param).tagged(tag)

    /**
     * Calls the api's getWithdrawalMasterData.
     */
    fun withdrawalMasterData(tag: String) = api.getWithdrawalMasterData().tagged(tag)

    fun submitWithdrawal(params: SubmitWithdrawalParams?, tag: String) = api.submitWithdrawal(params).tagged(tag)

    /** The history screen's tabs and filters: history-master-data. */
    fun getHistoryMasterData(tag: String) = api.getHistoryMasterData().tagged(tag)

    /** One page of history of [type], optionally between [startDate] and [endDate]. */
    fun getHistory(
        type: String?,
        pageSize: Int?,
        currentPage: Int?,
        startDate: String?,
        endDate: String?,
        uniqueTag: String,
    ) = api.getHistory(type, currentPage, pageSize, startDate, endDate).tagged(uniqueTag)
}
