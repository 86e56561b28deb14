/*
 * A cancel handler that forwards the cancellation cause, possibly null, to a lambda; toString
 * shows the lambda's class and this object's address.
 */
package app.async

internal class InvokeOnCancel(
    private val onCancel: (Throwable?) -> Unit
) : CancelHandler() {

    override fun invoke(e: Throwable?) { onCancellation(e) }
    override fun onCancellation(e: Throwable?) { onCancel(e) }
    override fun toString() = "InvokeOnCancel[${classSimpleName(onCancel)}@${hexAddress(this)}]"
}
