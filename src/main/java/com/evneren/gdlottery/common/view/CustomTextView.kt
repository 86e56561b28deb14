/*
 * Shows a label, a value and an optional icon in a LinearLayout, filled from customTextView XML
 * attributes during construction. Afterwards only the value text and its color can be changed,
 * through the setters; label and icon come only from XML.
 */
package com.evneren.gdlottery.common.view

import com.evneren.gdlottery.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import notify.DialogUtils
import notify.Logger
import app.ui.binding.CustomTextViewBinding

class CustomTextView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding =
        CustomTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The TypedArray is recycled in finally, even when a step throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.customTextView, 0, 0).apply {
            try {
                if (hasValue(R.styleable.customTextView_label_text)) {
                    binding.labelTextView.text = getString(R.styleable.customTextView_label_text)
                }

                if (hasValue(R.styleable.customTextView_value_text)) {
                    binding.valueTextView.text = getString(R.styleable.customTextView_value_text)
                }

                if (hasValue(R.styleable.customTextView_label_icon)) {
                    // The icon layout is hidden when the drawable resolves to null. Without
                    // label_icon its visibility stays as inflated.
                    val icon = getDrawable(R.styleable.customTextView_label_icon)
                    icon?.let { binding.iconImageView.setImageDrawable(it) }
                    // setting up visibility of  left Icon
                    DialogUtils.setVisible(binding.iconLayout, isVisible = (icon != null))
                }
            } catch (e: Exception) {
                // An exception stops the remaining steps, while label or value already set stay
                // set.
                Logger.e(e)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Same effect as setTextValue: both replace the value text, and a null clears it.
     */
    fun setTextViewValue(value: String?) {
        binding.valueTextView.text = value
    }

    fun setTextColor(@ColorRes color: Int) {
        binding.valueTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextValue(textValue: String?) {
        binding.valueTextView.text = textValue
    }

    /**
     * Reads the value view, so it never returns null and gives the empty string when nothing was
     * set.
     */
    fun getTextValue(): String = binding.valueTextView.text.toString()

}
