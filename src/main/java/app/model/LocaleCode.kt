package app.model

/**
 * Chinese is "zh" and Indonesian is "in" here, unlike LanguageId's "cn" and "id".
 */
enum class LocaleCode(val code: String) {
    LANGUAGE_LOCALE_ENGLISH("en"),
    LANGUAGE_LOCALE_CHINESE("zh"),
    LANGUAGE_LOCALE_MALAY("ms"),
    LANGUAGE_LANGUAGE_INDONESIA("in"),
    LANGUAGE_LANGUAGE_NEPALI("ne"),
    LANGUAGE_LANGUAGE_TAMIL("ta"),
    LANGUAGE_LANGUAGE_VIETNAMESE("vi"),
    LANGUAGE_LANGUAGE_THAI("th")
}
