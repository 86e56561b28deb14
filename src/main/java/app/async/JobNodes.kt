package app.async

/** A handler registered on a job; the job calls it with the failure cause when it completes. */
abstract class CompletionNode : (Throwable?) -> Unit {
    internal lateinit var owner: AbstractJob

    /** The job this node is registered on. */
    fun job(): AbstractJob = owner

    abstract fun onCompletion(e: Throwable?)
}

/** A node to run once the job is cancelling; cancelling completes a job here at once. */
abstract class CancellingNode : CompletionNode()

/** A handler run when the work it guards is cancelled. */
abstract class CancelHandler : (Throwable?) -> Unit {
    abstract fun onCancellation(e: Throwable?)
}

/** The link from a child job to its parent. */
interface ChildAttachment {
    fun getParent(): Job
    fun cancelParent(e: Throwable): Boolean
}

/** The state of a job that completed with a failure. */
class CompletedExceptionally(@JvmField val cause: Throwable) {
    override fun toString() = "${classSimpleName(this)}[$cause]"
}

internal fun classSimpleName(any: Any): String = any::class.java.simpleName

internal fun hexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
