/*
 * Drives the splash screen. Input signals and event bus events start version and master-data
 * requests through the base class's request helper, and results go into relays that the view reads
 * as outputs. The first signal publishes a fixed version string and emits versionChecked. A failed
 * request sets the view state and forwards any error message.
 */
package app.launcher

import app.model.ErrorCode
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionType
import app.event.AppsFlyerManager
import app.event.ActionEventBus
import app.event.SessionManager
import data.AuthRepository
import notify.DisposeBag
import notify.SubjectFactory
import com.evneren.gdlottery.server.response.AppVersionCover
import io.reactivex.rxjava3.core.Observable

class SplashViewModel(
    application: Application,
    private val repository            : AuthRepository,
    private val sessionManager        : SessionManager,
    private val appsFlyerManager      : AppsFlyerManager,
    private val eventSubscribeManager : ActionEventBus,
    private val screenName            : String

) : BaseViewModel(application) {
    private val versionCover   = SubjectFactory.behaviorRelay<AppVersionCover>()
    private val appVersion     = SubjectFactory.behaviorRelay<String>()
    /**
     * Both emit Unit as a bare signal; versionChecked fires only from the first signal, and
     * masterDataLoaded only after a successful master-data request.
     */
    private val masterDataLoaded  = SubjectFactory.publishRelay<Unit>()
    private val versionChecked = SubjectFactory.publishRelay<Unit>()

    /**
     * On success, any returned data is stored in the session, and masterDataLoaded fires even when
     * data is null. On failure, a time-out code maps to NO_INTERNET and any other code maps to
     * FAIL.
     */
    private fun loadMasterData() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        request(repository.getMasterData(tag), { data ->
            data.data?.let {
                sessionManager.setMasterData(it)
            }
            masterDataLoaded.accept(Unit)
        }, { data ->
            viewState.accept(if (data.code == ErrorCode.TIME_OUT.code) LoadState.NO_INTERNET else LoadState.FAIL)
            data.errorMessage?.let { this@SplashViewModel.errorMessage.accept(it) }
            data.errorMessageId?.let {
                this@SplashViewModel.errorMessageId.accept(it)
            }
        }, false, tag)
    }

    /**
     * The flow matches loadMasterData, but success only pushes a non-null version cover and emits
     * no completion signal.
     */
    private fun loadVersion() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        request(repository.getVersion(tag), { data ->
            data.data?.let { versionCover.accept(it) }
        }, { data ->
            viewState.accept(if (data.code == ErrorCode.TIME_OUT.code) LoadState.NO_INTERNET else LoadState.FAIL)
            data.errorMessage?.let { this@SplashViewModel.errorMessage.accept(it) }
            data.errorMessageId?.let {
                this@SplashViewModel.errorMessageId.accept(it)
            }
        }, false, tag)
    }

    override val requestTag get() = screenName

    /**
     * Each read builds a new wrapper, but every wrapper exposes the same relays.
     */
    val unitOutputs: UnitOutputs get() = object : UnitOutputs {
        override val masterDataLoaded: Observable<Unit> get() = this@SplashViewModel.masterDataLoaded
        override val versionChecked: Observable<Unit> get() = this@SplashViewModel.versionChecked
    }

    val versionOutputs: VersionOutputs get() = object : VersionOutputs {
        override val versionCover: Observable<AppVersionCover> get() = this@SplashViewModel.versionCover
        override val appVersion: Observable<String> get() = this@SplashViewModel.appVersion
    }

    /**
     * The dispose bag, if one is given, is passed on before any subscription is made.
     */
    fun bind(input: Inputs) {

        // A null message leaves disposeBag untouched.
        input.getDisposeBag()?.let { disposeBag.accept(it) }

        subscribeOnMain(input.getFirstSignal()) {
            // The version comes from this literal and is also reported to AppsFlyerManager.
            val version = "v1.8.0 (38)"
            appVersion.accept(version)
            appVersion.value?.let { appsFlyerManager.updateAppVersion(it) }
            versionChecked.accept(Unit)
        }

        // Fetch version
        subscribeOnMain(input.getRefreshSignal()) { loadVersion() }

        // Retry and resume repeat the refresh handler, so each of them starts a new version
        // request.
        subscribeOnMain(input.getRetrySignal()) { loadVersion() }

        subscribeOnMain(input.getResumeSignal()) { loadVersion() }

        // Fetch master data
        subscribeOnMain(eventSubscribeManager.events) { event ->
            when (event.type) {
                // Both branches make the same call, and every matching event starts a new request
                // because nothing here checks whether master data is already loaded; other event
                // types are ignored.
                ActionType.APP_UP_TO_DATE -> loadMasterData()
                ActionType.SKIP_UPDATE -> loadMasterData()
                else -> {}
            }
        }
    }

    interface UnitOutputs {
        val masterDataLoaded: Observable<Unit>
        val versionChecked: Observable<Unit>
    }

    interface VersionOutputs {
        val versionCover: Observable<AppVersionCover>
        val appVersion: Observable<String>
    }

    /**
     * These are supplied by the view, and getDisposeBag may return null, in which case no bag is
     * forwarded.
     */
    interface Inputs {
        fun getDisposeBag()                    : DisposeBag?
        fun getFirstSignal()                : Observable<Unit>
        fun getRetrySignal()                : Observable<Unit>
        fun getResumeSignal()               : Observable<Unit>
        fun getRefreshSignal()     : Observable<Unit>
    }
}
