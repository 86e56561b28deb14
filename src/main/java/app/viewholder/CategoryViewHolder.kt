/*
 * Shows one category label and turns a tap on the row into an ActionEvent of type
 * BLOG_CATEGORY_ID, posted on the holder's actionEventBus.
 */
package app.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.event.ActionType
import app.ui.binding.CategoryBinding
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.Category

class CategoryViewHolder(
    private val binding: CategoryBinding,
) : KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): CategoryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CategoryBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(binding)
        }
        /**
         * The Intent carries the category key under the "STRING" extra. A null item still posts
         * the event, with a null key.
         */
        private fun onItemClick(self: CategoryViewHolder,item: Category?,it: View){
            self.actionEventBus.postEvent(ActionEvent(ActionType.BLOG_CATEGORY_ID, Intent().apply {
                putExtra("STRING", item?.key)
            }))
        }
    }

    fun bind(item: Category?) {
        binding.apply {
            label.text = item?.label
            // The listener captures the item from this bind, so a recycled row reports its newest
            // item.
            root.setOnClickListener {
                onItemClick(this@CategoryViewHolder,item,it)
            }
        }
    }
}
