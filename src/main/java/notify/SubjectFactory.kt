package notify

import android.view.View
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Creates the relays and subjects that screens and view models keep their state and events in.
 * Value holders (a behavior relay keeps its last value and replays it to new subscribers) and
 * event streams (a publish relay keeps nothing).
 */
object SubjectFactory {

    // Value holders, empty or with a first value.
    fun <T> behaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> behaviorRelay(initialValue: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(initialValue)

    /** A value holder that is fed with onNext. */
    fun <T : Any> behaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()

    // Event streams.
    fun <T> publishRelay(): PublishRelay<T> = PublishRelay.create()

    /** An event stream that is fed with onNext. */
    fun <T : Any> publishSubject(): PublishSubject<T> = PublishSubject.create()

    // Click streams.
    fun throttleClicks(view: View, windowMillis: Long = CLICK_WINDOW_MILLIS): Observable<Unit> = throttledClicksOf(view, windowMillis)

    fun throttleClick(view: View, bag: DisposeBag? = null, action: (View) -> Unit) = onThrottledClick(view, bag, action)

    // Subscriptions.
    fun addDisposable(disposable: Disposable, bag: DisposeBag) = bag.add(disposable)

    /** Without a bag the subscription stays untracked. */
    fun addToBag(disposable: Disposable, bag: DisposeBag?) {
        bag?.add(disposable)
    }
}

// Top-level forms that callers import by name.
fun <T> publishRelay(): PublishRelay<T> = PublishRelay.create()

fun <T> behaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create()
fun <T> behaviorRelay(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)

fun <T : Any> behaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()
fun <T : Any> behaviorSubject(value: T): BehaviorSubject<T> = BehaviorSubject.createDefault(value)
fun <T : Any> publishSubject(): PublishSubject<T> = PublishSubject.create()
