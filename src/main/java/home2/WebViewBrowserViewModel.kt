package home2

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.SessionManager
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * The web page sheet (daily check-in, number prediction): its loading state, and the page's
 * check-in success, which marks today's check-in done and closes the sheet.
 */
class WebViewBrowserViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    private val closeEvent = SubjectFactory.publishRelay<Unit>()

    interface Callbacks {
        val disposeBag: DisposeBag
        /** The screen is ready. */
        val initSignal: Observable<Unit>
        /** The page reported a successful check-in; it may arrive off the main thread. */
        val checkInSignal: Observable<Unit>
    }

    /** Closes the sheet after a successful check-in. */
    val closeOutput: Observable<Unit> get() = closeEvent

    fun setCallbacks(callbacks: Callbacks) {
        disposeBag.accept(callbacks.disposeBag)

        callbacks.initSignal.subscribeOnMain { stopLoading() }

        callbacks.checkInSignal.subscribeOnMain {
            sessionManager.isCheckinDone = true
            closeEvent.accept(Unit)
        }
    }

    fun startLoading() = viewState.accept(LoadState.LOADING)

    fun stopLoading() = viewState.accept(LoadState.SUCCESS)
}
