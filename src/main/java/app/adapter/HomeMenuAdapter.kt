/*
 * Shows HomeMenuModel entries as MenuViewHolder rows. Callers read tapped positions from
 * getItemClicks, which passes on the base adapter's click stream unchanged.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import io.reactivex.rxjava3.core.Observable
import app.ui.viewholder.MenuViewHolder
import com.evneren.gdlottery.module.home.model.HomeMenuModel

class HomeMenuAdapter : BaseListAdapter<HomeMenuModel>() {

    /** Taps on a row, as its position. */
    fun getItemClicks(): Observable<Int> = getClickEvents

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast relies on onCreateViewHolder returning only MenuViewHolder, since any other
        // holder type would throw ClassCastException.
        val viewHolder = holder as MenuViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuViewHolder.create(parent)
    }
}
