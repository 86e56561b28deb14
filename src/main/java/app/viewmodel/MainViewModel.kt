package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.server.body.UpdateFcmParams
import com.evneren.gdlottery.server.response.AppVersionCover
import com.google.firebase.messaging.FirebaseMessaging
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import data.AuthRepository
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

class MainViewModel(
    application: Application,
    private val repository: AuthRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    override val requestTag: String,
) : BaseViewModel(application) {

    private val loggedInState = SubjectFactory.behaviorRelay<Boolean>()
    private val versionText = SubjectFactory.behaviorRelay<String>()
    private val appVersion = SubjectFactory.behaviorRelay<AppVersionCover>()
    private val rememberState = SubjectFactory.behaviorRelay<Boolean>()

    private val openSignIn = SubjectFactory.eventSubject<Unit>()
    private val openSignUp = SubjectFactory.eventSubject<Unit>()
    private val openGame = SubjectFactory.eventSubject<Unit>()
    private val openContact = SubjectFactory.eventSubject<Unit>()
    private val openWebView = SubjectFactory.eventSubject<BaseWebViewModel>()
    private val openDeposit = SubjectFactory.eventSubject<Unit>()
    private val openWithdraw = SubjectFactory.eventSubject<Unit>()
    private val logoutCompleted = SubjectFactory.eventSubject<Unit>()
    private val openPromotion = SubjectFactory.eventSubject<Unit>()
    private val openNotification = SubjectFactory.eventSubject<Unit>()
    private val appUpToDate = SubjectFactory.eventSubject<Unit>()
    private val openProfile = SubjectFactory.eventSubject<Unit>()
    private val openHelp = SubjectFactory.eventSubject<Unit>()

    /**
     * The loading state is set before the request starts. appVersion is only emitted when the
     * response carries data, so a null body leaves the last emitted version in place.
     */
    private fun checkAppVersion() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val requestTag = generateUniqueTag()
        request(
            api = repository.checkVersion(
                tag = requestTag
            ),
            onSuccess = {
                viewState.accept(LoadState.SUCCESS)
                it.data?.let { appVersion.accept(it) }
            },
            onError = { handleCommonError(it) },
            tag = requestTag
        )
    }

    /**
     * The session is cleared only after the server accepts the logout. On error the local session
     * stays and logoutCompleted never fires.
     */
    private fun logout() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val requestTag = generateUniqueTag()
        request(
            api = repository.logout(
                tag = requestTag
            ),
            onSuccess = {
                viewState.accept(LoadState.SUCCESS)
                sessionManager.clearSession()
                logoutCompleted.accept(Unit)
            },
            onError = { handleCommonError(it) },
            displaySuccessPopup = true,
            tag = requestTag
        )
    }

    /**
     * Sends whatever token is currently stored in the session, so the token must be saved before
     * this is called.
     */
    private fun updateFcmToken() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val params = UpdateFcmParams()
        params.fcmToken = sessionManager.getFcmToken()

        val requestTag = generateUniqueTag()
        request(
            api = repository.updateFcmToken(
                tag = requestTag,
                params = params
            ),
            onSuccess = {
                viewState.accept(LoadState.SUCCESS)
                successMessage.accept(it.message.toString())
            },
            onError = { handleCommonError(it) },
            tag = requestTag
        )
    }

    /**
     * Each call builds a new wrapper object, but every wrapper exposes the same subjects, so all
     * callers observe one shared stream.
     */
    fun getOutputs() = object : Outputs {
        override fun getOpenGame(): Observable<Unit> = openGame
        override fun getOpenProfile(): Observable<Unit> = openProfile
        override fun getOpenWebView(): Observable<BaseWebViewModel> = openWebView
        override fun getOpenHelp(): Observable<Unit> = openHelp
        override fun getLogoutCompleted(): Observable<Unit> = logoutCompleted
        override fun getOpenPromotion(): Observable<Unit> = openPromotion
        override fun getOpenSignIn(): Observable<Unit> = openSignIn
        override fun getOpenWithdraw(): Observable<Unit> = openWithdraw
        override fun getAppUpToDate(): Observable<Unit> = appUpToDate
        override fun getOpenSignUp(): Observable<Unit> = openSignUp
        override fun getOpenNotification(): Observable<Unit> = openNotification
        override fun getOpenContact(): Observable<Unit> = openContact
        override fun getDeposit(): Observable<Unit> = openDeposit
    }

    fun getStateOutputs() = object : StateOutputs {
        override fun getAppVersionState(): Observable<AppVersionCover> = appVersion
        override fun getLoggedInState(): Observable<Boolean> = loggedInState
        override fun getVersionText(): Observable<String> = versionText
        override fun getRememberState(): Observable<Boolean> = rememberState
    }

    fun bindInputs(input: Inputs) {
        // A null session state skips this step, and binding continues without it.
        input.getSessionState()?.let {
            selectedItem.accept(it)
        }

        subscribeOnMain(input.getStart(), {
            // The user counts as logged in only when a user exists and its access token is neither
            // null nor empty.
            loggedInState.accept(sessionManager.getUser()?.accessToken.isNullOrEmpty().not())
            versionText.accept("v1.8.0 (38)")
            rememberState.accept(sessionManager.isRememberState())
        })

        subscribeOnMain(input.getSignIn(), { openSignIn.accept(Unit) })

        subscribeOnMain(input.getSignUp(), { openSignUp.accept(Unit) })

        subscribeOnMain(input.getGame(), { openGame.accept(Unit) })

        subscribeOnMain(input.getContact(), { openContact.accept(Unit) })

        // With no CMS data the web view gets a null content URL and still opens with its title.
        subscribeOnMain(input.getPrivacy(), { openWebView.accept(BaseWebViewModel(R.string.privacy_statement,url = sessionManager.getCmsData()?.privacyUrl)) })

        subscribeOnMain(input.getTerms(), { openWebView.accept(BaseWebViewModel(R.string.terms_nd_conditions,url = sessionManager.getCmsData()?.termsUrl)) })

        subscribeOnMain(input.getAboutUs(), { openWebView.accept(BaseWebViewModel(R.string.about_us,url = sessionManager.getCmsData()?.aboutUsUrl)) })

        subscribeOnMain(input.getDeposit(), { openDeposit.accept(Unit) })

        subscribeOnMain(input.getWithdraw(), { openWithdraw.accept(Unit) })

        subscribeOnMain(input.getRefresh(), { checkAppVersion() })

        subscribeOnMain(input.getPromotion(), { openPromotion.accept(Unit) })

        subscribeOnMain(input.getNotification(), { openNotification.accept(Unit) })

        subscribeOnMain(input.getHelp(), { openHelp.accept(Unit) })

        subscribeOnMain(input.getRememberToggle(), {
            // The persisted value is the source of truth. It is read, negated, written back, and
            // then mirrored to the relay so the UI matches storage.
            val isRemember = sessionManager.isRememberState()
            sessionManager.setRememberState(!isRemember)
            rememberState.accept(!isRemember)
        })

        subscribeOnMain(input.getProfile(), { openProfile.accept(Unit) })

        subscribeOnMain(input.getRequestFcmToken(), {
            // The listener runs when the token task completes, after this handler has returned.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed task with no exception shows the text "null".
                    successMessage.accept(task.exception?.message.toString())
                } else {
                    val token = task.result
                    // Saved first because updateFcmToken reads the token back from the session.
                    sessionManager.saveFcmToken(token)
                    updateFcmToken()
                }
            }
        })

        subscribeOnMain(input.getLogout(), { logout() })

        subscribeOnMain(eventSubscribeManager.events, {
            when (it.type) {
                // Only APP_UP_TO_DATE is handled. Every other event type is ignored here.
                ActionType.APP_UP_TO_DATE -> appUpToDate.accept(Unit)
                else -> {}
            }
        })

    }


    interface Inputs {
        /**
         * Nullable: returning null means no session state is passed on.
         */
        fun getSessionState(): DisposeBag?

        // Trigger events
        fun getStart(): Observable<Unit>
        fun getRequestFcmToken(): Observable<Unit>
        fun getSignIn(): Observable<Unit>
        fun getSignUp(): Observable<Unit>
        fun getGame(): Observable<Unit>
        fun getContact(): Observable<Unit>
        fun getPrivacy(): Observable<Unit>
        fun getTerms(): Observable<Unit>
        fun getAboutUs(): Observable<Unit>
        fun getDeposit(): Observable<Unit>
        fun getWithdraw(): Observable<Unit>
        fun getRefresh(): Observable<Unit>
        fun getPromotion(): Observable<Unit>
        fun getNotification(): Observable<Unit>
        fun getHelp(): Observable<Unit>
        fun getRememberToggle(): Observable<Unit>
        fun getProfile(): Observable<Unit>
        fun getLogout(): Observable<Unit>
    }

    /**
     * One-shot navigation and completion events.
     */
    interface Outputs {
        fun getOpenSignIn(): Observable<Unit>
        fun getOpenSignUp(): Observable<Unit>
        fun getOpenGame(): Observable<Unit>
        fun getOpenContact(): Observable<Unit>
        fun getOpenWebView(): Observable<BaseWebViewModel>
        fun getDeposit(): Observable<Unit>
        fun getOpenWithdraw(): Observable<Unit>
        fun getLogoutCompleted(): Observable<Unit>
        fun getOpenPromotion(): Observable<Unit>
        fun getOpenNotification(): Observable<Unit>
        fun getAppUpToDate(): Observable<Unit>
        fun getOpenProfile(): Observable<Unit>
        fun getOpenHelp(): Observable<Unit>
    }

    /**
     * Values backed by the relays created with behaviorRelay.
     */
    interface StateOutputs {
        fun getLoggedInState(): Observable<Boolean>
        fun getVersionText(): Observable<String>
        fun getAppVersionState(): Observable<AppVersionCover>
        fun getRememberState(): Observable<Boolean>
    }
}
