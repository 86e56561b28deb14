/*
 * Declares five history tabs as plain constants without attached codes.
 */
package app.model

enum class HistoryTab {
    REGISTER,
    PROFILE,
    WITHDRAW_ORDER,
    USER_TRANSFER_ORDER,
    HISTORY_ORDER
}
