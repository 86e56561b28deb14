/*
 * Renders one payment gateway option as a card with an icon and a name. The row is colored by
 * whether its adapter position matches the adapter's current selection. A selected row gets a red
 * card with a white icon and white text, and any other row gets a cinder card with dolphin colors.
 * The selection is read only during bind.
 */
package app.ui.viewholder2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.adapter.PaymentGatewayAdapter
import app.ui.binding.CardItemBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.PaymentGateway

class PaymentGatewayViewHolder(private val binding: CardItemBinding) :
    KoinBindingViewHolder(binding) {
    fun bind(data: PaymentGateway?, adapter: PaymentGatewayAdapter) {
        binding.apply {
            image.setImageURI(data?.iconImage)
            text.text = data?.name

            // When the holder has no bound item, adapterPosition is NO_POSITION (-1), and the row
            // counts as selected only if selectedPosition also returns -1.
            cardView.setCardBackgroundColor(
                resourceResolver.getColorByCondition(
                    adapterPosition == adapter.selectedPosition(),
                    R.color.red,
                    R.color.cinder
                )
            )

            val colorTxt = resourceResolver.getColorByCondition(
                adapterPosition == adapter.selectedPosition(),
                R.color.white,
                R.color.dolphin
            )

            // SRC_IN tints every visible pixel of the icon with colorTxt and keeps the icon's
            // transparency.
            image.setColorFilter(
                colorTxt,
                PorterDuff.Mode.SRC_IN
            )

            text.setTextColor(
                resourceResolver.getColorByCondition(
                    adapterPosition == adapter.selectedPosition(),
                    R.color.white,
                    R.color.dolphin
                )
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): PaymentGatewayViewHolder {
            val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PaymentGatewayViewHolder(binding)
        }
    }
}
