/*
 * Lists ranks in rows of RankViewHolder. Each holder receives the adapter itself, and taps come
 * out as positions.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.RankViewHolder
import com.evneren.gdlottery.server.response.Rank
import io.reactivex.rxjava3.core.Observable

/** The ranks to pick a package from; the tapped rank is drawn selected. */
class RankAdapter : BaseListAdapter<Rank>() {

    /**
     * The list is copied into a new ArrayList. A null list is passed on as null.
     */
    fun setItems(list: List<Rank>?) = replaceItems(list?.let { ArrayList(it) })

    /**
     * Exposes the base class's tap stream, which emits positions.
     */
    fun itemClicks(): Observable<Int> = getClickEvents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder receives the adapter so it can check whether its row is the selected one.
        super.onBindViewHolder(holder, position)
        (holder as RankViewHolder).bind(getItem(position), this)
    }
}
