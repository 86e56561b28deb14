package pagination

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay3.Relay
import paging.PaginationScrollListener

/** Binds a paged list to its load-more signal: scrolling down to the last row emits on [signal]. */
class ListBinder(adapter: RecyclerView.Adapter<*>, signal: Relay<Unit>) : PaginationScrollListener(adapter, signal)
