/*
 * Lists RoundData rows. The selected position is kept in the base class and can be saved to, and
 * restored from, a Bundle under SELECTED_INDEX.
 */
package adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.holder.RoundViewHolder
import com.evneren.gdlottery.server.response.RoundData
import notify.RoundClickListener

/** The bets added so far; the row being edited is the selected one (-1: none). */
class RoundListAdapter(private val listener: RoundClickListener) : BaseListAdapter<RoundData>() {

    /**
     * The list is copied into a new ArrayList. A null list is passed on as null.
     */
    fun setItems(list: List<RoundData>?) = replaceItems(list?.let { ArrayList(it) })

    fun setSelectedIndex(index: Int) = setSelectedPosition(index)

    fun selectedPosition(): Int? = getSelectedPosition()

    /** Keeps the selected row across a recreation of the screen. */
    fun saveState(outState: Bundle) {
        // When no row is selected, nothing is written, so restoreState leaves the selection alone.
        getSelectedPosition()?.let { outState.putInt(SELECTED_INDEX, it) }
    }

    fun restoreState(inState: Bundle) {
        // The key check keeps a missing entry from being read as position 0.
        if (inState.containsKey(SELECTED_INDEX)) setSelectedPosition(inState.getInt(SELECTED_INDEX))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RoundViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder receives the listener and the adapter, so it can report taps and read the
        // selection.
        super.onBindViewHolder(holder, position)
        (holder as RoundViewHolder).bind(getItem(position), listener, this)
    }

    private companion object {
        /**
         * The Bundle key for the selected position.
         */
        const val SELECTED_INDEX = "round_list_selected_index"
    }
}
