/*
 * Drives a settings-style screen: bindInputs turns each view stream from Inputs into a push on a
 * private relay, which the view reads back through outputs (one-shot navigation and dialog
 * triggers) and stateOutputs (current values). Three actions go to the server through the base
 * class's request: a version check, logout and an FCM token update. Each marks viewState as
 * loading, then success, and sends failures to handleCommonError. SessionManager is the shared
 * store: it supplies the login token, remember flag and CMS page URLs, and it is cleared on logout
 * and written when the notification flag or FCM token changes. No output emits anything until
 * bindInputs has been called.
 */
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

    /**
     * State values for stateOutputs: the first three are seeded by initEvent, while appVersion is
     * set only after a version check succeeds with non-null data.
     */
    private val loggedInState = SubjectFactory.behaviorRelay<Boolean>()
    private val versionText = SubjectFactory.behaviorRelay<String>()
    private val appVersion = SubjectFactory.behaviorRelay<AppVersionCover>()
    private val rememberState = SubjectFactory.behaviorRelay<Boolean>()

    /**
     * One-shot triggers, each pushed from a single handler in bindInputs or a request callback and
     * exposed read-only through outputs.
     */
    private val openChangeLanguage = SubjectFactory.publishRelay<Unit>()
    private val openChangePassword = SubjectFactory.publishRelay<Unit>()
    private val openHowToBet = SubjectFactory.publishRelay<Unit>()
    private val showDeleteAccountConfirmationDialog = SubjectFactory.publishRelay<Unit>()
    private val openContact = SubjectFactory.publishRelay<Unit>()
    private val openWebView = SubjectFactory.publishRelay<BaseWebViewModel>()
    private val openHowToEarn = SubjectFactory.publishRelay<Unit>()
    private val openLogOut = SubjectFactory.publishRelay<Unit>()
    private val logoutCompleted = SubjectFactory.publishRelay<Unit>()
    private val showChangeAppNameAndIcon = SubjectFactory.publishRelay<Unit>()
    private val showChangeDisplayFontSize = SubjectFactory.publishRelay<Unit>()
    private val appUpToDate = SubjectFactory.publishRelay<Unit>()
    private val showClearCacheDialog = SubjectFactory.publishRelay<Unit>()
    private val showChangedNotificationTypeSnack = SubjectFactory.publishRelay<Unit>()

    private fun checkAppVersion() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        // The same tag goes to both the repository call and request, so the two refer to one
        // request.
        val tag = generateUniqueTag()
        request(
            api = repository.getVersion(
                tag = tag
            ),
            onSuccess = {
                viewState.accept(LoadState.SUCCESS)
                it.data?.let { appVersion.accept(it) }
            },
            onError = { handleCommonError(it) },
            tag = tag
        )
    }

    /**
     * The session is cleared only in onSuccess, so a failed logout leaves the user signed in. Only
     * after the clear does logoutCompleted fire, which the view sees as showCustomSplashScreen.
     */
    private fun logout() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        request(
            api = repository.logout(
                tag = tag
            ),
            onSuccess = {
                viewState.accept(LoadState.SUCCESS)
                sessionManager.clearSession()
                logoutCompleted.accept(Unit)
            },
            onError = { handleCommonError(it) },
            displaySuccessPopup = true,
            tag = tag
        )
    }

    /**
     * Sends whatever FCM token the session currently holds, so the token has to be saved first, as
     * the troubleshoot handler in bindInputs does before calling this.
     */
    private fun updateFcmToken() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val params = UpdateFcmParams()
        params.fcmToken = sessionManager.getFcmToken()

        val tag = generateUniqueTag()
        request(
            api = repository.updateFcmToken(
                tag = tag,
                params = params
            ),
            onSuccess = {
                viewState.accept(LoadState.SUCCESS)
                successMessage.accept(it.message.toString())
            },
            onError = { handleCommonError(it) },
            tag = tag
        )
    }

    /**
     * Each access builds a new wrapper, but every getter returns the same private relay, so all
     * subscribers share one stream per event.
     */
    val outputs: Outputs get() = object : Outputs {
        // The this@MainViewModel qualifier is required: inside the object, the bare name resolves
        // to the object's own property, and the getter would call itself without end.
        override val openHowToBet: Observable<Unit> get() = this@MainViewModel.openHowToBet
        override val openHowToEarn: Observable<Unit> get() = this@MainViewModel.openHowToEarn
        override val openChangePassword: Observable<Unit> get() = this@MainViewModel.openChangePassword
        override val openChangeLanguageTrigger: Observable<Unit> get() = openChangeLanguage
        override val openWebPage: Observable<BaseWebViewModel> get() = openWebView
        override val openContactUs: Observable<Unit> get() = openContact
        override val openLogOut: Observable<Unit> get() = this@MainViewModel.openLogOut
        override val showChangeAppNameAndIcon: Observable<Unit> get() = this@MainViewModel.showChangeAppNameAndIcon
        override val showChangeDisplayFontSize: Observable<Unit> get() = this@MainViewModel.showChangeDisplayFontSize
        // The logout success signal is published under the splash-screen name.
        override val showCustomSplashScreen: Observable<Unit> get() = logoutCompleted
        override val showClearCacheDialog: Observable<Unit> get() = this@MainViewModel.showClearCacheDialog
        override val showDeleteAccountConfirmationDialog: Observable<Unit> get() = this@MainViewModel.showDeleteAccountConfirmationDialog
        override val showChangedNotificationTypeSnack: Observable<Unit> get() = this@MainViewModel.showChangedNotificationTypeSnack
        override val appUpToDate: Observable<Unit> get() = this@MainViewModel.appUpToDate
    }

    /**
     * Like outputs, a fresh wrapper on each access that points at the shared state relays.
     */
    val stateOutputs: StateOutputs get() = object : StateOutputs {
        override val appVersionState: Observable<AppVersionCover> get() = appVersion
        override val loggedIn: Observable<Boolean> get() = loggedInState
        override val version: Observable<String> get() = versionText
        override val isRemembered: Observable<Boolean> get() = rememberState
    }

    fun bindInputs(input: Inputs) {
        // A bag from the caller, if any, is passed to the base class's disposeBag; a null bag is
        // skipped.
        input.disposeBag?.let {
            disposeBag.accept(it)
        }

        subscribeOnMain(input.initEvent(), {
            // True only when a user is stored and its access token is non-empty; a null user or an
            // empty token both give isNullOrEmpty() true, which is negated to false.
            loggedInState.accept(sessionManager.getUser()?.accessToken.isNullOrEmpty().not())
            // The version label is a fixed string, not read from the package at run time.
            versionText.accept("v1.8.0 (38)")
            rememberState.accept(sessionManager.isRememberState())
        })

        subscribeOnMain(input.changeLanguageClick(), { openChangeLanguage.accept(Unit) })

        subscribeOnMain(input.changePasswordClick(), { openChangePassword.accept(Unit) })

        subscribeOnMain(input.howToBuyClick(), { openHowToBet.accept(Unit) })

        subscribeOnMain(input.howToEarnClick(), { openHowToEarn.accept(Unit) })

        subscribeOnMain(input.contactUsClick(), { openContact.accept(Unit) })

        // The three web-page rows pair a title resource with a URL from the session's CMS data;
        // when no CMS data is stored, the URL passed is null.
        subscribeOnMain(input.privacyPolicyClick(), { openWebView.accept(BaseWebViewModel(R.string.privacy_statement,url = sessionManager.getCmsData()?.privacyUrl)) })

        subscribeOnMain(input.termConditionClick(), { openWebView.accept(BaseWebViewModel(R.string.terms_nd_conditions,url = sessionManager.getCmsData()?.termsUrl)) })

        subscribeOnMain(input.aboutUsClick(), { openWebView.accept(BaseWebViewModel(R.string.about_us,url = sessionManager.getCmsData()?.aboutUsUrl)) })

        subscribeOnMain(input.changeAppIconClick(), { showChangeAppNameAndIcon.accept(Unit) })

        subscribeOnMain(input.changeDisplayClick(), { showChangeDisplayFontSize.accept(Unit) })

        // The raw click only asks for confirmation; logoutEvent carries the confirmed logout.
        subscribeOnMain(input.logoutClick(), { openLogOut.accept(Unit) })

        subscribeOnMain(input.clearCacheClick(), {
            // Removes the cache directory and everything under it; the Boolean result is ignored,
            // so the dialog is shown whether or not the deletion succeeded.
            getApplication<Application>().cacheDir.deleteRecursively()
            showClearCacheDialog.accept(Unit)
        })

        subscribeOnMain(input.versionUpdateClick(), { checkAppVersion() })

        subscribeOnMain(input.notificationClick(), {
            // Writes the flipped flag to the session before emitting it, so the store and the UI
            // agree; for example, stored true becomes false in both.
            val isRemember = sessionManager.isRememberState()
            sessionManager.setRememberState(!isRemember)
            rememberState.accept(!isRemember)
            showChangedNotificationTypeSnack.accept(Unit)
        })

        subscribeOnMain(input.troubleshootNotificationClick(), {
            // The token arrives later in this listener. On failure, the exception's text goes out
            // through successMessage, and a null exception gives the text "null". On success, the
            // token is saved before updateFcmToken runs, because that method reads it back from
            // the session.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    successMessage.accept(task.exception?.message.toString())
                } else {
                    val token = task.result
                    sessionManager.saveFcmToken(token)
                    updateFcmToken()
                }
            }
        })

        // Only this confirmed event, not logoutClick, reaches the server.
        subscribeOnMain(input.logoutEvent(), { logout() })

        // The app-wide event bus is shared with other screens; only APP_UP_TO_DATE is acted on
        // here, and every other type is ignored.
        subscribeOnMain(eventSubscribeManager.events, {
            when (it.type) {
                ActionType.APP_UP_TO_DATE -> appUpToDate.accept(Unit)
                else -> {}
            }
        })

    }


    interface Inputs {
        /**
         * Optional; when present, bindInputs hands it to the base class.
         */
        val disposeBag: DisposeBag?

        // Trigger events
        fun initEvent(): Observable<Unit>
        fun changeLanguageClick(): Observable<Unit>
        fun changePasswordClick(): Observable<Unit>
        fun versionUpdateClick(): Observable<Unit>
        fun logoutClick(): Observable<Unit>
        fun notificationClick(): Observable<Unit>
        /** The logout the user confirmed. */
        fun logoutEvent(): Observable<Unit>
        fun termConditionClick(): Observable<Unit>
        fun changeDisplayClick(): Observable<Unit>
        fun troubleshootNotificationClick(): Observable<Unit>
        fun howToBuyClick(): Observable<Unit>
        fun contactUsClick(): Observable<Unit>
        fun howToEarnClick(): Observable<Unit>
        fun clearCacheClick(): Observable<Unit>
        fun aboutUsClick(): Observable<Unit>
        fun changeAppIconClick(): Observable<Unit>
        fun privacyPolicyClick(): Observable<Unit>
        /** No endpoint deletes an account, so a confirmed request goes nowhere. */
        fun deleteAccountEvent(): Observable<Unit>
    }

    /**
     * Event streams the view subscribes to for navigation, dialogs and snackbars.
     */
    interface Outputs {
        val openHowToBet: Observable<Unit>
        val openHowToEarn: Observable<Unit>
        val openChangePassword: Observable<Unit>
        val openChangeLanguageTrigger: Observable<Unit>
        val openWebPage: Observable<BaseWebViewModel>
        val openContactUs: Observable<Unit>
        val openLogOut: Observable<Unit>
        val showChangeAppNameAndIcon: Observable<Unit>
        val showChangeDisplayFontSize: Observable<Unit>
        /** After a logout, the app starts over from the splash screen. */
        val showCustomSplashScreen: Observable<Unit>
        val showClearCacheDialog: Observable<Unit>
        /** No settings row asks for it, so it never fires. */
        val showDeleteAccountConfirmationDialog: Observable<Unit>
        val showChangedNotificationTypeSnack: Observable<Unit>
        val appUpToDate: Observable<Unit>
    }

    /**
     * Current-value streams that the view renders from.
     */
    interface StateOutputs {
        val appVersionState: Observable<AppVersionCover>
        /** True when signed in: the rows that need an account are shown. */
        val loggedIn: Observable<Boolean>
        val version: Observable<String>
        val isRemembered: Observable<Boolean>
    }
}
