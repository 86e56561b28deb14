package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.CategoryViewHolder
import com.evneren.gdlottery.server.response.Category
import notify.ItemListener

/** The category chips of one article; a chip tap is posted by the holder itself. */
class CategoryAdapter(private val listener: ItemListener) : BaseListAdapter<Category>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CategoryViewHolder).bind(getItem(position))
    }
}
