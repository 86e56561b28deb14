/*
 * Declares two account actions, PROFILE and WITHDRAW, with no attached data.
 */
package app.model

enum class AccountAction {
    PROFILE,
    WITHDRAW
}
