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
import J6.h_2
import notify.DisposeBag
import notify.SubjectFactory

class MainViewModel(
    application: Application,
    private val repository: AuthRepository,
    private val sessionManager: SessionManager,
    private val eventSubscribeManager: ActionEventBus,
    override val screenName: String,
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
        viewState.e(LoadState.DISPLAY_LOADING)

        val requestTag = generateUniqueTag()
        request(
            request = repository.checkVersion(
                tag = requestTag
            ),
            action = {
                viewState.e(LoadState.SUCCESS)
                it.data?.let { appVersion.e(it) }
            },
            errorAction = { handleCommonError(it) },
            requestTag = requestTag
        )
    }

    /**
     * The session is cleared only after the server accepts the logout. On error the local session
     * stays and logoutCompleted never fires.
     */
    private fun logout() {
        viewState.e(LoadState.DISPLAY_LOADING)

        val requestTag = generateUniqueTag()
        request(
            request = repository.logout(
                tag = requestTag
            ),
            action = {
                viewState.e(LoadState.SUCCESS)
                sessionManager.clearSession()
                logoutCompleted.e(Unit)
            },
            errorAction = { handleCommonError(it) },
            showLoading = true,
            requestTag = requestTag
        )
    }

    /**
     * Sends whatever token is currently stored in the session, so the token must be saved before
     * this is called.
     */
    private fun updateFcmToken() {
        viewState.e(LoadState.DISPLAY_LOADING)

        val params = UpdateFcmParams()
        params.fcmToken = sessionManager.getFcmToken()

        val requestTag = generateUniqueTag()
        request(
            request = repository.updateFcmToken(
                tag = requestTag,
                params = params
            ),
            action = {
                viewState.e(LoadState.SUCCESS)
                toastMessage.e(it.message.toString())
            },
            errorAction = { handleCommonError(it) },
            requestTag = requestTag
        )
    }

    /**
     * Each call builds a new wrapper object, but every wrapper exposes the same subjects, so all
     * callers observe one shared stream.
     */
    fun getOutputs() = object : Outputs {
        override fun getOpenGame(): h_2<Unit> = openGame
        override fun getOpenProfile(): h_2<Unit> = openProfile
        override fun getOpenWebView(): h_2<BaseWebViewModel> = openWebView
        override fun getOpenHelp(): h_2<Unit> = openHelp
        override fun getLogoutCompleted(): h_2<Unit> = logoutCompleted
        override fun getOpenPromotion(): h_2<Unit> = openPromotion
        override fun getOpenSignIn(): h_2<Unit> = openSignIn
        override fun getOpenWithdraw(): h_2<Unit> = openWithdraw
        override fun getAppUpToDate(): h_2<Unit> = appUpToDate
        override fun getOpenSignUp(): h_2<Unit> = openSignUp
        override fun getOpenNotification(): h_2<Unit> = openNotification
        override fun getOpenContact(): h_2<Unit> = openContact
        override fun getDeposit(): h_2<Unit> = openDeposit
    }

    fun getStateOutputs() = object : StateOutputs {
        override fun getAppVersionState(): h_2<AppVersionCover> = appVersion
        override fun getLoggedInState(): h_2<Boolean> = loggedInState
        override fun getVersionText(): h_2<String> = versionText
        override fun getRememberState(): h_2<Boolean> = rememberState
    }

    fun bindInputs(input: Inputs) {
        // A null session state skips this step, and binding continues without it.
        input.getSessionState()?.let {
            selectedItem.e(it)
        }

        subscribeOnMain(input.getStart(), {
            // The user counts as logged in only when a user exists and its access token is neither
            // null nor empty.
            loggedInState.e(sessionManager.getUser()?.accessToken.isNullOrEmpty().not())
            versionText.e("v1.8.0 (38)")
            rememberState.e(sessionManager.isRememberState())
        })

        subscribeOnMain(input.getSignIn(), { openSignIn.e(Unit) })

        subscribeOnMain(input.getSignUp(), { openSignUp.e(Unit) })

        subscribeOnMain(input.getGame(), { openGame.e(Unit) })

        subscribeOnMain(input.getContact(), { openContact.e(Unit) })

        // With no CMS data the web view gets a null content URL and still opens with its title.
        subscribeOnMain(input.getPrivacy(), { openWebView.e(BaseWebViewModel(toolbarTitle = R.string.privacy_statement,content = sessionManager.getCmsData()?.privacyUrl)) })

        subscribeOnMain(input.getTerms(), { openWebView.e(BaseWebViewModel(toolbarTitle = R.string.terms_nd_conditions,content = sessionManager.getCmsData()?.termsUrl)) })

        subscribeOnMain(input.getAboutUs(), { openWebView.e(BaseWebViewModel(toolbarTitle = R.string.about_us,content = sessionManager.getCmsData()?.aboutUsUrl)) })

        subscribeOnMain(input.getDeposit(), { openDeposit.e(Unit) })

        subscribeOnMain(input.getWithdraw(), { openWithdraw.e(Unit) })

        subscribeOnMain(input.getRefresh(), { checkAppVersion() })

        subscribeOnMain(input.getPromotion(), { openPromotion.e(Unit) })

        subscribeOnMain(input.getNotification(), { openNotification.e(Unit) })

        subscribeOnMain(input.getHelp(), { openHelp.e(Unit) })

        subscribeOnMain(input.getRememberToggle(), {
            // The persisted value is the source of truth. It is read, negated, written back, and
            // then mirrored to the relay so the UI matches storage.
            val isRemember = sessionManager.isRememberState()
            sessionManager.setRememberState(!isRemember)
            rememberState.e(!isRemember)
        })

        subscribeOnMain(input.getProfile(), { openProfile.e(Unit) })

        subscribeOnMain(input.getRequestFcmToken(), {
            // The listener runs when the token task completes, after this handler has returned.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed task with no exception shows the text "null".
                    toastMessage.e(task.exception?.message.toString())
                } else {
                    val token = task.result
                    // Saved first because updateFcmToken reads the token back from the session.
                    sessionManager.saveFcmToken(token)
                    updateFcmToken()
                }
            }
        })

        subscribeOnMain(input.getLogout(), { logout() })

        subscribeOnMain(eventSubscribeManager.getEvents(), {
            when (it.type) {
                // Only APP_UP_TO_DATE is handled. Every other event type is ignored here.
                ActionType.APP_UP_TO_DATE -> appUpToDate.e(Unit)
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
        fun getStart(): h_2<Unit>
        fun getRequestFcmToken(): h_2<Unit>
        fun getSignIn(): h_2<Unit>
        fun getSignUp(): h_2<Unit>
        fun getGame(): h_2<Unit>
        fun getContact(): h_2<Unit>
        fun getPrivacy(): h_2<Unit>
        fun getTerms(): h_2<Unit>
        fun getAboutUs(): h_2<Unit>
        fun getDeposit(): h_2<Unit>
        fun getWithdraw(): h_2<Unit>
        fun getRefresh(): h_2<Unit>
        fun getPromotion(): h_2<Unit>
        fun getNotification(): h_2<Unit>
        fun getHelp(): h_2<Unit>
        fun getRememberToggle(): h_2<Unit>
        fun getProfile(): h_2<Unit>
        fun getLogout(): h_2<Unit>
    }

    /**
     * One-shot navigation and completion events.
     */
    interface Outputs {
        fun getOpenSignIn(): h_2<Unit>
        fun getOpenSignUp(): h_2<Unit>
        fun getOpenGame(): h_2<Unit>
        fun getOpenContact(): h_2<Unit>
        fun getOpenWebView(): h_2<BaseWebViewModel>
        fun getDeposit(): h_2<Unit>
        fun getOpenWithdraw(): h_2<Unit>
        fun getLogoutCompleted(): h_2<Unit>
        fun getOpenPromotion(): h_2<Unit>
        fun getOpenNotification(): h_2<Unit>
        fun getAppUpToDate(): h_2<Unit>
        fun getOpenProfile(): h_2<Unit>
        fun getOpenHelp(): h_2<Unit>
    }

    /**
     * Values backed by the relays created with behaviorRelay.
     */
    interface StateOutputs {
        fun getLoggedInState(): h_2<Boolean>
        fun getVersionText(): h_2<String>
        fun getAppVersionState(): h_2<AppVersionCover>
        fun getRememberState(): h_2<Boolean>
    }
}
