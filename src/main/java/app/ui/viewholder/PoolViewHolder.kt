/*
 * Shows one lottery pool's logo and draw time from a PoolProviderModel, with the time's colour
 * chosen by whether the pool's lottery code equals ABS3's code.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.model.LotteryCode
import app.ui.binding.PoolBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.PoolProviderModel
import notify.DateFormatter

class PoolViewHolder(
    private val binding: PoolBinding,
) : KoinBindingViewHolder(binding) {
    companion object {
        fun create(parent: ViewGroup): PoolViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PoolBinding.inflate(inflater, parent, false)

            return PoolViewHolder(binding)
        }
    }

    fun bind(item: PoolProviderModel?) {
        binding.logoImageView.setImageURI(item?.imageUrl)
        // A null item or drawTime leaves the text null; otherwise DateFormatter receives the time
        // with the "hh:mm a" pattern.
        binding.timeTextView.text = item?.drawTime?.let {
            DateFormatter.format(it, "hh:mm a")
        }

        // For a null item the comparison is null against ABS3's code, so the condition is false
        // unless that code is also null.
        binding.timeTextView.setTextColor(
            resourceResolver.getColorByCondition(
                booleanValue = item?.lotteryCode == LotteryCode.ABS3.code,
            R.color.green,
                R.color.colorPrimary,
            )
        )
    }
}
