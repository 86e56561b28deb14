/*
 * Gives four game constants a string code identical to each constant's name.
 */
package app.model

enum class GameCode(val code: String) {
    MPTSBKW("MPTSBKW"),
    GNL("GNL"),
    H("H"),
    E("E")
}
