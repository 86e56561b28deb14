/*
 * Each row's BankViewHolder gets the adapter, so it can read which row is selected. Taps come out
 * as positions through selectedPositions.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.ui.viewholder2.BankViewHolder
import com.evneren.gdlottery.server.response.Bank
import io.reactivex.rxjava3.core.Observable

/** The banks to deposit to; the tapped bank is drawn selected. */
class BankAdapter : BaseListAdapter<Bank>() {

    /**
     * Emits the position of each tapped row, from the base class's click stream.
     */
    fun selectedPositions(): Observable<Int> = getClickEvents

    /**
     * Nullable, so callers must handle the case where no row is selected.
     */
    fun selectedPosition(): Int? = getSelectedPosition()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BankViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs first, so the base class's per-position work comes before the holder binds.
        // The cast holds because onCreateViewHolder only makes BankViewHolder.
        super.onBindViewHolder(holder, position)
        (holder as BankViewHolder).bind(getItem(position), this)
    }
}
