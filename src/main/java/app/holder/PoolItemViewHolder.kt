/*
 * Fills a pool row from a Pool response: its image URL, its index as text, an arrow drawable
 * chosen by its selection flag, and a formatted draw time. The draw time's colour depends on
 * whether the category equals the ABS3 lottery code. A null Pool skips every step, so no view is
 * touched. The Factory inflates the row detached from its parent.
 */
package app.holder

import com.evneren.gdlottery.R
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.model.LotteryCode
import app.ui.binding.PoolItemBinding
import com.evneren.gdlottery.server.response.Pool
import notify.DateFormatter
import notify.Logger

class PoolItemViewHolder(private val binding: PoolItemBinding) :
    KoinBindingViewHolder(binding) {

    fun bind(data: Pool?) {
        data?.let { data ->

            binding.poolImageView.setImageURI(data.imgUrl)

            binding.indexTextView.text = data.index.toString()

            // Logger.select gets the selection flag and both arrow drawables, and its result is
            // the resource set on the arrow.
            binding.arrowImageView.setImageResource(
                Logger.select(
                    data.isSelected,
                    R.drawable.ic_arrow_selected,
                    R.drawable.ic_arrow_unselected
                )
            )

            // Only a category equal to ABS3's code passes a true condition here; every other
            // category takes the text_primary side.
            binding.drawTimeTextView.setTextColor(
                resourceResolver.getColorByCondition(
                    data.category == LotteryCode.ABS3.code,
                    R.color.draw_time_highlight,
                    R.color.text_primary
                )
            )

            // A null drawDate sets the text to null, which clears it. "hh:mm a" gives a
            // 12-hour time with an AM/PM marker, e.g. "03:30 PM".
            binding.drawTimeTextView.text = data.drawDate?.let {
                DateFormatter.format(
                    it,
                    "hh:mm a"
                )
            }

        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): PoolItemViewHolder {
            val binding: PoolItemBinding = PoolItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PoolItemViewHolder(binding)
        }
    }
}
