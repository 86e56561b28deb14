/*
 * Maps the two genders to the one-letter codes "m" and "f".
 */
package app.model

enum class Gender(val code: String) {
    MALE("m"),
    FEMALE("f")
}
