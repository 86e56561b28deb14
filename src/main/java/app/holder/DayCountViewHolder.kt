/*
 * Binds a day count into a card row, showing the number with a trailing "D". The card colour is
 * picked by whether this row's adapter position equals the adapter's selected position. The pair
 * of colours offered depends on the adapter's alternate style: tab_background_disabled when it is
 * on, tab_background when it is off. The Factory inflates the layout against the parent without
 * attaching it.
 */
package app.holder

import com.evneren.gdlottery.R
import adapter.BetListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.DayCountBinding

class DayCountViewHolder(private val binding: DayCountBinding) :
    KoinBindingViewHolder(binding) {

    fun bind(data: Int?, adapter: BetListAdapter) {
        data?.let { data ->
            when(adapter.isAlternateStyle() == true) {
                true -> {
                    binding.dayCardView.setCardBackgroundColor(
                        resourceResolver.getColorByCondition(
                            adapter.selectedPosition() == bindingAdapterPosition,
                            R.color.highlight,
                            R.color.tab_background_disabled
                        )
                    )
                }
                false -> {
                    binding.dayCardView.setCardBackgroundColor(
                        resourceResolver.getColorByCondition(
                            adapter.selectedPosition() == bindingAdapterPosition,
                            R.color.highlight,
                            R.color.tab_background
                        )
                    )
                }
            }
            // A count of 5 shows as "5D"; a null count skips this whole block and leaves the views
            // as they were.
            binding.dayTextView.text = "${data}D"
        }
    }
    companion object Factory {
        fun create(parent: ViewGroup): DayCountViewHolder {
            val binding: DayCountBinding = DayCountBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DayCountViewHolder(binding)
        }
    }
}
