package app.async

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectClause1
import java.util.concurrent.CancellationException

/**
 * Completes once with a value or a [CompletedExceptionally], then runs its completion nodes.
 * Awaiting and selecting go through a kotlinx CompletableDeferred holding the same outcome.
 */
abstract class AbstractJob(active: Boolean) : CancellableJob {
    private val outcome = kotlinx.coroutines.CompletableDeferred<Any?>()
    private val nodes = ArrayList<CompletionNode>()

    @Volatile
    private var started = active

    /** Whether [awaitClause] may be used. */
    protected open val isSelectable: Boolean get() = false

    override val isActive: Boolean get() = started && !outcome.isCompleted
    override val isCompleted: Boolean get() = outcome.isCompleted

    /** Makes a job created inactive active; false if it already was. */
    fun start(): Boolean {
        if (started) return false
        started = true
        return true
    }

    /** When parent is a [ParentJob], it is handed this job once this job completes. */
    protected fun attachToParent(parent: Job?) {
        if (parent is ParentJob) invokeOnCompletion(ChildHandle(parent))
    }

    override fun invokeOnCompletion(handler: (Throwable?) -> Unit) {
        val node = handler as? CompletionNode ?: InvokeOnce(handler)
        node.owner = this
        synchronized(nodes) {
            if (!outcome.isCompleted) {
                nodes += node
                return
            }
        }
        node(failure())
    }

    override fun cancel(cause: Throwable?): Boolean =
        tryComplete(CompletedExceptionally(cause ?: CancellationException("Job was cancelled")))

    /** A cancelled child cancels this job; true if that took effect. */
    fun onChildCancelled(e: Throwable): Boolean = cancel(e)

    /** Completes with value (a [CompletedExceptionally] for a failure); false if already completed. */
    protected fun tryComplete(value: Any?): Boolean {
        val toRun = synchronized(nodes) {
            val done = if (value is CompletedExceptionally) outcome.completeExceptionally(value.cause)
            else outcome.complete(value)
            if (!done) return false
            nodes.toList().also { nodes.clear() }
        }
        val cause = (value as? CompletedExceptionally)?.cause
        toRun.forEach { it(cause) }
        return true
    }

    protected suspend fun awaitValue(): Any? = outcome.await()

    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun completedValue(): Any? = outcome.getCompleted()

    protected fun awaitClause(): SelectClause1<Any?> {
        check(isSelectable) { "${classSimpleName(this)} is not selectable" }
        return outcome.onAwait
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun failure(): Throwable? = outcome.getCompletionExceptionOrNull()

    override fun toString() = "${classSimpleName(this)}@${hexAddress(this)}"
}
