package banner

import androidx.viewpager2.widget.ViewPager2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import notify.DisposeBag
import notify.addTo
import java.util.concurrent.TimeUnit

/**
 * Turns the banner pager to its next page every [intervalMillis], back to the first after the
 * last, until [stop] or until [disposeBag] is disposed.
 */
class BannerSlider<T>(
    private val viewPager: ViewPager2,
    private val items: List<T>,
    intervalMillis: Long = 3000L,
    disposeBag: DisposeBag,
) {
    private val ticker: Disposable = Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ next() }, {})
        .also { it.addTo(disposeBag) }

    private fun next() {
        if (items.size < 2) return
        viewPager.setCurrentItem((viewPager.currentItem + 1) % items.size, true)
    }

    fun stop() = ticker.dispose()
}
