/*
 * Runs a read-only SQL query on a background daemon thread and hands the outcome to the callback
 * through the given executor. The worker opens the named database, copies every row into memory
 * with read, and closes the cursor and database before delivering. Any exception, including
 * cancellation through the signal, becomes a QueryException.
 */
package app.db.query

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import app.db.exception.QueryException
import java.util.concurrent.Executor
import kotlin.concurrent.thread

/** Runs each query on its own worker thread against a database of the app's databases folder. */
internal class CancellableQueryImpl(context: Context) : CancellableQuery {
    private val appContext = context.applicationContext ?: context

    override fun runQuery(
        context: Context,
        sqlQuery: SqlQuery,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: QueryCallback<QueryResult, QueryException>
    ) {
        thread(name = "sql-query", isDaemon = true) {
            val outcome: Any = try {
                val path = appContext.getDatabasePath(sqlQuery.database).path
                SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                    db.rawQuery(sqlQuery.sql, sqlQuery.values, cancellationSignal).use(::read)
                }
            } catch (e: Exception) {
                QueryException(e.message, e)
            }
            // Delivery runs after the database is closed, on whatever thread the executor chooses.
            executor.execute {
                if (outcome is QueryResult) callback.onResult(outcome) else callback.onError(outcome as QueryException)
            }
        }
    }

    private fun read(cursor: Cursor): QueryResult {
        val rows = ArrayList<List<Any?>>()
        while (cursor.moveToNext()) {
            // A row with an integer 5 and a NULL becomes [5L, null].
            rows += List(cursor.columnCount) { i ->
                when (cursor.getType(i)) {
                    Cursor.FIELD_TYPE_NULL -> null
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
                    else -> cursor.getString(i)
                }
            }
        }
        // Column names come from the cursor, so a query with no rows still lists its columns.
        return QueryResult(cursor.columnNames.toList(), rows)
    }
}
