/*
 * The dialog is built through newInstance, which stores the article in the fragment arguments.
 * onCreate reads the article back, and onViewCreated fills the title, banner image and web view
 * from it, so that view work relies on onCreate having run first.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ArticleDetailBinding
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.server.response.Article
import notify.DialogUtils
import notify.throttleClick

/** One blog article opened from ArticleListFragment: its title, banner and HTML content. */
class ArticleDetailDialog : BaseDialogFragment<ArticleDetailBinding>() {
    companion object {
        fun newInstance(article: Article): ArticleDetailDialog = ArticleDetailDialog().apply {
            // Stored as a Parcelable under "OBJECT", the same key onCreate reads.
            arguments = Bundle().apply { putParcelable("OBJECT", article) }
        }
    }

    private var article: Article? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ArticleDetailBinding =
        ArticleDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getArgumentOrNull gives null when "OBJECT" is missing or is not an Article, and every
        // later use reads article through null-safe calls.
        article = arguments?.getArgumentOrNull<Article>("OBJECT")
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists: 90 percent wide and 80 percent high.
        DialogUtils.setDialogSize(this, widthPercentage = 90, heightPercentage = 80)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleTextView.text = article?.title
            image.setImageURI(article?.banner?.mobile)
            // A null article or null content loads an empty page. The null base URL leaves
            // relative links in the HTML with nothing to resolve against.
            webView.loadDataWithBaseURL(null, article?.content.orEmpty(), "text/html", "UTF-8", null)
            // The close click subscription is tied to disposeBag.
            closeImageView.throttleClick(disposeBag) { dismiss() }
        }
    }
}
