/*
 * Drives the lucky-number screen from the view's input streams. bindInput shares the view's
 * dispose bag, then sends start, retry, reload and dice taps to loadNumbers. loadNumbers marks the
 * state as loading and sends a request with a unique tag, and the response feeds the title and
 * number list read through getData. Blog taps and the dream library link leave through getOutput
 * as events. Inputs are observed only once bindInput has subscribed to them.
 */
package home2

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.SessionManager
import app.model.ApiEndpoint
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.server.response.JsonGetHotRandomNumber
import com.evneren.gdlottery.server.response.RandomHotNumber
import data.ApiRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Lucky numbers: loads the random and hot numbers, draws again on the dice, and opens the blog or
 * the dream library page.
 */
class DashboardViewModel(
    application: Application,
    private val repository: ApiRepository,
    private val sessionManager: SessionManager,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    private val title = SubjectFactory.behaviorRelay<String>()
    private val items = SubjectFactory.behaviorRelay<ArrayList<RandomHotNumber>>()
    private val webViewEvent = SubjectFactory.publishRelay<BaseWebViewModel>()
    private val blogEvent = SubjectFactory.publishRelay<Unit>()

    interface Inputs {
        fun disposeBag(): DisposeBag
        fun onInit(): Observable<Unit>
        fun onRetry(): Observable<Unit>
        fun onReload(): Observable<Unit>
        fun onBlogClick(): Observable<Unit>
        fun onRandomClick(): Observable<Unit>
        fun onDreamLibraryClick(): Observable<Unit>
    }

    interface Outputs {
        fun webViewEvent(): Observable<BaseWebViewModel>
        fun blogEvent(): Observable<Unit>
    }

    interface Data {
        fun title(): Observable<String>
        fun items(): Observable<ArrayList<RandomHotNumber>>
    }

    fun getOutput(): Outputs = object : Outputs {
        override fun webViewEvent(): Observable<BaseWebViewModel> = webViewEvent
        override fun blogEvent(): Observable<Unit> = blogEvent
    }

    fun getData(): Data = object : Data {
        override fun title(): Observable<String> = title
        override fun items(): Observable<ArrayList<RandomHotNumber>> = items
    }

    fun bindInput(input: Inputs) {
        disposeBag.accept(input.disposeBag())

        // Each of these asks the server for a new draw.
        input.onInit().subscribeOnMain { loadNumbers() }
        input.onRetry().subscribeOnMain { loadNumbers() }
        input.onReload().subscribeOnMain { loadNumbers() }
        input.onRandomClick().subscribeOnMain { loadNumbers() }

        input.onBlogClick().subscribeOnMain { blogEvent.accept(Unit) }

        input.onDreamLibraryClick().subscribeOnMain { openDreamLibrary() }
    }

    private fun loadNumbers() {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        // The same generated tag goes to the repository call and to request, so both refer to one
        // id; every failure goes to handleCommonError.
        request(repository.getRandomNumber(tag), ::onNumbersLoaded, { handleCommonError(it) }, tag = tag)
    }

    private fun onNumbersLoaded(response: JsonGetHotRandomNumber) {
        // The title and the items update separately, so a response with a title but a null or
        // rejected list still changes the title.
        response.data?.title?.let { title.accept(it) }
        val list = response.data?.randomHotNumberList
        // When hasItems rejects the list, items is not updated and keeps its previous value.
        if (hasItems(list)) {
            list?.let { items.accept(it) }
        }
    }

    /**
     * The page's URL is the drawer's dream library link; without one, a generic error is shown
     * instead of an empty page.
     */
    private fun openDreamLibrary() {
        // A null others list, null entries, or no entry with the dream library code all give a
        // null url. Example: others = [null, an entry with another key] yields null, so the error
        // message is shown.
        val url = sessionManager.others?.firstOrNull { it?.key == ApiEndpoint.DREAM_LIBRARY.code }?.url
        if (url.isNullOrEmpty()) {
            errorMessageId.accept(R.string.something_wrong_try_again)
        } else {
            webViewEvent.accept(BaseWebViewModel(R.string.dashboard_dream_library, url = url))
        }
    }
}
