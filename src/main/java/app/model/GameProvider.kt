/*
 * Declares five game providers as plain constants with no attached code.
 */
package app.model

enum class GameProvider {
    SPRIBE,
    SEA_LOTTERY,
    PREDICTION,
    LUCKY_NUMBER,
    TUA_PEK_GONG_BOOK
}
