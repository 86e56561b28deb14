package app.base

import io.reactivex.rxjava3.functions.Consumer
import notify.Logger

/**
 * A simple error consumer for subscriptions.
 * Logs errors without crashing the app.
 */
object ErrorLoggerIo : Consumer<Throwable> {
    /**
     * subscribeIoMain passes this logger; the subscription still ends after the error.
     */
    override fun accept(throwable: Throwable) {
        Logger.e(throwable, "error :")
    }
}
