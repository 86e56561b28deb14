package app.launcher

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionType
import app.event.AppsFlyerManager
import app.event.EventSubscribeManager
import app.event.SessionManager
import data.AuthRepository
import notify.DisposeBag
import notify.SubjectFactory
import com.evneren.gdlottery.server.response.AppVersionCover
import J6.h_2

class SplashViewModel(
    application: Application,
    private val repository            : AuthRepository,
    private val sessionManager        : SessionManager,
    private val appsFlyerManager      : AppsFlyerManager,
    private val eventSubscribeManager : EventSubscribeManager,
    private val screenName            : String

) : BaseViewModel(application) {
    private val versionCover   = SubjectFactory.createValueSubject<AppVersionCover>()
    private val appVersion     = SubjectFactory.createValueSubject<String>()
    private val masterDataLoaded  = SubjectFactory.createEventSubject<Unit>()
    private val versionChecked = SubjectFactory.createEventSubject<Unit>()

    /**
     * Only reached after an APP_UP_TO_DATE or SKIP_UPDATE action event.
     */
    private fun loadMasterData() {
        viewState.e(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        request(repository.getMasterData(tag), { data ->
            data.data?.let {
                sessionManager.setMasterData(it)
            }
            // Reached even when data.data is null, so master data may be unset when this fires.
            masterDataLoaded.e(Unit)
        }, { data ->
            viewState.e(if (data.code == 502) LoadState.NO_INTERNET else LoadState.FAIL)
            data.errorMessage?.let { this@SplashViewModel.errorMessage.e(it) }
            // The message text and message id are checked separately, so either, both or neither
            // may be passed on.
            data.errorMessageId?.let {
                this@SplashViewModel.errorMessageId.e(it)
            }
        }, isLoading = false, tag)
    }

    private fun loadVersion() {
        viewState.e(LoadState.DISPLAY_LOADING)

        val tag = generateUniqueTag()
        request(repository.getVersion(tag), { data ->
            data.data?.let { versionCover.e(it) }
        }, { data ->
            viewState.e(if (data.code == 502) LoadState.NO_INTERNET else LoadState.FAIL)
            data.errorMessage?.let { this@SplashViewModel.errorMessage.e(it) }
            data.errorMessageId?.let {
                this@SplashViewModel.errorMessageId.e(it)
            }
        }, isLoading = false, tag)
    }

    override fun getRequestTag() = screenName

    fun getUnitOutputs(): UnitOutputs = object : UnitOutputs {
        override fun getMasterDataLoaded(): h_2<Unit> = this@SplashViewModel.masterDataLoaded
        override fun getVersionChecked(): h_2<Unit> = this@SplashViewModel.versionChecked
    }

    fun getVersionOutputs(): VersionOutputs = object : VersionOutputs {
        override fun getVersionCover(): h_2<AppVersionCover> = this@SplashViewModel.versionCover
        override fun getAppVersion(): h_2<String> = this@SplashViewModel.appVersion
    }

    fun bind(input: Inputs) {

        // A null message leaves selectedItem untouched.
        input.getMessage()?.let { selectedItem.e(it) }

        subscribeOnMain(input.getFirstSignal()) {
            // A fixed string, which goes both to appVersion and to appsFlyerManager.
            val version = "v1.8.0 (38)"
            appVersion.e(version)
            // Reads back from appVersion; only a non-null result reaches appsFlyerManager.
            appVersion.V()?.let { appsFlyerManager.updateAppVersion(it) }
            // versionChecked fires after the version has been handed to appsFlyerManager.
            versionChecked.e(Unit)
        }

        // Fetch version
        subscribeOnMain(input.getRefreshSignal()) { loadVersion() }

        // Refresh, retry and resume all call loadVersion; each call builds a new tag.
        subscribeOnMain(input.getRetrySignal()) { loadVersion() }

        subscribeOnMain(input.getResumeSignal()) { loadVersion() }

        // Fetch master data
        subscribeOnMain(eventSubscribeManager.observeActionEvents()) { event ->
            when (event.actionType()) {
                // Both update outcomes load master data; every other action type is ignored.
                ActionType.APP_UP_TO_DATE -> loadMasterData()
                ActionType.SKIP_UPDATE -> loadMasterData()
                else -> {}
            }
        }
    }

    interface UnitOutputs {
        fun getMasterDataLoaded() : h_2<Unit>
        fun getVersionChecked() : h_2<Unit>
    }

    interface VersionOutputs {
        fun getVersionCover() : h_2<AppVersionCover>
        fun getAppVersion() : h_2<String>
    }

    interface Inputs {
        fun getMessage()                    : DisposeBag?
        fun getFirstSignal()                : h_2<Unit>
        fun getRetrySignal()                : h_2<Unit>
        fun getResumeSignal()               : h_2<Unit>
        fun getRefreshSignal()     : h_2<Unit>
    }
}
