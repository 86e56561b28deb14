/*
 * Loads the referral cover from the account repository and hands it to the view, along with copy
 * and share link events, through small output interfaces. The view passes its retry, share and
 * copy click streams to bindInput. A retry click sends the request that fills the cover relay.
 * Share and copy clicks read the link from the latest cover and emit it on their own relays, so
 * clicks made before any cover has loaded emit nothing.
 */
package account.viewmodel

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonReferral
import com.evneren.gdlottery.server.response.ReferralCover
import data.AccountRepository
import notify.DisposeBag
import notify.SubjectFactory

class ReferralLinkViewModel(
    application: Application,
    private val repository: AccountRepository,
    private val screenName: String
) : BaseViewModel(application) {

    /**
     * Keeps the last loaded cover so the click handlers can read its current value when a click
     * arrives.
     */
    private val cover = SubjectFactory.behaviorRelay<ReferralCover>()
    /**
     * Share and copy each have their own relay, so the view can handle them differently even
     * though they carry the same link.
     */
    private val shareLink = SubjectFactory.publishRelay<String>()
    private val copyLink = SubjectFactory.publishRelay<String>()

    override val requestTag: String get() = screenName

    fun createLinkOutput(): LinkOutput = object : LinkOutput {
        override val copyLink: Observable<String> get() = this@ReferralLinkViewModel.copyLink
        override val shareLink: Observable<String> get() = this@ReferralLinkViewModel.shareLink
    }

    fun createCoverOutput(): CoverOutput = object : CoverOutput {
        override val referralCover: Observable<ReferralCover> get() = cover
    }

    private fun loadReferral() {
        viewState.accept(LoadState.LOADING)
        // The same tag goes to the repository call and to request, so both refer to this one
        // request.
        val tag = generateUniqueTag()
        request(
            api = repository.getReferral(tag),
            onSuccess = ::onReferralLoaded,
            onError = ::onReferralError,
            tag = tag
        )
    }

    private fun onReferralLoaded(it: JsonReferral) {
        // A response with null data emits nothing and leaves any earlier cover in place.
        it.data?.let { cover.accept(it) }
    }

    private fun onReferralError(it: ErrorInfo) {
        handleCommonError(it)
    }

    private fun onRetry(it: Unit) {
        loadReferral()
    }

    private fun onShareClick(it: Unit) {
        // If no cover has loaded yet, or the cover has a null link, nothing is emitted.
        cover.value?.referrerLink?.let { shareLink.accept(it) }
    }

    private fun onCopyClick(it: Unit) {
        cover.value?.referrerLink?.let { copyLink.accept(it) }
    }

    /**
     * The view's dispose bag is passed on before the subscriptions are made, and a null bag is
     * skipped.
     */
    fun bindInput(input: Input) {
        input.disposeBag?.let { disposeBag.accept(it) }
        subscribeOnMain(input.retryClicks, ::onRetry)
        subscribeOnMain(input.shareClicks, ::onShareClick)
        subscribeOnMain(input.copyClicks, ::onCopyClick)
    }

    interface Input {
        val retryClicks: Observable<Unit>
        val shareClicks: Observable<Unit>
        val copyClicks: Observable<Unit>

        val disposeBag: DisposeBag?
    }

    interface LinkOutput {

        val copyLink: Observable<String>
        val shareLink: Observable<String>
    }

    interface CoverOutput {
        val referralCover: Observable<ReferralCover>
    }
}
