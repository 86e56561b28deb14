package account.viewmodel

import J6.h_2
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonReferral
import com.evneren.gdlottery.server.response.ReferralCover
import data.AccountRepository
import notify.DisposeBag
import notify.SubjectFactory

class ReferralViewModel2(
    application: Application,
    private val repository: AccountRepository,
    private val screenName: String
) : BaseViewModel(application) {

    private val cover = SubjectFactory.behaviorRelay<ReferralCover>()
    private val shareLink = SubjectFactory.eventSubject<String>()
    private val copyLink = SubjectFactory.eventSubject<String>()

    override fun getRequestTag(): String = screenName

    fun createLinkOutput(): LinkOutput = object : LinkOutput {
        override fun getCopyLink(): h_2<String> = copyLink
        override fun getShareLink(): h_2<String> = shareLink
    }

    fun createCoverOutput(): CoverOutput = object : CoverOutput {
        override fun getCover(): h_2<ReferralCover> = cover
    }

    private fun loadReferral() {
        // The loading state is set before the request so the screen shows progress while it is in
        // flight.
        viewState.e(LoadState.LOADING)
        val tag = generateUniqueTag()
        request(
            sendRequest = repository.getReferral(tag),
            onSuccess = ::onReferralLoaded,
            onFailure = ::onReferralError,
            tag = tag
        )
    }

    private fun onReferralLoaded(it: JsonReferral) {
        // A response without data emits nothing and keeps the previous cover, so share and copy
        // keep using the old link.
        it.data?.let { cover.e(it) }
    }

    private fun onReferralError(it: ErrorInfo) {
        onErrorResult(it)
    }

    private fun onRetry(it: Unit) {
        loadReferral()
    }

    private fun onShareClick(it: Unit) {
        // Share and copy only emit once a cover has loaded and it has a referrer link, so clicks
        // before the first load are dropped.
        cover.V()?.referrerLink?.let { shareLink.e(it) }
    }

    private fun onCopyClick(it: Unit) {
        cover.V()?.referrerLink?.let { copyLink.e(it) }
    }

    fun bindInput(input: Input) {
        // The message holder is optional and only forwarded when the view supplies one.
        input.getMessage()?.let { selectedItem.e(it) }
        subscribeOnMain(input.getRetryClicks(), ::onRetry)
        subscribeOnMain(input.getShareClicks(), ::onShareClick)
        subscribeOnMain(input.getCopyClicks(), ::onCopyClick)
    }

    interface Input {
        fun getRetryClicks(): h_2<Unit>
        fun getShareClicks(): h_2<Unit>
        fun getCopyClicks(): h_2<Unit>

        fun getMessage(): DisposeBag?
    }

    interface LinkOutput {

        fun getCopyLink(): h_2<String>
        fun getShareLink(): h_2<String>
    }

    interface CoverOutput {
        fun getCover(): h_2<ReferralCover>
    }
}
