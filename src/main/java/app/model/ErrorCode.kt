/*
 * Gives each error kind an Int code; PARSING is -1 and UNKNOWN is 0.
 */
package app.model

enum class ErrorCode(val code: Int) {
    SESSION_EXPIRED(401),
    SERVER_ERROR(500),
    MAINTENANCE(503),
    VALIDATE(400),
    NO_INTERNET(504),
    TIME_OUT(502),
    PARSING(-1),
    UNKNOWN(0)
}
