/*
 * Holds a generic item list for a RecyclerView, sizes the list from it, and on bind wires each
 * row's clicks and long clicks to relays that emit the row position. Either tap also stores that
 * position as selected and redraws every row. replaceItems clears and then copies, addItems
 * appends, and both redraw the whole list.
 */
package app.base

import io.reactivex.rxjava3.core.Observable
import notify.CLICK_WINDOW_MILLIS
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay3.PublishRelay
import notify.SubjectFactory

abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no row is selected.
     */
    private var selectedPosition: Int? = null
    private var selectable: Boolean = false
    private val disposables = CompositeDisposable()
    private var items = ArrayList<T>()
    protected val viewTypeDefault = 0
    protected val viewTypeItem = 1
    private val viewTypeLoading = 2
    private val viewTypeEmpty = 3
    private var debounceMillis: Long = CLICK_WINDOW_MILLIS

    private val clickEvents: PublishRelay<Int> = SubjectFactory.publishRelay()
    private val longClickEvents: PublishRelay<Int> = SubjectFactory.publishRelay()

    fun getSelectedPosition() = selectedPosition
    fun isSelectable() = selectable
    fun getItem(position: Int): T = items[position]

    /**
     * Exposes only the click relay, as a read-only Observable.
     */
    val getClickEvents: Observable<Int>
        get() = clickEvents

    

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int?) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setDebounceMillis(millis: Long) {
        debounceMillis = millis
    }

    /** Totally replace the list */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newList : ArrayList<T>?){
        items.clear()
        // A null newList leaves the adapter empty.
        newList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /** Add to the current list */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(moreItems: ArrayList<T>?){
        moreItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // Emits the bind-time position, which stays current because every list change here
            // calls notifyDataSetChanged and rebinds all rows.
            clickEvents.accept(position)
            setSelectedPosition(position)
        }
        holder.itemView.setOnLongClickListener {
            longClickEvents.accept(position)
            setSelectedPosition(position)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            true
        }
    }
}
