/*
 * Fills one transaction history row whose content depends on a transaction type code. The type
 * decides which HistoryData fields fill the id and status views. Helper methods then pick the
 * status color, the date text, the signed amount and the amount color. bind sets id and status for
 * the given type first, then always sets the status color, date, amount and amount color, whatever
 * the type. Missing values mostly fall back to "-".
 */
package app.ui.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.model.Status
import app.model.TransactionType
import app.ui.binding.ItemHistoryBinding
import notify.format
import notify.formatDate
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.HistoryData
import java.util.Locale

class HistoryViewHolder(private val binding: ItemHistoryBinding) :
    KoinBindingViewHolder(binding) {

    fun bind(data: HistoryData?, type: String?) {
        binding.apply {

            when (type) {
                TransactionType.HIT.code -> {
                    id.text = data?.orderId ?: "-"
                    status.text = data?.hitNumber
                }
                TransactionType.USER_TRANSFER.code -> {
                    id.text = data?.targetNumber ?: "-"
                    status.text = data?.type
                }
                TransactionType.REBATE.code -> {
                    id.text = data?.product ?: "-"
                    status.text = data?.turnoverAmount?.format().toString()
                }
                // The date set here is overwritten below by getTime, which returns the same
                // createdAt-or-dash value for WALLET.
                TransactionType.WALLET.code -> {
                    id.text = data?.transactionType ?: "-"
                    date.text = data?.createdAt ?: "-"
                }
                TransactionType.ORDER.code -> {
                    val idLabel = data?.idLabel
                    // For example, idLabel "A12" with productType "4D" shows "A12 (4D)". Without a
                    // productType only idLabel is shown, and it can be null.
                    id.text = data?.productType?.let { "$idLabel ($it)" } ?: idLabel
                    // Only a status equal to Status.WIN.code after lowercasing is shown, in upper
                    // case with the English locale. Any other status, null included, shows an
                    // empty string.
                    status.text = data?.status?.lowercase().let {
                        if (it == Status.WIN.code) {
                            data?.status?.uppercase(Locale.ENGLISH)
                        } else {
                            ""
                        }
                    }
                }
                else -> {
                    // This branch covers every type not listed above, null included.
                    id.text = data?.idLabel ?: "-"
                    status.text = data?.status?.uppercase(Locale.ENGLISH)
                }
            }
            status.setTextColor(getStatusColor(type, data?.status))
            date.text = getTime(type, data)
            amount.text = getAmount(type, data)
            amount.setTextColor(statusTypeColor(type, data?.statusType?.toInt()))
        }
    }

    /**
     * For example, statusType 0 gives red on a WALLET row and 1 gives iris on a WALLET row. Any
     * other type, any other value, or a null statusType gives mojo.
     */
    private fun statusTypeColor(type: String?, statusType: Int?): Int {
        statusType?.let {
            when (it) {
                0 -> {
                    if (type == TransactionType.WALLET.code)
                        return resourceResolver.getColor(R.color.red)
                    else return resourceResolver.getColor(R.color.mojo)
                }
                1 -> {
                    if (type == TransactionType.WALLET.code)
                        return resourceResolver.getColor(R.color.iris)
                    else return resourceResolver.getColor(R.color.mojo)
                }
            }
        }
        return resourceResolver.getColor(R.color.mojo)
    }

    private fun getAmount(type: String?, data: HistoryData?): String {
        val amount = when (type) {
            TransactionType.HIT.code -> {
                data?.hitAmountDouble?.format().toString()
            }
            TransactionType.ORDER.code -> {
                data?.apiBetAmount?.format().toString()
            }
            else -> {
                data?.amount?.format().toString()
            }
        }
        // ORDER amounts never get a sign. Other types get "-" for statusType 0, "+" for any
        // positive value, and no sign when statusType is missing or negative. For example,
        // statusType 1 with a formatted amount of "50.00" gives "+50.00".
        val signal = if (type == TransactionType.ORDER.code) {
            ""
        } else {
            val status = data?.statusType?.toInt() ?: -1
            if (status > -1) {
                val result = data?.statusType?.toInt()
                when (result) {
                    0 -> {
                        "-"
                    }
                    else -> {
                        "+"
                    }
                }
            } else ""
        }
        return "$signal$amount"
    }

    private fun getStatusColor(type: String?, status: String?): Int {

        if (type == TransactionType.ORDER.code) {
            if (status?.lowercase(Locale.ENGLISH) == Status.WIN.code) {
                return resourceResolver.getColor(R.color.green)
            }
        }
        // The status is lowercased with the English locale and compared with the Status codes.
        // Active, approved and win are green; loss, rejected and removed are mercury; pending,
        // unknown and null statuses are mojo.
        return when (status?.lowercase(Locale.ENGLISH)) {
            Status.ACTIVE.code, Status.APPROVED.code, Status.WIN.code -> {
                resourceResolver.getColor(R.color.green)
            }
            Status.LOSS.code, Status.REJECTED.code, Status.REMOVED.code -> {
                resourceResolver.getColor(R.color.mercury)
            }
            Status.PENDING.code -> {
                resourceResolver.getColor(R.color.mojo)
            }
            else -> {
                resourceResolver.getColor(R.color.mojo)
            }
        }
    }

    /**
     * WALLET rows show createdAt exactly as received. Other types format timestamp as yyyy-MM-dd
     * HH:mm:ss, fall back to createdAtTimestamp, then to "-".
     */
    private fun getTime(type: String?, data: HistoryData?): String {
        return if (type == TransactionType.WALLET.code) {
            data?.createdAt ?: "-"
        } else {
            data?.timestamp?.formatDate("yyyy-MM-dd HH:mm:ss")
                ?: data?.createdAtTimestamp?.formatDate(
                    "yyyy-MM-dd HH:mm:ss"
                ) ?: "-"
        }
    }

    companion object {
        fun create(parent: ViewGroup): HistoryViewHolder {
            val binding =
                ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HistoryViewHolder(binding)
        }
    }
}
