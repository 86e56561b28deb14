/*
 * A completion node whose handler runs at most once however often it is invoked, guarded by an
 * atomic integer flag updated through a field updater.
 */
package app.async

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnce(private val handler: (Throwable?) -> Unit) : CompletionNode() {
    companion object {
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            InvokeOnce::class.java,
            "_invoked"
        )
    }
    @Volatile
    private var _invoked: Int = 0
    override fun invoke(e: Throwable?) = onCompletion(e)
    override fun onCompletion(e: Throwable?) {
        // Only one caller can move the flag from 0 to 1, even under races; every later call sees 1
        // and skips the handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(e)
        }
    }
}
