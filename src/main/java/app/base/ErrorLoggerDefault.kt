package app.base

import io.reactivex.rxjava3.functions.Consumer
import notify.Logger

/**
 * A simple error consumer for subscriptions.
 * Logs errors without crashing the app.
 */
object ErrorLoggerDefault : Consumer<Throwable> {
    /**
     * subscribeSimple passes this logger; it only logs and never rethrows the error.
     */
    override fun accept(throwable: Throwable) {
        Logger.e(throwable, "error :")
    }
}
