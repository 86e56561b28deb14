/*
 * Fills a list row with a rank, a number and its purchase figure from a RandomHotNumber; create
 * inflates the binding unattached to its parent, then bind writes the three texts.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.TextRowBinding
import com.evneren.gdlottery.server.response.RandomHotNumber

class HotNumberViewHolder(private val binding: TextRowBinding) :
    KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): HotNumberViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TextRowBinding.inflate(inflater, parent, false)
            return HotNumberViewHolder(binding)
        }
    }

    fun bind(hotNumber: RandomHotNumber?) {
        // The rank is one-based, so adapter position 0 shows "1".
        binding.positionTextView.text = "${bindingAdapterPosition + 1}"
        // A null hotNumber makes these templates show the literal text "null".
        binding.randomNumberTextView.text = "${hotNumber?.randomNumber}"
        binding.hotPurchaseTextView.text = "${hotNumber?.hotPurchase}"
    }
}
