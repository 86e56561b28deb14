/*
 * Drives the app end to end under Robolectric to check that login, registration and the
 * notification troubleshoot in settings each get a token from StandInPushService, keep it in
 * SessionManager and send it to StandInBackend. page launches from the splash screen through the
 * notification prompt into MainActivity, then opens the login or register page by its bottom menu
 * item; logIn builds on it. StandInPushService.reachable is a shared flag that two tests turn off,
 * so tearDown restores it after closing every activity.
 */
package app.viewmodel

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.event.SessionManager
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.main.view.activity.SettingActivity
import com.evneren.gdlottery.server.response.User
import com.google.gson.Gson
import login.LoginFragment
import login.RegisterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend
import stubs.push.StandInPushService

/** The push token (jobs 11, 19 and 62): fetched on a fresh install through Firebase Messaging. */
@RunWith(RobolectricTestRunner::class)
class PushTokenJobsTest {

    /**
     * A getter, so SessionManager is looked up in Koin on each access rather than once when the
     * test instance is built.
     */
    private val session get() = getKoin().get<SessionManager>()

    @Before
    fun setUp() = AppDriver.backend()

    @After
    fun tearDown() {
        AppDriver.closeAll()
        StandInPushService.reachable = true
    }

    /**
     * Each form field is a compound view, and the text goes into the EditText with id
     * customEditText inside it.
     */
    private fun View.type(id: Int, text: String) = findViewById<View>(id).findViewById<EditText>(R.id.customEditText).setText(text)

    /** A page of the main screen, as its bottom menu item opens it. */
    private fun page(menu: Int): View {
        val splash = AppDriver.launch()
        AppDriver.answerNotifications(splash, allow = true)
        val main = AppDriver.follow() as FragmentActivity
        // Waits for the first page to sit in mainContainer, so the menu click has a shown screen
        // to replace.
        idleUntil("the first page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) != null }
        main.findViewById<View>(menu).performClick()
        // The wait ends on either a LoginFragment or a RegisterFragment, whichever the tapped menu
        // item brings up.
        idleUntil("the page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer).let { it is LoginFragment || it is RegisterFragment } }
        return main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.requireView()
    }

    private fun logIn() {
        StandInBackend.seedUser("123456789", password = "Passw0rd")
        val page = page(R.id.loginLayout)
        page.type(R.id.firstInput, "123456789")
        page.type(R.id.secondInput, "Passw0rd")
        page.findViewById<View>(R.id.submitButton).performClick()
        // peekNextStartedActivity leaves the intent in Robolectric's queue. The wait ends once
        // MainActivity is the next activity started.
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun job11LogInOnAFreshInstallSendsThePushServicesToken() {
        assertTrue(session.fcmToken.isNullOrEmpty())
        logIn()
        // The session's token must be one that StandInPushService issued, and the backend's user
        // record must hold the same string.
        assertTrue(session.fcmToken in StandInPushService.issued.values)
        assertEquals(session.fcmToken, StandInBackend.user("123456789")!!.fcmToken)
    }

    @Test
    fun job11WithThePushServiceUnreachableLogInStillGoesOn() {
        StandInPushService.reachable = false
        logIn()
        // With the push service unreachable the backend receives an empty token, yet the session
        // still gets the logged-in user.
        assertEquals("", StandInBackend.user("123456789")!!.fcmToken)
        assertEquals("123456789", session.user!!.mobile)
    }

    @Test
    fun job19RegisterOnAFreshInstallSendsThePushServicesToken() {
        // Removes the contact_us entry keyed whatsapp_otp from the cms-data content before the
        // register page loads it.
        StandInBackend.content("cms-data").asJsonObject.getAsJsonArray("contact_us").let { a ->
            a.remove(a.indexOfFirst { it.asJsonObject["key"].asString == "whatsapp_otp" })
        }
        val page = page(R.id.joinNowLayout)
        page.type(R.id.mobileEditText, "187654321")
        page.findViewById<View>(R.id.mobileEditText).findViewById<View>(R.id.extraButton).performClick()
        // The extra button inside the mobile field asks the backend for an OTP. The wait ends once
        // StandInBackend holds one for that number, which is then typed in.
        idleUntil("the OTP") { StandInBackend.otpFor("187654321") != null }
        page.type(R.id.otpEditText, StandInBackend.otpFor("187654321")!!)
        page.type(R.id.nameEditText, "New Player")
        page.type(R.id.passwordEditText, "Passw0rd")
        page.type(R.id.confirmPasswordEditText, "Passw0rd")
        page.findViewById<View>(R.id.joinButton).performClick()
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(session.fcmToken in StandInPushService.issued.values)
        assertEquals(session.fcmToken, StandInBackend.user("187654321")!!.fcmToken)
    }

    private fun troubleshoot() {
        val token = StandInBackend.seedUser("123456789", password = "Passw0rd")
        // Logs in by putting a user with the seeded access token into the session, without going
        // through the login screens.
        session.user = Gson().fromJson("""{"access_token":"$token","mobile":"123456789"}""", User::class.java)
        AppDriver.open(SettingActivity::class.java).findViewById<View>(R.id.troubleshootNotificationLinearLayout).performClick()
        idleUntil("the message") { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun job62NotificationTroubleshootSendsTheTokenAndShowsTheMessage() {
        troubleshoot()
        assertEquals("Updated", ShadowToast.getTextOfLatestToast())
        assertTrue(session.fcmToken in StandInPushService.issued.values)
        assertEquals(session.fcmToken, StandInBackend.user("123456789")!!.fcmToken)
    }

    @Test
    fun job62WithThePushServiceUnreachableTroubleshootShowsTheError() {
        StandInPushService.reachable = false
        troubleshoot()
        // The push service's error text becomes the toast, and no update-fcm request is sent.
        assertEquals("SERVICE_NOT_AVAILABLE", ShadowToast.getTextOfLatestToast())
        assertFalse("POST update-fcm" in StandInBackend.calls)
    }
}
