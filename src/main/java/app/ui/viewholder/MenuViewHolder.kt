/*
 * Shows one home menu entry as a label and an icon; create inflates the binding unattached to its
 * parent, and bind reads the string and drawable ids from a HomeMenuModel.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.ui.binding.MenuBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.home.model.HomeMenuModel

class MenuViewHolder(private val binding: MenuBinding) : KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): MenuViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = MenuBinding.inflate(inflater, parent, false)
            return MenuViewHolder(binding)
        }
    }

    fun bind(item: HomeMenuModel?) {
        // A missing item or labelId sets the text to null instead of looking up a string.
        binding.labelTextView.text = item?.labelId?.let { binding.root.context.getString(it) }
        // Falls back to ic_menu_enquiry when the item or its icon id is null.
        binding.iconImageView.setImageDrawable(resourceResolver.getDrawable(item?.iconDrawableId ?: R.drawable.ic_menu_enquiry))
    }
}
