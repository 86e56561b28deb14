/*
 * Robolectric tests that drive the logged-in account screens through AppDriver against
 * StandInBackend. Each test seeds backend data, opens activities with open, and waits with idle or
 * idleUntil before checking anything. The checks cover visible texts, the next started intent, the
 * clipboard, toasts and StandInBackend.calls, a record of the requests the app made. setUp seeds a
 * user and writes a matching session before any screen opens. tearDown closes every screen and
 * clears remote config values, so one test's state never reaches the next.
 */
package account

import account.ui.BonusCommissionDetailFragment
import account.ui.BonusCommissionListFragment
import account.ui.ConfirmFragment
import account.ui.PackageInfoDialogFragment
import account.ui.ProfileFragment
import account.ui.ReferralFragment
import account.ui.TransferFragment
import account.ui.UserListFragment
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.gdlottery.common.view.CustomSpinnerEditText
import com.evneren.gdlottery.module.account.ui.activity.MyReferralActivity
import com.evneren.gdlottery.module.wallet.view.activity.TransferActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.event.SessionManager
import app.history.AddBankFragment
import app.model.HistoryTab
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.follow
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.main.view.activity.SettingActivity
import com.evneren.gdlottery.module.main.view.activity.ChangeDisplayFontSizeActivity
import com.evneren.gdlottery.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.gdlottery.module.main.ui.activity.ContactUsActivity
import com.evneren.gdlottery.module.wallet.ui.activity.WithdrawActivity
import com.evneren.gdlottery.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.gdlottery.module.authenticate.view.activity.CustomSplashScreenActivity
import com.evneren.gdlottery.server.response.MasterDataCover
import app.base.CommonDialogFragment
import com.evneren.gdlottery.module.bet.view.activity.HowToBetActivity
import com.evneren.gdlottery.module.bet.view.activity.HowToEarnActivity
import com.evneren.gdlottery.server.response.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** Jobs 57 to 62, logged in: profile, edit profile, referral, downline, bonus commission, settings. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The seeded user is keyed by this number in the backend, and the screens show it with a "60"
     * prefix.
     */
    private val mobile = "123456789"

    @Before
    fun setUp() {
        AppDriver.backend()
        // seedUser returns the token that the session JSON below must carry, so the app's requests
        // authenticate as this user.
        val token = StandInBackend.seedUser(mobile, name = "Ann")
        StandInBackend.user(mobile)!!.packageName = "basic"
        // Gson fills only the two keys in the JSON, and every other User field keeps its default.
        getKoin().get<SessionManager>().user =
            Gson().fromJson("""{"access_token":"$token","mobile":"$mobile"}""", User::class.java)
    }

    @After
    fun tearDown() {
        AppDriver.closeAll()
        // Remote config values set by one test would otherwise change how the next test's screens
        // behave.
        FirebaseRemoteConfig.values.clear()
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order. Buttons and
     * edit texts are TextViews, so their text is included. A view that is neither a TextView nor a
     * ViewGroup gives an empty list.
     */
    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    private fun Activity.texts() = window.decorView.texts()
    /**
     * performClick returns at once, so idle runs the posted work and any fragment or dialog the
     * click opens exists before the next assertion.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    /**
     * This is null when nothing has been copied, so a failed copy shows up as a mismatch in
     * assertEquals.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    private fun profile(): ProfileFragment {
        val main = open(Intent(app, MainActivity::class.java).putExtra("OPEN_TYPE", "PROFILE")) as FragmentActivity
        // The profile fragment is added asynchronously after the activity starts, so the cast
        // below needs this wait.
        idleUntil("the profile") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is ProfileFragment }
        val page = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as ProfileFragment
        // The user's name shows only after the profile request has answered. Callers therefore get
        // a page whose data is already filled in.
        idleUntil("the user's details") { "Ann" in page.requireView().texts() }
        return page
    }

    @Test
    fun job57ProfileShowsDetailsCopiesUsernameOpensPackageInfoAndAddsABank() {
        val page = profile()
        // GET my-profile must appear in the calls, which shows the details came from the backend.
        assertTrue("60$mobile" in page.requireView().texts())
        assertTrue("GET my-profile" in StandInBackend.calls)

        page.click(R.id.usernameLinearLayout)
        // The copied text must be exactly the prefixed number shown on screen.
        assertEquals("60$mobile", clip())

        page.click(R.id.packageRankLayout)
        idleUntil("the package dialog") { page.childFragmentManager.fragments.any { it is PackageInfoDialogFragment } }
        assertTrue("GET get-package" in StandInBackend.calls)

        page.click(R.id.editProfileLayout)
        // nextStartedActivity removes the intent it returns, so each later click is checked
        // against its own intent.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, next.component!!.className)

        page.click(R.id.addBankButton)
        val addBank = shadowOf(app).nextStartedActivity
        // Both values are compared as one pair, and the safe calls make a missing intent fail this
        // assertion instead of throwing.
        assertEquals(WithdrawActivity::class.java.name to HistoryTab.PROFILE.name, addBank?.component?.className to addBank?.getStringExtra("OPEN_TYPE"))
        val withdraw = open(addBank) as FragmentActivity
        idleUntil("the add-bank form") { withdraw.supportFragmentManager.fragments.any { it is AddBankFragment } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job57APremiumUserIsShownPremiumsTables() {
        // The user picks Premium where the app asks for a package (job 9), then opens it from the profile.
        StandInBackend.user(mobile)!!.selectPackage = true
        // The session is rewritten with the current access token plus select_package_flag.
        // MainActivity then shows the package list, as the wait below expects.
        session.user = Gson().fromJson("""{"access_token":"${session.getUser()!!.accessToken}","mobile":"$mobile","select_package_flag":true}""", User::class.java)
        val main = open(MainActivity::class.java) as FragmentActivity
        idleUntil("the package list") { main.supportFragmentManager.fragments.any { it is app.news.PackageTabsFragment } }
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<app.news.PackageTabsFragment>().single()
        val ranks = tabs.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // row uses !!, so position 1 must be laid out before it is clicked.
        idleUntil("the ranks") { ranks.findViewHolderForAdapterPosition(1) != null }
        ranks.row(1).performClick(); idle()
        tabs.click(R.id.proceedButton)
        // The proceed button opens a confirmation dialog, and only its positive button sends the
        // update.
        tabs.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single().click(R.id.positiveButton)
        idleUntil("the update") { "POST update-package" in StandInBackend.calls }

        val page = profile()
        page.click(R.id.packageRankLayout)
        idleUntil("the package dialog") { page.childFragmentManager.fragments.any { it is PackageInfoDialogFragment } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<PackageInfoDialogFragment>().single()
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2 tags each page fragment "f" followed by its item id. With default ids, the
        // first page is therefore "f0", and its view exists only once that page has been created.
        idleUntil("the tables") { pager.adapter?.itemCount == 2 && dialog.childFragmentManager.findFragmentByTag("f0")?.view != null }
        val table = dialog.childFragmentManager.findFragmentByTag("f0")!!.requireView().texts()
        assertTrue(table.containsAll(listOf(app.getString(R.string.package_first_prize), "2700", "3600")))
        // NATIVE graphics mode on this test lets the screenshot draw real pixels.
        AppDriver.shot("package-details", dialog.requireDialog().window!!.decorView)
    }

    /**
     * idle lets any validation or watcher triggered by the new text run before the next step.
     */
    private fun Activity.input(id: Int, text: String) = findViewById<CustomSpinnerEditText>(id).setEditTextText(text).also { idle() }

    /** Answers the date picker the app opened with [y]-[m]-[d]. */
    private fun pick(y: Int, m: Int, d: Int) {
        // The cast fails unless the most recent dialog is a date picker, so the tap that opens it
        // must come first.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so pick(y, 3, d) sets month index 2, which is
        // March.
        dialog.updateDate(y, m - 1, d)
        // The positive button fires the picker's date listener, which is how the chosen date
        // reaches the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun editProfile(): Activity {
        profile().click(R.id.editProfileLayout)
        // The edit screen is opened from the intent the profile started, with whatever extras the
        // profile put in it.
        return open(shadowOf(app).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job58EditProfileSavesTheForm() {
        val edit = editProfile()
        edit.input(R.id.minInput, "Bea")
        edit.input(R.id.rateInput, "bea@example.com")
        edit.input(R.id.amountInput, "187654321") // with no currency list, the number goes as typed
        // The gender the assertion expects, "m", comes from this card tap.
        edit.click(R.id.cardRight)
        // The click targets the inner customEditText of the date field, which opens the picker
        // that pick then answers.
        edit.findViewById<View>(R.id.maxInput).findViewById<View>(R.id.customEditText).performClick(); idle()
        pick(1990, 3, 5)
        assertEquals(app.getString(R.string.edit_profile), edit.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        AppDriver.shot("edit-profile", edit)
        AppDriver.shot("edit-profile-form", edit.findViewById<View>(R.id.confirmButton).parent as View)
        edit.click(R.id.confirmButton)

        // The activity finishing is taken as the sign that the save succeeded.
        idleUntil("the update") { edit.isFinishing }
        // The user is now found under the newly typed number, which shows the save changed the
        // backend's key mobile.
        val me = StandInBackend.user("187654321")!!
        assertEquals(listOf("Bea", "1990-03-05", "m"), listOf(me.name, me.dob, me.gender))
    }

    @Test
    fun job58EditProfileShowsTheFormErrors() {
        // Only the first field is cleared and nothing else is filled, so each required-field
        // message must appear at once.
        val edit = editProfile()
        edit.input(R.id.minInput, "")
        edit.click(R.id.confirmButton)
        val texts = edit.texts()
        listOf(R.string.title_empty, R.string.please_select_date_of_birth, R.string.please_select_gender, R.string.please_enter_remark)
            .forEach { assertTrue(app.getString(it), app.getString(it) in texts) }
        // Client-side validation must stop the form before any POST my-profile is sent.
        assertTrue("POST my-profile" !in StandInBackend.calls)
    }

    @Test
    fun job58EditProfileShowsTheServersFieldError() {
        // The seeded date of birth uses slashes. The test expects the server's date-of-birth field
        // message to show on the form.
        StandInBackend.user(mobile)!!.dob = "1990/03/05"
        val edit = editProfile()
        edit.input(R.id.rateInput, "bea@example.com")
        edit.click(R.id.cardLeft)
        edit.click(R.id.confirmButton)
        idleUntil("the field error") { "Please enter a valid date of birth" in edit.texts() }
        // A server field error keeps the screen open for correction.
        assertTrue(!edit.isFinishing)
    }

    private fun referral(page: Int = 0): FragmentActivity {
        val screen = open(MyReferralActivity::class.java) as FragmentActivity
        // The page index picks the tab: 0 shows the referral link, 1 the downline list and 2 the
        // bonus commission list. idle lets the chosen page's fragment be created.
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = page
        idle()
        return screen
    }

    /**
     * single throws when zero or several fragments of type T are attached, so each call also
     * checks that its page is unique.
     */
    private inline fun <reified T : Fragment> FragmentActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job59ReferralLinkShowsItsQrAndIsCopiedAndShared() {
        // The expected link is built from the backend root and the prefixed number.
        val link = "${StandInBackend.root}/r/60$mobile"
        val page = referral().page<ReferralFragment>()
        assertEquals(app.getString(R.string.referral), page.requireActivity().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        idleUntil("the link") { link in page.requireView().texts() }
        // The QR code must have been drawn as a bitmap into iconStart.
        assertTrue(page.requireView().findViewById<ImageView>(R.id.iconStart).drawable is BitmapDrawable)
        AppDriver.shot("referral", page.requireActivity())

        page.click(R.id.relative_button_actionButton)
        assertEquals(link, clip())
        page.click(R.id.iconEnd)
        // The share goes through a chooser, so the ACTION_SEND intent sits inside the started
        // intent as EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to link, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun job59AnEmptyLinkSaysCopyFailed() {
        // This edits the backend's referral content before the screen loads it, so the screen
        // receives an empty link.
        StandInBackend.content("referral").asJsonObject.addProperty("link", "")
        val page = referral().page<ReferralFragment>()
        idleUntil("the referral") { "GET referral" in StandInBackend.calls }
        // The answer may still be on its way to the screen: tap until the toast says so.
        idleUntil("copy_failed") {
            page.click(R.id.relative_button_actionButton)
            ShadowToast.getTextOfLatestToast() == app.getString(R.string.copy_failed)
        }
        page.click(R.id.iconEnd)
        // With an empty link no share intent is started, and nextStartedActivity returns null.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * !! throws when the row is not laid out, which is why callers wait or scroll first.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun job60DownlineIsListedPagedRenamedAndOffersATransfer() {
        StandInBackend.seedUser("222333444", upline = mobile)
        // "%02d" pads the index, giving 24 distinct numbers from 300000000 to 300000023. Together
        // with the first seeded user that makes 25 downline users.
        repeat(24) { StandInBackend.seedUser("3000000%02d".format(it), upline = mobile) }
        val list = referral(1).page<UserListFragment>()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the downline") { rows.adapter!!.itemCount > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        assertTrue("60222333444" in rows.row(0).texts())
        assertEquals(20 + 1, rows.adapter!!.itemCount) // page 1 and the row that loads page 2
        // One large downward scroll reaches the loader row, which asks for page 2.
        rows.scrollBy(0, 100_000); idle()
        // 25 means 20 plus the last 5 with no loader row left, so the list knows page 2 was the
        // end.
        idleUntil("the second page after the first") { rows.adapter!!.itemCount == 25 }
        // Row 0 is off screen after the long scroll, and row would throw until it is laid out
        // again.
        rows.scrollToPosition(0); idle()

        // Tapping a downline row opens the TransferFragment sheet for that user.
        rows.row(0).performClick(); idle()
        val sheet = list.childFragmentManager.fragments.filterIsInstance<TransferFragment>().single()
        sheet.click(R.id.renameButton)
        val rename = sheet.childFragmentManager.fragments.filterIsInstance<ConfirmFragment>().single()
        rename.requireView().findViewById<CustomSpinnerEditText>(R.id.input).setEditTextText("Bob")
        rename.click(R.id.confirmButton)
        // The backend must store the custom name before the list is checked.
        idleUntil("the new name") { StandInBackend.user("222333444")!!.customName == "Bob" }
        idleUntil("the reloaded list") { rows.findViewHolderForAdapterPosition(0)?.itemView?.texts().orEmpty().contains("Bob") }
        assertEquals(20 + 1, rows.adapter!!.itemCount) // the reload shows page 1 alone

        sheet.click(R.id.transferButton)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, next.component!!.className)
        // The transfer screen receives the downline user's backend id in the "STRING" extra.
        assertEquals(StandInBackend.user("222333444")!!.userId, next.getStringExtra("STRING"))
    }

    @Test
    fun job60RenameWithoutAUserIdAsksForOne() {
        val screen = referral()
        // The rename dialog is shown directly with an empty user id, which the normal row tap
        // never gives.
        ConfirmFragment.newInstance("").show(screen.supportFragmentManager, "rename"); idle()
        val rename = screen.page<ConfirmFragment>()
        rename.click(R.id.confirmButton)
        assertTrue(app.getString(R.string.please_enter_user_id) in rename.requireView().texts())
        // Without a user id the dialog only shows the message and sends no rename request.
        assertTrue("POST referral-custom-name" !in StandInBackend.calls)
    }

    @Test
    fun job61BonusCommissionPagesFiltersAndShowsDetail() {
        StandInBackend.seedUser("222333444", upline = mobile)
        // 25 entries at 100.0 each fill a first page of 20 and a second page of 5.
        StandInBackend.seedHistory("222333444", "order", 25, amount = 100.0)
        val screen = referral(2)
        val list = screen.page<BonusCommissionListFragment>()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // ">=" allows for a loader row after the first 20 entries.
        idleUntil("the first page") { rows.adapter!!.itemCount >= 20 }
        rows.scrollBy(0, 100_000); idle()
        idleUntil("the second page") { rows.adapter!!.itemCount == 25 }

        rows.scrollToPosition(0); idle()
        rows.row(0).performClick(); idle()
        assertTrue(list.childFragmentManager.fragments.any { it is BonusCommissionDetailFragment })

        // Searching with no dates must show the field labels and both date errors, and it must not
        // reload the list.
        list.click(R.id.searchButton)
        val texts = list.requireView().texts()
        assertTrue(app.getString(R.string.history_start_date) in texts && app.getString(R.string.history_end_date) in texts)
        assertTrue(app.getString(R.string.end_date_required) in texts)
        assertTrue(app.getString(R.string.error_start_date_validate) in texts)
        // Counting the calls first lets the later wait require one new filtered request, not any
        // earlier load.
        val before = StandInBackend.calls.count { it == "GET affiliate-commission" }
        list.requireView().findViewById<View>(R.id.startDateText).findViewById<View>(R.id.customEditText).performClick(); idle(); pick(2026, 1, 1)
        list.requireView().findViewById<View>(R.id.endDateText).findViewById<View>(R.id.customEditText).performClick(); idle(); pick(2026, 1, 31)
        list.click(R.id.searchButton)
        idleUntil("the filtered list") { StandInBackend.calls.count { it == "GET affiliate-commission" } > before }
    }

    /**
     * SessionManager is read from Koin on each use, so the test and the app share whatever
     * instance the graph holds.
     */
    private val session get() = getKoin().get<SessionManager>()

    /** Opens Settings, taps [row] and returns the intent of the screen the app started. */
    private fun settingsRow(row: Int): Pair<Activity, Intent?> {
        val settings = open(SettingActivity::class.java)
        settings.click(row)
        // The settings activity is returned too, but these tests read only the intent.
        return settings to shadowOf(app).nextStartedActivity
    }

    @Test
    fun job62ChangeLanguageSavesItAndUsesTheNewLocale() {
        // Master data is loaded into the session before opening, so the language list has rows to
        // show.
        session.setMasterData(Gson().fromJson(StandInBackend.content("master-data"), MasterDataCover::class.java))
        val intent = settingsRow(R.id.changeLanguageLinearLayout).second!!
        assertEquals(ChangeLanguageActivity::class.java.name, intent.component!!.className)
        val languages = open(intent)
        val rows = languages.findViewById<RecyclerView>(R.id.recyclerView)
        rows.row(2).performClick(); idle()

        // Row 2 of the language list must save "ms" as the session language.
        assertEquals("ms", session.getLanguage())
        assertEquals(Activity.RESULT_OK, shadowOf(languages).resultCode)
        // A newly opened activity must already use the saved locale in its configuration.
        assertEquals("ms", open(SettingActivity::class.java).resources.configuration.locale.language)
    }

    @Test
    fun job62FontSizeIsSavedAndApplied() {
        val intent = settingsRow(R.id.changeDisplayLayout).second!!
        assertEquals(ChangeDisplayFontSizeActivity::class.java.name, intent.component!!.className)
        val sizes = open(intent)
        val title = sizes.findViewById<TextView>(R.id.previewTitleTextView)
        val icon = sizes.findViewById<View>(R.id.previewImageView)
        // The starting sizes are kept so the button taps can be checked as changes, not fixed
        // values.
        val (text0, icon0) = title.textSize to icon.layoutParams.width
        sizes.click(R.id.increaseTextButton)
        sizes.click(R.id.decreaseIconButton)
        assertTrue(title.textSize > text0 && icon.layoutParams.width < icon0)
        sizes.click(R.id.saveButton)

        val saved = session.getFontScale()
        // One increase and one decrease must save a font scale of 1.05 and a density scale of
        // 0.95.
        assertEquals(1.05f, saved, 0.001f)
        assertEquals(0.95f, session.getDensityScale(), 0.001f)
        assertTrue(sizes.isFinishing)
        // Saving starts an ACTION_MAIN intent after the screen finishes.
        assertEquals(Intent.ACTION_MAIN, shadowOf(app).nextStartedActivity.action)
        val applied = open(SettingActivity::class.java).resources.configuration
        assertEquals(saved, applied.fontScale)
        // The expected dpi is the stable density times the saved scale, truncated by toInt. For
        // example, a stable density of 480 gives 480 × 0.95 = 456.
        assertEquals((DisplayMetrics.DENSITY_DEVICE_STABLE * session.getDensityScale()).toInt(), applied.densityDpi)
    }

    @Test
    fun job62LogoutEndsTheSessionAndStartsOver() {
        val settings = open(SettingActivity::class.java) as FragmentActivity
        settings.click(R.id.logoutLinearLayout)
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        dialog.click(R.id.positiveButton)

        // Logout counts as done only when the request was sent and the session user is cleared.
        idleUntil("the logout") { "POST logout" in StandInBackend.calls && session.getUser() == null }
        var next: Intent? = null
        // The splash intent is started asynchronously, so the loop keeps taking the next intent
        // until one appears.
        idleUntil("the splash") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(CustomSplashScreenActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job62OtherRowsOpenTheirScreens() {
        val settings = open(SettingActivity::class.java) as FragmentActivity
        assertEquals(app.getString(R.string.setting), settings.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        AppDriver.shot("settings", settings)
        mapOf(R.id.contactUsLinearLayout to ContactUsActivity::class.java, R.id.changeAppIconLayout to CustomAppNameAndIconActivity::class.java,
            R.id.howToBuyLinearLayout to HowToBetActivity::class.java,
            R.id.howToEarnLinearLayout to HowToEarnActivity::class.java)
            .forEach { (row, screen) ->
                settings.click(row)
                // Each click removes its own intent from the queue, so the map entries are checked
                // one by one in order.
                assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
            }
        settings.click(R.id.termConditionLinearLayout)
        // The terms row passes its content in the "OBJECT" extra.
        assertTrue(shadowOf(app).nextStartedActivity.hasExtra("OBJECT"))

        settings.click(R.id.versionUpdateLinearLayout)
        idleUntil("the version check") { "GET apk_version" in StandInBackend.calls }

        // A file is written to the cache first so clearing the cache can be observed.
        java.io.File(app.cacheDir, "x").writeText("x")
        settings.click(R.id.clearCacheLinearLayout)
        assertTrue(!java.io.File(app.cacheDir, "x").exists())
        // The success message is read from the last dialog, since earlier dialogs from this test
        // may still be attached.
        assertTrue(app.getString(R.string.cache_cleared_successfully) in settings.supportFragmentManager.fragments
            .filterIsInstance<CommonDialogFragment>().last().requireView().texts())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job62AppIconSwitchesTheLauncherAlias() {
        val screen = open(CustomAppNameAndIconActivity::class.java) as FragmentActivity
        assertEquals(app.getString(R.string.custom_app_name_and_icon), screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        AppDriver.shot("app-icon", screen)
        // Picking row 2 and confirming must switch which launcher component is enabled.
        screen.findViewById<RecyclerView>(R.id.recyclerView).row(2).performClick(); idle()
        screen.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single().click(R.id.positiveButton)

        val pm = app.packageManager
        fun state(name: String) = pm.getComponentEnabledSetting(android.content.ComponentName(app, name))
        // The chosen launcher alias must be enabled and the default splash entry disabled, so only
        // one icon shows.
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("com.evneren.gdlottery.CustomCameraLauncherActivity"))
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            state("com.evneren.gdlottery.module.authenticate.view.activity.SplashScreenActivity"))
    }
}
