/*
 * Shows a promotion cover image. On a tap it hands the cover's content first to the caller's
 * ContentClickListener, then to the actionEventBus as a PROMOTION_CONTENT event. bind passes the
 * holder into the companion's onCoverClick so that function can reach the event bus.
 */
package app.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.KoinBindingViewHolder
import app.event.ActionType
import app.ui.binding.ImageLayoutBinding
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.PromotionCover
import notify.ContentClickListener

class PromotionCoverViewHolder(
    private val binding: ImageLayoutBinding,
) : KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): PromotionCoverViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ImageLayoutBinding.inflate(inflater, parent, false)
            return PromotionCoverViewHolder(binding)
        }
        private fun onCoverClick(cover: PromotionCover,self: PromotionCoverViewHolder,listener: ContentClickListener ,it : View){
            // The listener runs only for non-null content. The event below is posted either way,
            // with a null extra when content is null.
            cover.content?.let {
                listener.onContentClick(it)
            }
            self.actionEventBus.postEvent(
                ActionEvent(
                    ActionType.PROMOTION_CONTENT, Intent().apply {
                        putExtra("STRING", cover.content)
                    }
                )
            )
        }
    }

    fun bind(item: PromotionCover?, listener: ContentClickListener) {
        // A null item leaves the image and click listener as they were.
        if (item != null) {
            binding.apply {
                image.setImageURI(item.image?.imageUrl)
                root.setOnClickListener {
                    onCoverClick(item,this@PromotionCoverViewHolder,listener,it)
                }
            }
        }
    }
}
