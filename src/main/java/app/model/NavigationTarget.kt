/*
 * Declares six navigation targets as plain constants without attached codes.
 */
package app.model

enum class NavigationTarget {
    HOME,
    LOGIN,
    JOIN_NOW,
    WALLET,
    PROFILE,
    LIVECHAT
}
