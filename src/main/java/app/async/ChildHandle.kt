/*
 * A completion node that, when run, attaches its job to the parent and routes parent lookup and
 * cancellation to that job.
 */
package app.async

class ChildHandle(@JvmField val parent: ParentJob) : CompletionNode(), ChildAttachment {
    override fun invoke(e: Throwable?) = onCompletion(e)
    override fun onCompletion(e: Throwable?) {
        parent.attachChild(job())
    }
    override fun getParent(): Job = job()
    override fun cancelParent(e: Throwable): Boolean = job().onChildCancelled(e)
}
