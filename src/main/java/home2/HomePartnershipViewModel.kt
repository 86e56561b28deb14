package home2

import android.app.Application
import app.base.BaseViewModel
import com.evneren.gdlottery.server.response.Partnership
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * The partnership dialog: shows the partners the home screen loaded, opens a tapped partner's
 * URL, and closes.
 */
class HomePartnershipViewModel(
    application: Application,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    private val partnerships = SubjectFactory.behaviorRelay<ArrayList<Partnership>>()
    private val urlEvent = SubjectFactory.publishRelay<String>()
    private val closeEvent = SubjectFactory.publishRelay<Unit>()

    interface Inputs {
        fun disposeBag(): DisposeBag
        fun onCloseClick(): Observable<Unit>
        /** The position of the tapped partner in the list last emitted. */
        fun onItemSelected(): Observable<Int>
        fun partnershipList(): Observable<ArrayList<Partnership>>
    }

    interface Outputs {
        fun urlEvent(): Observable<String>
        fun closeEvent(): Observable<Unit>
    }

    interface Data {
        fun partnerships(): Observable<ArrayList<Partnership>>
    }

    fun getOutput(): Outputs = object : Outputs {
        override fun urlEvent(): Observable<String> = urlEvent
        override fun closeEvent(): Observable<Unit> = closeEvent
    }

    fun getData(): Data = object : Data {
        override fun partnerships(): Observable<ArrayList<Partnership>> = partnerships
    }

    fun bindInput(input: Inputs) {
        disposeBag.accept(input.disposeBag())

        input.partnershipList().subscribeOnMain { partnerships.accept(it) }

        input.onItemSelected().subscribeOnMain { position ->
            // A partner without a URL has nothing to open.
            partnerships.value?.getOrNull(position)?.url?.takeIf { it.isNotEmpty() }
                ?.let { urlEvent.accept(it) }
        }

        input.onCloseClick().subscribeOnMain { closeEvent.accept(Unit) }
    }
}
