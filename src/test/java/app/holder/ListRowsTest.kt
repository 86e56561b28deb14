/*
 * Binds list adapters and view holders under Robolectric and checks what a bound row shows: text,
 * colours, enabled and checked state, icons, and which taps reach listeners. Adapter tests go
 * through show, which lays out a themed RecyclerView at a fixed size so its rows are bound before
 * the asserts read them through row and find. Holder tests create the holder against a FrameLayout
 * parent and call bind directly, once or twice. Each test initialises Fresco and starts a fresh
 * Koin container holding only a ResourceResolver, and tearDown stops Koin again.
 */
package app.holder

import adapter.BetListAdapter
import adapter.PoolAdapter
import adapter.RankAdapter
import adapter.RoundListAdapter
import android.graphics.Paint
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ResourceResolver
import app.model.AccountAction
import app.ui.adapter.PoolListAdapter
import app.ui.adapter.UserBankAdapter
import app.ui.viewholder2.HistoryViewHolder
import android.widget.FrameLayout
import com.google.gson.Gson
import com.evneren.gdlottery.server.response.HistoryData
import notify.AmountFormatter
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.LotteryPool
import com.evneren.gdlottery.server.response.Pool
import com.evneren.gdlottery.server.response.Rank
import com.evneren.gdlottery.server.response.RoundData
import notify.RoundClickListener
import com.evneren.gdlottery.server.response.UserBank
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.material.card.MaterialCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the list rows of the bet, deposit, profile and package screens draw by. */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {
    /**
     * The Robolectric application. It supplies the context for Fresco, the ResourceResolver, the
     * themed wrappers and the colour lookups.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Fresco is initialised on the application before any row is inflated in the test.
        Fresco.initialize(app)
        stopKoin() // the one the app (BaseApplication) started
        // Only a ResourceResolver bound to the application is registered, so any other Koin lookup
        // made while a row binds has nothing to resolve. tearDown stops this container so the next
        // test starts its own.
        startKoin { modules(module { single { ResourceResolver(app) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The themed wrapper lets the layouts resolve AppTheme attributes. Measuring at exactly 1080
     * by 5000 and then calling layout creates and binds the view holders for the rows that fit, so
     * the two-row lists here are bound without waiting for a frame.
     */
    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(ContextThemeWrapper(app, R.style.AppTheme)).apply {
        layoutManager = LinearLayoutManager(app)
        this.adapter = adapter
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }

    /**
     * The !! turns a position that was not laid out into an immediate NullPointerException rather
     * than a null passed on to the assert.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Fails at once with a NullPointerException when the row has no view with that id.
     */
    private inline fun <reified V : View> View.find(id: Int): V = findViewById<V>(id)!!

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    /**
     * Throws ClassCastException if the row's root is not a MaterialCardView. defaultColor reads
     * the colour for the default state of the card's ColorStateList.
     */
    private fun View.cardColor() = (this as MaterialCardView).cardBackgroundColor.defaultColor

    @Test
    fun numberTypeRowsShowTheDigitCountAndHighlightTheSelectedOne() {
        // With items 4 and 3 and index 1 selected, the second row shows its number followed by D,
        // here 3D, and takes the highlight colour, while the first row keeps tab_background.
        val list = show(BetListAdapter().apply { setItems(listOf(4, 3)); setSelectedIndex(1) })

        assertEquals("3D", list.row(1).find<TextView>(R.id.dayTextView).text.toString())
        assertEquals(color(R.color.highlight), list.row(1).cardColor())
        assertEquals(color(R.color.tab_background), list.row(0).cardColor())
    }

    @Test
    fun aLockedNumberTypeListTakesTheAlternateStyleAndReportsNoTaps() {
        val adapter = BetListAdapter().apply { setItems(listOf(4, 3)); setClickEnabled(false) }
        // Subscribed before the list is shown, so a click emitted during or after binding would be
        // recorded.
        val taps = adapter.typeClicks().test()
        val list = show(adapter)

        val row = list.row(0)
        row.performClick()

        assertEquals(color(R.color.tab_background_disabled), row.cardColor())
        taps.assertNoValues()
    }

    @Test
    fun under3pmFilterOnlyPoolsWithA3pmDrawCanBePicked() {
        val pools = arrayListOf(LotteryPool("a", "on-a", "off-a", true), LotteryPool("b", "on-b", "off-b", false))
        // Pushing true into the loading state before showing makes each row's enabled flag follow
        // the fourth LotteryPool argument: the first pool passes true and is enabled, the second
        // passes false and is not.
        val adapter = PoolListAdapter().apply { setPoolList(pools); getLoadingState().onNext(true) }
        val list = show(adapter)

        assertEquals(listOf(true, false), (0..1).map { list.row(it).isEnabled })
    }

    @Test
    fun anAbs3PoolShowsItsDrawTimeInTheHighlightAndASelectedPoolItsArrow() {
        val pools = listOf(Pool("a", "abs3", null, null, 0L, true), Pool("b", "other", null, null, 0L, false))
        val list = show(PoolAdapter().apply { setItems(pools) })
        val time = { row: Int -> list.row(row).find<TextView>(R.id.drawTimeTextView) }
        // createdFromResId is the drawable resource id Robolectric recorded when the image was
        // set, so the check compares resources rather than bitmaps.
        val arrow = { row: Int -> shadowOf(list.row(row).find<ImageView>(R.id.arrowImageView).drawable).createdFromResId }

        // Row 0 has type abs3 and is selected, so it gets the highlight colour and the selected
        // arrow. Row 1 has type other and is not selected, so it gets text_primary and the
        // unselected arrow.
        assertEquals(color(R.color.draw_time_highlight), time(0).currentTextColor)
        assertEquals(color(R.color.text_primary), time(1).currentTextColor)
        assertEquals(listOf(R.drawable.ic_arrow_selected, R.drawable.ic_arrow_unselected), listOf(arrow(0), arrow(1)))
    }

    @Test
    fun aProfileBankRowReportsItsPositionWhenItsProfileViewIsTapped() {
        val tapped = mutableListOf<Int>()
        // The click callback receives the adapter position. The list collects each one, so the
        // test can check that exactly one position, 1, was reported.
        val adapter = UserBankAdapter(AccountAction.PROFILE) { tapped.add(it) }
        adapter.replaceItems(arrayListOf(UserBank(null, null, "Bank A", "Ann", "1"), UserBank(null, null, "Bank B", "Ben", "2")))
        val list = show(adapter)

        list.row(1).find<View>(R.id.profileView).performClick()

        // In PROFILE mode the checkbox is hidden and the tap is taken by the profile view.
        assertEquals(View.GONE, list.row(1).find<CheckBox>(R.id.checkBox).visibility)
        assertEquals(listOf(1), tapped)
    }

    @Test
    fun aWithdrawBankRowIsCheckedOnlyWhenSelected() {
        val adapter = UserBankAdapter(AccountAction.WITHDRAW) {}
        adapter.replaceItems(arrayListOf(UserBank(null, null, "Bank A", "Ann", "1"), UserBank(null, null, "Bank B", "Ben", "2")))
        // The selection is set before the first layout, so binding alone must produce the checked
        // state. In WITHDRAW mode the profile view is hidden instead.
        adapter.setSelectedPosition(1)
        val list = show(adapter)

        assertEquals(listOf(false, true), (0..1).map { list.row(it).find<CheckBox>(R.id.checkBox).isChecked })
        assertEquals(View.GONE, list.row(0).find<View>(R.id.profileView).visibility)
    }

    @Test
    fun theSelectedRankIsOutlinedAndItsThirdAndFourthPackageLinesAreBold() {
        // Both ranks share these five package lines. Indices 2 and 3, the third and fourth lines,
        // are the ones expected in bold.
        val lines = arrayListOf("a", "b", "c", "d", "e")
        val ranks = listOf(Rank("1", "gold", "Gold", null, false, lines, null), Rank("2", "silver", "Silver", null, false, lines, null))
        val list = show(RankAdapter().apply { setItems(ranks); setSelectedPosition(0) })
        val packages = list.row(0).find<LinearLayout>(R.id.packageContainer)

        assertEquals(color(R.color.colorPrimary), list.row(0).find<MaterialCardView>(R.id.card).strokeColor)
        assertEquals(color(R.color.color_A8A8AF), list.row(1).find<MaterialCardView>(R.id.card).strokeColor)
        // A null typeface counts as not bold, so a line left at the default face reads false.
        val bold = (0 until packages.childCount).map {
            packages.getChildAt(it).find<TextView>(R.id.label).typeface?.style == Typeface.BOLD
        }
        assertEquals(listOf(false, false, true, true, false), bold)
        assertTrue(packages.childCount == lines.size)
    }

    @Test
    fun aRoundRowReboundToAZeroTotalIsNeitherUnderlinedNorTappable() {
        val taps = mutableListOf<Int>()
        val listener = object : RoundClickListener {
            override fun onEditClick(position: Int) {}
            override fun onRemoveClick(position: Int) {}
            override fun onTotalAmountClick(position: Int) { taps += position }
        }
        // The holder is created against a themed FrameLayout parent and bound directly, with no
        // RecyclerView laying it out.
        val holder = RoundViewHolder.create(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)))
        // Builds a RoundData with number 1234 whose only bet field, a1 under a, carries the given
        // string.
        val round = { a1: String -> Gson().fromJson("""{"number":"1234","bet_type":{"a":{"a1":"$a1"}}}""", RoundData::class.java) }
        // A non-empty total is bound first, then the same holder is rebound to an empty one. This
        // checks that the underline and click from the first bind do not survive: the second bind
        // must show a dash with no underline flag, and a tap must not reach onTotalAmountClick.
        holder.bind(round("2"), listener, RoundListAdapter(listener))
        holder.bind(round(""), listener, RoundListAdapter(listener))

        val total = holder.itemView.find<TextView>(R.id.aTotalAmountTotalTextView)
        total.performClick()
        // paintFlags and UNDERLINE_TEXT_FLAG gives 0 only when the underline bit is clear.
        assertEquals("-" to 0, total.text.toString() to (total.paintFlags and Paint.UNDERLINE_TEXT_FLAG))
        assertEquals(emptyList<Int>(), taps)
    }

    /**
     * Each call creates a fresh holder, so the history cases share no view state.
     */
    private fun historyRow(json: String, type: String): View {
        val holder = HistoryViewHolder.create(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)))
        holder.bind(Gson().fromJson(json, HistoryData::class.java), type)
        return holder.itemView
    }

    @Test
    fun aWalletHistoryRowSignsTheAmountByItsStatusType() {
        // status_type 0 is signed minus and coloured red, and 1 is signed plus and coloured iris.
        // In both cases the amount string 10 appears as AmountFormatter's format of 10.0 after the
        // sign.
        val debit = historyRow("""{"amount":"10","status_type":"0","status":"approved"}""", "wallet")
        val credit = historyRow("""{"amount":"10","status_type":"1","status":"approved"}""", "wallet")

        assertEquals("-" + AmountFormatter.format(10.0), debit.find<TextView>(R.id.amount).text.toString())
        assertEquals(color(R.color.red), debit.find<TextView>(R.id.amount).currentTextColor)
        assertEquals("+" + AmountFormatter.format(10.0), credit.find<TextView>(R.id.amount).text.toString())
        assertEquals(color(R.color.iris), credit.find<TextView>(R.id.amount).currentTextColor)
    }

    @Test
    fun anOrderHistoryRowShowsOnlyAWinAsItsStatus() {
        // The id line joins id_label and product_type as A1 (4D). Status Win is shown upper-cased
        // in green, while status loss leaves the status text empty.
        val win = historyRow("""{"api_bet_amount":"5","status":"Win","id_label":"A1","product_type":"4D"}""", "order")
        val loss = historyRow("""{"api_bet_amount":"5","status":"loss","id_label":"A2"}""", "order")

        assertEquals("A1 (4D)", win.find<TextView>(R.id.id).text.toString())
        assertEquals("WIN", win.find<TextView>(R.id.status).text.toString())
        assertEquals(color(R.color.green), win.find<TextView>(R.id.status).currentTextColor)
        assertEquals("", loss.find<TextView>(R.id.status).text.toString())
    }
}
