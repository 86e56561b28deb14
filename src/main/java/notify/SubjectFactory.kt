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
 * event streams (a publish relay keeps nothing) come under the names their callers use.
 */
object SubjectFactory {

    // Value holders, empty or with a first value.
    fun <T> create(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> create(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> createBehavior(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> createBehavior(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> createBehaviorDefault(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> createBehaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> createRelay(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> createRelay(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> createState(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> createStateWith(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> createSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> createValueSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> createWith(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> createWithDefault(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> behaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> behaviorRelay(initialValue: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(initialValue)
    fun <T> behaviorRelayOf(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> behaviorSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> behaviorSubject(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> behaviorSubjectOf(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> subjectOf(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
    fun <T> valueSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> emptyRelay(): BehaviorRelay<T> = BehaviorRelay.create()
    fun <T> emptySubject(): BehaviorRelay<T> = BehaviorRelay.create()

    /** A value holder that is fed with onNext. */
    fun <T : Any> behavior(): BehaviorSubject<T> = BehaviorSubject.create()

    // Event streams.
    fun <T> createEvent(): PublishRelay<T> = PublishRelay.create()
    fun <T> createEventSubject(): PublishRelay<T> = PublishRelay.create()
    fun <T> createPublish(): PublishRelay<T> = PublishRelay.create()
    fun <T> eventSubject(): PublishRelay<T> = PublishRelay.create()
    fun <T> publishSubject(): PublishRelay<T> = PublishRelay.create()

    /** An event stream that is fed with onNext. */
    fun <T : Any> publish(): PublishSubject<T> = PublishSubject.create()

    // Click streams.
    fun throttleClicks(view: View, windowMillis: Long = CLICK_WINDOW_MILLIS): Observable<Unit> = throttledClicksOf(view, windowMillis)

    fun throttleClick(view: View, bag: DisposeBag? = null, action: (View) -> Unit) = onThrottledClick(view, bag, action)

    // Subscriptions.
    fun addDisposable(disposable: Disposable, bag: DisposeBag) = bag.add(disposable)
    fun addTo(disposable: Disposable, bag: DisposeBag) = bag.add(disposable)

    /** Without a bag the subscription stays untracked. */
    fun addToBag(disposable: Disposable, bag: DisposeBag?) {
        bag?.add(disposable)
    }
}

// Top-level forms that callers import by name.
fun <T> create(): PublishRelay<T> = PublishRelay.create()
fun <T> createEventSubject(): PublishRelay<T> = PublishRelay.create()
fun <T> createEventRelay(): PublishRelay<T> = PublishRelay.create()
fun <T> eventSubject(): PublishRelay<T> = PublishRelay.create()
fun createEvent(): PublishRelay<Unit> = PublishRelay.create()

fun <T> behaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create()
fun <T> createBehaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create()
fun <T> createBehaviorRelayDefault(): BehaviorRelay<T> = BehaviorRelay.create()
fun <T> createRelay(): BehaviorRelay<T> = BehaviorRelay.create()
fun <T> createRelayWithDefault(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
fun <T> defaultRelay(value: T & Any): BehaviorRelay<T> = BehaviorRelay.createDefault<T>(value)
fun <T> createValueSubject(): BehaviorRelay<T> = BehaviorRelay.create()

fun <T : Any> behaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()
fun <T : Any> behaviorSubjectOf(value: T): BehaviorSubject<T> = BehaviorSubject.createDefault(value)
fun <T : Any> valueSubjectOf(value: T): BehaviorSubject<T> = BehaviorSubject.createDefault(value)
fun <T : Any> publishSubject(): PublishSubject<T> = PublishSubject.create()
