/*
 * Implements a completable deferred on top of AbstractJob. Construction links it to an optional
 * parent, both completion calls go through tryComplete, and await, completed and onAwait cast the
 * job's stored result back to T.
 */
package app.async

import kotlinx.coroutines.selects.SelectClause1

internal class CompletableDeferredImpl<T>(parent: Job?) : AbstractJob(true), CompletableDeferred<T> {
    init {
        attachToParent(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitValue() as T

    /**
     * The exception is wrapped in CompletedExceptionally so tryComplete receives a failure marker
     * distinct from a plain value.
     */
    override fun completeExceptionally(exception: Throwable): Boolean =
        tryComplete(CompletedExceptionally(exception))

    override fun complete(value: T): Boolean =
        tryComplete(value)

    override val isSelectable: Boolean get() = true

    /**
     * The value this deferred completed with.
     */
    override val completed: T
        @Suppress("UNCHECKED_CAST")
        get() = completedValue() as T

    /**
     * The select clause for awaiting this deferred.
     */
    @Suppress("UNCHECKED_CAST")
    override val onAwait: SelectClause1<T>
        get() = awaitClause() as SelectClause1<T>
}
