/*
 * Shows one article as a row: banner image, title and a horizontal list of its categories. Each
 * bind rebuilds the nested list through initRecyclerView first, so that replaceItems then fills
 * the adapter just placed in the relay and on the RecyclerView.
 */
package app.viewholder

import adapter.CategoryAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.KoinBindingViewHolder
import app.ui.binding.ArticleBinding
import com.evneren.gdlottery.server.response.Article
import com.jakewharton.rxrelay3.BehaviorRelay
import notify.ItemListener
import notify.SubjectFactory

class ArticleViewHolder(
    private val binding: ArticleBinding,
) : KoinBindingViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): ArticleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ArticleBinding.inflate(inflater, parent, false)
            return ArticleViewHolder(binding)
        }
    }

    /**
     * Holds the current category adapter. bind reads it back through value after initRecyclerView
     * has stored a fresh one.
     */
    private val categories: BehaviorRelay<CategoryAdapter> = SubjectFactory.behaviorRelay()

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            // With split touches off, a multi-finger touch cannot reach two category rows at once.
            setMotionEventSplittingEnabled(false)
            setHasFixedSize(true)
        }
        categories.accept(
            CategoryAdapter(object :
                ItemListener {

            })
        )
        binding.recyclerView.adapter = categories.value
    }

    fun bind(article: Article?) {
        binding.apply {
            image.setImageURI(article?.banner?.mobile)
            title.text = article?.title
            initRecyclerView()
            categories.value?.replaceItems(article?.category)
        }
    }
}
