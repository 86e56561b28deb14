/*
 * Binds a ContactUs entry's image and label into a list row, through a factory that inflates the
 * layout against the parent without attaching it.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.ContactUsItemBinding
import com.evneren.gdlottery.server.response.ContactUs

class ContactUsItemViewHolder(private val binding: ContactUsItemBinding) :
    KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): ContactUsItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ContactUsItemBinding.inflate(inflater, parent, false)
            return ContactUsItemViewHolder(binding)
        }
    }

    /**
     * Both fields are set even for a null item, so each bind overwrites what a recycled row
     * showed.
     */
    fun bind(item: ContactUs?) {
        binding.apply {
            image.setImageURI(item?.img)
            label.text = item?.label
        }
    }

}
