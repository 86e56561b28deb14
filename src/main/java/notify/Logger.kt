package notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlin.reflect.KClass

/** Writes to the Android log under one tag. */
object Logger {
    private const val TAG = "GDLottery"

    /** Logs [message] (text or a throwable) as an error, after [prefix] when given. */
    fun e(message: Any?, prefix: String? = null) {
        val text = listOfNotNull(prefix, (message as? Throwable)?.message ?: message?.toString()).joinToString(" ")
        Log.e(TAG, text, message as? Throwable)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse

    fun toActivity(context: Context, activity: KClass<out Activity>, extras: Intent.() -> Unit = {}) =
        context.toActivity(activity, extras)
}
