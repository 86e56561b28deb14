/*
 * Lists articles in rows made by ArticleViewHolder. BaseListAdapter holds the items and reports
 * the position of each tapped row.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.ArticleViewHolder
import com.evneren.gdlottery.server.response.Article
import io.reactivex.rxjava3.core.Observable

/** The blog articles of one category tab. */
class ArticleAdapter : BaseListAdapter<Article>() {

    /**
     * Exposes the base class's tap stream, which emits the tapped row's position.
     */
    val clickEvents: Observable<Int>
        get() = getClickEvents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArticleViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first, then the holder fills the row from the item at this
        // position.
        super.onBindViewHolder(holder, position)
        (holder as ArticleViewHolder).bind(getItem(position))
    }
}
