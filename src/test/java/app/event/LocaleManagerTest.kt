package app.event

import android.app.Activity
import app.model.LanguageId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The language stored in the session is applied to a screen under its Android locale code. */
@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    @Test
    fun appliesTheLocaleCodeOfTheStoredLanguage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = SessionManager(activity)
        val localeManager = LocaleManager(session)

        session.setLanguageId(LanguageId.LANGUAGE_CHINESE.code)
        localeManager.applyLanguage(activity)
        assertEquals("zh", activity.resources.configuration.locales[0].language)

        session.setLanguageId("xx")
        localeManager.applyLanguage(activity)
        assertEquals("en", activity.resources.configuration.locales[0].language)
    }
}
