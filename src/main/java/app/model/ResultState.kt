/*
 * Declares three result states, SUCCESS, ERROR and NONE, without attached data.
 */
package app.model

enum class ResultState{
    SUCCESS,
    ERROR,
    NONE
}
