package data

import android.util.Log
import io.reactivex.rxjava3.core.Observable

/**
 * Names a repository call with the tag its caller gave the request, so a failure in the log can be
 * matched to the call that made it.
 */
internal fun <T : Any> Observable<T>.tagged(tag: String): Observable<T> =
    doOnError { Log.w("Api", "request $tag failed: ${it.message}") }
