package home2

import android.app.Application
import app.base.BaseViewModel
import app.event.SessionManager
import com.evneren.gdlottery.server.response.Announcements
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * The day's announcements: pages through them and closes. "Do not show again" keeps them from
 * showing again today; the home screen decides when a new day shows them again.
 */
class HomeAnnouncementViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    private val announcements = SubjectFactory.behaviorRelay<ArrayList<Announcements>>()
    private val pageSelected = SubjectFactory.publishRelay<Int>()
    private val dismissEvent = SubjectFactory.publishRelay<Unit>()

    interface Inputs {
        val disposeBag: DisposeBag
        /** Sent on close with the checkbox state at that moment. */
        val doNotShowAgain: Observable<Boolean>
        /** The position of the tapped page in the list. */
        val pageClicks: Observable<Int>
        val checkboxChanges: Observable<Boolean>
        val announcementList: Observable<ArrayList<Announcements>>
    }

    interface Outputs {
        fun pageSelected(): Observable<Int>
        fun dismissEvent(): Observable<Unit>
    }

    interface AnnouncementOutputs {
        fun announcements(): Observable<ArrayList<Announcements>>
    }

    val outputs: Outputs = object : Outputs {
        override fun pageSelected(): Observable<Int> = pageSelected
        override fun dismissEvent(): Observable<Unit> = dismissEvent
    }

    val announcementOutputs: AnnouncementOutputs = object : AnnouncementOutputs {
        override fun announcements(): Observable<ArrayList<Announcements>> = announcements
    }

    fun bind(input: Inputs) {
        disposeBag.accept(input.disposeBag)

        input.announcementList.subscribeOnMain { announcements.accept(it) }

        input.pageClicks.subscribeOnMain { pageSelected.accept(it) }

        // The choice is stored as it changes, and once more as it stands when the dialog closes.
        input.checkboxChanges.subscribeOnMain { sessionManager.isAnnouncementShown = it }

        input.doNotShowAgain.subscribeOnMain {
            sessionManager.isAnnouncementShown = it
            dismissEvent.accept(Unit)
        }
    }
}
