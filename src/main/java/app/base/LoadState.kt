/*
 * Lists load states, with two distinct loading values.
 */
package app.base

enum class LoadState {
    DISPLAY_LOADING,
    FAIL,
    SUCCESS,
    EMPTY,
    LOADING,
    NO_INTERNET
}
