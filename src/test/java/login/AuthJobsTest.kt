/*
 * Runs the sign-in jobs end to end: log in, country code, forgot and reset password, WhatsApp
 * links, register with OTP, change password and log out. Most tests reach a page as a user would.
 * main launches the splash, allows notifications and follows to MainActivity, then page taps a
 * bottom-menu item and waits for its fragment. Forms are filled through each custom field's inner
 * customEditText, and errors are read from its validateLabelTextView. Results are checked against
 * StandInBackend's users, OTPs and calls, the SessionManager and the next started activity. The
 * class runs under Robolectric's native graphics mode.
 */
package login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.event.SessionManager
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.AppDriver.showing
import com.evneren.gdlottery.AppDriver.tap
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import com.evneren.gdlottery.module.account.ui.activity.ChangePasswordActivity
import com.evneren.gdlottery.module.authenticate.view.activity.CustomSplashScreenActivity
import com.evneren.gdlottery.module.authenticate.view.activity.ResetPasswordActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.main.view.activity.SettingActivity
import com.evneren.gdlottery.server.response.User
import com.google.gson.Gson
import app.base.CommonDialogFragment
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
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend

/** Jobs 11 to 22: log in, register, passwords, social sign-in, log out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthJobsTest {

    /**
     * A getter, so each use reads Koin afresh rather than keeping a value from before setUp.
     */
    private val session get() = getKoin().get<SessionManager>()

    @Before
    fun setUp() {
        AppDriver.backend()
        // The device's push token from an earlier run (PushTokenJobsTest fetches one on a fresh install).
        session.fcmToken = "token"
    }

    @After
    fun tearDown() = AppDriver.closeAll()

    /**
     * Every TextView's text under this view, depth first; other leaf views add nothing.
     */
    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    /**
     * The id names the custom field; text goes into its inner customEditText.
     */
    private fun View.type(id: Int, text: String) = findViewById<View>(id).findViewById<EditText>(R.id.customEditText).setText(text)
    /**
     * The field's error line, which is an empty string when there is no error (job19 checks this
     * for the hidden OTP field).
     */
    private fun View.error(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.validateLabelTextView).text.toString()

    /**
     * Idles after the tap, so validation and posted work finish before the test asserts.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    /**
     * The value of the contact_us entry with this key in the cms-data content the backend serves;
     * first throws if the key is missing.
     */
    private fun link(key: String) = StandInBackend.content("cms-data").asJsonObject.getAsJsonArray("contact_us")
        .first { it.asJsonObject["key"].asString == key }.asJsonObject["value"].asString

    /** Takes [key] out of the CMS contacts the backend serves. */
    private fun dropContact(key: String) = StandInBackend.content("cms-data").asJsonObject.getAsJsonArray("contact_us").let { a ->
        a.remove(a.indexOfFirst { it.asJsonObject["key"].asString == key })
    }

    /** What the user reads on [this] screen: the words of [string]. */
    private fun View.words(string: Int) = showing(app.getString(string))

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * activity or null.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /**
     * The seeded password is Passw0rd, the one the change-password job types as the old password.
     */
    private fun signIn(mobile: String = "123456789") {
        val token = StandInBackend.seedUser(mobile, password = "Passw0rd")
        session.user = Gson().fromJson("""{"access_token":"$token","mobile":"$mobile"}""", User::class.java)
    }

    /** The main screen as the start chain opens it (the splash loads the master data). */
    private fun main(): FragmentActivity {
        val splash = AppDriver.launch()
        AppDriver.answerNotifications(splash, allow = true)
        // The splash's chain ends in MainActivity, which follow returns as the newly started
        // activity.
        return AppDriver.follow() as FragmentActivity
    }

    /** A page of the main screen, as its bottom menu item opens it. */
    private inline fun <reified T : Fragment> page(menu: Int, main: FragmentActivity = main()): T {
        // The first page follows GET cms-data; a tap before it would be overridden.
        idleUntil("the first page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) != null }
        // The menu tap comes only after the first page is in place, so it is not overridden.
        main.findViewById<View>(menu).performClick()
        idleUntil("the page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is T }
        return main.supportFragmentManager.findFragmentById(R.id.mainContainer) as T
    }

    private fun loginPage(main: FragmentActivity = main()): Fragment = page<LoginFragment>(R.id.loginLayout, main)

    @Test
    fun job11LogInSavesTheUserAndRestartsTheMainScreen() {
        // The account the login posts against; the form's mobile and password match it.
        StandInBackend.seedUser("123456789", password = "Passw0rd")
        val fragment = loginPage()
        val page = fragment.requireView()
        AppDriver.shot("login", fragment.requireActivity())
        page.type(R.id.firstInput, "123456789")
        page.type(R.id.secondInput, "Passw0rd")
        // The submit control is found by its words; !! fails the test if the page does not show
        // them.
        tap(page.words(R.string.main_menu_login)!!)

        // peek leaves the intent queued, so the next line still reads it.
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("123456789", session.user!!.mobile)
    }

    @Test
    fun job11EmptyFieldsShowBothErrorsAndSendNothing() {
        val page = loginPage().requireView()
        // With both fields empty, the tap shows both errors and no login request is sent.
        page.findViewById<View>(R.id.submitButton).performClick()
        idle()
        assertEquals(app.getString(R.string.email_empty_msg), page.error(R.id.firstInput))
        assertEquals(app.getString(R.string.password_empty_msg), page.error(R.id.secondInput))
        assertTrue(StandInBackend.calls.none { it == "POST login" })
    }

    @Test
    fun job11AWrongPasswordShowsTheServerMessage() {
        StandInBackend.seedUser("123456789", password = "Passw0rd")
        val fragment = loginPage()
        val page = fragment.requireView()
        page.type(R.id.firstInput, "123456789")
        page.type(R.id.secondInput, "nope")
        page.findViewById<View>(R.id.submitButton).performClick()

        idleUntil("the error dialog") {
            // The error dialog may sit under the fragment or its parent manager, so both lists are
            // searched for the server's text.
            fragment.childFragmentManager.fragments.plus(fragment.parentFragmentManager.fragments)
                .any { f -> f.view?.texts()?.contains("Wrong mobile number or password") == true }
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun job12ThePickerSetsTheCountryCode() {
        val page = loginPage().requireView()
        // The prefix of the mobile field opens SpinnerPickerActivity.
        page.findViewById<View>(R.id.firstInput).findViewById<View>(R.id.mobilePrefixLayout).performClick()
        val picker = AppDriver.follow() as SpinnerPickerActivity
        val rows = picker.findViewById<ViewGroup>(R.id.containerLayout)
        // The second row (index 1) is "65"; picking it sets the field's prefix label and makes SGD
        // the session's currency.
        assertEquals("65", rows.getChildAt(1).findViewById<TextView>(R.id.spinnerItemName).text.toString())
        rows.getChildAt(1).performClick()
        idle()
        assertTrue(picker.isFinishing)
        assertEquals("65", page.findViewById<View>(R.id.firstInput).findViewById<TextView>(R.id.label).text.toString())
        assertEquals("SGD", session.currencyCode)
    }

    @Test
    fun job13ForgotPasswordOpensTheWhatsappLink() {
        tap(loginPage().requireView().words(R.string.forgot_password)!!)
        // With whatsapp_forgot present, forgot password opens that link as an ACTION_VIEW intent.
        val next = started()
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(link("whatsapp_forgot"), next.dataString)
    }

    @Test
    fun job13WithoutTheLinkForgotPasswordOpensReset() {
        // Without the link, forgot password opens ResetPasswordActivity instead.
        dropContact("whatsapp_forgot")
        tap(loginPage().requireView().words(R.string.forgot_password)!!)
        assertEquals(ResetPasswordActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun job14ResetPasswordSetsTheNewPassword() {
        StandInBackend.seedUser("123456789", password = "Passw0rd")
        dropContact("whatsapp_forgot")
        tap(loginPage().requireView().words(R.string.forgot_password)!!)
        val screen = AppDriver.follow()
        val root = screen.window.decorView
        AppDriver.shot("reset-password", screen)
        root.type(R.id.inputMobileNumberLayout, "123456789")
        root.type(R.id.passwordLayout, "NewPass12")
        root.click(R.id.resetPasswordButton)
        idleUntil("the reset") { screen.isFinishing }
        // The backend stores the new password for the account, and the reset screen finishes.
        assertEquals("NewPass12", StandInBackend.user("123456789")!!.password)
    }

    @Test
    fun job14AResetForAnUnknownNumberShowsTheServerMessage() {
        val screen = open(ResetPasswordActivity::class.java) as FragmentActivity
        val root = screen.window.decorView
        root.type(R.id.inputMobileNumberLayout, "199999999")
        root.type(R.id.passwordLayout, "NewPass12")
        root.click(R.id.resetPasswordButton)
        // An unknown number gets the server's message in a dialog, and the screen stays open.
        idleUntil("the server's message") {
            screen.supportFragmentManager.fragments.any { it.view?.texts()?.contains("No account uses this mobile number") == true }
        }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun job14ResetPasswordErrors() {
        val screen = open(ResetPasswordActivity::class.java)
        val root = screen.window.decorView
        // Both empty errors first; then "short" fails the password format rule, and no reset
        // request is ever sent.
        root.click(R.id.resetPasswordButton)
        assertEquals(app.getString(R.string.empty_phone_number_error), root.error(R.id.inputMobileNumberLayout))
        assertEquals(app.getString(R.string.empty_password_error), root.error(R.id.passwordLayout))
        root.type(R.id.passwordLayout, "short")
        root.click(R.id.resetPasswordButton)
        assertEquals(app.getString(R.string.invalid_password_format), root.error(R.id.passwordLayout))
        assertFalse("POST forgot-password" in StandInBackend.calls)
    }

    @Test
    fun job15TheWhatsappBotLinkShowsOnLoginAndRegister() {
        // One main screen for both pages, so the register page comes from a menu tap on the same
        // screen.
        val main = main()
        tap(loginPage(main).requireView().words(R.string.social_whatsapp)!!)
        assertEquals(link("whatsapp_bot"), started().dataString)
        tap(page<RegisterFragment>(R.id.joinNowLayout, main).requireView().words(R.string.social_whatsapp)!!)
        assertEquals(link("whatsapp_bot"), started().dataString)
    }

    @Test
    fun job15WithoutTheBotTheLinkIsHidden() {
        dropContact("whatsapp_bot")
        val main = main()
        assertNull(loginPage(main).requireView().words(R.string.social_whatsapp))
        assertNull(page<RegisterFragment>(R.id.joinNowLayout, main).requireView().words(R.string.social_whatsapp))
    }

    @Test
    fun job19And20RegisterWithTheOtpSentAndCountedDown() {
        // Without whatsapp_otp the OTP button asks the backend for a code; job20 shows that with
        // the link it opens the link instead.
        dropContact("whatsapp_otp")
        val fragment = page<RegisterFragment>(R.id.joinNowLayout)
        val page = fragment.requireView()
        page.type(R.id.mobileEditText, "187654321")
        tap(page.words(R.string.register)!!)
        idleUntil("the OTP") { StandInBackend.otpFor("187654321") != null }
        val extra = page.findViewById<View>(R.id.mobileEditText).findViewById<TextView>(R.id.extraButton)
        // The countdown reads like "59s" (ends in "s", at most three characters), and the button
        // is disabled while it runs.
        idleUntil("the countdown") { extra.text.endsWith("s") && extra.text.length <= 3 }
        assertFalse(extra.isEnabled)
        // The code's prefix from the server shows in the OTP field, before the digits the user types.
        val prefix = page.findViewById<View>(R.id.otpEditText).findViewById<TextView>(R.id.prefixTextView)
        // The prefix arrives from the server after the OTP request, so the test waits for it
        // before checking that it shows and has a width.
        idleUntil("the OTP prefix") { prefix.text.isNotEmpty() }
        assertTrue(prefix.isShown && prefix.width > 0)
        AppDriver.shot("register", fragment.requireActivity())

        page.type(R.id.otpEditText, StandInBackend.otpFor("187654321")!!)
        // A second user, whose username is used as the referral code; the upline check below links
        // the two.
        StandInBackend.seedUser("123456789")
        page.type(R.id.refCodeEditText, StandInBackend.user("123456789")!!.username)
        page.type(R.id.nameEditText, "New Player")
        page.type(R.id.passwordEditText, "Passw0rd")
        page.type(R.id.confirmPasswordEditText, "Passw0rd")
        page.click(R.id.joinButton)
        // Waits for a MainActivity intent specifically, not just any started activity.
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("New Player", StandInBackend.user("187654321")!!.name)
        assertEquals(StandInBackend.user("123456789")!!.id, StandInBackend.user("187654321")!!.uplineId)
        assertEquals("187654321", session.user!!.mobile)
    }

    @Test
    fun job19AnEmptyFormShowsEachFieldsError() {
        val page = page<RegisterFragment>(R.id.joinNowLayout).requireView()
        page.click(R.id.joinButton)
        // Each field's own message, in the same order as the fields.
        assertEquals(
            listOf(R.string.mobile_form_error, R.string.form_not_valid, R.string.password_form_error, R.string.confirm_password_form_error, R.string.otp_form_error).map(app::getString),
            listOf(R.id.mobileEditText, R.id.nameEditText, R.id.passwordEditText, R.id.confirmPasswordEditText, R.id.otpEditText).map { page.error(it) })
        assertFalse("POST register" in StandInBackend.calls)
    }

    @Test
    fun job19TheOtpFieldFollowsThePickedCountry() {
        val page = page<RegisterFragment>(R.id.joinNowLayout).requireView()
        assertTrue(page.findViewById<View>(R.id.otpEditText).isShown) // Malaysia asks an OTP
        page.findViewById<View>(R.id.mobileEditText).findViewById<View>(R.id.mobilePrefixLayout).performClick()
        (AppDriver.follow() as SpinnerPickerActivity).findViewById<ViewGroup>(R.id.containerLayout).getChildAt(1).performClick()
        idle()
        assertFalse(page.findViewById<View>(R.id.otpEditText).isShown) // Singapore asks none
        page.click(R.id.joinButton)
        // The hidden OTP field shows no error, so the form does not demand a code for Singapore.
        assertEquals("", page.error(R.id.otpEditText))
    }

    @Test
    fun job20WithTheWhatsappOtpLinkTheOtpButtonOpensIt() {
        val page = page<RegisterFragment>(R.id.joinNowLayout).requireView()
        // With whatsapp_otp present, the OTP button opens the link and no OTP request is sent.
        page.findViewById<View>(R.id.mobileEditText).findViewById<View>(R.id.extraButton).performClick()
        idle()
        assertEquals(link("whatsapp_otp"), started().dataString)
        assertFalse("POST register-send-otp" in StandInBackend.calls)
    }

    @Test
    fun job21ChangePasswordEndsTheSession() {
        signIn()
        val screen = open(ChangePasswordActivity::class.java)
        AppDriver.shot("change-password", screen)
        val root = screen.window.decorView
        root.type(R.id.oldPasswordInput, "Passw0rd")
        root.type(R.id.newPasswordInput, "Better123")
        root.type(R.id.confirmPasswordInput, "Better123")
        root.click(R.id.updateButton)
        // A successful change restarts MainActivity, saves the new password and clears the session
        // user.
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertEquals("Better123", StandInBackend.user("123456789")!!.password)
        assertNull(session.user)
    }

    @Test
    fun job21ChangePasswordFieldErrors() {
        signIn()
        val root = open(ChangePasswordActivity::class.java).window.decorView
        // Empty fields give three messages; then a short new password and a mismatched
        // confirmation give two more, and no change request is sent.
        root.click(R.id.updateButton)
        assertEquals(
            listOf(R.string.password_empty_msg, R.string.empty_password_error, R.string.confirm_password_form_error).map(app::getString),
            listOf(R.id.oldPasswordInput, R.id.newPasswordInput, R.id.confirmPasswordInput).map { root.error(it) })
        root.type(R.id.newPasswordInput, "short")
        root.type(R.id.confirmPasswordInput, "other")
        root.click(R.id.updateButton)
        assertEquals(app.getString(R.string.invalid_password_format), root.error(R.id.newPasswordInput))
        assertEquals(app.getString(R.string.password_not_match), root.error(R.id.confirmPasswordInput))
        assertFalse("POST change-password" in StandInBackend.calls)
    }

    @Test
    fun job22LogOutClearsTheSession() {
        signIn()
        val settings = open(SettingActivity::class.java) as FragmentActivity
        // Log out asks for confirmation in a CommonDialogFragment first.
        settings.window.decorView.click(R.id.logoutLinearLayout)
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        dialog.requireView().click(R.id.positiveButton)
        // Confirming posts logout, clears the session and restarts at the splash.
        idleUntil("the splash") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CustomSplashScreenActivity::class.java.name, started().component!!.className)
        assertTrue("POST logout" in StandInBackend.calls)
        assertNull(session.user)
    }
}
