package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay3.Relay

/** Asks for the next page ([loadMore]) when a downward scroll shows the adapter's last row. */
open class PaginationScrollListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val loadMore: Relay<Unit>,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
            loadMore.accept(Unit)
        }
    }
}
