/*
 * Binds one bet round row in a swipeable list. Rows get striped colours by position parity, the
 * selected position locks dragging and draws a card stroke, and the number, big and small amounts
 * and a box label are formatted into text views. A total is summed from the A bet strings, and
 * only a non-zero total is underlined and clickable. Edit and remove close the swipe layout, then
 * report the holder's adapter position to the RoundClickListener, and a tap on the total reports
 * it too.
 */
package app.holder

import com.evneren.gdlottery.R
import adapter.RoundListAdapter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evneren.gdlottery.server.response.AData
import com.evneren.gdlottery.server.response.RoundData
import app.base.KoinBindingViewHolder
import app.ui.binding.RoundItemBinding
import notify.AmountFormatter
import notify.RoundClickListener
import notify.throttleClick

class RoundViewHolder(private val binding: RoundItemBinding) : KoinBindingViewHolder(binding) {

    fun bind(
        data: RoundData?,
        listener: RoundClickListener,
        adapter: RoundListAdapter
    ) {
        // Even positions (0, 2, 4) get one background and odd positions the other, so the rows
        // stripe; a null RoundData leaves the row untouched.
        data?.let {data ->

            binding.itemLayout.setBackgroundColor(
                resourceResolver.getColorByCondition(
                    bindingAdapterPosition % 2 == 0,
                    R.color.row_background,
                    R.color.row_background_alt
                )
            )

            // The row whose bindingAdapterPosition equals selectedPosition() cannot be dragged and gets a 6-wide card
            // stroke. All other rows drag freely and have no stroke.
            binding.swipeRevealLayout.setLockDrag(
                bindingAdapterPosition == adapter.selectedPosition()
            )

            binding.cardView.strokeWidth =
                if (bindingAdapterPosition == adapter.selectedPosition()) 6 else 0

            binding.numberTextView.text = AmountFormatter.formatText(data.number)

            binding.bigAmountTextView.text =
                AmountFormatter.formatAmount(data.betType?.big)

            binding.smallAmountTextView.text =
                AmountFormatter.formatAmount(data.betType?.small)

            binding.aTotalAmountTotalTextView.bindTotalAmount(data.betType?.a, listener)

            // Flags are tested in the order box, ibox, rv, so a row with several set shows only
            // the first label; with none set an empty string goes through formatText.
            binding.boxTypeTextView.text =
                AmountFormatter.formatText(
                    when {
                        data.box == true -> binding.root.context.getString(R.string.box)
                        data.ibox == true -> binding.root.context.getString(R.string.ibox)
                        data.rv == true -> binding.root.context.getString(R.string.rv)
                        else -> ""
                    }
                )

            // The holder itself is passed, so the listener gets bindingAdapterPosition as read at
            // tap time, not the position seen during bind.
            binding.editLayout.throttleClick { onEditClicked(binding, listener, this, it) }
            binding.removeLayout.throttleClick { onRemoveClicked(binding, listener, this, it) }
        }
    }
    private fun onEditClicked(
        binding: RoundItemBinding,
        listener: RoundClickListener,
        holder: RoundViewHolder,
        it: View
    ): Unit {
        // close(true) on the swipe layout runs before the listener is called.
        binding.swipeRevealLayout.close(true)
        // The position is read when the click happens and can be RecyclerView.NO_POSITION if the
        // holder is no longer tied to an adapter item.
        listener.onEditClick(holder.bindingAdapterPosition)
    }
    private fun onRemoveClicked(
        binding: RoundItemBinding,
        listener: RoundClickListener,
        holder: RoundViewHolder,
        it: View
    ): Unit {
        binding.swipeRevealLayout.close(true)
        listener.onRemoveClick(holder.bindingAdapterPosition)
    }

    /**
     * Sums the A bet strings and sets text, underline, colour and click handling on the receiving
     * TextView.
     */
    private fun TextView.bindTotalAmount(
        data: AData?,
        listener: RoundClickListener
    ) {

        // Starting at zero means a null AData falls straight through to the dash branch below.
        var totalAmount = 0.0

        data?.let { data ->
            val listOfBetString: List<String?> = listOf(
                data.a1,
                data.a2,
                data.a3,
                data.a4,
                data.a5,
                data.a6,
                data.abc,
            )

            // Blank amounts are skipped
            listOfBetString.forEach {
                if (!it.isNullOrBlank())
                    totalAmount += it.toDouble()
            }

            // The colour is set only when AData is non-null, with a zero total choosing one colour
            // and any other total the other.
            setTextColor(
                resourceResolver.getColorByCondition(
                    totalAmount == 0.0,
                    R.color.text_muted,
                    R.color.highlight
                )
            )
        }

        if (totalAmount == 0.0) {
            text = "-"
            // A recycled row drops the underline and handler of its last total.
            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            setOnClickListener(null)
        } else {
            // A non-zero total is underlined and clickable, and formatAmount receives the Double's
            // string form, such as "3.5".
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            throttleClick { onTotalAmountClicked(listener, this@RoundViewHolder, it) }
            text = AmountFormatter.formatAmount(totalAmount.toString())
        }

    }

    private fun onTotalAmountClicked(
        listener: RoundClickListener,
        holder: RoundViewHolder,
        it: View
    ) {
        // Reports the holder's current adapter position, read at tap time, to the listener.
        listener.onTotalAmountClick(holder.bindingAdapterPosition)
    }

    companion object Factory {
        fun create(parent: ViewGroup): RoundViewHolder {
            val binding: RoundItemBinding = RoundItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RoundViewHolder(binding)
        }
    }
}
