/*
 * Shows one category's articles in a list, seeded from the fragment arguments that onCreate reads
 * into two relays: the category key and an optional article list. After the view exists, the view
 * model receives these relays, the inherited click and refresh signals, and the adapter's row
 * click indices as its inputs. Its list output replaces the adapter's items, and its
 * selected-article output opens a detail dialog. The relays are filled in onCreate, so their
 * values are already present when onViewCreated binds the view model.
 */
package app.news

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SwipeRecyclerAltBinding
import app.viewmodel.ArticleViewModel
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.server.response.Article
import adapter.ArticleAdapter
import io.reactivex.rxjava3.core.Observable
import notify.SubjectFactory
import notify.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleListFragment : BaseFragment<SwipeRecyclerAltBinding>() {

    private val viewModel: ArticleViewModel by viewModel()

    private val adapter = ArticleAdapter()

    /**
     * Receives the title passed to newInstance and is exposed to the view model as categoryKeys.
     */
    private val categoryKeyHolder = SubjectFactory.behaviorRelay<String>()
    /**
     * Holds a list passed in through the arguments and is exposed as storedArticles; it stays
     * empty when no list was supplied.
     */
    private val articlesHolder = SubjectFactory.behaviorRelay<ArrayList<Article>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A null title was stored under "STRING" when newInstance got null, so nothing is
            // pushed in that case.
            it.getString("STRING")?.let { title -> categoryKeyHolder.accept(title) }
            // From API 33 (TIRAMISU) the class-typed getter is used and the untyped one otherwise;
            // both read the "LIST" key written by newInstance.
            val list: ArrayList<Article>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayList("LIST", Article::class.java)
                else it.getParcelableArrayList("LIST")
            list?.let { articles -> articlesHolder.accept(articles) }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): SwipeRecyclerAltBinding =
        SwipeRecyclerAltBinding.inflate(layoutInflater, viewGroup, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initialize()
    }

    /**
     * When the fragment becomes the visible one and menuVisible is true, defaultSignal fires, and
     * the view model receives it as searchSubmits.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) defaultSignal.accept(Unit)
    }

    // region Setup
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Stops one gesture from being dispatched to two rows at once, so two articles cannot
            // be tapped together.
            isMotionEventSplittingEnabled = false
            setHasFixedSize(true)
            adapter = this@ArticleListFragment.adapter
        }
    }

    private fun bindViewModelCallbacks() {
        viewModel.bind(object : ArticleViewModel.Input {
            override fun searchSubmits(): Observable<Unit> = defaultSignal
            override fun retryClicks(): Observable<Unit> = retrySignal
            override fun reloadClicks(): Observable<Unit> = pendingSignal
            override fun refreshClicks(): Observable<Unit> = refreshSignal
            // The adapter emits row positions, and the view model turns them into the article sent
            // on selectedArticleOutput.
            override fun articleSelections(): Observable<Int> = adapter.clickEvents
            override fun categoryKeys(): Observable<String> = categoryKeyHolder
            override fun storedArticles(): Observable<ArrayList<Article>> = articlesHolder
            override fun disposeBag() = disposeBag
        })
    }

    private fun observeArticleList() {
        viewModel.articleListOutput.observable().subscribeTo { articles ->
            updateList(articles)
        }
    }

    private fun updateList(list: ArrayList<Article>) {
        adapter.replaceItems(list)
    }

    private fun observeArticleSelection() {
        viewModel.selectedArticleOutput.observable().subscribeTo { article ->
            openArticleDetail(article)
        }
    }

    private fun openArticleDetail(article: Article) {
        val dialog = ArticleDetailDialog.newInstance(article)
        dialog.show(childFragmentManager)
    }

    /**
     * The view model is bound first, then given its inputs, and only then are its outputs
     * observed.
     */
    private fun initialize() {
        bindViewModel(viewModel)
        bindViewModelCallbacks()
        observeArticleList()
        observeArticleSelection()
    }
    // endregion

    companion object {

        /**
         * The keys must match those read in onCreate, and either argument may be null.
         */
        fun newInstance(title: String?, list: ArrayList<Article>?): ArticleListFragment =
            ArticleListFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING", title)
                    putParcelableArrayList("LIST", list)
                }
            }

    }
}
