/*
 * Maps nine statuses to string codes that are their names in lowercase.
 */
package app.model

enum class Status(val code: String) {
    PENDING("pending"),
    ACTIVE("active"),
    INACTIVE("inactive"),
    LOSS("loss"),
    WIN("win"),
    REMOVED("removed"),
    APPROVED("approved"),
    FAILED("failed"),
    REJECTED("rejected")
}
