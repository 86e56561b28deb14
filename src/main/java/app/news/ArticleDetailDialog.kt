package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.ui.binding.DialogArticleDetailBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.Article
import notify.formatText
import notify.throttleClick

/**
 * One blog article, opened from ArticleListFragment: its banner, title and content (HTML), and a
 * close button.
 */
class ArticleDetailDialog : BaseDialogFragment<DialogArticleDetailBinding>() {

    private var article: Article? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogArticleDetailBinding =
        DialogArticleDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        article = arguments?.let { BundleCompat.getParcelable(it, "OBJECT", Article::class.java) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bannerImageView.setImageURI(article?.banner?.mobile)
        binding.titleTextView.text = article?.title
        binding.contentTextView.text = formatText(article?.content)
        binding.closeButton.throttleClick(disposeBag) { dismiss() }
    }

    companion object {
        fun newInstance(article: Article): ArticleDetailDialog = ArticleDetailDialog().apply {
            arguments = Bundle().apply { putParcelable("OBJECT", article) }
        }
    }
}
