package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.event.SessionManager
import com.evneren.gdlottery.server.response.ContactUs
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Contact us: lists the contacts of the CMS data the main screen stored, and hands the link of a
 * tapped contact to the screen to open.
 */
class ContactUsViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    private val contacts = SubjectFactory.behaviorRelay<ArrayList<ContactUs>>()
    private val linkEvent = SubjectFactory.publishRelay<String>()

    interface Inputs {
        val disposeBag: DisposeBag?
        val loadEvent: Observable<Unit>
        /** The position of the tapped contact in the list last emitted. */
        val contactClicks: Observable<Int>
    }

    interface Outputs {
        val contacts: Observable<ArrayList<ContactUs>>
        val linkEvent: Observable<String>
    }

    val outputs: Outputs
        get() = object : Outputs {
            override val contacts: Observable<ArrayList<ContactUs>> get() = this@ContactUsViewModel.contacts
            override val linkEvent: Observable<String> get() = this@ContactUsViewModel.linkEvent
        }

    fun bindInputs(input: Inputs) {
        input.disposeBag?.let { disposeBag.accept(it) }

        input.loadEvent.subscribeOnMain { loadContacts() }

        input.contactClicks.subscribeOnMain { position ->
            // A contact without a value has nothing to open.
            contacts.value?.getOrNull(position)?.value?.takeIf { it.isNotEmpty() }
                ?.let { linkEvent.accept(it) }
        }
    }

    private fun loadContacts() {
        // No CMS data, or no contacts in it, shows the empty state.
        val list = sessionManager.cmsData?.contactUs
        if (hasItems(list)) {
            list?.let { contacts.accept(it) }
        }
    }
}
