/*
 * Lists digit counts as rows of DayCountViewHolder, which receives the adapter itself. A single
 * clickEnabled flag drives two things: isAlternateStyle for drawing and the filter on typeClicks.
 * The selection calls pass through to the base class's selected position.
 */
package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.holder.DayCountViewHolder
import io.reactivex.rxjava3.core.Observable

/**
 * The number types (digit counts, shown as "4D", "3D" ...). While clicks are disabled the rows take
 * the alternate style and taps are not reported.
 */
class BetListAdapter : BaseListAdapter<Int>() {
    /**
     * Clicks start enabled, so rows start in the normal style.
     */
    private var clickEnabled = true

    fun isAlternateStyle(): Boolean = !clickEnabled

    @SuppressLint("NotifyDataSetChanged")
    fun setClickEnabled(enabled: Boolean) {
        clickEnabled = enabled
        // Every row's style depends on the flag, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * The flag is checked on each tap. Taps made while clicks are disabled are dropped, even for a
     * subscriber that joined earlier.
     */
    fun typeClicks(): Observable<Int> = getClickEvents.filter { clickEnabled }

    /**
     * The list is copied into a new ArrayList. A null list is passed on as null.
     */
    fun setItems(list: List<Int>?) = replaceItems(list?.let { ArrayList(it) })

    fun setSelectedIndex(index: Int) = setSelectedPosition(index)

    fun selectedPosition(): Int? = getSelectedPosition()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DayCountViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder receives the adapter so it can read the style and the selected position.
        super.onBindViewHolder(holder, position)
        (holder as DayCountViewHolder).bind(getItem(position), this)
    }
}
