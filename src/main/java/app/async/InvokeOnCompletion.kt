/*
 * A cancelling node that passes the completion cause, or null, straight to its handler.
 */
package app.async

internal class InvokeOnCompletion(
    private val handler: (Throwable?) -> Unit
) : CancellingNode() {
    override fun invoke(e: Throwable?) = onCompletion(e)
    override fun onCompletion(e: Throwable?) = handler(e)
}
