/*
 * Shows image URLs in rows of ImageAltViewHolder.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.holder.ImageAltViewHolder

/** The round providers of an order, by image URL. */
class OrderDetailAdapter : BaseListAdapter<String>() {

    /**
     * The list is copied into a new ArrayList. A null list is passed on as null.
     */
    fun submit(list: List<String>?) = replaceItems(list?.let { ArrayList(it) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageAltViewHolder.create(parent)
    }

    /**
     * Each row gets the URL at its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ImageAltViewHolder).bindImage(getItem(position))
    }
}
