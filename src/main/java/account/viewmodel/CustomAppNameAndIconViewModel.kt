package account.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import app.base.BaseViewModel
import adapters.CustomAppNameAndIconAdapter.Option
import app.event.SessionManager
import com.evneren.gdlottery.R
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

/**
 * Lists the launcher entries (the default one, Gmail, Camera, Game). A tap on another entry than
 * the one in use asks for confirmation; once confirmed, the screen switches the launcher
 * components. The entry in use is read back from those components' states, so the session that
 * AppModules.kt passes in keeps nothing for it.
 */
class CustomAppNameAndIconViewModel(
    application: Application,
    sessionManager: SessionManager,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName

    interface Inputs {
        fun disposeBag(): DisposeBag
        fun clickEvents(): Observable<Int>
        fun dialogSignal(): Observable<Unit>
        fun createEvent(): Observable<Unit>
    }

    interface Outputs {
        fun confirmDialog(): Observable<Int>
        fun selectedIcon(): Observable<Int>
    }

    interface ListOutput {
        fun items(): Observable<ArrayList<Option>>
    }

    private val items = SubjectFactory.behaviorRelay<ArrayList<Option>>()
    private val pendingIndex = SubjectFactory.behaviorRelay<Int>()
    private val confirmDialog = SubjectFactory.publishRelay<Int>()
    private val selectedIcon = SubjectFactory.publishRelay<Int>()

    fun outputs(): Outputs = object : Outputs {
        override fun confirmDialog(): Observable<Int> = confirmDialog
        override fun selectedIcon(): Observable<Int> = selectedIcon
    }

    fun list(): ListOutput = object : ListOutput {
        override fun items(): Observable<ArrayList<Option>> = items
    }

    fun inputs(input: Inputs) {
        disposeBag.accept(input.disposeBag())
        input.createEvent().subscribeOnMain { items.accept(ArrayList(OPTIONS.map { (icon, name, _) -> Option(name, icon) })) }
        input.clickEvents().subscribeOnMain { index ->
            // Picking the entry already in use changes nothing, so it asks nothing.
            if (index != currentIndex()) {
                pendingIndex.accept(index)
                confirmDialog.accept(index)
            }
        }
        input.dialogSignal().subscribeOnMain { pendingIndex.value?.let(selectedIcon::accept) }
    }

    /**
     * The entry whose launcher component is enabled; the default entry while none of the others
     * has been enabled.
     */
    private fun currentIndex(): Int {
        val app = getApplication<Application>()
        val index = OPTIONS.indexOfFirst { (_, _, component) ->
            app.packageManager.getComponentEnabledSetting(ComponentName(app, component)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        return if (index < 0) 0 else index
    }

    private companion object {
        /** In the order of the screen's routes: 0 default, 1 Gmail, 2 Camera, 3 Game. */
        val OPTIONS = listOf(
            Triple(R.drawable.ic_app_icon_default, R.string.app_name, "com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity"),
            Triple(R.drawable.ic_app_icon_gmail, R.string.app_icon_gmail, "com.evneren.gdlottery.CustomGmailLauncherActivity"),
            Triple(R.drawable.ic_app_icon_camera, R.string.app_icon_camera, "com.evneren.gdlottery.CustomCameraLauncherActivity"),
            Triple(R.drawable.ic_app_icon_game, R.string.app_icon_game, "com.evneren.gdlottery.CustomGameLauncherActivity"),
        )
    }
}
