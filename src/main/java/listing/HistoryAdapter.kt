package listing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder2.HistoryViewHolder
import com.evneren.gdlottery.server.response.HistoryData

/** The history rows of one transaction type (the history tab's id); each row is drawn for that type. */
class HistoryAdapter(private val type: String) : BaseListAdapter<HistoryData>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HistoryViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as HistoryViewHolder).bind(getItem(position), type)
    }
}
