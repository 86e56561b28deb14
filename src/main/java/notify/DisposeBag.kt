package notify

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the subscriptions of a screen and disposes them all when the owner reaches [disposeOn].
 * Screens create one in onCreate with ON_DESTROY; view models receive it through their inputs.
 */
class DisposeBag(
    owner: LifecycleOwner,
    private val disposeOn: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
) : Disposable {
    private val disposables = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == disposeOn) {
                    source.lifecycle.removeObserver(this)
                    dispose()
                }
            }
        })
    }

    /** Adds [disposable]; once the bag is disposed, it is disposed at once instead. */
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}

/** Ties this subscription to [bag]; without a bag it stays untracked. */
infix fun Disposable.addTo(bag: DisposeBag?) {
    bag?.add(this)
}
