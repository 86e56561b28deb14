/*
 * Creates CustomSpinnerEditText from a Robolectric attribute set, as layout inflation would. It
 * checks what widget_type, has_eye and android:text set up: a mobile field with a country prefix
 * and number input, and a password field whose eye icon toggles masking. Each field gets a freshly
 * built activity, with Fresco initialized on it before the view is created.
 */
package com.evneren.gdlottery.common.view

import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.R
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The input field of the login, register, reset and transfer forms, set up from its XML attributes. */
@RunWith(RobolectricTestRunner::class)
class CustomSpinnerEditTextTest {
    @After
    fun tearDown() = AppDriver.closeAll()

    private fun field(vararg attrs: Pair<Int, String>): CustomSpinnerEditText {
        val activity = AppDriver.build(AppCompatActivity::class.java).setup().get()
        Fresco.initialize(activity)
        // Each pair is an attribute id and its value as a string, as XML would give it.
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
        return CustomSpinnerEditText(activity, set)
    }

    @Test
    fun aMobileFieldShowsTheCountryPrefixTakesDigitsAndIsLabelledMobileNumber() {
        // widget_type "mobile" shows the prefix, takes only digits and labels itself with
        // R.string.mobile_number.
        val field = field(R.attr.widget_type to "mobile")

        assertEquals(View.VISIBLE, field.binding.mobilePrefixLayout.visibility)
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.binding.customEditText.inputType)
        assertEquals(field.context.getString(R.string.mobile_number), field.getLabel())
    }

    @Test
    fun theEyeUnmasksAndMasksThePassword() {
        // android:text becomes the label, and has_eye makes a text password field masked from the
        // start.
        val field = field(android.R.attr.text to "Password", R.attr.has_eye to "true")
        val edit = field.binding.customEditText
        assertEquals("Password", field.getLabel())
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.inputType)
        assertSame(PasswordTransformationMethod.getInstance(), edit.transformationMethod)

        // The first tap on the eye shows the text, the second masks it again; both methods are
        // singletons, so assertSame holds.
        field.binding.rightIconImageView.performClick()
        assertSame(HideReturnsTransformationMethod.getInstance(), edit.transformationMethod)

        field.binding.rightIconImageView.performClick()
        assertSame(PasswordTransformationMethod.getInstance(), edit.transformationMethod)
    }
}
