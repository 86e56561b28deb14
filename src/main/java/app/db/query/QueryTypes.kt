package app.db.query

/** A read query on the app database [database]; [values] are bound to its `?` placeholders. */
class SqlQuery(val database: String, val sql: String, val values: Array<String> = emptyArray())

/** The rows a query returned, each value as SQLite typed it (Long, Double, String, ByteArray or null). */
class QueryResult(val columns: List<String>, val rows: List<List<Any?>>)

/** Receives the outcome of a query: one call of either method. */
interface QueryCallback<R, E : Throwable> {
    fun onResult(result: R)
    fun onError(e: E)
}
