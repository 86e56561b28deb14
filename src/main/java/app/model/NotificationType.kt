/*
 * Maps four approval or rejection notifications to string codes equal to their lowercase names.
 */
package app.model

enum class NotificationType(val code: String) {
    DEPOSIT_APPROVED("deposit_approved"),
    DEPOSIT_REJECTED("deposit_rejected"),
    WITHDRAWAL_APPROVED("withdrawal_approved"),
    WITHDRAWAL_REJECTED("withdrawal_rejected")
}
