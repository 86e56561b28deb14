/*
 * Maps three prediction types to lowercase, underscore-separated string codes matching their
 * names.
 */
package app.model

enum class PredictionType(val code: String) {
    LUCKY_NUMBER("lucky_number"),
    NUMBER_PREDICTION("number_prediction"),
    PARTNERSHIP("partnership")
}
