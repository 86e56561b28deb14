package com.evneren.gdlottery

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.StandInBackend
import java.io.File

/**
 * Runs the app as Android and its user would, under Robolectric: Robolectric has made the
 * manifest's Application; [launch] starts the activity the manifest names as launcher, [follow]
 * opens the activity the app started last, [idleUntil] runs the main thread while requests run on
 * their io threads, [shot] writes a PNG of a screen into target/screens, and [closeAll] ends the
 * screens a test opened.
 */
object AppDriver {
    private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The stand-in backend, fresh, and Firebase Remote Config's stand-in serving a config. */
    fun backend() {
        StandInBackend.start()
        StandInBackend.reset()
        FirebaseRemoteConfig.values["app_config"] = "{}"
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    /** The launcher activity, resolved from the manifest as the home screen does. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return open(intent.setClassName(app, info.targetActivity ?: info.name))
    }

    /** The controller of the activity [open] opened last: it turns or puts away the screen as Android does. */
    var opened: ActivityController<out Activity>? = null
        private set

    /** Every controller [build] made since the last [closeAll]. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Robolectric's controller of [type], kept so that [closeAll] ends its activity. */
    fun <T : Activity> build(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { controllers += it }

    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return build(type, intent).setup().also { opened = it }.get().also { idle() }
    }

    /** Ends every activity built since the last call, newest first, as Android does when their task goes, so that
     *  nothing they started (requests, subscriptions, clocks, posted work) runs on into the next test. */
    fun closeAll() {
        controllers.asReversed().forEach { it.close() }
        controllers.clear()
        opened = null
        idle()
    }

    fun open(type: Class<out Activity>): Activity = open(Intent(app, type))

    /** Waits until the app starts an activity, then opens it. */
    fun follow(): Activity {
        var next: Intent? = null
        idleUntil("an activity to start") { next = shadowOf(app).nextStartedActivity; next != null }
        return open(next!!)
    }

    /** Waits for [activity] to ask for the notification permission and answers as the user. */
    fun answerNotifications(activity: Activity, allow: Boolean) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        idleUntil("the notification permission request") { shadowOf(activity).lastRequestedPermission != null }
        // The request opened the system's permission dialog, which this answers.
        if (shadowOf(app).peekNextStartedActivity()?.action == REQUEST_PERMISSIONS) shadowOf(app).nextStartedActivity
        if (allow) shadowOf(app).grantPermissions(permission)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(result))
        idle()
    }

    /** The text view under [this] that shows [words] on screen, if one does. */
    fun View.showing(words: String): TextView? = when {
        this is TextView && text.toString() == words && isShown && width > 0 && height > 0 -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).showing(words) }
        else -> null
    }

    /** A finger's tap at the centre of [view]: down and up sent through its window, as the touch screen sends them.
     *  A scrolling parent first scrolls it into sight, as the user's finger would. */
    fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        check(view.isShown && x < view.rootView.width && y < view.rootView.height) { "$view is not on screen" }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** Writes what [view] shows into target/screens/[name].png. */
    fun shot(name: String, view: View): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("basedir") ?: ".", "target/screens").apply { mkdirs() }
        return File(dir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    fun shot(name: String, activity: Activity) = shot(name, activity.window.decorView)
}
