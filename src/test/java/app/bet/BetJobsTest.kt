/*
 * Drives the betting screens end to end under Robolectric, with AppDriver and StandInBackend. A
 * test usually signs in by seeding a user in StandInBackend and placing a matching User in the
 * SessionManager. It then opens a screen, taps views, and lets the main looper idle after each
 * tap. Next it follows the activity that screen started, and finally checks the calls
 * StandInBackend recorded and the user's balance there. The helpers read private fields by
 * reflection, gather the texts in a view tree, and find the newest CommonDialogFragment. State
 * shared across a test lives in StandInBackend and in the Koin singletons fetched with getKoin().
 */
package app.bet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.FragmentActivity
import app.base.CommonDialogFragment
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.ui.binding.MainLayoutBinding
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.follow
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.bet.view.activity.BetOneActivity
import com.evneren.gdlottery.module.bet.view.activity.BetOneConfirmationActivity
import com.evneren.gdlottery.module.bet.view.activity.BetThreeActivity
import com.evneren.gdlottery.module.bet.view.activity.BetTwoActivity
import com.evneren.gdlottery.module.bet.view.activity.HowToBetActivity
import com.evneren.gdlottery.module.bet.view.activity.HowToEarnActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.main.view.activity.SettingActivity
import com.evneren.gdlottery.module.wallet.view.activity.DepositActivity
import announcement.DepositFragment
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import com.evneren.gdlottery.server.response.User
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
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend

/** Jobs 52 to 56: Bet One and its placing, Bet Two, Bet Three, the how-to walkthroughs. */
@RunWith(RobolectricTestRunner::class)
class BetJobsTest {

    /**
     * Each test starts after AppDriver.backend() and ends with AppDriver.closeAll(), so screens
     * opened by one test do not reach the next.
     */
    @Before
    fun setUp() = AppDriver.backend()

    @After
    fun tearDown() = AppDriver.closeAll()

    private fun signIn(balance: Double = 100.0) {
        // The token StandInBackend returns is put into the User JSON, so the app's session and the
        // seeded account share a token, a mobile number and a balance. The default of 100 is the
        // baseline the balance checks subtract from.
        val token = StandInBackend.seedUser("123456789", balance = balance)
        getKoin().get<SessionManager>().user =
            Gson().fromJson("""{"access_token":"$token","mobile":"123456789","balance":$balance}""", User::class.java)
    }

    /**
     * getDeclaredField looks only at the activity's runtime class, not at its superclasses. The
     * cast to T is unchecked, so a wrong T fails only where the value is used.
     */
    private fun <T> Activity.field(name: String): T =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * Every tap is followed by idle(), so a test can chain taps without idling between them.
     */
    private fun View.tap() { performClick(); idle() }

    /**
     * Reads depth first in child order. A TextView, including an EditText or Button, gives its own
     * text; a ViewGroup gives its children's texts; any other view gives nothing. With shownOnly
     * set, a view that is not shown drops out along with its whole subtree, which is why the
     * dialog checks pass false.
     */
    private fun View.texts(shownOnly: Boolean = true): List<String> = if (shownOnly && !isShown) emptyList() else
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts(shownOnly) } }.orEmpty()

    /** Opens Home and returns how often it has loaded so far. */
    private fun homeLoads(): () -> Int {
        open(MainActivity::class.java)
        // The returned lambda counts "GET home" again each time it is called. Callers take a
        // baseline and later wait for the count to rise after a bet is placed.
        val loads = { StandInBackend.calls.count { it == "GET home" } }
        // Waiting for the first load means the caller's baseline already includes it, so only
        // later reloads can raise the count.
        idleUntil("Home") { loads() > 0 }
        return loads
    }

    private fun FragmentActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last()

    /** Opens Bet One, waits for its master data, and enters one row: number 1234 with A6 = 2. */
    private fun betOne(): Pair<FragmentActivity, MainLayoutBinding> {
        val bet = open(BetOneActivity::class.java) as FragmentActivity
        val b = bet.field<MainLayoutBinding>("binding")
        // Entry starts only once the pool list has items.
        idleUntil("the pools") { b.poolRecyclerView.adapter!!.itemCount > 0 }
        // The order of taps matters here. The number card comes before its four digits, the A6
        // field before its digit, and keypadAdd comes last to add the row.
        b.numberSetCardView.tap()
        listOf(b.keypadLayout.keypad1, b.keypadLayout.keypad2, b.keypadLayout.keypad3, b.keypadLayout.keypad4).forEach { it.tap() }
        b.a6AmountTextView.tap()
        b.keypadLayout.keypad2.tap()
        b.keypadLayout.keypadAdd.tap()
        return bet to b
    }

    /** Places Bet One's rows: Bet, the confirmation's button and its dialog; returns the order screen. */
    private fun place(b: MainLayoutBinding): Activity {
        b.betButton.performClick()
        val confirm = follow() as BetOneConfirmationActivity
        confirm.findViewById<View>(R.id.actionButton).performClick()
        // The idle lets the confirmation dialog be added before dialog() looks for it.
        idle()
        confirm.dialog().requireView().findViewById<View>(R.id.positiveButton).performClick()
        // The order screen is followed only after StandInBackend has recorded the placing.
        idleUntil("the order") { "POST place-bet" in StandInBackend.calls }
        return follow()
    }

    @Test
    fun job52And53BetOnePlacesTheRowsAndOpensTheOrder() {
        signIn()
        // test() subscribes at this point, so only events posted after it are recorded, including
        // those posted while betting.
        val events = getKoin().get<ActionEventBus>().events.test()
        val (bet, b) = betOne()
        assertEquals(1, b.betListLayout.betNumberRecyclerView.adapter!!.itemCount)
        assertTrue(place(b) is OrderDetailActivity)
        assertTrue(events.values().any { it.type == ActionType.BET_ONE_PLACE_BET })
        // The balance falls from 100 to 94 after placing the single row.
        assertEquals(94.0, StandInBackend.balance("123456789"), 0.001)
    }

    @Test
    fun job52NotLoggedInBettingAsksToLogIn() {
        val events = getKoin().get<ActionEventBus>().events.test()
        // There is no signIn here, so Bet the button's dialog leads to NAVIGATE_LOGIN and closes
        // Bet One.
        val (bet, b) = betOne()
        b.betButton.tap()
        bet.dialog().requireView().findViewById<View>(R.id.positiveButton).tap()
        assertTrue(events.values().any { it.type == ActionType.NAVIGATE_LOGIN })
        assertTrue(bet.isFinishing)
    }

    @Test
    fun job52ALowBalanceGoesToDeposit() {
        signIn(balance = 1.0)
        val (bet, b) = betOne()
        b.betButton.tap()
        // single() fails unless exactly one DepositFragment was added when the balance of 1 was
        // too low.
        val deposit = bet.supportFragmentManager.fragments.filterIsInstance<DepositFragment>().single()
        deposit.requireView().findViewById<View>(R.id.depositButton).tap()
        assertTrue(follow() is DepositActivity)
    }

    @Test
    fun job55BetThreeChecksTogglesThePoolAndPlaces() {
        signIn()
        val home = homeLoads()
        val before = home()
        val bet = open(BetThreeActivity::class.java)
        val text = bet.findViewById<EditText>(R.id.betEditText)
        text.setText("D\n1234#1#1")
        bet.findViewById<View>(R.id.checkButton).tap()
        // The wait needs both the check-order call and the amount text; contains("2") matches any
        // amount text with the digit 2 in it.
        idleUntil("the price") { "POST check-order" in StandInBackend.calls && bet.findViewById<TextView>(R.id.amountTextView).text.contains("2") }
        // The pool toggle is reached through the bus, not by a tap: a MENU_ACTION_TRIGGER event
        // whose "INT" extra is the card_pool id.
        getKoin().get<ActionEventBus>().postEvent(com.evneren.gdlottery.manager.ActionEvent(ActionType.MENU_ACTION_TRIGGER, android.content.Intent().putExtra("INT", R.id.card_pool)))
        idle()
        assertTrue(bet.field<Boolean>("poolEnabled"))
        bet.findViewById<View>(R.id.placeBetButton).tap()
        assertTrue(follow() is OrderDetailActivity)
        // The bet "1234#1#1" takes 2 from the balance of 100.
        assertEquals(98.0, StandInBackend.balance("123456789"), 0.001)
        idleUntil("Home to reload") { home() > before }
    }

    @Test
    fun job55BetThreeBlankAmountIsRefused() {
        signIn()
        val bet = open(BetThreeActivity::class.java) as FragmentActivity
        // A lone space is the blank input; the refusal must come before any backend call.
        bet.findViewById<EditText>(R.id.betEditText).setText(" ")
        bet.findViewById<View>(R.id.checkButton).tap()
        // The dialog's texts are read with hidden views included.
        assertTrue(bet.getString(R.string.please_enter_amount) in bet.dialog().requireView().texts(shownOnly = false))
        assertFalse("POST check-order" in StandInBackend.calls)
    }

    /**
     * Opens a walkthrough from Settings, checks that it is the expected activity, and returns each
     * page's texts joined with "|".
     */
    private fun walk(item: Int, type: Class<*>): List<String> {
        val settings = open(SettingActivity::class.java)
        settings.findViewById<View>(item).tap()
        val how = follow() as FragmentActivity
        assertTrue(type.isInstance(how))
        val pager = how.findViewById<ViewPager2>(R.id.viewPager)
        val pages = (0 until pager.adapter!!.itemCount).map { i ->
            pager.currentItem = i
            idle()
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is
            // the position unless the adapter overrides getItemId.
            how.supportFragmentManager.findFragmentByTag("f$i")!!.requireView().texts().joinToString("|")
        }
        how.findViewById<View>(R.id.skipTextView).tap()
        assertTrue(how.isFinishing)
        return pages
    }

    @Test
    fun job56HowToBetWalksSixPages() {
        val pages = walk(R.id.howToBuyLinearLayout, HowToBetActivity::class.java)
        // Six distinct strings means six pages whose texts all differ.
        assertEquals(6, pages.distinct().size)
    }

    @Test
    fun job56HowToEarnWalksSixDifferentPages() {
        val pages = walk(R.id.howToEarnLinearLayout, HowToEarnActivity::class.java)
        assertEquals(6, pages.distinct().size)
    }

    private fun betTwo(bet: String? = null) =
        (open(android.content.Intent(AppDriver.app, BetTwoActivity::class.java).putExtra("STRING", bet)) as FragmentActivity).also { a ->
            idleUntil("the rows") { a.findViewById<ViewGroup>(R.id.rowsLayout).childCount > 2 }
        }

    /**
     * Row i is the i-th child of rowsLayout. Its betEditText is the field the test reads or taps.
     */
    private fun FragmentActivity.row(i: Int) = findViewById<ViewGroup>(R.id.rowsLayout).getChildAt(i).findViewById<EditText>(R.id.betEditText)

    private fun FragmentActivity.type(keys: String) = keys.forEach { c ->
        val id = mapOf('#' to R.id.button_hash, '1' to R.id.button_1, '2' to R.id.button_2, '3' to R.id.button_3, '4' to R.id.button_4)[c]!!
        findViewById<View>(R.id.betTwoKeyboard).findViewById<View>(id).tap()
    }

    /**
     * Reads every text of the newest dialog, hidden ones included.
     */
    private fun FragmentActivity.message() = dialog().requireView().texts(shownOnly = false)

    @Test
    fun job54BetTwoRowsAreCheckedAndPlaced() {
        signIn()
        val home = homeLoads()
        val before = home()
        val bet = betTwo()
        // A fresh Bet Two starts with the date row "D", the pool row "#" and an empty first number
        // row.
        assertEquals(listOf("D", "#", ""), (0..2).map { bet.row(it).text.toString() })
        bet.row(2).tap()
        assertTrue(bet.findViewById<View>(R.id.betTwoKeyboard).isShown)
        bet.type("1234#1")
        bet.findViewById<View>(R.id.nextButton).tap()
        bet.type("4321#2")
        // nextButton moved the typing to row 3.
        assertEquals("4321#2", bet.row(3).text.toString())
        bet.findViewById<View>(R.id.checkButton).tap()
        idleUntil("the price") { bet.findViewById<TextView>(R.id.amountTextView).text.contains("3") }
        bet.findViewById<View>(R.id.placeBetButton).tap()
        assertTrue(follow() is OrderDetailActivity)
        // The amounts 1 and 2 of the two rows make the 3 the price shows, and the balance falls
        // from 100 to 97.
        assertEquals(97.0, StandInBackend.balance("123456789"), 0.001)
        idleUntil("Home to reload") { home() > before }
    }

    @Test
    fun job54BetTwoTakesAGivenBetString() {
        signIn()
        val events = getKoin().get<ActionEventBus>().events.test()
        // The given string fills the rows line by line, so the third line lands in row 2 and can
        // be placed without a check.
        val bet = betTwo("D\n#\n1234#2")
        assertEquals("1234#2", bet.row(2).text.toString())
        bet.findViewById<View>(R.id.placeBetButton).tap()
        assertTrue(follow() is OrderDetailActivity)
        assertEquals(98.0, StandInBackend.balance("123456789"), 0.001)
        assertTrue(events.values().any { it.type == ActionType.BET_TWO_PLACE_BET })
    }

    @Test
    fun job54BetTwoResetLeavesTooFewRows() {
        signIn()
        val bet = betTwo("D\n#\n1234#2")
        bet.findViewById<View>(R.id.resetButton).tap()
        bet.dialog().requireView().findViewById<View>(R.id.positiveButton).tap()
        // Confirming the reset empties row 2, which leaves too few rows to place.
        assertEquals("", bet.row(2).text.toString())
        bet.findViewById<View>(R.id.placeBetButton).tap()
        assertTrue(bet.getString(R.string.please_select_at_least_3_number) in bet.message())
        assertFalse("POST place-bet-two" in StandInBackend.calls)
    }

    @Test
    fun job54BetTwoSkippingARowIsRefused() {
        signIn()
        val bet = betTwo()
        bet.row(5).tap()
        // Row 5 is tapped while row 2 is still empty, so the selection stays on row 2.
        assertTrue(bet.getString(R.string.please_register_the_prev) in bet.message())
        assertEquals(2, bet.field<Int>("selectedRow"))
    }

    @Test
    fun job54BetTwoNextOnTheLastOfTheGivenRowsAddsARow() {
        signIn()
        // The date and pool lines plus 23 number lines make 25 rows, indexed 0 to 24.
        val bet = betTwo((listOf("D", "#") + List(23) { "1234#1" }).joinToString("\n"))
        val rows = bet.findViewById<ViewGroup>(R.id.rowsLayout)
        idleUntil("the given rows") { rows.childCount == 25 }
        bet.row(24).tap()
        bet.findViewById<View>(R.id.nextButton).tap()
        // Next on row 24 adds a 26th row and selects it, index 25.
        assertEquals(26, rows.childCount)
        assertEquals(25, bet.field<Int>("selectedRow"))
        assertTrue(bet.findViewById<View>(R.id.betTwoKeyboard).isShown)
    }

    @Test
    fun job54BetTwoShowsTheBackendsMessage() {
        signIn(balance = 1.0)
        // A bet of 2 against a balance of 1 is refused, and the balance stays 1.
        val bet = betTwo("D\n#\n1234#2")
        bet.findViewById<View>(R.id.placeBetButton).tap()
        idleUntil("the refusal") { bet.supportFragmentManager.fragments.any { it is CommonDialogFragment } }
        assertTrue(bet.message().any { "Insufficient balance" in it })
        assertEquals(1.0, StandInBackend.balance("123456789"), 0.001)
    }

    @Test
    fun job54BetTwoPastesTheClipboardIntoTheRows() {
        signIn()
        val bet = betTwo()
        AppDriver.app.getSystemService(android.content.ClipboardManager::class.java)
            .setPrimaryClip(android.content.ClipData.newPlainText(null, "D\n#G\n1234#1\n4321#2"))
        bet.row(2).tap()
        bet.findViewById<View>(R.id.betTwoKeyboard).findViewById<View>(R.id.button_paste).tap()
        idleUntil("the pasted rows") { bet.row(3).text.toString() == "4321#2" }
        // Although row 2 was selected, the pasted lines fill the rows from row 0, and one empty
        // row follows them.
        assertEquals(listOf("D", "#G", "1234#1", "4321#2", ""), (0..4).map { bet.row(it).text.toString() })
        bet.findViewById<View>(R.id.checkButton).tap()
        idleUntil("the price") { bet.findViewById<TextView>(R.id.amountTextView).text.contains("3") }
        bet.row(1).tap()
        // Clearing on the pool row collapses the keyboard, and the wait below checks for that.
        bet.findViewById<View>(R.id.betTwoKeyboard).findViewById<View>(R.id.button_clear).tap()
        idleUntil("the keyboard collapsed") { !bet.findViewById<View>(R.id.betTwoKeyboard).isShown }
    }

    /** Opens Bet Two with [lines], presses [button] and returns the refusal it shows. */
    private fun refusal(lines: String, button: Int): List<String> {
        signIn()
        val bet = betTwo(lines)
        bet.findViewById<View>(button).tap()
        // The refusal arrives asynchronously from StandInBackend, so the helper waits for any
        // dialog before reading it.
        idleUntil("the refusal") { bet.supportFragmentManager.fragments.any { it is CommonDialogFragment } }
        return bet.message()
    }

    @Test
    fun job54BetTwoShowsTheBackendsProductRefusal() {
        assertTrue(refusal("D\n#G\n12#2", R.id.placeBetButton).any { "No product takes 2-digit numbers" in it })
        // A refused bet leaves the balance untouched at 100.
        assertEquals(100.0, StandInBackend.balance("123456789"), 0.001)
    }

    @Test
    fun job54BetTwoShowsTheBackendsProviderRefusal() {
        assertTrue(refusal("D\n#X\n1234#2", R.id.placeBetButton).any { "Unknown pool: X" in it })
        assertEquals(100.0, StandInBackend.balance("123456789"), 0.001)
    }

    @Test
    fun job54BetTwoCheckShowsTheBackendsGeneralRefusal() {
        // A line with a number but no "#" amount is refused by the check itself.
        assertTrue(refusal("D\n#G\n1234", R.id.checkButton).any { "Please enter a number and an amount" in it })
    }

    @Test
    fun job52BetOnePicksDateProviderPoolsAndEditsRows() {
        signIn()
        val (bet, b) = betOne()
        b.betDateLayout.tap()
        (follow() as FragmentActivity).apply { findViewById<ViewGroup>(R.id.containerLayout).getChildAt(1).tap() }
        assertEquals("${java.time.LocalDate.now().plusDays(1)}", b.betDateLayout.text.toString())
        // Reads the Lazy behind the screen's viewModel property and takes its value, so the test
        // can read the same UI streams the screen uses.
        val vm = bet.field<Lazy<BetOneViewModel>>("viewModel\$delegate").value
        b.poolRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertEquals(4.0, vm.getUiOutput().totalAmount().blockingFirst(), 0.001)
        val row = b.betListLayout.betNumberRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.editLayout).tap()
        // Deleting the last digit of 1234 and typing 1 gives 1231, which the save stores.
        b.keypadLayout.keypadDelete.tap()
        b.keypadLayout.keypad1.tap()
        b.keypadLayout.keypadSave.tap()
        assertEquals(listOf("1231"), vm.getUiOutput().betList().blockingFirst().map { it.number })
        b.betListLayout.betNumberRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.removeLayout).tap()
        bet.dialog().requireView().findViewById<View>(R.id.positiveButton).tap()
        assertEquals(0, b.betListLayout.betNumberRecyclerView.adapter!!.itemCount)
        b.providerView.tap()
        (follow() as FragmentActivity).apply { findViewById<ViewGroup>(R.id.containerLayout).getChildAt(1).findViewById<View>(R.id.providerOuterView).tap() }
        // Picking the second provider leaves one pool and three number set entries.
        assertEquals(listOf(1, 3), listOf(b.poolRecyclerView.adapter!!.itemCount, b.numberSetParentLayout.childCount))
        b.iBoxTextView.tap()
        assertEquals(app.model.ToggleState.SELECTED, vm.getUiOutput().iBoxState().blockingFirst())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job52AThreeDigitBetAfterAFourDigitRowTakesBigAndSmall() {
        signIn()
        val (bet, b) = betOne()
        // The four-digit row from betOne is removed before the provider changes.
        b.betListLayout.betNumberRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.removeLayout).tap()
        bet.dialog().requireView().findViewById<View>(R.id.positiveButton).tap()
        b.providerView.tap()
        (follow() as FragmentActivity).apply { findViewById<ViewGroup>(R.id.containerLayout).getChildAt(1).findViewById<View>(R.id.providerOuterView).tap() }
        assertEquals(listOf(bet.getString(R.string.first_label_three_digit), bet.getString(R.string.second_label_three_digit)),
            listOf(b.firstLabelTextView, b.secondLabelTextView).filter { it.isShown }.map { it.text.toString() })
        assertTrue(b.bigAmountTextView.isShown && b.smallAmountTextView.isShown)
        b.numberSetCardView.tap()
        listOf(b.keypadLayout.keypad1, b.keypadLayout.keypad2, b.keypadLayout.keypad3).forEach { it.tap() }
        b.bigAmountTextView.tap()
        b.keypadLayout.keypad5.tap()
        b.smallAmountTextView.tap()
        b.keypadLayout.keypad3.tap()
        AppDriver.shot("bet-one", bet)
        AppDriver.shot("bet-one-form", b.mainLayout)
        b.keypadLayout.keypadAdd.tap()
        val row = b.betListLayout.betNumberRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("123", "5.00", "3.00"), listOf(R.id.numberTextView, R.id.bigAmountTextView, R.id.smallAmountTextView)
            .map { row.findViewById<TextView>(it).text.toString() })
        assertTrue(place(b) is OrderDetailActivity)
        // Big 5 plus small 3 make 8, so the balance falls from 100 to 92.
        assertEquals(92.0, StandInBackend.balance("123456789"), 0.001)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job55BetThreeTakesThePoolLettersOfItsKeyboard() {
        signIn()
        val bet = open(BetThreeActivity::class.java)
        bet.findViewById<View>(R.id.betEditText).requestFocus()
        // Focus and an idle come before any key press on betThreeKeyboard.
        idle()
        val keys = mapOf('G' to R.id.button_G, 'Y' to R.id.button_Y, '#' to R.id.button_hash, '\n' to R.id.button_next,
            '1' to R.id.button_1, '2' to R.id.button_2, '3' to R.id.button_3)
        // The field starts with the draw-date line "D".
        "\n#GY\n123#1#2".forEach { bet.findViewById<View>(R.id.betThreeKeyboard).findViewById<View>(keys[it]!!).tap() }
        assertEquals("D\n#GY\n123#1#2", bet.findViewById<EditText>(R.id.betEditText).text.toString())
        AppDriver.shot("bet-three", bet)
        bet.findViewById<View>(R.id.checkButton).tap()
        // The price shown is 6, and the balance then falls from 100 to 94.
        idleUntil("the price") { bet.findViewById<TextView>(R.id.amountTextView).text.contains("6") }
        bet.findViewById<View>(R.id.placeBetButton).tap()
        assertTrue(follow() is OrderDetailActivity)
        assertEquals(94.0, StandInBackend.balance("123456789"), 0.001)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun job48And49ABetTwoOrderIsReBoughtThenCancelledRightAway() {
        signIn()
        val bet = betTwo("D\n#G\n1234#2")
        AppDriver.shot("bet-two", bet)
        bet.findViewById<View>(R.id.placeBetButton).tap()
        val order = follow() as FragmentActivity
        org.robolectric.Shadows.shadowOf(order).clickMenuItem(R.id.action_rebet)
        // Choosing rebet finishes the order screen and opens Bet Two again with the same row.
        idleUntil("the re-buy") { order.isFinishing }
        val again = follow() as FragmentActivity
        assertTrue(again is BetTwoActivity)
        idleUntil("the rows") { again.findViewById<ViewGroup>(R.id.rowsLayout).childCount > 2 }
        assertEquals("1234#2", again.row(2).text.toString())
        again.findViewById<View>(R.id.placeBetButton).tap()
        val second = follow() as FragmentActivity
        org.robolectric.Shadows.shadowOf(second).clickMenuItem(R.id.action_cancel)
        idle()
        second.dialog().requireView().findViewById<View>(R.id.positiveButton).performClick()
        idleUntil("the cancel") { "POST cancel-bet" in StandInBackend.calls && second.isFinishing }
        assertEquals(98.0, StandInBackend.balance("123456789"), 0.001)
        // The history holds both orders in order: the first still pending and the cancelled copy
        // removed.
        assertEquals(listOf("pending", "removed"), StandInBackend.user("123456789")!!.history.map { it["status"] })
    }
}
