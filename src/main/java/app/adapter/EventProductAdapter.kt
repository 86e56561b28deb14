/*
 * Shows EventProduct items as ProductViewHolder rows and passes on the base adapter's click stream
 * as tapped positions. It starts each row's pulse animation whenever that row is attached to the
 * window.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import io.reactivex.rxjava3.core.Observable
import app.ui.viewholder.ProductViewHolder
import com.evneren.gdlottery.server.response.EventProduct

class EventProductAdapter : BaseListAdapter<EventProduct>() {

    /** Taps on a row, as its position. */
    fun getItemClicks(): Observable<Int> = getClickEvents

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as ProductViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder.create(parent)
    }

    /**
     * This runs on every attach, so a row scrolled back into view starts its pulse again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ProductViewHolder) {
            holder.startPulseAnimation()
        }
    }
}
