/*
 * Shows Partnership items as PartnershipViewHolder rows and hands every bound row the same
 * selection relay, so all rows share one selection value.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder.PartnershipViewHolder
import com.jakewharton.rxrelay3.BehaviorRelay
import com.evneren.gdlottery.server.response.Partnership
import notify.SubjectFactory

class PartnershipAdapter : BaseListAdapter<Partnership>() {

    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so a row that subscribes
     * after a value was accepted still gets the current one.
     */
    val selection: BehaviorRelay<Int> = SubjectFactory.behaviorRelay()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as PartnershipViewHolder
        viewHolder.bind(getItem(position), selection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PartnershipViewHolder.create(parent)
    }
}
