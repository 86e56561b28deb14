/*
 * Declares three toggle states, SELECTED, ENABLE and DISABLE, as plain constants.
 */
package app.model

enum class ToggleState {
    SELECTED,
    ENABLE,
    DISABLE
}
