package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.evneren.gdlottery.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The binding inflates its layout by a literal number and finds each view by literal id and type. */
@RunWith(RobolectricTestRunner::class)
class RelativeButtonBindingTest {
    @Test
    fun inflatesThePinnedLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = RelativeButtonBinding.inflate(LayoutInflater.from(context), null, false)
        assertEquals(R.id.relative_button_label, binding.linkTextView.id)
    }
}
