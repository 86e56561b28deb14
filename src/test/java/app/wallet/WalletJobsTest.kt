/*
 * Runs the wallet screens end to end under Robolectric against StandInBackend. The screens covered
 * are the balance, withdraw, add and remove bank, transfer, the history lists and detail sheets,
 * deposit by receipt or gateway, the order detail actions, and receipt printing to StandInPrinter.
 * setUp seeds the user with 50.00, logs in by putting that user into SessionManager and stores the
 * master data, so each test starts logged in without the start screens. Taps go through tap, which
 * advances the TestScheduler installed as the computation scheduler. Most asserts read
 * StandInBackend's records or its call log, and tearDown undoes the global RemoteConfig values and
 * the scheduler hook.
 */
package app.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.event.SessionManager
import app.history.WalletFragment
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.module.wallet.ui.activity.WithdrawActivity
import com.evneren.gdlottery.module.wallet.view.activity.DepositActivity
import com.evneren.gdlottery.module.wallet.view.activity.HistoryActivity
import com.evneren.gdlottery.module.wallet.view.activity.TransferActivity
import com.evneren.gdlottery.server.response.MasterDataCover
import com.evneren.gdlottery.server.response.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.event.ActionEventBus
import app.event.ActionType
import app.history.AddBankFragment
import app.history.HistoryFragment
import app.model.HistoryTab
import app.model.InputField
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.manager.ActionEvent
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.printer.StandInPrinter
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ClipboardManager
import android.webkit.WebView
import account.ui.ProfileFragment
import app.base.CommonDialogFragment
import app.history.HistoryDetailBottomSheet
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import com.evneren.gdlottery.module.wallet.view.activity.OrderDetailActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import org.robolectric.annotation.GraphicsMode

/** Jobs 36 to 51: the wallet, logged in, against the stand-in backend (drawn natively, for the screens' PNGs). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletJobsTest {
    /**
     * The key that every StandInBackend lookup for the logged-in user uses.
     */
    private val mobile = "123456789"

    @Before
    fun setUp() {
        AppDriver.backend()
        val token = StandInBackend.seedUser(mobile, balance = 50.0)
        // The access token returned by seedUser ties the session to the seeded backend user, so
        // authenticated calls act on that user's balance and records.
        getKoin().get<SessionManager>().user =
            Gson().fromJson("""{"access_token":"$token","mobile":"$mobile","currency":"MYR"}""", User::class.java)
        // What the start chain stored from GET master-data.
        getKoin().get<SessionManager>().setMasterData(Gson().fromJson(StandInBackend.content("master-data"), MasterDataCover::class.java))
    }

    @After
    fun tearDown() {
        AppDriver.closeAll()
        // FirebaseRemoteConfig.values is global state, so it is emptied after each test.
        FirebaseRemoteConfig.values.clear()
        // Removing the hook returns the computation scheduler to its default for later test
        // classes. The clock below installs the hook again when the next test instance is built.
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    /** Clicks pass a 500 ms throttle; this clock moves only when a test taps. */
    private val clock = TestScheduler().also { c -> RxJavaPlugins.setComputationSchedulerHandler { c } }

    /**
     * Advancing a full second, past the 500 ms window, means the throttle of the previous tap
     * cannot drop this one. idle then runs what the click scheduled.
     */
    private fun View.tap(id: Int) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        findViewById<View>(id).performClick()
        AppDriver.idle()
    }

    /** Types [text] into the field [id], which the user must see. */
    private fun View.type(id: Int, text: String) {
        val field = findViewById<View>(id)
        // Fails with the field's resource entry name when the field is hidden, so a test cannot
        // type into a field the user would not see.
        assertTrue("field ${resources.getResourceEntryName(id)} is not shown", field.isShown)
        field.findViewById<EditText>(R.id.customEditText).setText(text)
        AppDriver.idle()
    }

    /**
     * Reads the error text shown in the validateLabelTextView under a form field.
     */
    private fun View.error(id: Int) = findViewById<View>(id).findViewById<TextView>(R.id.validateLabelTextView).text.toString()

    /**
     * Lists the view and all its descendants depth first, with the view itself first. A view that
     * is not a ViewGroup contributes only itself.
     */
    private fun View.views(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } }.orEmpty())

    private fun FragmentActivity.root() = window.decorView

    /**
     * Posts what the picker screen would: a SPINNER_SELECTION event whose OBJECT extra names the
     * field and the chosen option index.
     */
    private fun pick(field: InputField, index: Int) = getKoin().get<ActionEventBus>()
        .postEvent(ActionEvent(ActionType.SPINNER_SELECTION, Intent().putExtra("OBJECT", SpinnerOutputModel(field, index))))

    /**
     * nextStartedActivity removes the intent from Robolectric's queue, so each call reports the
     * next start or null.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun job36WalletBalanceIsMaskedTheEyeShowsItAndTheCardsOpenTheScreens() {
        // OPEN_TYPE WALLET makes MainActivity show WalletFragment in mainContainer.
        val main = open(Intent(app, MainActivity::class.java).putExtra("OPEN_TYPE", "WALLET")) as FragmentActivity
        idleUntil("the wallet") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is WalletFragment }
        val view = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.requireView()
        idleUntil("the balance") { view.text(R.id.balanceTextView).isNotEmpty() }
        // The balance first appears masked, ending in five asterisks.
        assertTrue(view.text(R.id.balanceTextView).endsWith("*****"))

        view.tap(R.id.balanceVisibilityImageView)
        assertTrue(view.text(R.id.balanceTextView).contains("50.00"))

        // The backend balance is changed behind the screen. Only the refresh tap brings it in, and
        // the reloaded balance is masked again until the eye is tapped.
        StandInBackend.user(mobile)!!.balance = 60.0
        view.tap(R.id.refreshImageView)
        idleUntil("the masked reload") { view.text(R.id.balanceTextView).endsWith("*****") }
        view.tap(R.id.balanceVisibilityImageView)
        idleUntil("the new balance") { view.text(R.id.balanceTextView).contains("60.00") }

        // Clears the starts made so far, so started inside the loop sees only the activity each
        // card opens.
        shadowOf(app).clearNextStartedActivities()
        val links = listOf(R.id.depositMaterialCardView to DepositActivity::class.java, R.id.withdrawMaterialCardView to WithdrawActivity::class.java,
            R.id.transferMaterialCardView to TransferActivity::class.java, R.id.historyMaterialCardView to HistoryActivity::class.java)
        for ((card, screen) in links) {
            view.tap(card)
            assertEquals(screen.name, started())
        }
    }

    /**
     * Opens the withdraw screen and waits until it has loaded the user's banks with GET
     * withdrawal.
     */
    private fun withdraw() = (open(WithdrawActivity::class.java) as FragmentActivity).also { w ->
        idleUntil("the banks") { "GET withdrawal" in StandInBackend.calls }
        AppDriver.idle()
    }

    @Test
    fun job40WithdrawToABankWithThePin() {
        // A bank record in the map shape StandInBackend keeps. The screen lists it as row 0.
        StandInBackend.user(mobile)!!.banks += mutableMapOf("id" to 7, "bank_name" to "Maybank", "bank_holder_name" to "Ann", "bank_acc_no" to "123")
        val screen = withdraw()
        val banks = screen.findViewById<RecyclerView>(R.id.bankRecyclerView)
        idleUntil("the bank row") { banks.findViewHolderForAdapterPosition(0) != null }
        banks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.root().type(R.id.pinEditText, "123456")
        screen.root().tap(R.id.submitButton)

        idleUntil("the withdrawal") { screen.isFinishing }
        // The whole 50.00 balance is withdrawn, leaving 0, and exactly one withdraw entry is
        // recorded with status pending.
        assertEquals(0.0, StandInBackend.balance(mobile), 0.0)
        assertEquals(listOf("withdraw" to "pending"), StandInBackend.user(mobile)!!.history.map { it["transaction_type"] to it["status"] })
    }

    @Test
    fun job40WithdrawErrorsEmptyPinAndTheServersAmountMessage() {
        // With 5.00 in the wallet the server refuses the withdrawal. Its message, starting with
        // Insufficient, is shown under the pin field and the balance stays at 5.00.
        StandInBackend.user(mobile)!!.balance = 5.0
        StandInBackend.user(mobile)!!.banks += mutableMapOf("id" to 7, "bank_name" to "Maybank", "bank_holder_name" to "Ann", "bank_acc_no" to "123")
        val screen = withdraw()
        screen.root().type(R.id.pinEditText, "")
        screen.root().tap(R.id.submitButton)
        // The empty pin is reported under the pin field straight after the tap.
        assertEquals(app.getString(R.string.error_pin_empty_msg), screen.root().error(R.id.pinEditText))

        val banks = screen.findViewById<RecyclerView>(R.id.bankRecyclerView)
        banks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.root().type(R.id.pinEditText, "123456")
        screen.root().tap(R.id.submitButton)
        idleUntil("the server's message") { screen.root().error(R.id.pinEditText).startsWith("Insufficient") }
        assertEquals(5.0, StandInBackend.balance(mobile), 0.0)
    }

    @Test
    fun job40WithdrawWithNoBankGoesToTheServerWithoutABankId() {
        val screen = withdraw()
        screen.root().type(R.id.pinEditText, "123456")
        screen.root().tap(R.id.submitButton)
        // Without a selected bank the request is still posted, and the balance stays at 50.00.
        idleUntil("the withdrawal") { "POST withdrawal" in StandInBackend.calls }
        assertEquals(50.0, StandInBackend.balance(mobile), 0.0)
    }

    @Test
    fun job41AddBankChecksItsFieldsThenAddsIt() {
        val screen = withdraw()
        screen.root().tap(R.id.addBankButton)
        // single fails unless exactly one AddBankFragment is attached to the withdraw screen.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<AddBankFragment>().single()
        val form = sheet.requireView()
        // The sheet's own button carries the same id. Tapped with every field empty, it shows the
        // bank, account and holder errors in that order.
        form.tap(R.id.addBankButton)
        assertEquals(listOf(R.string.please_select_bank_id_, R.string.please_enter_account_no_, R.string.please_enter_holder_name_).map(app::getString),
            listOf(R.id.bankSpinner, R.id.accountNoEditText, R.id.holderNameEditText).map { form.error(it) })

        pick(InputField.BANK, 1) // the bank picker answers on the app's event bus
        form.type(R.id.accountNoEditText, "1234567890")
        form.type(R.id.holderNameEditText, "Ann")
        // The sheet is shot from its dialog window's decor view, because it is drawn in that
        // window rather than the activity's.
        AppDriver.shot("41-add-bank", sheet.dialog!!.window!!.decorView)
        form.tap(R.id.addBankButton)
        idleUntil("the new bank") { StandInBackend.user(mobile)!!.banks.isNotEmpty() }
        // The option at index 1, picked above, becomes the stored bank's name.
        assertEquals("CIMB", StandInBackend.user(mobile)!!.banks.single()["bank_name"])
        idleUntil("the sheet to close") { !sheet.isAdded }
    }

    @Test
    fun job43TransferMovesTheBalanceThenOpensHistory() {
        StandInBackend.seedUser("987654321")
        val screen = open(TransferActivity::class.java) as FragmentActivity
        // Tapped with both fields empty, the screen shows amount_required under the mobileInput
        // field and password_required under the password field.
        screen.root().tap(R.id.transferButton)
        assertEquals(app.getString(R.string.amount_required), screen.root().error(R.id.mobileInput))
        assertEquals(app.getString(R.string.password_required), screen.root().error(R.id.passwordInput))

        screen.root().type(R.id.mobileInput, "987654321")
        screen.root().type(R.id.passwordInput, "Passw0rd")
        AppDriver.shot("43-transfer", screen)
        screen.root().tap(R.id.transferButton)
        idleUntil("the transfer") { screen.isFinishing }
        // The whole 50.00 moves: the sender ends at 0 and the receiver at 50.
        assertEquals(listOf(0.0, 50.0), listOf(mobile, "987654321").map(StandInBackend::balance))
        // status_type is 0 on the sender's entry and 1 on the receiver's. This is the pair the
        // history row signs as minus and plus.
        assertEquals(listOf(listOf("user-transfer" to 0), listOf("user-transfer" to 1)),
            listOf(mobile, "987654321").map { m -> StandInBackend.user(m)!!.history.map { it["transaction_type"] to it["status_type"] } })
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, next.component!!.className)
        // After finishing, the screen opens History on the USER_TRANSFER_ORDER tab.
        assertEquals(HistoryTab.USER_TRANSFER_ORDER.name, next.getStringExtra("OPEN_TYPE"))
    }

    @Test
    fun job43TransferToTheUserAReferenceNames() {
        StandInBackend.seedUser("987654321")
        // The STRING extra carries the receiver's user id, so only the password has to be typed.
        val screen = open(Intent(app, TransferActivity::class.java).putExtra("STRING", StandInBackend.user("987654321")!!.userId)) as FragmentActivity
        screen.root().type(R.id.passwordInput, "Passw0rd")
        screen.root().tap(R.id.transferButton)
        idleUntil("the transfer") { screen.isFinishing }
        assertEquals(listOf(0.0, 50.0), listOf(mobile, "987654321").map(StandInBackend::balance))
    }

    @Test
    fun job44HistoryTabsComeFromTheServerAndOpenTypePicksOne() {
        val screen = open(Intent(app, HistoryActivity::class.java).putExtra("OPEN_TYPE", HistoryTab.USER_TRANSFER_ORDER.name)) as FragmentActivity
        val pager = screen.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil("the tabs") { (pager.adapter?.itemCount ?: 0) > 0 }
        // The server's tab list gives seven pages, and OPEN_TYPE selects the tab titled Transfer.
        assertEquals(7, pager.adapter!!.itemCount)
        assertEquals("Transfer", screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).run { getTabAt(selectedTabPosition)!!.text })
        assertEquals(app.getString(R.string.history), screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        historyPage(screen)
        AppDriver.shot("44-history", screen)
    }

    /** The page of History's current tab, once shown. */
    private fun historyPage(screen: FragmentActivity): View {
        // ViewPager2 can keep neighbouring pages attached, so the current page is taken to be the
        // resumed HistoryFragment.
        idleUntil("the list") { screen.supportFragmentManager.fragments.any { it is HistoryFragment && it.isResumed } }
        return screen.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().first { it.isResumed }.requireView()
    }

    @Test
    fun job45HistoryListPagesThroughTheRows() {
        StandInBackend.seedHistory(mobile, "deposit", 25)
        // 25 seeded rows, and views finds the page's single RecyclerView.
        val list = historyPage(open(HistoryActivity::class.java) as FragmentActivity).views().filterIsInstance<RecyclerView>().single()
        // The first load must bring at least 20 rows. Scrolling far past the end then asks for
        // more, and the exact count of 25 rules out a repeated page.
        idleUntil("the first page") { (list.adapter?.itemCount ?: 0) >= 20 }
        list.scrollBy(0, 100_000)
        idleUntil("the second page") { (list.adapter?.itemCount ?: 0) >= 25 }
        assertEquals(25, list.adapter!!.itemCount)
    }

    @Test
    fun job45TheDateFilterNeedsBothDates() {
        val page = historyPage(open(HistoryActivity::class.java) as FragmentActivity)
        // With no date picked, the two buttons leave please_fill_up_this_field under the first
        // spinner and error_start_date_validate under the second.
        page.tap(R.id.buttonOne)
        page.tap(R.id.buttonTwo)
        assertEquals(listOf(R.string.please_fill_up_this_field, R.string.error_start_date_validate).map(app::getString),
            listOf(R.id.spinnerOne, R.id.spinnerTwo).map { page.error(it) })
    }

    @Test
    fun job45ASearchThatFindsNothingEmptiesTheList() {
        // The rows are dated two days back, so they fall before a start date of today and the
        // search returns none.
        StandInBackend.seedHistory(mobile, "deposit", 3, daysAgo = 2)
        val page = historyPage(open(HistoryActivity::class.java) as FragmentActivity)
        val list = page.views().filterIsInstance<RecyclerView>().single()
        idleUntil("the rows") { list.adapter?.itemCount == 3 }
        // Tapping the text field inside the first spinner opens a DatePickerDialog, which is set
        // to today and confirmed.
        page.findViewById<View>(R.id.spinnerOne).tap(R.id.customEditText)
        val today = java.util.Calendar.getInstance()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        AppDriver.idle()
        page.tap(R.id.buttonTwo)
        idleUntil("the empty list") { list.adapter!!.itemCount == 0 }
    }

    /** A pending order of 10.00 opened from the Order tab of History, as the user taps it. */
    private fun orderDetail(): FragmentActivity = open(orderIntent()) as FragmentActivity

    /** The same tap; the order screen's intent, with the receipt text the server keeps for it (and [fields]). */
    private fun orderIntent(vararg fields: Pair<String, Any?>): Intent {
        // Seeds one order row and rewrites it into the shape the order screen reads. The row gets
        // status pending, an order_id equal to its id, a receipt text with an escaped line break,
        // and a bet amount and date copied from amount and timestamp. fields are merged last, so
        // they override these values.
        StandInBackend.seedHistory(mobile, "order", 1)
        StandInBackend.user(mobile)!!.history.single().apply {
            // The receipt is stored with a backslash followed by n, not a newline. receipt()
            // expects the app to show it as a real line break, as in Order <id>, newline, Total
            // 10.00.
            this["status"] = "pending"; this["order_id"] = this["id"]; this["jackpot_bet_data"] = "Order ${this["id"]}\\nTotal 10.00"
            this["api_bet_amount"] = this["amount"]; this["bet_date_timestamp"] = this["timestamp"]
            this += fields
        }
        val history = open(Intent(app, HistoryActivity::class.java).putExtra("OPEN_TYPE", HistoryTab.HISTORY_ORDER.name)) as FragmentActivity
        val list = historyPage(history).views().filterIsInstance<RecyclerView>().single()
        idleUntil("the order row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept and returned for the caller to
        // open.
        idleUntil("the order screen") { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    private fun receipt() = "Order ${StandInBackend.user(mobile)!!.history.single()["id"]}\nTotal 10.00"

    @Test
    fun job47And49TheOrderDetailCancelsTheOrder() {
        val events = getKoin().get<ActionEventBus>().events.test()
        val detail = orderDetail()
        val id = StandInBackend.user(mobile)!!.history.single()["id"] as String
        // The order's id must appear in at least one TextView of the detail screen.
        assertTrue(detail.root().views().filterIsInstance<TextView>().any { id in it.text })

        shadowOf(detail).clickMenuItem(R.id.action_cancel)
        AppDriver.idle()
        // The cancel menu item asks for confirmation in a CommonDialogFragment, and its positive
        // button sends the cancel.
        val confirm = detail.supportFragmentManager.fragments.filterIsInstance<app.base.CommonDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.positiveButton).performClick()
        idleUntil("the cancel") { "POST cancel-bet" in StandInBackend.calls && detail.isFinishing }
        assertEquals("removed", StandInBackend.user(mobile)!!.history.single()["status"])
        // The cancelled 10.00 order is refunded: 50.00 plus 10.00 gives 60.00. The entry turns
        // removed, and a CANCEL_BET event goes on the bus.
        assertEquals(60.0, StandInBackend.balance(mobile), 0.0)
        assertTrue(events.values().any { it.type == ActionType.CANCEL_BET })
    }

    @Test
    fun job47TheRoundShowsItsBetNumberAsSentAndPrintOpensThePrinters() {
        // The round's number has a leading zero, and the detail must show 0906 exactly as sent.
        val round = mapOf("number" to "0906", "bet_type" to mapOf("big" to "2", "small" to "1"), "box" to true, "ibox" to false, "rv" to false)
        val detail = open(orderIntent("status" to "active", "round_data" to listOf(round))) as FragmentActivity
        idleUntil("the round") { detail.findViewById<TextView>(R.id.numberText)?.text?.isNotEmpty() == true }
        assertEquals("0906", detail.root().text(R.id.numberText))
        AppDriver.shot("47-order-detail", detail)

        assertTrue(detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_print).isVisible)
        // With a printer paired and BLUETOOTH_CONNECT granted, the print menu item opens the
        // printer picker.
        StandInPrinter().pair()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(detail).clickMenuItem(R.id.action_print)
        assertTrue(AppDriver.follow() is SpinnerPickerActivity)
    }

    @Test
    fun job48ReBuyOpensBetOne() {
        val detail = orderDetail()
        shadowOf(detail).clickMenuItem(R.id.action_rebet)
        idleUntil("the re-buy") { detail.isFinishing }
        // Re-buy posts rebuy-bet, finishes the detail screen and starts BetOneActivity.
        assertTrue("POST rebuy-bet" in StandInBackend.calls)
        assertEquals(com.evneren.gdlottery.module.bet.view.activity.BetOneActivity::class.java.name, started())
    }

    private fun deposit() = (open(DepositActivity::class.java) as FragmentActivity).also {
        // The deposit screen is ready once the first deposit option row is bound.
        idleUntil("the deposit options") { it.row(R.id.itemList) != null }
    }

    /**
     * Returns the first bound row of the given list, or null before the adapter has bound one.
     */
    private fun FragmentActivity.row(list: Int) = findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)?.itemView

    /** The user picks [file] in the system's file picker the upload button opened. */
    private fun FragmentActivity.pickReceipt(file: java.io.File) {
        root().tap(R.id.uploadReceiptImage)
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // Answers the open-document request as the system picker would, with RESULT_OK and the
        // file's URI.
        shadowOf(this).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        AppDriver.idle()
    }

    @Test
    fun job37DepositByBankTransferChecksTheReceiptThenOpensHistory() {
        val screen = deposit()
        // A sparse file of 10 * 1024 * 1024 + 1 bytes, one byte over the size the message names as
        // 10 MB.
        val big = java.io.File.createTempFile("receipt", ".png").apply { deleteOnExit(); java.io.RandomAccessFile(this, "rw").use { it.setLength(10L * 1024 * 1024 + 1) } }
        screen.pickReceipt(big)
        // The oversize file is refused with the file_size_exceed message shown in textB.
        assertEquals(app.getString(R.string.file_size_exceed, "10 MB"), screen.root().text(R.id.textB))

        val small = java.io.File.createTempFile("receipt", ".png").apply { deleteOnExit()
            writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")) }
        screen.pickReceipt(small)
        // Picks the first deposit option, then types an amount of 100.
        screen.row(R.id.itemList)!!.performClick()
        screen.root().type(R.id.amountInput, "100")
        // Scrolls back to the top so the shot starts at the screen's first section.
        screen.findViewById<View>(R.id.scrollContent).scrollTo(0, 0)
        AppDriver.shot("37-deposit", screen)
        screen.root().tap(R.id.multi_section_layout_submitButton)
        // A successful deposit posts add-deposit and shows a CommonDialogFragment. Its positive
        // button closes the screen and opens History.
        idleUntil("the deposit") { "POST add-deposit" in StandInBackend.calls && screen.supportFragmentManager.fragments.any { it is app.base.CommonDialogFragment } }
        screen.supportFragmentManager.fragments.filterIsInstance<app.base.CommonDialogFragment>().single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        idleUntil("History") { screen.isFinishing }
        assertEquals(HistoryActivity::class.java.name, started())

        assertEquals(listOf("deposit" to "pending"), StandInBackend.user(mobile)!!.history.map { it["transaction_type"] to it["status"] })
        // approveDeposits credits the one pending deposit: 50.00 plus 100 gives 150.00.
        assertEquals(1, StandInBackend.approveDeposits())
        assertEquals(150.0, StandInBackend.balance(mobile), 0.0)
    }

    @Test
    fun job38DepositByPaymentGatewayThePagesBackToAppReloadsTheWallet() {
        val events = getKoin().get<ActionEventBus>().events.test()
        val main = open(Intent(app, MainActivity::class.java).putExtra("OPEN_TYPE", "WALLET")) as FragmentActivity
        idleUntil("the wallet") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is WalletFragment }
        val wallet = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.requireView()
        idleUntil("the balance") { wallet.text(R.id.balanceTextView).isNotEmpty() }
        wallet.tap(R.id.depositMaterialCardView)
        val screen = AppDriver.follow() as FragmentActivity
        idleUntil("the deposit options") { screen.row(R.id.itemList) != null }
        // The payment gateway card brings up the gateway options in itemList2.
        screen.root().tap(R.id.paymentGatewayCardView)
        idleUntil("the gateways") { screen.row(R.id.itemList2) != null }
        screen.row(R.id.itemList2)!!.performClick()
        screen.root().type(R.id.amountInput, "100")
        AppDriver.shot("38-deposit-gateway", screen)
        screen.root().tap(R.id.multi_section_layout_submitButton)
        var page: Intent? = null
        // The submit starts a web screen. Its intent is consumed here and opened below.
        idleUntil("the gateway page") { page = shadowOf(app).nextStartedActivity; page != null }
        val row = StandInBackend.user(mobile)!!.history.single()
        assertEquals("deposit" to "pending", row["transaction_type"] to row["status"])
        val url = page!!.getParcelableExtra("OBJECT", BaseWebViewModel::class.java)!!.url!!
        // The page URL ends with /pay/ followed by the id of the pending deposit row just created.
        assertTrue(url, url.endsWith("/pay/${row["id"]}"))

        val web = open(page!!) as BaseWebViewActivity
        val view = web.findViewById<WebView>(R.id.webContent)
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        // Before the page reports back, the unmasked wallet still shows 50.00.
        wallet.tap(R.id.balanceVisibilityImageView)
        assertTrue(wallet.text(R.id.balanceTextView).contains("50.00"))
        assertEquals(1, StandInBackend.approveDeposits()) // the gateway paid; the server credits it

        // The page calls the interface the screen registered, as its script does when paid.
        (shadowOf(view).getJavascriptInterface("jsInterface") as BaseWebViewActivity.JsBridge).backToApp("paid")
        // After the bridge call and idle, the web screen finishes with paid as its STRING result
        // and posts DEPOSIT_FINISH. The wallet then reloads masked, and unmasking shows 50.00 plus
        // 100, that is 150.00.
        AppDriver.idle()
        assertTrue(web.isFinishing)
        assertEquals("paid", shadowOf(web).resultIntent.getStringExtra("STRING"))
        assertTrue(events.values().any { it.type == ActionType.DEPOSIT_FINISH })
        idleUntil("the masked reload") { wallet.text(R.id.balanceTextView).endsWith("*****") }
        wallet.tap(R.id.balanceVisibilityImageView)
        idleUntil("the credited balance") { wallet.text(R.id.balanceTextView).contains("150.00") }
    }

    @Test
    fun job39DepositHelpOpensLiveChat() {
        val screen = deposit()
        shadowOf(screen).clickMenuItem(R.id.action_support)
        AppDriver.idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Help opens MainActivity with OPEN_TYPE LIVECHAT.
        assertEquals("LIVECHAT", next.getStringExtra("OPEN_TYPE"))
    }

    @Test
    fun job42RemoveABankFromTheProfile() {
        // Adds two banks, with ids 7 and 8 and account numbers 127 and 128.
        StandInBackend.user(mobile)!!.banks += listOf(7 to "Maybank", 8 to "CIMB").map { (id, name) ->
            mutableMapOf<String, Any?>("id" to id, "bank_name" to name, "bank_holder_name" to "Ann", "bank_acc_no" to "12$id") }
        val main = open(Intent(app, MainActivity::class.java).putExtra("OPEN_TYPE", "PROFILE")) as FragmentActivity
        idleUntil("the profile") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is ProfileFragment }
        val page = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!
        val banks = page.requireView().findViewById<RecyclerView>(R.id.userBankRecyclerView)
        idleUntil("the bank rows") { banks.findViewHolderForAdapterPosition(1) != null }
        // In the profile, the row's profile view starts the removal. The confirmation dialog sits
        // in the profile fragment's child fragment manager.
        banks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.profileView).performClick()
        AppDriver.idle()
        page.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        // Waits until the list has shrunk to one row and that row is bound again.
        idleUntil("the shorter list") { banks.adapter!!.itemCount == 1 && banks.findViewHolderForAdapterPosition(0) != null }
        assertTrue("POST remove-bank" in StandInBackend.calls)
        // The first bank is removed, so only the second remains, both on the server and in row 0.
        assertEquals(listOf("CIMB"), StandInBackend.user(mobile)!!.banks.map { it["bank_name"] })
        assertEquals("CIMB", banks.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.bankName))
    }

    /** The detail sheet of the first row on History's tab [tab], as the user swipes there and taps it. */
    private fun detailSheet(history: FragmentActivity, tab: Int): View {
        val pager = history.findViewById<ViewPager2>(R.id.viewPager)
        // Waits until the pager has a page at index tab.
        idleUntil("the tabs") { (pager.adapter?.itemCount ?: 0) > tab }
        // Passing false switches pages without a smooth scroll, so no animation has to finish.
        pager.setCurrentItem(tab, false)
        // The lookup relies on FragmentStateAdapter's tag, f followed by the item id, naming the
        // page at this tab index.
        idleUntil("tab $tab") { history.supportFragmentManager.findFragmentByTag("f$tab")?.isResumed == true }
        val page = history.supportFragmentManager.findFragmentByTag("f$tab")!!
        val list = page.requireView().views().filterIsInstance<RecyclerView>().single()
        idleUntil("the row of tab $tab") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The detail opens as a HistoryDetailBottomSheet in the page's child fragment manager, and
        // the wait also needs its view to exist.
        idleUntil("the sheet of tab $tab") { page.childFragmentManager.fragments.any { it is HistoryDetailBottomSheet && it.view != null } }
        return page.childFragmentManager.fragments.filterIsInstance<HistoryDetailBottomSheet>().single().requireView()
    }

    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.colour(id: Int) = findViewById<TextView>(id).currentTextColor

    /**
     * Seeds one row of the given type and merges fields into it, with the given pairs replacing
     * seeded values.
     */
    private fun seedRow(type: String, vararg fields: Pair<String, Any?>) =
        StandInBackend.seedHistory(mobile, type, 1).also { StandInBackend.user(mobile)!!.history.last() += fields }

    @Test
    fun job46DepositAndWithdrawDetailsShowStatusColourBankAndTheRejectedRemark() {
        // The deposit row is read from tab 0 and the withdraw row from tab 1 by the detailSheet
        // calls below.
        seedRow("deposit", "status" to "rejected", "admin_remark" to "Wrong receipt", "promotion_name" to "Welcome")
        seedRow("withdraw", "admin_remark" to "Paid", "bank_name" to "Maybank", "bank_holder_name" to "Ann", "bank_acc_no" to "123")
        val history = open(HistoryActivity::class.java) as FragmentActivity

        val deposit = detailSheet(history, 0)
        assertEquals(listOf(StandInBackend.user(mobile)!!.history[0]["id_label"], "+10.00", "REJECTED", "Welcome", "Wrong receipt"),
            listOf(R.id.idTextView, R.id.amountTextView, R.id.statusTextView, R.id.promotionTextView, R.id.remarkTextView).map { deposit.text(it) })
        // The rejected status is red and the admin remark is shown, while the bank section is
        // hidden.
        assertEquals(app.getColor(R.color.red), deposit.colour(R.id.statusTextView))
        assertEquals(listOf(true, false), listOf(R.id.remarkLayout, R.id.bankLayout).map { deposit.shows(it) })

        val withdraw = detailSheet(history, 1)
        assertEquals(listOf(StandInBackend.user(mobile)!!.history[1]["id_label"], "-10.00", "APPROVED", "Maybank\nAnn\n123"),
            listOf(R.id.idTextView, R.id.amountTextView, R.id.statusTextView, R.id.bankTextView).map { withdraw.text(it) })
        // The withdraw keeps its seeded APPROVED status, coloured primary. Its remark row stays
        // hidden even though admin_remark is set.
        assertEquals(app.getColor(R.color.primary), withdraw.colour(R.id.statusTextView))
        assertEquals(listOf(false, false), listOf(R.id.remarkLayout, R.id.promotionLayout).map { withdraw.shows(it) })
    }

    @Test
    fun job46WinTransferRebateAndWalletDetailsEachShowTheirOwnRows() {
        seedRow("hit", "order_id" to "ORD9", "hit_number" to "1234", "hit_amount_double" to 88.0)
        seedRow("user-transfer", "target_number" to "60987654321", "type" to "Out: Ben")
        seedRow("rebate", "status" to "pending", "turnover_amount" to 250.0, "product" to "Basic")
        seedRow("wallet", "created_at" to "2026-01-02 03:04:05")
        val history = open(HistoryActivity::class.java) as FragmentActivity

        val win = detailSheet(history, 3)
        // A win shows order_id as its id and hit_amount_double 88.0 as +88.00. The pool row is
        // shown and the status row is hidden.
        assertEquals(listOf("ORD9", "+88.00", "1234"), listOf(R.id.idTextView, R.id.amountTextView, R.id.hitNumberTextView).map { win.text(it) })
        assertEquals(listOf(true, false), listOf(R.id.hitPoolLayout, R.id.statusLayout).map { win.shows(it) })

        val transfer = detailSheet(history, 4)
        assertEquals(listOf("60987654321", "+10.00", "Out: Ben"),
            listOf(R.id.targetNumberTextView, R.id.amountTextView, R.id.transferTypeTextView).map { transfer.text(it) })
        // A transfer shows its target number and type, and hides the id and status rows.
        assertEquals(listOf(false, false), listOf(R.id.idLayout, R.id.statusLayout).map { transfer.shows(it) })

        val rebate = detailSheet(history, 5)
        // turnover_amount 250.0 is shown as 250.00. A pending rebate's status is upper-cased and
        // white.
        assertEquals(listOf("250.00", "Basic", "PENDING"), listOf(R.id.turnoverTextView, R.id.productTextView, R.id.statusTextView).map { rebate.text(it) })
        assertEquals(app.getColor(R.color.white), rebate.colour(R.id.statusTextView))
        assertTrue(rebate.shows(R.id.productLayout))

        val wallet = detailSheet(history, 6)
        assertEquals(listOf("wallet", "2026-01-02 03:04:05"), listOf(R.id.transactionTypeTextView, R.id.dateTextView).map { wallet.text(it) })
        // A wallet row shows its type and its created_at text unchanged, and hides the section the
        // other types use.
        assertEquals(listOf(false, true), listOf(R.id.nonWalletLayout, R.id.transactionTypeLayout).map { wallet.shows(it) })
    }

    /** The user taps the order screen's printer icon, allowing Bluetooth. */
    private fun print(detail: FragmentActivity) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // This print starts from the screen's printer icon, not from the menu item.
        detail.root().tap(R.id.printerImageView)
    }

    @Test
    fun job50PrintWithBluetoothOffOrNothingPaired() {
        val detail = orderDetail()
        // With Bluetooth off, the tap gives please_turn_on_bluetooth. Once it is on with no
        // printer paired, the same tap gives no_paired_device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        print(detail)
        assertEquals(app.getString(R.string.please_turn_on_bluetooth), ShadowToast.getTextOfLatestToast())
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        print(detail)
        assertEquals(app.getString(R.string.no_paired_device), ShadowToast.getTextOfLatestToast())
    }

    /** Prints to a paired printer picked in the app's picker; the picker's row names the printer. */
    private fun pickPrinter(detail: FragmentActivity, printer: StandInPrinter) {
        printer.pair()
        print(detail)
        val picker = AppDriver.follow() as SpinnerPickerActivity
        val row = picker.findViewById<android.view.ViewGroup>(R.id.containerLayout).views().filterIsInstance<TextView>().first { "Receipt printer" in it.text }
        // Walks up from the matching label to the nearest ancestor with a click listener and
        // clicks it. The walk stops at the first parent that is not a View.
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppDriver.idle()
    }

    @Test
    fun job50PrintWhenThePrinterRefusesTheConnection() {
        val detail = orderDetail()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val printer = StandInPrinter().apply { refuse() }
        pickPrinter(detail, printer)
        // A refused connection shows something_wrong_printer, and nothing reaches the printer.
        idleUntil("the failure") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_wrong_printer) }
        assertEquals("", printer.received())
    }

    @Test
    fun job50PrintTheReceiptOnThePairedPrinter() {
        // closeAll in tearDown destroys it, which stops the app's read loop on the printer's socket.
        val screen = AppDriver.build(OrderDetailActivity::class.java, orderIntent()).setup()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val printer = StandInPrinter()
        pickPrinter(screen.get(), printer)
        // The first print only connects to the picked printer. Once printer_connected shows, the
        // second tap sends the receipt.
        idleUntil("the connection") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.printer_connected) }
        print(screen.get())
        // The printer receives the receipt followed by four line breaks: Order <id>, newline,
        // Total 10.00, then four newlines.
        assertEquals(receipt() + "\n\n\n\n", printer.received())
    }

    @Test
    fun job51CopyAndShareTheReceipt() {
        // custom_round_data holds escaped line breaks, and the share intent below must carry them
        // as real newlines.
        val detail = open(orderIntent("custom_round_data" to "D\\n#\\n1234#1")) as FragmentActivity
        idleUntil("the receipt") { detail.root().text(R.id.firstText).isNotEmpty() }
        shadowOf(detail).clickMenuItem(R.id.action_copy)
        AppDriver.idle()
        // Copy puts the receipt text on the clipboard and shows copied_message.
        assertEquals(receipt(), (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copied_message), ShadowToast.getTextOfLatestToast())

        // The clip and the queue of started activities are cleared, so the next checks see only
        // what the cards do.
        app.getSystemService(ClipboardManager::class.java).clearPrimaryClip()
        shadowOf(app).clearNextStartedActivities()
        // Tapping the first script card copies the same receipt again.
        detail.root().tap(R.id.betScriptCardView)
        assertEquals(receipt(), (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString())

        // The second script card shares the round data. It starts a chooser wrapping ACTION_SEND,
        // whose text is custom_round_data with its escapes turned into newlines.
        detail.root().tap(R.id.betTwoScriptCardView)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "D\n#\n1234#1", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
