/*
 * Loads the blog cover, which carries the category list, and turns category events from the shared
 * action bus into that category's position in the cover. Retry, refresh and reload all run the
 * same load, and titles are subscribed but ignored. Events are matched against whatever cover was
 * last stored, so an event that arrives before any load has finished emits nothing.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.AllBlogCover
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonAllBlog
import data.ApiRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
class BlogViewModel(
        application: Application,
        private val repository: ApiRepository,
        private val eventSubscribeManager: ActionEventBus,
        private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Latest loaded cover. onActionEvent reads its categories to resolve a key into an index.
     */
    private val coverRelay = SubjectFactory.behaviorRelay<AllBlogCover>()
    private val categoryIndexRelay = SubjectFactory.behaviorRelay<Int>()

    override val requestTag get() = screenName

    val categoryIndexOutput: CategoryIndexOutput get() = object : CategoryIndexOutput {
        override val categoryIndex: Observable<Int> get() {
            return categoryIndexRelay
        }
    }

    val coverOutput: CoverOutput get() = object : CoverOutput {
        override val cover: Observable<AllBlogCover> get() {
            return coverRelay
        }
    }

    fun bind(input: Input) {
        disposeBag.apply {
            accept(input.disposeBag())
        }

        subscribeOnMain(input.retryClicks(), ::onRetryBlog)

        subscribeOnMain(input.title(), ::consumeTitle)

        subscribeOnMain(input.refreshClicks(), ::onRefreshBlog)

        subscribeOnMain(input.reloadClicks(), ::onReloadBlog)

        // Every event posted on the bus reaches onActionEvent, which acts only on
        // BLOG_CATEGORY_ID.
        subscribeOnMain(eventSubscribeManager.events, ::onActionEvent)
    }

    private fun loadBlogCover() {
        viewState.accept(LoadState.LOADING)
        // One fresh tag per call, shared by the repository request and by request.
        val tag = generateUniqueTag()

        request(
                repository.getAllBlog("", tag),
                { onBlogLoaded(response = it) },
                { onBlogError(it) },
                tag = tag
        )
    }
    private fun onBlogLoaded(response: JsonAllBlog){
        // A response without data leaves the previous cover in place.
        response.data?.let { coverRelay.accept(it) }
    }
    private fun onBlogError(it: ErrorInfo){
        handleCommonError(it)
    }
    private fun onRetryBlog(it: Unit){
        loadBlogCover()
    }
    private fun consumeTitle(it: String){
        // Title changes need no handling here.
    }
    private fun onRefreshBlog(it: Unit){
        loadBlogCover()
    }
    private fun onReloadBlog(it:Unit){
        loadBlogCover()
    }
    private fun onActionEvent(it: ActionEvent){
        when (it.type) {
            ActionType.BLOG_CATEGORY_ID -> {
                // Finds the first category whose key equals the intent's "STRING" extra. With keys
                // [a, b, c] and extra b, it emits 1. With no match, indexOfFirst gives -1, and
                // that value is emitted as is. A missing extra, cover or category list emits
                // nothing.
                it.intent?.getStringExtra("STRING")?.let { key ->
                    this@BlogViewModel.coverRelay.value?.categories?.indexOfFirst { category ->
                        category?.key == key
                    }?.let { index ->
                        categoryIndexRelay.accept(index)
                    }
                }
            }
            else -> {}
        }
    }
    interface Input {
        fun disposeBag(): DisposeBag
        fun retryClicks(): Observable<Unit>
        fun refreshClicks(): Observable<Unit>
        fun reloadClicks(): Observable<Unit>
        fun title(): Observable<String>
    }

    interface CategoryIndexOutput {
        val categoryIndex: Observable<Int>
    }

    interface CoverOutput {
        val cover: Observable<AllBlogCover>
    }
}
