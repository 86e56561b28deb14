package com.evneren.gdlottery.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import notify.DialogUtils
import notify.Logger
import res.StyleableAttrs
import app.ui.binding.CustomTextViewBinding

class CustomTextView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding =
        CustomTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The array is recycled in finally, so it is freed even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.customTextView, 0, 0).apply {
            try {
                if (hasValue(0)) {
                    binding.labelTextView.text = getString(0)
                }

                if (hasValue(2)) {
                    binding.valueTextView.text = getString(2)
                }

                if (hasValue(1)) {
                    // The icon layout is hidden when the drawable resolves to null. Without index
                    // 1 its visibility stays as inflated.
                    val icon = getDrawable(1)
                    icon?.let { binding.iconImageView.setImageDrawable(it) }
                    // setting up visibility of  left Icon
                    DialogUtils.setVisible(binding.iconLayout, isVisible = (icon != null))
                }
            } catch (e: Exception) {
                Logger.logError(e)
            } finally {
                recycle()
            }
        }
    }

    fun setTextViewValue(value: String?) {
        binding.valueTextView.text = value
    }

    fun setTextColor(@ColorRes color: Int) {
        binding.valueTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextValue(textValue: String?) {
        binding.valueTextView.text = textValue
    }

    fun getTextValue(): String = binding.valueTextView.text.toString()

}
