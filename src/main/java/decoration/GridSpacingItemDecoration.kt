package decoration

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [offsetDp] between the cells of a grid of [count] columns; no gap on the outer
 * edges or above the first row.
 */
class GridSpacingItemDecoration(private val count: Int, private val offsetDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, offsetDp.toFloat(), view.resources.displayMetrics
        ).toInt()
        val column = position % count
        outRect.left = column * spacing / count
        outRect.right = spacing - (column + 1) * spacing / count
        if (position >= count) outRect.top = spacing
    }
}
