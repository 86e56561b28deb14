/*
 * create builds a deferred with an optional parent, and completeWith settles it from an arbitrary
 * value.
 */
package app.async

fun <T> create(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

@Suppress("UNCHECKED_CAST")
fun <T> completeWith(deferred: CompletableDeferred<T>, value: Any): Boolean =
    when (val d = (value as? Result<*>)?.exceptionOrNull()) {
        // A successful Result reaches complete as the Result object itself, not its unwrapped
        // value.
        null -> deferred.complete(value as T)
        else -> deferred.completeExceptionally(d)
    }
