package app.db.exception

/** A query that failed or was cancelled; cause holds the SQLite or cancellation error. */
class QueryException(message: String?, cause: Throwable? = null) : Exception(message, cause)
