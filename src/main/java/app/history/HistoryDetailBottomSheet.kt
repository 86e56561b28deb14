/*
 * Shows the details of one transaction history entry in a bottom sheet. newInstance stores the
 * model in the fragment arguments under "OBJECT". onCreate reads it back into modelState, and
 * onViewCreated then calls populateViews, which renders whatever modelState holds. populateViews
 * picks a branch by historyType, and each branch shows or hides layouts and fills text through the
 * shared helpers setAmountText, setStatusText and showRemark. An unknown history type dismisses
 * the sheet.
 */
package app.history

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseBottomSheetDialogFragment
import com.evneren.gdlottery.module.wallet.model.HistoryDetailBottomModel
import app.ui.binding.HistoryDetailBottomBinding
import app.model.Status
import app.model.TransactionType
import notify.behaviorRelay
import notify.formatCurrency
import notify.formatDate
import notify.hide
import notify.show
import java.util.Locale

class HistoryDetailBottomSheet : BaseBottomSheetDialogFragment<HistoryDetailBottomBinding>() {

    /**
     * Filled at most once, in onCreate, from the arguments. If nothing is accepted there,
     * populateViews finds no value and renders nothing.
     */
    private val modelState = behaviorRelay<HistoryDetailBottomModel>()

    companion object {
        // The model goes under the key "OBJECT", which onCreate reads back, so the two keys must
        // stay identical. Arguments are kept by the fragment manager, so the model is available
        // again after the fragment is recreated.
        fun newInstance(historyDetailBottomModel: HistoryDetailBottomModel) =
            HistoryDetailBottomSheet().apply {
                arguments = Bundle().also { it.putParcelable("OBJECT", historyDetailBottomModel) }
            }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryDetailBottomBinding {
        return HistoryDetailBottomBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set before the dialog is built, which is why this is done in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let { args ->
            val model: HistoryDetailBottomModel? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("OBJECT", HistoryDetailBottomModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("OBJECT") as? HistoryDetailBottomModel
                }
            // A null model leaves modelState empty, and the sheet then opens with the layout as
            // inflated.
            model?.let { modelState.accept(it) }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rendering runs here because binding only exists once the view has been created, which is
        // after onCreate has stored the model.
        populateViews()
    }

    private fun populateViews() {
        // Both the model and its historyData must be non-null; otherwise no view is touched.
        modelState.value?.let { model ->
            model.historyData?.let { item ->

                with(binding) {
                    // A missing timestamp leaves the date empty
                    dateTextView.text = item.timestamp.formatDate(dateFormat = "yyyy-MM-dd HH:mm:ss")
                    // The product row is hidden up front because only the REBATE branch makes it
                    // visible again.
                    productLayout.visibility = View.GONE
                    detailContainer.removeAllViews()

                    // Each branch sets visibility explicitly for the layouts it touches. A layout
                    // a branch does not mention keeps its inflated visibility; for example,
                    // DEPOSIT never touches hitNumberLayout.
                    when (model.historyType) {

                        TransactionType.DEPOSIT.code -> {
                            idTextView.text = item.idLabel
                            show(idLayout)
                            hide(targetNumberLayout)

                            // statusType selects the sign prefix, and a missing amount is shown as
                            // 0.0.
                            setAmountText(
                              item.statusType?.toInt(),
                              item.amount?.toDouble() ?: 0.0
                            )
                            setStatusText(item.status)
                            promotionTextView.text = (item.promotionName ?: "-")
                            show(promotionLayout)
                            show(promotionTextView)
                            hide(bankLayout)
                            showRemark(item.status, item.adminRemark)
                            hide(hitPoolLayout)
                            hide(transferTypeLayout)
                            hide(turnoverLayout)
                        }

                        TransactionType.WITHDRAW.code -> {
                            idTextView.text = item.idLabel
                            show(idLayout)
                            hide(targetNumberLayout)

                            setAmountText(
                              item.statusType?.toInt(),
                              item.amount?.toDouble() ?: 0.0
                            )
                            setStatusText(item.status)

                            hide(promotionLayout)
                            hide(promotionTextView)
                            show(bankLayout)

                            // The bank name, holder name and account number are shown as three
                            // lines in a single text view.
                            bankTextView.text = item.bankName +
                                    "\n" + item.bankHolderName +
                                    "\n" + item.bankAccNo
                            showRemark(item.status, item.adminRemark)

                            hide(hitNumberLayout)
                            hide(hitNumberTextView)
                            hide(hitPoolLayout)
                            hide(transferTypeLayout)
                            hide(turnoverLayout)
                        }

                        TransactionType.HIT.code -> {
                            // Hit entries are identified by orderId rather than idLabel, and their
                            // amount comes from hitAmountDouble.
                            idTextView.text = item.orderId
                            show(idLayout)
                            hide(targetNumberLayout)

                            setAmountText(
                              item.statusType?.toInt(),
                              item.hitAmountDouble?.toDouble() ?: 0.0
                            )

                            // Status, promotion, bank and remark rows are all hidden for hits.
                            // Only the hit number and the pool image describe the result.
                            hide(statusLayout)
                            hide(promotionLayout)
                            hide(promotionTextView)
                            hide(bankLayout)
                            hide(remarkLayout)

                            hitNumberTextView.text = item.hitNumber ?: "-"
                            show(hitNumberLayout)
                            show(hitNumberTextView)

                            hitPoolImageView.setImageURI(item.hitPoolImg)
                            show(hitPoolLayout)
                            hide(transferTypeLayout)
                            hide(turnoverLayout)
                        }

                        TransactionType.USER_TRANSFER.code -> {
                            // Transfers show the target number in place of the id row, and the
                            // status row is hidden.
                            targetNumberTextView.text = item.targetNumber
                            show(targetNumberLayout)
                            hide(idLayout)

                            setAmountText(
                              item.statusType?.toInt(),
                              item.amountDouble?.toDouble() ?: 0.0
                            )

                            hide(bankLayout)
                            hide(remarkLayout)
                            hide(statusLayout)
                            hide(promotionLayout)
                            hide(promotionTextView)
                            hide(hitNumberLayout)
                            hide(hitNumberTextView)
                            hide(hitPoolLayout)

                            transferTypeTextView.text = item.type
                            show(transferTypeLayout)
                            hide(turnoverLayout)
                        }

                        TransactionType.REBATE.code -> {

                            // A missing turnover amount is formatted as 0.0 rather than left
                            // blank.
                            turnoverTextView.text = (item.turnoverAmount?.toDouble() ?: 0.0)
                                .formatCurrency()

                            show(turnoverLayout)
                            hide(targetNumberLayout)
                            hide(idLayout)

                            setAmountText(
                              item.statusType?.toInt(),
                              item.amount?.toDouble() ?: 0.0
                            )

                            hide(bankLayout)
                            hide(remarkLayout)
                            hide(promotionLayout)
                            hide(promotionTextView)
                            hide(hitNumberLayout)
                            hide(hitNumberTextView)
                            hide(hitPoolLayout)

                            productTextView.text = item.product
                            productLayout.visibility = View.VISIBLE

                            hide(transferTypeLayout)
                            setStatusText(item.status)
                        }

                        // Wallet entries are the only branch that touches nonWalletLayout and
                        // transactionTypeLayout.
                        TransactionType.WALLET.code -> {
                            hide(idLayout)
                            hide(targetNumberLayout)
                            hide(turnoverLayout)

                            // This overwrites the formatted timestamp set above with the raw
                            // createdAt text.
                            dateTextView.text = item.createdAt
                            hide(statusLayout)
                            hide(hitPoolLayout)
                            hide(transferTypeLayout)

                            setAmountText(
                              item.statusType?.toInt(),
                              item.amount?.toDouble() ?: 0.0
                            )

                            hide(nonWalletLayout)
                            show(transactionTypeLayout)
                            transactionTypeTextView.text = item.transactionType
                            hide(bankLayout)
                            hide(remarkLayout)
                            hide(hitNumberLayout)
                            hide(hitNumberTextView)
                        }

                        else -> dismiss()
                    }
                }
            }
        }
    }

    /**
     * The remark is shown only when the status contains the rejected code and the remark is
     * non-empty. Because contains is used, a status that merely includes that code also matches.
     * For example, a rejected status with remark "wrong slip" shows the row, while the same status
     * with an empty remark hides it.
     */
    private fun showRemark(status: String, remark: String?) {
        val showRemark = status.contains(
            Status.REJECTED.code
        ) && remark.isNullOrEmpty().not()

        if (showRemark) {
            binding.remarkTextView.text = remark
            show(binding.remarkLayout)
        } else {
            hide(binding.remarkLayout)
        }
    }

    /**
     * Builds the sign prefix plus the formatted amount. statusType must be non-null, because the
     * non-null assertion throws otherwise.
     */
    private fun setAmountText(statusType: Int?, amount: Double?) {
        binding.amountTextView.text =
            when {
                // 0 maps to "-", 1 to "+", and every other value, including negatives, gets no
                // prefix. For example, statusType 1 with amount 50.0 yields "+" followed by the
                // formatted 50.0.
                statusType!! > -1 -> when (statusType) {
                    0 -> "-"
                    1 -> "+"
                    else -> ""
                }

                else -> ""
            } + (amount ?: 0.0).formatCurrency()
    }

    private fun setStatusText(status: String?) {
        show(binding.statusLayout)
        // Upper-casing uses the English locale, so the text does not change with the device
        // language.
        binding.statusTextView.text = status?.uppercase(Locale.ENGLISH)
        show(binding.statusTextView)
        // The colour is chosen from the raw status, not the upper-cased text. Win, active and
        // approved map to the primary colour, loss, removed and rejected to red, and anything
        // else, including null, to white.
        binding.statusTextView.setTextColor(
            when (status) {
                Status.WIN.code, Status.ACTIVE.code, Status.APPROVED.code ->
                    getResourceResolver().getColor(R.color.primary)
                Status.LOSS.code, Status.REMOVED.code, Status.REJECTED.code ->
                    getResourceResolver().getColor(R.color.red)
                else -> getResourceResolver().getColor(R.color.white)
            }
        )
    }
}
