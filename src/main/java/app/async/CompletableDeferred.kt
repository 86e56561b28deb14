/*
 * A deferred result that callers settle directly with a value or failure.
 */
package app.async

interface CompletableDeferred<T> : Deferred<T> {
    fun complete(value: T): Boolean
    fun completeExceptionally(exception: Throwable): Boolean
}
