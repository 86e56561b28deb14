/*
 * Binds a ContactUs entry's value text and image into a row, showing value where
 * ContactUsItemViewHolder shows label.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.ContactUsBinding
import com.evneren.gdlottery.server.response.ContactUs

class ContactUsViewHolder(private val binding: ContactUsBinding) :
    KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): ContactUsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ContactUsBinding.inflate(inflater, parent, false)
            return ContactUsViewHolder(binding)
        }
    }

    fun bind(item: ContactUs?) {
        binding.apply {
            value.text = item?.value
            // The image is set only when img is non-null, so a recycled row keeps its previous
            // picture for an entry without one.
            item?.let { contactUs ->
                contactUs.img?.let { image.setImageURI(it) }
            }
        }
    }

}
