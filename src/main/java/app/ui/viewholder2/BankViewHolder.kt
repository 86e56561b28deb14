/*
 * Renders one Bank row and highlights it when its adapter position equals the adapter's selected
 * position. A selected row gets a red card with a white icon and white text, and any other row
 * gets a cinder card with a dolphin icon and dolphin text. Selection is read from the adapter only
 * during bind, so the colors change only when the adapter rebinds the row.
 */
package app.ui.viewholder2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.adapter.BankAdapter
import app.ui.binding.ItemBankBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.Bank

class BankViewHolder(private val binding: ItemBankBinding) :
    KoinBindingViewHolder(binding) {
    fun bind(bank: Bank?, adapter: BankAdapter) {
        binding.apply {
            // With a null bank, the name and holder name are set to null and show no text, so a
            // recycled row drops its earlier values.
            image.setImageURI(bank?.path)
            name.text = bank?.name
            holderName.text = bank?.bankHolderName

            // adapterPosition is NO_POSITION (-1) while the holder has no bound item, so the row
            // then matches the selection only if selectedPosition also returns -1.
            card.setCardBackgroundColor(
                resourceResolver.getColorByCondition(
                    adapterPosition == adapter.selectedPosition(),
                    R.color.red,
                    R.color.cinder
                )
            )
            // SRC_IN replaces the color of every visible pixel of the icon with the chosen color
            // and keeps the icon's alpha shape.
            image.setColorFilter(
                resourceResolver.getColorByCondition(
                    adapterPosition == adapter.selectedPosition(),
                    R.color.white,
                    R.color.dolphin
                ), PorterDuff.Mode.SRC_IN
            )
            name.setTextColor(
                resourceResolver.getColorByCondition(
                    adapterPosition == adapter.selectedPosition(),
                    R.color.white,
                    R.color.dolphin
                )
            )
            holderName.setTextColor(
                resourceResolver.getColorByCondition(
                    adapterPosition == adapter.selectedPosition(),
                    R.color.white,
                    R.color.dolphin
                )
            )
        }
    }

    companion object {
        /**
         * The binding is inflated with attachToRoot false because RecyclerView attaches the item
         * view itself.
         */
        fun create(parent: ViewGroup): BankViewHolder {
            val binding = ItemBankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BankViewHolder(binding)
        }
    }
}
