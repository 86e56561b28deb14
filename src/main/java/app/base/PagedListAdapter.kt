package app.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * A list shown a page at a time: while more pages remain (setLoading(true)) a progress row follows
 * the items. Subclasses make the item rows.
 */
abstract class PagedListAdapter<T> : BaseListAdapter<T>() {
    private var loading = false

    @SuppressLint("NotifyDataSetChanged")
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    protected abstract fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun getItemCount(): Int = super.getItemCount() + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < super.getItemCount()) viewTypeItem else viewTypeDefault

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType != viewTypeItem) object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        else createItemHolder(parent)
}
