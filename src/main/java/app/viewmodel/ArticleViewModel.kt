/*
 * Fetches blog articles for a category key and publishes both the list to show and the article
 * picked from it. Typed keys only update categoryKeyRelay, and nothing loads until a search
 * submit, retry, refresh or reload arrives. A submit with a non-empty key fetches that category
 * from the server. With an empty or missing key, it republishes the list the view handed in
 * through storedArticles. Selections index into whichever list was published last, so they depend
 * on which of those two paths ran most recently.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.server.response.Article
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonAllBlog
import data.ApiRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
class ArticleViewModel(
        application: Application,private val repository: ApiRepository,private val screenName: String)
    : BaseViewModel(application) {
    /**
     * Holds the latest key typed. Searches and loads read it through value, so it must be set
     * before either.
     */
    private val categoryKeyRelay = SubjectFactory.behaviorRelay<String>()
/**
 * Filled only by the view's storedArticles stream. It is the fallback list shown when a search is
 * submitted with no key; server loads never write here.
 */
private val articlesRelay = SubjectFactory.behaviorRelay<ArrayList<Article>>()
    /**
     * Backs articleListOutput and onArticleSelected. It is written by a server load that has items
     * or by the empty-key fallback.
     */
    private val filteredArticlesRelay = SubjectFactory.behaviorRelay<ArrayList<Article>>()

    private val selectedArticleRelay = SubjectFactory.behaviorRelay<Article>()

    override val requestTag get() = screenName

    val articleListOutput: ArticleListOutput get() = object : ArticleListOutput {
        override fun observable(): Observable<ArrayList<Article>> {
            return filteredArticlesRelay
        }

    }
    val selectedArticleOutput: SelectedArticleOutput get() = object : SelectedArticleOutput {
        override fun observable(): Observable<Article> {
            return selectedArticleRelay
        }
    }
    private fun loadArticles() {
        viewState.accept(LoadState.LOADING)

        // The same fresh tag goes to the repository call and to request, so both refer to this one
        // call.
        val tag = generateUniqueTag()

        request(
                repository.getAllBlog(categoryKeyRelay.value, tag),
                { onArticlesLoaded(it) },
                { onArticlesError(it) },
                tag = tag
        )
    }
    private fun onArticlesLoaded(response: JsonAllBlog) {
        response.data?.articles.let {
            // A response whose list fails hasItems publishes nothing, so the list shown before
            // stays in filteredArticlesRelay.
            if (it.hasItems()) {
                response.data?.articles?.let { it1 -> filteredArticlesRelay.accept(it1) }
            }

        }
    }
    private fun onArticlesError(it: ErrorInfo){
        handleCommonError(it)
    }
    private fun onCategoryKeyChanged(it: String){
        categoryKeyRelay.accept(it)
    }
    private fun onSearchSubmitted(it: Unit){

        val searchedKey = categoryKeyRelay.value

        // Example: a key of "news" fetches that category from the server. A null or empty key
        // skips the server and shows the stored list unchanged, but only if it has items.
        if (!searchedKey.isNullOrEmpty()) {
            loadArticles()
        } else {
            if (articlesRelay.value.hasItems()) {
                articlesRelay.value?.let { filteredArticlesRelay.accept(it) }
            }
        }

    }
    private fun onRetryArticles(it:Unit){
        loadArticles()
    }
    private fun onRefreshArticles(it:Unit){
        loadArticles()
    }
    private fun onReloadArticles(it: Unit){
        loadArticles()
    }
    private fun storeArticles(it: ArrayList<Article>){
        articlesRelay.accept(it)
    }
    /**
     * The position is looked up in the list shown via getOrNull, so an out-of-range position
     * selects nothing.
     */
    private fun onArticleSelected(it: Int){
        filteredArticlesRelay.value?.getOrNull(it)?.let { article ->
            selectedArticleRelay.accept(article)
        }
    }
    /**
     * Merges the view's dispose bag into this one and subscribes every input through
     * subscribeOnMain. storedArticles must emit before an empty-key search for the fallback to
     * have a list to show.
     */
    fun bind(input: Input) {
        disposeBag.apply {
            accept(input.disposeBag())
        }
        subscribeOnMain(input.categoryKeys(), ::onCategoryKeyChanged)

        subscribeOnMain(input.searchSubmits(), ::onSearchSubmitted)

        subscribeOnMain(input.retryClicks(), ::onRetryArticles)

        subscribeOnMain(input.refreshClicks(), ::onRefreshArticles)

        subscribeOnMain(input.reloadClicks(), ::onReloadArticles)
        subscribeOnMain(input.storedArticles(), ::storeArticles)
        subscribeOnMain(input.articleSelections(), ::onArticleSelected)
    }
    interface Input {

        fun disposeBag(): DisposeBag
        fun searchSubmits(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun refreshClicks(): Observable<Unit>
        fun reloadClicks(): Observable<Unit>
        fun categoryKeys(): Observable<String>
        fun articleSelections(): Observable<Int>
        fun storedArticles(): Observable<ArrayList<Article>>
    }

    interface SelectedArticleOutput {
        fun observable(): Observable<Article>
    }

    interface ArticleListOutput {
        fun observable(): Observable<ArrayList<Article>>
    }
}
