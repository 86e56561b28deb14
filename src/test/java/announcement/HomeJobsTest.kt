/*
 * Drives the main screen's home tab and the content screens under Robolectric against
 * StandInBackend. Each test opens screens through AppDriver and waits with idleUntil for
 * asynchronous loads. It then taps views and checks the backend's call log, the rows and dialogs
 * shown, and the intents queued on the shadow application. Intents are read from a queue. So a
 * test drains it before the tap whose intent it checks, and started() then returns the intent
 * caused by that tap. tearDown closes the opened screens and clears FirebaseRemoteConfig.values,
 * which is reached through the class and so outlives a single test.
 */
package announcement

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.CommonDialogFragment
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.model.HistoryTab
import app.news.ArticleDetailDialog
import app.news.ArticleListFragment
import app.news.LinkListFragment
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.module.bet.view.activity.BetOneActivity
import com.evneren.gdlottery.module.bet.view.activity.BetThreeActivity
import com.evneren.gdlottery.module.bet.view.activity.BetTwoActivity
import com.evneren.gdlottery.module.main.ui.activity.ContactUsActivity
import com.evneren.gdlottery.module.main.view.activity.BlogActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.main.view.activity.PromotionActivity
import com.evneren.gdlottery.module.main.view.activity.SettingActivity
import com.evneren.gdlottery.module.wallet.view.activity.HistoryActivity
import com.evneren.gdlottery.server.response.User
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend
import stubs.push.StandInPushService

/** Jobs 23 to 35: the home tab, its dialogs and shortcuts, and the content screens. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun setUp() = AppDriver.backend()

    @After
    fun tearDown() {
        // Closes what AppDriver opened, so the next test starts without earlier screens.
        AppDriver.closeAll()
        FirebaseRemoteConfig.values.clear()
    }

    /**
     * Resolved from Koin on each access rather than held in a field.
     */
    private val session get() = getKoin().get<SessionManager>()
    private val bus get() = getKoin().get<ActionEventBus>()
    /**
     * Builds a page URL under the backend root; page("about") gives "<root>/page/about".
     */
    private fun page(path: String) = "${StandInBackend.root}/page/$path"
    /**
     * Counts the home requests logged so far; tests take it before and after an action to detect a
     * reload.
     */
    private fun homeCalls() = StandInBackend.calls.count { it == "GET home" }

    /**
     * Collects text depth first: a TextView gives its own text, a ViewGroup the texts of its
     * children in order, and any other view an empty list.
     */
    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    /**
     * The seeded balance of 12.5 is what the home header later shows as "12.50".
     */
    private fun signIn() {
        val token = StandInBackend.seedUser("123456789", balance = 12.5)
        session.user = Gson().fromJson("""{"access_token":"$token","mobile":"123456789"}""", User::class.java)
    }

    /**
     * Waits for the CMS data in the session, which content screens opened afterwards read.
     */
    private fun main() = (open(MainActivity::class.java) as FragmentActivity).also {
        idleUntil("the CMS data") { session.cmsData() != null }
    }

    /** The home tab of a fresh main screen, once its products (the drawer data) are shown. */
    private fun home(): HomeFragment {
        // Each call opens a new MainActivity, so calling home() again in a test yields a fresh
        // HomeFragment.
        val main = open(MainActivity::class.java) as FragmentActivity
        var home: HomeFragment? = null
        // The home tab is ready once mainContainer holds a HomeFragment whose product list has the
        // four rows StandInBackend serves.
        idleUntil("the home products") {
            home = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as? HomeFragment
            home?.view?.findViewById<RecyclerView>(R.id.firstList)?.adapter?.itemCount == 4
        }
        // home is assigned inside the wait, so it is set once the wait has returned.
        return home!!
    }

    /**
     * Looks only in the receiver's child fragment manager and waits until the first fragment of
     * type T there has a view; reified T makes the type check possible at run time.
     */
    private inline fun <reified T : Fragment> Fragment.dialog(): T {
        var found: T? = null
        idleUntil("a ${T::class.simpleName}") { found = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); found?.view != null }
        return found!!
    }

    /**
     * Scrolls first so the row gets a bound holder, then clicks the whole row or, given an id,
     * that child view, and idles so the click's posted work runs.
     */
    private fun RecyclerView.tap(position: Int, id: Int = View.NO_ID) {
        scrollToPosition(position)
        idleUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == View.NO_ID) it else it.findViewById(id) }.performClick()
        idle()
    }

    /**
     * Pops every queued started intent; the loop body does nothing.
     */
    private fun drainStarted() { while (shadowOf(app).nextStartedActivity != null) Unit }

    /**
     * Waits for and takes off the next queued intent, failing the wait if none arrives.
     */
    private fun started(): Intent {
        var next: Intent? = null
        idleUntil("an activity to start") { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Web screens get their target as a BaseWebViewModel under the "OBJECT" extra; a missing extra
     * throws here.
     */
    private fun webUrl(intent: Intent) = intent.getParcelableExtra<BaseWebViewModel>("OBJECT")!!.url

    @Test
    fun job23HomeLoadsAndReloadsOnEvents() {
        signIn()
        val view = home().requireView()
        // The balance 12.5 seeded by signIn appears formatted with two decimals.
        idleUntil("the balance") { "12.50" in view.findViewById<TextView>(R.id.headerTitle).text }
        assertTrue(StandInBackend.calls.containsAll(listOf("GET home", "GET drawer-nav-data", "GET transfer-wallet")))
        assertEquals(2, view.findViewById<ViewPager2>(R.id.bannerViewPager).adapter!!.itemCount)
        assertEquals(6, view.findViewById<RecyclerView>(R.id.secondList).adapter!!.itemCount)
        // The marquee runs the CMS scrolling message; the clock shows the time of day, each second.
        val marquee = view.findViewById<TextView>(R.id.secondEmptyText)
        assertEquals(StandInBackend.content("cms-data").asJsonObject["scrolling_message"].asString, marquee.text.toString())
        // A TextView marquee only scrolls while it is selected, so the test checks both shown and
        // selected.
        assertTrue(marquee.isShown && marquee.isSelected)
        val clock = view.findViewById<TextView>(R.id.firstEmptyText)
        idleUntil("the clock") { Regex("\\d\\d:\\d\\d:\\d\\d").matches(clock.text) }
        val time = clock.text.toString()
        // The clock must show HH:mm:ss and then change, which proves it keeps ticking.
        idleUntil("the clock to tick") { clock.text.toString() != time }
        val wallets = StandInBackend.calls.count { it == "GET transfer-wallet" }
        view.findViewById<View>(R.id.refreshImageView).performClick()
        // The refresh button must cause one more transfer-wallet request than the count taken
        // before the click.
        idleUntil("the balance refresh") { StandInBackend.calls.count { it == "GET transfer-wallet" } > wallets }

        // For each of the five event types the count is taken afresh, and a new GET home must
        // follow that event.
        for (type in listOf(ActionType.UPDATE_HOME, ActionType.CANCEL_BET, ActionType.BET_ONE_PLACE_BET,
            ActionType.BET_TWO_PLACE_BET, ActionType.BET_THREE_PLACE_BET)) {
            val before = homeCalls()
            bus.postEvent(ActionEvent(type))
            idleUntil("a reload on $type") { homeCalls() > before }
        }
    }

    @Test
    fun job24AnnouncementsPageAndDoNotShowAgainToday() {
        // The announcement list opens by itself as a child dialog of the home tab.
        val list = home().dialog<AnnouncementListFragment>()
        val view = list.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        // Tapping row 1 of the list moves the pager to page 1.
        view.findViewById<RecyclerView>(R.id.recyclerView).tap(1)
        assertEquals(1, pager.currentItem)

        // Ticking the box and then closing records in the session that the announcements were
        // shown today.
        view.findViewById<View>(R.id.doNotShowAnnouncementCheckBox).performClick()
        view.findViewById<View>(R.id.closeImageView).performClick()
        idleUntil("the dialog to close") { !list.isAdded }
        assertTrue(session.isAnnouncementShown)
        // A fresh home tab then opens no announcement list.
        assertTrue(home().childFragmentManager.fragments.none { it is AnnouncementListFragment })

        // The next day (the day the code last offered them, as it stores it, is yesterday) they show again.
        session.announcementDate = java.time.LocalDate.now().minusDays(1)
            .format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH))
        // With the stored date set to yesterday, a fresh home tab shows both announcements again
        // and clears the shown flag.
        assertEquals(2, home().dialog<AnnouncementListFragment>().requireView().findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertFalse(session.isAnnouncementShown)
    }

    @Test
    fun job24TurningThePhoneKeepsTheAnnouncementShown() {
        home().dialog<AnnouncementListFragment>()
        // Recreating the activity stands for a rotation; the announcement dialog must be restored
        // with its pages.
        val main = AppDriver.opened!!.recreate().get() as FragmentActivity
        var page: AnnouncementFragment? = null
        idleUntil("the first announcement again") {
            val list = main.supportFragmentManager.findFragmentById(R.id.mainContainer)?.childFragmentManager?.fragments
                ?.filterIsInstance<AnnouncementListFragment>()?.firstOrNull()
            // ViewPager2's FragmentStateAdapter tags the fragment of the first page "f0".
            page = list?.childFragmentManager?.findFragmentByTag("f0") as? AnnouncementFragment
            page?.view != null
        }
        val web = shadowOf(page!!.requireView().findViewById<WebView>(R.id.webView))
        // The announcement is loaded as HTML data with a base URL, not as a URL, so the test
        // searches that data.
        assertTrue("Special draw this Tuesday." in web.lastLoadDataWithBaseURL?.data.orEmpty())
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job24DoNotShowAgainBoxFitsASmallScreen() {
        // Runs on a 320x470dp screen with native graphics, so real layout sizes and the screenshot
        // apply.
        val list = home().dialog<AnnouncementListFragment>()
        val box = list.requireView().findViewById<View>(R.id.doNotShowAnnouncementCheckBox)
        val window = list.requireDialog().window!!.decorView
        AppDriver.shot("24-announcements-small", window)
        val seen = Rect()
        // The box is fully visible only if its visible rect is as tall as the view itself.
        assertTrue(box.getGlobalVisibleRect(seen) && seen.height() == box.height)
        assertTrue(window.height <= app.resources.displayMetrics.heightPixels)
    }

    @Test
    fun job25CheckInSheetClosesOnItsJsCall() {
        signIn()
        // A signed-in home tab opens the daily check-in page in a bottom sheet.
        val sheet = home().dialog<BottomDialogWebFragment>()
        val web = shadowOf(sheet.requireView().findViewById<WebView>(R.id.webView))
        assertEquals(page("daily-checkin"), web.lastLoadedUrl)
        val js = web.getJavascriptInterface("jsInterface")
        // Calls the page's JS bridge method by reflection with true, as the page's script would;
        // the sheet must close and the session record the check-in.
        js.javaClass.getMethod("checkInSuccess", Boolean::class.javaPrimitiveType).invoke(js, true)
        idleUntil("the sheet to close") { !sheet.isAdded }
        assertTrue(session.isCheckinDone)
    }

    @Test
    fun job26ProductTapsOpenTheirScreens() {
        signIn()
        val home = home()
        val products = home.requireView().findViewById<RecyclerView>(R.id.firstList)
        // Product 1 opens a bottom sheet, found by the number-prediction URL its web view loaded.
        products.tap(1)
        idleUntil("the prediction sheet") {
            home.childFragmentManager.fragments.filterIsInstance<BottomDialogWebFragment>()
                .any { s -> s.view?.let { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl } == page("number-prediction") }
        }

        products.tap(2)
        // Product 2 opens the partnership dialog, which fetches partnership-data.
        val partners = home.dialog<PartnershipFragment>()
        assertTrue("GET partnership-data" in StandInBackend.calls)
        drainStarted()
        // Tapping a partner's name starts a view intent for that partner's page.
        partners.requireView().findViewById<RecyclerView>(R.id.recyclerView).tap(0, R.id.nameTextView)
        assertEquals(page("partner-1"), started().dataString)

        products.tap(3)
        home.dialog<EventProductFragment>().requireView().findViewById<View>(R.id.demoButton).performClick()
        // The demo button of product 3 starts a web screen for the demo page.
        assertEquals(page("spribe-demo"), webUrl(started()))
    }

    @Test
    fun job26OnlyTheFirstProductHasSideMargins() {
        // Mutates the drawer content StandInBackend serves, adding 16 copies of product 1, so the
        // list shows 4 + 16 = 20 rows.
        val products = StandInBackend.content("drawer-nav-data").asJsonObject.getAsJsonObject("drawer_nav_list").getAsJsonArray("products")
        repeat(16) { products.add(products[1].deepCopy()) }
        val main = open(MainActivity::class.java) as FragmentActivity
        var list: RecyclerView? = null
        idleUntil("the products") {
            list = main.supportFragmentManager.findFragmentById(R.id.mainContainer)?.view?.findViewById(R.id.firstList)
            list?.adapter?.itemCount == 20
        }
        val rows = list!!
        // Forty steps of 60 px scroll 2400 px, so holders are recycled between positions; after
        // every step each attached row past position 0 must have no left margin.
        repeat(40) {
            rows.scrollBy(60, 0); idle()
            for (row in (0 until rows.childCount).map(rows::getChildAt).filter { rows.getChildAdapterPosition(it) > 0 })
                assertEquals(0, (row.findViewById<View>(R.id.containerLayout).layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        }
    }

    @Test
    fun job26LoggedOutProductTapGoesToLogin() {
        // Events are collected from the start, so the NAVIGATE_LOGIN count accumulates over both
        // taps.
        val events = bus.events.test()
        home().requireView().findViewById<RecyclerView>(R.id.firstList).tap(0)
        assertEquals(1, events.values().count { it.type == ActionType.NAVIGATE_LOGIN })
        val home = home()
        home.requireView().findViewById<RecyclerView>(R.id.firstList).tap(3)
        // Signed out, the play button of product 3 posts a second NAVIGATE_LOGIN instead of
        // playing.
        home.dialog<EventProductFragment>().requireView().findViewById<View>(R.id.playButton).performClick()
        idle()
        assertEquals(2, events.values().count { it.type == ActionType.NAVIGATE_LOGIN })
    }

    @Test
    fun job27LuckyNumbersDrawAndOpenTheDreamLibrary() {
        signIn()
        val home = home()
        home.requireView().findViewById<RecyclerView>(R.id.firstList).tap(0)
        val dashboard = home.dialog<DashboardFragment>()
        val rows = dashboard.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The dashboard of product 0 loads ten lucky numbers.
        idleUntil("the lucky numbers") { rows.adapter!!.itemCount == 10 }
        drainStarted()
        dashboard.requireView().findViewById<View>(R.id.dreamLibraryButton).performClick()
        assertEquals(page("dream-library"), webUrl(started()))
        // The first tap's intent was already consumed by started(), so a second dashboard can be
        // opened and its blog button checked without draining.
        home.requireView().findViewById<RecyclerView>(R.id.firstList).tap(0)
        home.dialog<DashboardFragment>().requireView().findViewById<View>(R.id.blogButton).performClick()
        assertEquals(BlogActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun job28ResultPagesAndTheMissingUrlMessage() {
        val home = home()
        val menu = home.requireView().findViewById<RecyclerView>(R.id.secondList)
        drainStarted()
        // Rows 0, 1 and 5 of the second menu open web screens for their result pages.
        for ((position, path) in listOf(0 to "results", 1 to "live-result", 5 to "prize-structure")) {
            menu.tap(position)
            assertEquals(page(path), webUrl(started()))
        }
        // With session.others emptied, the same tap shows the generic error dialog and starts no
        // activity.
        session.others = arrayListOf()
        menu.tap(0)
        val error = home.dialog<CommonDialogFragment>()
        assertTrue(app.getString(R.string.something_wrong_try_again) in error.requireView().texts())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun job29BetAndOrderShortcuts() {
        val events = bus.events.test()
        home().requireView().findViewById<View>(R.id.betOneLinearLayout).performClick()
        idle()
        // Signed out, the bet-one shortcut posts NAVIGATE_LOGIN.
        assertTrue(events.values().any { it.type == ActionType.NAVIGATE_LOGIN })

        signIn()
        val view = home().requireView()
        drainStarted()
        // Signed in, each of the three bet shortcuts starts its own bet activity.
        for ((id, screen) in listOf(R.id.betOneLinearLayout to BetOneActivity::class, R.id.betTwoLinearLayout to BetTwoActivity::class,
            R.id.betThreeLinearLayout to BetThreeActivity::class)) {
            view.findViewById<View>(id).performClick()
            assertEquals(screen.java.name, started().component!!.className)
        }
        view.findViewById<View>(R.id.orderLayout).performClick()
        val history = started()
        assertEquals(HistoryActivity::class.java.name, history.component!!.className)
        // The order shortcut opens history with OPEN_TYPE set to the name of HISTORY_ORDER.
        assertEquals(HistoryTab.HISTORY_ORDER.name, history.getStringExtra("OPEN_TYPE"))
    }

    @Test
    fun job30PromotionsListAndOpenOne() {
        val screen = open(PromotionActivity::class.java) as FragmentActivity
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The promotion screen waits for its two promotions.
        idleUntil("the promotions") { list.adapter!!.itemCount == 2 }
        list.tap(0)
        // Tapping a promotion adds exactly one app.news MessageFragment to the activity; single()
        // fails on none or several.
        val message = screen.supportFragmentManager.fragments.filterIsInstance<app.news.MessageFragment>().single()
        assertTrue(message.requireView().texts().any { "10% bonus on your first deposit." in it })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job31BlogTabsAndArticleDetail() {
        val screen = open(BlogActivity::class.java) as FragmentActivity
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        // Three category tabs are expected, the first being All.
        idleUntil("the category tabs") { tabs.tabCount == 3 }
        // The All tab (the first, its category empty) lists the articles of every category.
        var all: ArticleListFragment? = null
        idleUntil("every article under All") {
            all = screen.supportFragmentManager.fragments.filterIsInstance<ArticleListFragment>().find { it.arguments?.getString("STRING") == "" }
            all?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2
        }
        AppDriver.shot("31-blog-all", screen)
        // Page 2 is the News category, whose list holds one article.
        screen.findViewById<ViewPager2>(R.id.pager).currentItem = 2
        var news: ArticleListFragment? = null
        idleUntil("the News articles") {
            news = screen.supportFragmentManager.fragments.filterIsInstance<ArticleListFragment>().find { it.arguments?.getString("STRING") == "news" }
            news?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1
        }
        news!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).tap(0)
        // Tapping the article opens the detail dialog as a child of the News list fragment.
        val detail = news!!.dialog<ArticleDetailDialog>()
        assertEquals("New pools added", detail.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun job32ContactUsOpensTheTappedLink() {
        // main() first loads the CMS data the contact screen reads.
        main()
        val list = open(ContactUsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, list.adapter!!.itemCount)
        drainStarted()
        // Row 1 starts an ACTION_VIEW intent for its page, and row 2 one with a mailto URI;
        // started() consumed the first intent, so no drain is needed between them.
        list.tap(1)
        val link = started()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(page("telegram"), link.dataString)
        list.tap(2)
        assertEquals("mailto", started().data!!.scheme)
    }

    @Test
    fun job33LiveChatOpensTheTappedLink() {
        val main = main()
        // The live chat button puts a LinkListFragment in mainContainer, listing six links.
        main.findViewById<View>(R.id.liveChatLayout).performClick()
        var chat: LinkListFragment? = null
        idleUntil("the live chat links") {
            chat = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as? LinkListFragment
            chat?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 6
        }
        drainStarted()
        chat!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).tap(0)
        assertEquals(page("whatsapp"), started().dataString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job34StatusPushShowsTheMessageAndOkRefreshes() {
        val screen = open(PromotionActivity::class.java) as FragmentActivity
        val events = bus.events.test()
        // deliver returns true when the push is accepted.
        assertTrue(StandInPushService.deliver(mapOf("type" to "deposit_approved", "title" to "Deposit approved",
            "message" to "Your deposit is approved")))
        var shown: MessageFragment? = null
        // MessageFragment here is this package's class, unlike the app.news one of job 30.
        idleUntil("the status dialog") { shown = screen.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().singleOrNull(); shown?.view != null }
        val dialog = shown!!
        assertTrue(listOf("Deposit approved", "Your deposit is approved").all { it in dialog.requireView().texts() })
        AppDriver.shot("34-status-push", dialog.requireDialog().window!!.decorView)
        dialog.requireView().findViewById<View>(R.id.positiveButton).performClick()
        idle()
        // OK must post BO_REFRESH and remove the dialog.
        assertTrue(events.values().any { it.type == ActionType.BO_REFRESH })
        assertFalse(dialog.isAdded)
    }

    @Test
    fun job35AboutPrivacyAndTermsOpenTheCmsPages() {
        main()
        val settings = open(SettingActivity::class.java)
        drainStarted()
        for ((id, path) in listOf(R.id.aboutUsLinearLayout to "about", R.id.privacyPolicyLinearLayout to "privacy",
            R.id.termConditionLinearLayout to "terms")) {
            // Each settings row starts an intent; open() launches it, and its web view must load
            // the matching CMS page.
            settings.findViewById<View>(id).performClick()
            val web = open(started()).findViewById<WebView>(R.id.webContent)
            assertEquals(page(path), shadowOf(web).lastLoadedUrl)
        }
    }
}
