/*
 * Wraps a callback-based query contract in a suspending call. query creates a new
 * CancellationSignal for each call and links it to cancellation of the calling coroutine. It then
 * calls runQuery with an executor that runs callbacks at once on whichever thread invokes it. Only
 * the first callback to arrive while the coroutine is still active decides the result or the
 * thrown exception. Factory supplies the concrete implementation.
 */
package app.db.query

import android.annotation.SuppressLint
import android.content.Context
import android.os.CancellationSignal
import app.db.exception.QueryException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs a [SqlQuery] and reports its [QueryResult] or [QueryException] through a [QueryCallback].
 */
@SuppressLint("ObsoleteSdkInt")
interface CancellableQuery {

    /**
     * Suspending form of [runQuery].
     *
     * Cancelling the calling coroutine cancels the [CancellationSignal] handed to [runQuery].
     * A [QueryException] reported to the callback is thrown from this function.
     */
    suspend fun query(context: Context, sqlQuery: SqlQuery): QueryResult {
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            // The hook is registered before runQuery starts, so a coroutine cancelled while the
            // query is running cancels the signal that this call alone owns.
            continuation.invokeOnCancellation { signal.cancel() }
            runQuery(
                context = context,
                sqlQuery = sqlQuery,
                cancellationSignal = signal,
                executor = { command -> command.run() },
                object : QueryCallback<QueryResult, QueryException> {
                    override fun onResult(result: QueryResult) {
                        // The isActive guard drops a callback that arrives after cancellation or
                        // after an earlier callback, so the continuation is never resumed twice.
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }

                    override fun onError(e: QueryException) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(e)
                        }
                    }

                })
        }
    }

    /**
     * Implementations must accept a null signal; query itself always passes a non-null one.
     */
    fun runQuery(
        context: Context,
        sqlQuery: SqlQuery,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: QueryCallback<QueryResult, QueryException>
    )

    companion object Factory {
        // Every caller gets a new CancellableQueryImpl bound to the given context.
        fun create(context: Context): CancellableQuery {
            return CancellableQueryImpl(context)
        }
    }
}
