/*
 * Shows promotion covers in rows of PromotionCoverViewHolder. The listener is passed to each
 * holder at bind time.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.PromotionCoverViewHolder
import com.evneren.gdlottery.server.response.PromotionCover
import notify.ContentClickListener

/** The promotion covers; a tap hands the cover's content to [listener]. */
class PromotionListAdapter(private val listener: ContentClickListener) : BaseListAdapter<PromotionCover>() {

    /** Setting replaces every row. */
    var items: ArrayList<PromotionCover>?
        get() = ArrayList((0 until itemCount).map(::getItem))
        set(value) = replaceItems(value)

    /**
     * Each row is a PromotionCoverViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromotionCoverViewHolder.create(parent)
    }

    /**
     * Each holder receives its cover together with the shared listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PromotionCoverViewHolder).bind(getItem(position), listener)
    }
}
