package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.SessionManager
import com.evneren.gdlottery.server.response.JsonCmsData
import data.ApiRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Live chat: loads the CMS data and lists the links of its contacts; a tapped link is handed to
 * the screen to open.
 */
class LiveChatViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val repository: ApiRepository,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    private val links = SubjectFactory.behaviorRelay<ArrayList<String>>()
    private val urlOpen = SubjectFactory.publishRelay<String>()

    interface Input {
        fun refreshTrigger(): Observable<Unit>
        /** The position of the tapped link in the list last emitted. */
        fun linkClicks(): Observable<Int>
        fun disposeBag(): DisposeBag
    }

    interface LinkListOutput {
        fun observable(): Observable<ArrayList<String>>
    }

    interface UrlOpenOutput {
        fun observable(): Observable<String>
    }

    val linkListOutput: LinkListOutput = object : LinkListOutput {
        override fun observable(): Observable<ArrayList<String>> = links
    }

    val urlOpenOutput: UrlOpenOutput = object : UrlOpenOutput {
        override fun observable(): Observable<String> = urlOpen
    }

    fun bind(input: Input) {
        disposeBag.accept(input.disposeBag())

        input.refreshTrigger().subscribeOnMain { loadLinks() }

        input.linkClicks().subscribeOnMain { position ->
            links.value?.getOrNull(position)?.let { urlOpen.accept(it) }
        }
    }

    private fun loadLinks() {
        viewState.accept(LoadState.LOADING)
        val tag = generateUniqueTag()
        request(repository.getCmsData(tag), ::onCmsDataLoaded, { handleCommonError(it) }, tag = tag)
    }

    private fun onCmsDataLoaded(response: JsonCmsData) {
        response.data?.let { sessionManager.updateCmsData(it) }
        // Contacts without a value have no link and are left out.
        val list = response.data?.contactUs?.mapNotNullTo(ArrayList()) { it.value?.takeIf(String::isNotEmpty) }
        if (hasItems(list)) {
            list?.let { links.accept(it) }
        }
    }
}
