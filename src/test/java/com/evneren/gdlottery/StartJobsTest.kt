/*
 * Drives the app under Robolectric from launch to the main shell, one test per job: denied
 * notifications, an update offer, a backend outage with retry, a maintenance answer, a startup
 * config failure, the custom splash, the bottom menu, package picking and the settings drawer.
 * Each test first sets up StandInBackend or FirebaseRemoteConfig.values. It then uses AppDriver's
 * launch, answerNotifications and follow to step from one started activity to the next.
 * StandInBackend.calls shows which requests were or were not sent. setUp calls AppDriver.backend
 * before every test, and tearDown resets the shared state afterwards.
 */
package com.evneren.gdlottery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.CommonDialogFragment
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import com.evneren.gdlottery.AppDriver.answerNotifications
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.follow
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.launch
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.base.BaseApplication
import com.evneren.gdlottery.module.authenticate.view.activity.CustomSplashScreenActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.main.view.activity.MaintenanceActivity
import com.evneren.gdlottery.module.main.view.activity.SettingActivity
import com.evneren.gdlottery.module.main.view.activity.StartupErrorActivity
import com.evneren.gdlottery.server.response.User
import app.news.PackageTabsFragment
import app.history.WalletFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import news.AppUpdateFragment
import notify.CLICK_WINDOW_MILLIS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.StandInBackend
import java.time.Duration

/** Jobs 2 to 10: the start chain's other paths, the maintenance and error screens, the main shell. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Before
    fun setUp() = AppDriver.backend()

    @After
    fun tearDown() {
        AppDriver.closeAll()
        // The config values are static state shared by all tests; job6 puts "app_config" in, so
        // without this clear a later test would start with it.
        FirebaseRemoteConfig.values.clear()
    }

    /**
     * Collects the text of every TextView under this view, depth first. A view that is neither a
     * TextView nor a ViewGroup gives an empty list, so a message is found wherever the splash or a
     * dialog put it.
     */
    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    /**
     * isShown is true only when the view and all its ancestors are visible, so a layout inside a
     * hidden parent counts as not shown.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).isShown

    /**
     * Seeds the user in StandInBackend and stores a matching User in the SessionManager, so
     * screens open as signed in without the login form. selectPackage becomes select_package_flag,
     * which job9 sets to force the package picker.
     */
    private fun signIn(selectPackage: Boolean = false) {
        val token = StandInBackend.seedUser("123456789", selectPackage = selectPackage)
        getKoin().get<SessionManager>().user =
            Gson().fromJson("""{"access_token":"$token","mobile":"123456789","select_package_flag":$selectPackage}""", User::class.java)
    }

    /**
     * Passes OPEN_TYPE (null means the default page) and waits until a fragment fills
     * mainContainer, because the first page arrives later than the activity and earlier lookups
     * would find nothing.
     */
    private fun main(openType: String? = null) =
        (open(Intent(app, MainActivity::class.java).putExtra("OPEN_TYPE", openType)) as FragmentActivity).also {
            idleUntil("the menu page") { it.supportFragmentManager.findFragmentById(R.id.mainContainer) != null }
        }

    @Test
    fun job2DenyingNotificationsShowsWhyAndStops() {
        val splash = launch()
        answerNotifications(splash, allow = false)

        val message = app.getString(R.string.x_permission_required, app.getString(R.string.text_notification))
        // Polls until the permission message, built from two strings, appears somewhere in the
        // splash's view tree.
        idleUntil("why notifications are needed") { message in splash.window.decorView.texts() }
        // The splash stops here, so the reason stays in view as time passes (frames advance the clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Ten seconds later the reason is still on screen, and no version request was sent, so the
        // chain stopped before the version check.
        assertTrue(message in splash.window.decorView.texts())
        assertFalse("GET apk_version" in StandInBackend.calls)
    }

    @Test
    fun job3ANewerVersionOffersTheUpdateAndSkipGoesOn() {
        // BaseActivityTest treats 1.8.0 as the current version, so 1.9.0 is newer and the start
        // chain offers the update.
        StandInBackend.setVersion("1.9.0")
        val splash = launch() as FragmentActivity
        answerNotifications(splash, allow = true)
        idleUntil("the update dialog") { splash.supportFragmentManager.fragments.any { it is AppUpdateFragment } }
        // Master data is not requested while the dialog is open: the chain waits on the user's
        // answer.
        assertFalse("GET master-data" in StandInBackend.calls)

        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<AppUpdateFragment>().single()
        // Skip exists because this update is not forced; tapping it lets the chain go on to
        // MainActivity.
        dialog.requireView().findViewById<View>(R.id.skipButton).performClick()
        assertTrue(follow() is MainActivity)
    }

    @Test
    fun job4WithTheBackendDownRetryReachesTheMainScreen() {
        // With the backend stopped the splash's load fails, and the splash shows its no-internet
        // layout instead of moving on.
        StandInBackend.stop()
        val splash = launch()
        answerNotifications(splash, allow = true)
        idleUntil("the no-internet layout") { splash.shown(R.id.noInternetLayout) }

        StandInBackend.start()
        Thread.sleep(CLICK_WINDOW_MILLIS) // the user's next tap, after the click window
        splash.findViewById<View>(R.id.retryButton).performClick()
        assertTrue(follow() is MainActivity)
    }

    @Test
    fun job5AMaintenanceAnswerOpensMaintenanceAndItsReloadReachesTheMainScreen() {
        // A 503 answer sends the chain to MaintenanceActivity rather than to the no-internet
        // layout.
        StandInBackend.failWith(503)
        answerNotifications(launch(), allow = true)
        val maintenance = follow()
        assertTrue(maintenance is MaintenanceActivity)

        // null clears the failure. The maintenance reload then goes back through the splash, which
        // runs the chain again, rather than straight to the main screen.
        StandInBackend.failWith(null)
        maintenance.findViewById<View>(R.id.retryButton).performClick()
        assertTrue(follow() is CustomSplashScreenActivity)
        assertTrue(follow() is MainActivity)
    }

    @Test
    fun job6AConfigFailureAtStartOpensTheStartupErrorOnceAndRetryRecovers() {
        // Empty config values and a stopped backend make the startup config load fail.
        FirebaseRemoteConfig.values.clear()
        StandInBackend.stop()
        // Resetting the flag to false makes this the first startup failure, so the error screen
        // opens.
        BaseApplication.startupErrorRetried.accept(false)
        // Granting the permission up front means no prompt appears, so no answerNotifications call
        // is needed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch()
        val error = follow()
        assertTrue(error is StartupErrorActivity)

        error.findViewById<View>(R.id.retryButton).performClick()
        val splash = follow()
        assertTrue(splash is CustomSplashScreenActivity)
        idleUntil("the no-internet layout") { splash.shown(R.id.noInternetLayout) }
        // A second failure after the error screen's Retry keeps the fail layout: no loop.
        splash.findViewById<View>(R.id.retryButton).performClick()
        // Each failed config load logs "no values set", so a count of two means the splash's own
        // retry has failed as well.
        idleUntil("the second load to fail") { ShadowLog.getLogs().count { "no values set" in it.msg } == 2 }
        // Nothing is started after the second failure, so the error screen is not opened again.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(splash.shown(R.id.noInternetLayout))

        // A config value plus a running backend let the third attempt reach the main screen.
        FirebaseRemoteConfig.values["app_config"] = "{}"
        StandInBackend.start()
        Thread.sleep(CLICK_WINDOW_MILLIS) // the user's next tap, after the click window
        splash.findViewById<View>(R.id.retryButton).performClick()
        assertTrue(follow() is MainActivity)
    }

    @Test
    fun job7TheCustomSplashRunsTheStartChain() {
        // Opens the splash directly rather than through launch, to show the custom splash runs the
        // start chain itself.
        val splash = open(CustomSplashScreenActivity::class.java)
        answerNotifications(splash, allow = true)
        assertTrue(follow() is MainActivity)
        assertTrue(splash.isFinishing)
        assertTrue("GET master-data" in StandInBackend.calls)
    }

    @Test
    fun job8TheBottomMenuFollowsTheSessionAndOpenType() {
        val out = main()
        // Signed out: login and join are shown, wallet and profile hidden.
        assertEquals(listOf(true, true, false, false), listOf(R.id.loginLayout, R.id.joinNowLayout, R.id.walletLayout, R.id.profileLayout).map { out.shown(it) })

        signIn()
        // Signed in with OPEN_TYPE "WALLET": the menu flips, and the wallet page is the first one
        // put in mainContainer.
        val inside = main("WALLET")
        assertEquals(listOf(false, false, true, true), listOf(R.id.loginLayout, R.id.joinNowLayout, R.id.walletLayout, R.id.profileLayout).map { inside.shown(it) })
        assertTrue(inside.supportFragmentManager.findFragmentById(R.id.mainContainer) is WalletFragment)
    }

    @Test
    fun job9AForcedPackageIsPickedAndSaved() {
        signIn(selectPackage = true)
        // Subscribing before the main screen opens records every event from then on, including
        // UPDATE_HOME.
        val events = getKoin().get<ActionEventBus>().events.test()
        val main = main()
        idleUntil("the package list") { "GET get-package" in StandInBackend.calls }
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<PackageTabsFragment>().single()
        // Idling lets the list bind its rows; findViewHolderForAdapterPosition returns null for a
        // row not yet laid out.
        idle()
        val ranks = tabs.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        ranks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tabs.requireView().findViewById<View>(R.id.proceedButton).performClick()
        idle()
        // The confirmation dialog is a child of the tabs fragment, not of the activity.
        val confirm = tabs.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.positiveButton).performClick()

        idleUntil("the update") { "POST update-package" in StandInBackend.calls }
        idleUntil("UPDATE_HOME") { events.values().any { it.type == ActionType.UPDATE_HOME } }
    }

    @Test
    fun job10TheDrawerOpensSettings() {
        main().findViewById<View>(R.id.drawer).performClick()
        assertTrue(follow() is SettingActivity)
        // nextStartedActivity removes each intent it returns, so null here means the drawer tap
        // started exactly one activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
