/*
 * Maps eight languages to two-letter code strings, such as "cn" for Chinese and "id" for
 * Indonesian.
 */
package app.model

enum class LanguageId(val code: String) {
    LANGUAGE_ENGLISH("en"),
    LANGUAGE_CHINESE("cn"),
    LANGUAGE_MALAY("ms"),
    LANGUAGE_INDONESIA("id"),
    LANGUAGE_NEPALI("ne"),
    LANGUAGE_TAMIL("ta"),
    LANGUAGE_VIETNAMESE("vi"),
    LANGUAGE_THAI("th")
}
