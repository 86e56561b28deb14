/*
 * Draws a numbered card whose background colour depends on whether its row is the one the
 * AnnouncementAdapter reports as selected; create inflates the binding and bind sets the number
 * and colour.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AnnouncementAdapter
import app.base.KoinBindingViewHolder
import app.ui.binding.NumberBinding
import com.evneren.gdlottery.R

class NumberViewHolder(private val binding: NumberBinding) :
    KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): NumberViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = NumberBinding.inflate(inflater, parent, false)
            return NumberViewHolder(binding)
        }
    }

    fun bind(adapter: AnnouncementAdapter) {
        // The position is shown one-based, so position 2 reads "3".
        binding.positionTextView.text = "${bindingAdapterPosition + 1}"
        // Compares the adapter's selected position with this holder's current position and passes
        // that result with purple_500 and md_black_1000; the colour is only set here, so rows must
        // be rebound to reflect a new selection.
        binding.cardView.setCardBackgroundColor(
            resourceResolver.getColorByCondition(
                (adapter.getSelectedPosition() == bindingAdapterPosition),
                R.color.purple_500,
                R.color.md_black_1000
            )
        )
    }
}
