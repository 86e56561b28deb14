package app.base

import io.reactivex.rxjava3.functions.Consumer
import notify.Logger

/**
 * A simple error consumer for subscriptions.
 * Logs errors without crashing the app.
 */
object ErrorLoggerMain : Consumer<Throwable> {
    /**
     * subscribeOnMain passes this logger; it logs the same text as the other two loggers.
     */
    override fun accept(throwable: Throwable) {
        Logger.e(throwable, "error :")
    }
}
