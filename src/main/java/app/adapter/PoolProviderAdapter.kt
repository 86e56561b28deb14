/*
 * Lists PoolProviderModel entries, creating PoolViewHolder rows and binding each to the item at
 * its position after the base adapter's binding step.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder.PoolViewHolder
import com.evneren.gdlottery.base.PoolProviderModel

class PoolProviderAdapter : BaseListAdapter<PoolProviderModel>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast would throw if a holder of another type arrived, but onCreateViewHolder returns
        // only PoolViewHolder.
        val viewHolder = holder as PoolViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PoolViewHolder.create(parent)
    }
}
