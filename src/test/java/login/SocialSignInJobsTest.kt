/*
 * Drives the app's Google and Facebook sign-in and its social register sheet through Robolectric,
 * starting from the launch chain. Each test opens Login or Register with page(), sets up
 * GoogleSignInService or FacebookLoginService with an account (or none), and taps a sign-in card.
 * It then checks the social register sheet, the latest toast, the next started activity,
 * StandInBackend's recorded calls or the SessionManager's user. Facebook tests touch the card
 * first and only then tell FacebookLoginService to log in, cancel or fail for the page's activity.
 * The helpers wait with idleUntil, so a check runs only once the screen state it reads has
 * appeared.
 */
package login

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.event.SessionManager
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.showing
import com.evneren.gdlottery.AppDriver.tap
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.base.LoadingDialogFragment
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.facebook.internal.FacebookInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend
import stubs.signin.FacebookLoginService
import stubs.signin.GoogleSignInService

/** Jobs 16 to 18 and register's Terms link: Google and Facebook sign-in, the social register sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialSignInJobsTest {

    /**
     * A getter, so every use asks Koin for the SessionManager at that moment rather than once when
     * the test instance is built.
     */
    private val session get() = getKoin().get<SessionManager>()
    /**
     * These names and emails are what the sheet and session.user are asserted to show.
     */
    private val player = GoogleSignInService.Account("player@gmail.com", "Google Player")
    private val fbPlayer = FacebookLoginService.Account("10001", "Facebook Player")

    /**
     * Runs before every test, so the FCM token is on the session before any screen is launched.
     */
    @Before
    fun setUp() {
        AppDriver.backend()
        session.fcmToken = "token"
    }

    @After
    fun tearDown() = AppDriver.closeAll()

    /** A page of the main screen, as its bottom menu item opens it from the start chain. */
    private inline fun <reified T : Fragment> page(menu: Int): T {
        // Each call starts the app anew from its launch screen and allows the notification prompt
        // there. follow() must then yield a FragmentActivity, or the cast throws.
        val splash = AppDriver.launch()
        AppDriver.answerNotifications(splash, allow = true)
        val main = AppDriver.follow() as FragmentActivity
        // The menu tap waits for the first page, so the type check below reads the container after
        // the first page is in it and picks out the requested page.
        idleUntil("the first page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) != null }
        main.findViewById<View>(menu).performClick()
        // T is reified, so `is T` tests the container's fragment against the actual page class.
        idleUntil("the page") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is T }
        return main.supportFragmentManager.findFragmentById(R.id.mainContainer) as T
    }

    /**
     * Login opens from the loginLayout menu item, Register from joinNowLayout; both go through the
     * whole launch chain each time.
     */
    private fun login() = page<LoginFragment>(R.id.loginLayout)
    private fun register() = page<RegisterFragment>(R.id.joinNowLayout)

    /** Taps a sign-in card. Google's cards show only with Play services on the device, which
     *  Robolectric has not, so the tap is the card's own click. */
    private fun Fragment.tap(card: Int) = requireView().findViewById<View>(card).performClick().also { idle() }

    /** A finger on Login's Facebook card, where it shows its word. */
    private fun Fragment.touchFacebook() = tap(requireView().showing(app.getString(R.string.social_facebook))!!)

    /** Facebook's login service holding [fbPlayer]. Android creates the manifest's providers at the
     *  process start, Facebook's (which initializes its SDK) among them; Robolectric only on request.
     *  The service is in place first, so the SDK's start-up requests reach it too. */
    private fun facebook() {
        FacebookLoginService.install(fbPlayer)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    private fun Fragment.sheet(): SocialRegisterSheet {
        // Waits until a SocialRegisterSheet among the page's child fragments has a view, so its
        // TextViews can be read. single() then fails the test if there is no sheet or more than
        // one.
        idleUntil("the social register sheet") { childFragmentManager.fragments.any { it is SocialRegisterSheet && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance<SocialRegisterSheet>().single()
    }

    /**
     * Depth-first: a TextView (Buttons included, as they extend TextView) gives its own text, a
     * ViewGroup gives its children's texts in child order, and any other view gives an empty list.
     */
    private fun View.texts(): List<String> = (this as? TextView)?.let { listOf(it.text.toString()) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    /** Whether a fragment of [this] screen, at any depth, shows [text]. */
    private fun FragmentActivity.shows(text: String): Boolean {
        // Flattens the fragments with all their nested children, each parent before its own
        // children, so shows() also looks at dialogs and sheets held inside pages.
        fun List<Fragment>.all(): List<Fragment> = flatMap { listOf(it) + it.childFragmentManager.fragments.all() }
        // A fragment without a view yields null, which the == true check counts as not showing the
        // text.
        return supportFragmentManager.fragments.all().any { it.view?.texts()?.contains(text) == true }
    }

    private fun toast(): String {
        // Passes as soon as any toast has been shown. The text returned is the latest toast's, so
        // when several appear the last one is compared.
        idleUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    private fun text(sheet: Fragment, id: Int) = sheet.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun job16GoogleSignInOnLoginOpensTheSocialRegisterSheet() {
        // The account is installed before the tap, so the card's sign-in finds it.
        GoogleSignInService.install(player)
        val sheet = login().apply { tap(R.id.cardTwo) }.sheet()
        // The sheet shows the installed Google account's display name and email.
        assertEquals("Google Player", text(sheet, R.id.nameTextView))
        assertEquals("player@gmail.com", text(sheet, R.id.emailTextView))
    }

    @Test
    fun job16WithoutAGoogleAccountLoginAsksToAddOne() {
        // null installs no account, as on a device without one.
        GoogleSignInService.install(null)
        login().tap(R.id.cardTwo)
        assertEquals(app.getString(R.string.please_login_google_account), toast())
        // nextStartedActivity removes the intent it returns, unlike peekNextStartedActivity in the
        // register tests, which leaves it in place.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_ADD_ACCOUNT, next.action)
        // The add-account screen is limited to the "com.google" account type.
        assertEquals(listOf("com.google"), next.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES)!!.toList())
    }

    @Test
    fun job16WithoutASignInProviderLoginSaysItFailed() {
        // The device has no credential service and no Google sign-in provider: the real library fails.
        ShadowServiceManager.setServiceAvailability("credential", false)
        // There is no GoogleSignInService.install here; the result rests on the credential service
        // being marked unavailable.
        login().tap(R.id.cardTwo)
        assertEquals(app.getString(R.string.failed_to_get_google_credential), toast())
    }

    @Test
    fun job16AnAccountWithoutANameOnLoginIsRefused() {
        GoogleSignInService.install(GoogleSignInService.Account("nameless@gmail.com", ""))
        login().tap(R.id.cardTwo)
        // A nameless account gives please_check_your_google_account on Login, while the same
        // account on Register gives try_again.
        assertEquals(app.getString(R.string.please_check_your_google_account), toast())
    }

    @Test
    fun job16AnAccountWithoutANameOnRegisterIsRefused() {
        GoogleSignInService.install(GoogleSignInService.Account("nameless@gmail.com", ""))
        register().tap(R.id.googleCardView)
        assertEquals(app.getString(R.string.try_again), toast())
    }

    @Test
    fun job16And18GoogleSignInOnRegisterThenTheSheetRegisters() {
        GoogleSignInService.install(player)
        val sheet = register().apply { tap(R.id.googleCardView) }.sheet()
        assertEquals("player@gmail.com", text(sheet, R.id.emailTextView))
        sheet.requireView().findViewById<View>(R.id.registerButton).performClick()
        // Waits until MainActivity is the next started activity; peek leaves that intent queued.
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // The sheet's register button must reach the register-social endpoint, and the session
        // then holds the user it returned.
        assertTrue("POST register-social" in StandInBackend.calls)
        assertEquals("Google Player", session.user!!.name)
    }

    @Test
    fun job16WithoutAGoogleAccountRegisterAsksToAddOne() {
        GoogleSignInService.install(null)
        register().tap(R.id.googleCardView)
        // Register's message for a missing account differs from Login's
        // please_login_google_account; only the intent's action is checked here.
        assertEquals(app.getString(R.string.google_signin_unavailable), toast())
        assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun job16WithoutASignInProviderRegisterSaysItFailed() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        register().tap(R.id.googleCardView)
        // Register reports this failure with google_sign_out_error, where Login uses
        // failed_to_get_google_credential.
        assertEquals(app.getString(R.string.google_sign_out_error), toast())
    }

    @Test
    fun job17FacebookSignInOnLoginOpensTheSocialRegisterSheet() {
        facebook()
        val fragment = login().apply { touchFacebook() }
        // The touch comes first; FacebookLoginService is then given the activity that hosts the
        // Login page.
        FacebookLoginService.logIn(fragment.requireActivity())
        assertEquals("Facebook Player", text(fragment.sheet(), R.id.nameTextView))
    }

    @Test
    fun job17TurningThePhoneWhileFacebookOpensKeepsTheAppRunning() {
        facebook()
        val fragment = login().apply { touchFacebook() }
        // Right after the touch, a LoadingDialogFragment is among the page's child fragments.
        assertTrue(fragment.childFragmentManager.fragments.any { it is LoadingDialogFragment })
        // recreate() rebuilds the open activity as a configuration change would, and get() returns
        // the new instance. !! throws if AppDriver has no opened activity.
        val main = AppDriver.opened!!.recreate().get() as FragmentActivity
        idleUntil("the main screen again") { main.supportFragmentManager.findFragmentById(R.id.mainContainer)?.view != null }
        assertTrue(!main.isFinishing)
    }

    @Test
    fun job17And18FacebookSignInOnRegisterThenTheSheetRegisters() {
        facebook()
        // Register's Facebook card is clicked by its id, unlike Login's, which is found by its
        // text.
        val fragment = register().apply { tap(R.id.facebookCardView) }
        FacebookLoginService.logIn(fragment.requireActivity())
        fragment.sheet().requireView().findViewById<View>(R.id.registerButton).performClick()
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("Facebook Player", session.user!!.name)
    }

    @Test
    fun job17ACancelledFacebookLoginOnLoginAsksToCheckTheAccount() {
        facebook()
        val fragment = login().apply { touchFacebook() }
        FacebookLoginService.cancel(fragment.requireActivity())
        // A cancelled login on Login asks the user to check the Facebook account; the same case on
        // Register shows try_again.
        assertEquals(app.getString(R.string.please_check_your_facebook_account), toast())
    }

    @Test
    fun job17ARefusedFacebookLoginOnLoginShowsTheServiceMessage() {
        facebook()
        val fragment = login().apply { touchFacebook() }
        FacebookLoginService.fail(fragment.requireActivity(), "Login refused")
        // The message passed to fail() appears unchanged as the toast.
        assertEquals("Login refused", toast())
    }

    @Test
    fun job17ACancelledFacebookLoginOnRegisterAsksToTryAgain() {
        facebook()
        val fragment = register().apply { tap(R.id.facebookCardView) }
        FacebookLoginService.cancel(fragment.requireActivity())
        assertEquals(app.getString(R.string.try_again), toast())
    }

    @Test
    fun job17ARefusedFacebookLoginOnRegisterShowsTheServiceMessage() {
        facebook()
        val fragment = register().apply { tap(R.id.facebookCardView) }
        FacebookLoginService.fail(fragment.requireActivity(), "Login refused")
        assertEquals("Login refused", toast())
    }

    @Test
    fun job18SocialRegisterInSingaporeMakesAnSgdAccount() {
        GoogleSignInService.install(player)
        val sheet = login().apply { tap(R.id.cardTwo) }.sheet()
        sheet.requireView().findViewById<View>(R.id.countryTextView).performClick()
        idle()
        // Tapping the country field starts SpinnerPickerActivity; follow() must yield it, or the
        // cast throws.
        val picker = AppDriver.follow() as SpinnerPickerActivity
        // Taps the second row of the picker's container; the assertion below expects this to put
        // Singapore with SGD on the sheet.
        picker.findViewById<ViewGroup>(R.id.containerLayout).getChildAt(1).performClick()
        idle()
        assertEquals("Singapore · SGD", text(sheet, R.id.countryTextView))
        sheet.requireView().findViewById<View>(R.id.registerButton).performClick()
        idleUntil("the main screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // Both the user record and the session carry the currency chosen on the sheet.
        assertEquals("SGD", session.user!!.currency)
        assertEquals("SGD", session.currency)
    }

    @Test
    fun job18ARefusedSocialRegisterShowsTheServerMessage() {
        GoogleSignInService.install(player)
        // Only the register-social path fails: StandInBackend answers it with HTTP 500 and the
        // message "Server error", while other paths answer normally.
        StandInBackend.failWith(500, "register-social")
        val fragment = login().apply { tap(R.id.cardTwo) }
        fragment.sheet().requireView().findViewById<View>(R.id.registerButton).performClick()
        // The message may sit in any fragment of the screen, nested ones included, so shows()
        // searches them all.
        idleUntil("the server's message") { fragment.requireActivity().shows("Server error") }
        assertEquals(null, session.user)
        // No activity was started, so the main screen did not open.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun job19TheTermsLinkOpensTheTermsPage() {
        register().tap(R.id.termAndConditionTextView)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BaseWebViewActivity::class.java.name, next.component!!.className)
        // The expected address is read from the same cms-data entry that the backend serves.
        val terms = StandInBackend.content("cms-data").asJsonObject["terms_url"].asString
        // The "OBJECT" extra carries a BaseWebViewModel whose url must equal that terms_url.
        assertEquals(terms, next.getParcelableExtra("OBJECT", BaseWebViewModel::class.java)!!.url)
    }
}
