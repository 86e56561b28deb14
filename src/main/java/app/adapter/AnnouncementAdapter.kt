/*
 * Lists Announcements items in a RecyclerView. Each row is a NumberViewHolder made in
 * onCreateViewHolder and filled in onBindViewHolder after the base adapter's own binding step.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder.NumberViewHolder
import com.evneren.gdlottery.server.response.Announcements

class AnnouncementAdapter : BaseListAdapter<Announcements>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds only because onCreateViewHolder makes every row a NumberViewHolder.
        val viewHolder = holder as NumberViewHolder
        viewHolder.bind(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NumberViewHolder.create(parent)
    }
}
