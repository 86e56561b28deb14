package notify

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Clicks closer together than this count once. */
const val CLICK_WINDOW_MILLIS = 500L

/** Click stream of [view] letting one click through per [windowMillis]; 0 lets every click through. */
fun throttledClicksOf(view: View, windowMillis: Long = CLICK_WINDOW_MILLIS): Observable<Unit> =
    if (windowMillis > 0) view.clicks().throttleFirst(windowMillis, TimeUnit.MILLISECONDS) else view.clicks()

/** Runs [action] with the view on each throttled click, for as long as [bag] lives. */
fun onThrottledClick(view: View, bag: DisposeBag?, action: (View) -> Unit) {
    throttledClicksOf(view).subscribe { action(view) } addTo bag
}

fun View.throttleClicks(windowMillis: Long = CLICK_WINDOW_MILLIS): Observable<Unit> = throttledClicksOf(this, windowMillis)

fun View.throttleClick(bag: DisposeBag? = null, action: (View) -> Unit) = onThrottledClick(this, bag, action)

/** Clicks on a text link, drawn in [linkColor]. */
fun TextView.textClicks(@ColorInt linkColor: Int): Observable<Unit> {
    setLinkTextColor(linkColor)
    return throttledClicksOf(this)
}
