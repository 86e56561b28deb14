/*
 * Stores a language id in a SessionManager, applies it to a bare Activity through LocaleManager,
 * and checks the first locale of the activity's configuration. The Chinese id gives "zh", while
 * the unknown id "xx" gives "en".
 */
package app.event

import android.app.Activity
import app.model.LanguageId
import com.evneren.gdlottery.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The language stored in the session is applied to a screen under its Android locale code. */
@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    @After
    fun tearDown() = AppDriver.closeAll()

    @Test
    fun appliesTheLocaleCodeOfTheStoredLanguage() {
        val activity = AppDriver.build(Activity::class.java).setup().get()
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
