/*
 * Declares eleven bet categories, including six A-numbered ones and a NONE value.
 */
package app.model

enum class BetCategory {
    NUMBER_SET,
    BIG,
    SMALL,
    A1,
    A2,
    A3,
    A4,
    A5,
    A6,
    ABC,
    NONE
}
