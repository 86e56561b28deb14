/*
 * Lists pools in rows of PoolItemViewHolder. Taps come out as positions through poolClicks.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.holder.PoolItemViewHolder
import com.evneren.gdlottery.server.response.Pool
import io.reactivex.rxjava3.core.Observable

/** The pools to bet on, each with its draw time and selection arrow. */
class PoolAdapter : BaseListAdapter<Pool?>() {

    /**
     * The list is copied into a new ArrayList. A null list is passed on as null.
     */
    fun setItems(list: List<Pool?>?) = replaceItems(list?.let { ArrayList(it) })

    /**
     * Exposes the base class's tap stream, which emits positions.
     */
    fun poolClicks(): Observable<Int> = getClickEvents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PoolItemViewHolder.create(parent)
    }

    /**
     * Null pools are passed to the holder as they are.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PoolItemViewHolder).bind(getItem(position))
    }
}
