/*
 * Shows a partner's image and name, and reports taps on the name by pushing the row's position
 * into a BehaviorRelay that the caller passes to bind.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.PartnershipItemBinding
import com.evneren.gdlottery.server.response.Partnership
import com.jakewharton.rxrelay3.BehaviorRelay

class PartnershipViewHolder(private val binding: PartnershipItemBinding) :
    KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): PartnershipViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PartnershipItemBinding.inflate(inflater, parent, false)
            return PartnershipViewHolder(binding)
        }
    }

    fun bind(item: Partnership?, partnershipPosition: BehaviorRelay<Int>) {
        binding.imageView.setImageURI(item?.imageUrl);
        binding.nameTextView.text = item?.name;
        // The listener reads bindingAdapterPosition when tapped, not at bind time, so it sends the
        // row's current position; the relay keeps it as its latest value for later subscribers.
        binding.nameTextView.setOnClickListener {
            partnershipPosition.accept(bindingAdapterPosition)
        }
    }
}
