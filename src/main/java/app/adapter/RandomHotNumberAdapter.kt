/*
 * Lists RandomHotNumber entries as HotNumberViewHolder rows, binding each to the item at its
 * position once the base adapter's binding has run.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder.HotNumberViewHolder
import com.evneren.gdlottery.server.response.RandomHotNumber

class RandomHotNumberAdapter : BaseListAdapter<RandomHotNumber>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast matches onCreateViewHolder, the only source of holders here, which always
        // builds a HotNumberViewHolder.
        val viewHolder = holder as HotNumberViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HotNumberViewHolder.create(parent)
    }
}
