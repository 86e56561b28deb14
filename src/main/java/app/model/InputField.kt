/*
 * Declares six input field kinds, three prefixed BET_ONE_, with no attached data.
 */
package app.model

enum class InputField {
    COUNTRY_CODE,
    BANK,
    BET_ONE_DATE,
    BET_ONE_NUMBER_TYPE,
    BET_ONE_PROVIDER,
    PRINTER
}
