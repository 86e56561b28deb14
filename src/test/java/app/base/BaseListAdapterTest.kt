/*
 * Checks BaseListAdapter through a minimal subclass whose rows are bare Views. Binding a row wires
 * a click that reports its position and selects it. replaceItems sets the rows from a copy of the
 * given list, addItems appends to them, and null clears them.
 */
package app.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list rows every screen's adapter builds on: tapping selects, pages append. */
@RunWith(RobolectricTestRunner::class)
class BaseListAdapterTest {
    /**
     * Only view creation is overridden, so binding and clicks come from BaseListAdapter.
     */
    private class Adapter : BaseListAdapter<String>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    /**
     * The holder lives outside any RecyclerView, so the test binds it directly through
     * onBindViewHolder.
     */
    private fun row() = object : RecyclerView.ViewHolder(View(RuntimeEnvironment.getApplication())) {}

    @Test
    fun tappingARowReportsItsPositionAndSelectsIt() {
        val adapter = Adapter()
        adapter.replaceItems(arrayListOf("a", "b", "c"))
        val clicks = adapter.getClickEvents.test()
        val holder = row()
        adapter.onBindViewHolder(holder, 2)

        holder.itemView.performClick()

        // The row bound at position 2 reports 2 when clicked and becomes the selected position.
        clicks.assertValue(2)
        assertEquals(2, adapter.getSelectedPosition())
    }

    @Test
    fun aNewListReplacesTheRowsAndAPageIsAppended() {
        val adapter = Adapter()
        val first = arrayListOf("a", "b")
        adapter.replaceItems(first)
        // Changing the passed list afterwards must not reach the adapter; the rows stay "a", "b"
        // and then the appended "c".
        first.add("changed later")
        adapter.addItems(arrayListOf("c"))

        assertEquals(listOf("a", "b", "c"), (0 until adapter.itemCount).map(adapter::getItem))

        // Replacing with null leaves zero rows.
        adapter.replaceItems(null)
        assertEquals(0, adapter.itemCount)
    }
}
