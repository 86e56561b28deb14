package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.LanguageViewHolder
import com.evneren.gdlottery.server.response.Language

/** The languages of the master data, the current one checked; a tap is reported by position. */
class LanguageAdapter : BaseListAdapter<Language>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as LanguageViewHolder).bind(getItem(position))
    }
}
