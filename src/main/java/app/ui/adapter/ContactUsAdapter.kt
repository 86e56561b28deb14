package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.ContactUsViewHolder
import com.evneren.gdlottery.server.response.ContactUs

/** The contacts of the CMS data; a tap is reported by position through getClickEvents. */
class ContactUsAdapter : BaseListAdapter<ContactUs>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactUsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ContactUsViewHolder).bind(getItem(position))
    }
}
