/*
 * Switches an Activity's resources to the language saved in SessionManager. It maps the saved
 * language id to a locale code and sets it on the configuration. It then updates the resources and
 * tells the activity that its configuration changed. Nothing is done when the current locale
 * already matches.
 */
package app.event

import android.app.Activity
import app.model.LanguageId
import app.model.LocaleCode
import java.util.Locale

class LocaleManager(private val sessionManager: SessionManager) {
    /**
     * Any id not listed here, including an empty or unknown one, falls back to the English locale
     * code.
     */
    private fun mapLanguageToLocale(language: String): String {
        return when (language) {
            LanguageId.LANGUAGE_CHINESE.code -> LocaleCode.LANGUAGE_LOCALE_CHINESE.code
            LanguageId.LANGUAGE_MALAY.code -> LocaleCode.LANGUAGE_LOCALE_MALAY.code
            LanguageId.LANGUAGE_INDONESIA.code -> LocaleCode.LANGUAGE_LANGUAGE_INDONESIA.code
            LanguageId.LANGUAGE_NEPALI.code -> LocaleCode.LANGUAGE_LANGUAGE_NEPALI.code
            LanguageId.LANGUAGE_TAMIL.code -> LocaleCode.LANGUAGE_LANGUAGE_TAMIL.code
            LanguageId.LANGUAGE_VIETNAMESE.code -> LocaleCode.LANGUAGE_LANGUAGE_VIETNAMESE.code
            LanguageId.LANGUAGE_THAI.code -> LocaleCode.LANGUAGE_LANGUAGE_THAI.code
            else -> LocaleCode.LANGUAGE_LOCALE_ENGLISH.code
        }
    }


    private fun isLanguageApplied(activity: Activity): Boolean {
        val currentLocale = activity.resources.configuration.locale
        val savedLanguage = sessionManager.getLanguage()
        // This compares the saved language id itself, not its mapped locale code, with the current
        // locale's language, so an id that differs from its code is reapplied on every call.
        return currentLocale.language == savedLanguage
    }

    fun applyLanguage(activity: Activity) {
        if (!isLanguageApplied(activity)) {
            val localeStr = mapLanguageToLocale(sessionManager.getLanguage())
            val resources = activity.resources
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.setLocale(Locale(localeStr))
            resources.updateConfiguration(configuration, displayMetrics)
            // Called directly so the activity can react right away to the configuration changed
            // above.
            activity.onConfigurationChanged(configuration)
        }
    }
}
