package com.evneren.gdlottery

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evneren.gdlottery.AppDriver.answerNotifications
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.follow
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.launch
import com.evneren.gdlottery.AppDriver.shot
import com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend

/**
 * The start command (README) and job 1, the cold start: the manifest's Application and launcher
 * activity against the stand-in backend, through the start chain to the main screen, with a PNG of
 * each screen in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        AppDriver.closeAll()
        // Removes the app_config value that backend() set, so the next test starts without it.
        FirebaseRemoteConfig.values.clear()
    }

    @Test
    fun coldStartReachesTheMainScreen() {
        AppDriver.backend()
        assertEquals(app.packageManager.getApplicationInfo(app.packageName, 0).className, app.javaClass.name)

        val splash = launch()
        assertTrue(splash is SplashScreenActivity)
        assertEquals("v1.8.0 (38)", splash.findViewById<TextView>(R.id.versionTextView).text.toString())
        shot("1-splash", splash)
        // Waits, up to 30 seconds, for the splash screen to request the permission, then answers
        // as a user who allows it.
        answerNotifications(splash, allow = true)

        val main = follow() as FragmentActivity
        assertTrue(main is MainActivity)
        assertTrue(splash.isFinishing)
        // Only the first two calls are checked, in this order; later calls such as the home
        // request may follow.
        assertEquals(listOf("GET apk_version", "GET master-data"), StandInBackend.calls.take(2))
        // Polls every 10 ms, running the main looper between checks, until the fragment in
        // mainContainer is resumed.
        idleUntil("the home page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer)?.isResumed == true }
        idleUntil("the home data") { "GET home" in StandInBackend.calls }
        shot("2-main", main)
    }
}
