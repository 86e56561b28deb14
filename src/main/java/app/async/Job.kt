package app.async

import kotlinx.coroutines.selects.SelectClause1

/** A piece of work that completes once, normally or with a cause. */
interface Job {
    val isActive: Boolean
    val isCompleted: Boolean

    /** Runs handler with the failure cause (null on success) once this job completes. */
    fun invokeOnCompletion(handler: (Throwable?) -> Unit)
}

/** A job that can be cancelled, by its owner or through a cancelled child. */
interface CancellableJob : Job {
    fun cancel(cause: Throwable? = null): Boolean
}

/** A job with a result. */
interface Deferred<T> : Job {
    suspend fun await(): T

    /** The result; throws if not completed yet, or the failure it completed with. */
    val completed: T

    val onAwait: SelectClause1<T>
}
