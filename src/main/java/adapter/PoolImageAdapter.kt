/*
 * Shows image URLs in rows of ImageViewHolder.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.holder.ImageViewHolder

/** The images of the pools on the bet screen, by URL. */
class PoolImageAdapter : BaseListAdapter<String>() {

    /**
     * The given list is handed to the base class without a copy.
     */
    fun setItems(list: ArrayList<String>?) = replaceItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ImageViewHolder).bindImage(getItem(position))
    }
}
