/*
 * Builds a compound form field inside a LinearLayout from an inflated binding: a card that holds
 * an edit text, a label, a prefix, icons, an extra button, an error label and a loading view. The
 * constructor reads the customSpinnerEditText XML attributes once, in a fixed order, and picks one
 * of five widget modes. The mode decides focusability, input type and decoration. After
 * construction, callers drive the field through setters for label, hint, text, error and enabled
 * state, and listen through the click and text-change observables. The attr* getters read the
 * TypedArray that init recycles, so they only work while init runs.
 */
package com.evneren.gdlottery.common.view

import com.evneren.gdlottery.R
import notify.throttleClicks
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.evneren.gdlottery.util.ValidateLabel
import com.google.android.material.textview.MaterialTextView
import notify.DialogUtils
import notify.Logger
import notify.toSpannedStringFormat
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.textChanges
import app.ui.binding.SpinnerEditTextBinding

class CustomSpinnerEditText(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout. It is declared first so init finds the views ready.
     */
    var binding: SpinnerEditTextBinding =
        SpinnerEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned at the start of init and recycled in its finally block. The
     * attrCardBackgroundColor, attrStrokeColor and attrTextSize getters read it, so they may only
     * be called between those two points.
     */
    private var styledAttributes: TypedArray

    /**
     * These flags change only through widget_type. After a valid widget_type at most one is true,
     * and with POP_UP or CALENDAR all three are false.
     */
    private var isEditTextMode: Boolean = true
    private var isMobileMode = false
    private var isSpinnerMode = false

    // setting value for  not using hardcoded color.
    private val iconColor = resolveColor(R.color.highlight)
    private val accentColor = resolveColor(R.color.input_accent)
    private val defaultColor = resolveColor(R.color.input_background)
    private val errorColor = resolveColor(R.color.input_error)
    private val enabledTextColor = resolveColor(R.color.text_primary)
    private val disabledTextColor = resolveColor(R.color.text_disabled)
    /**
     * Converted once to whole pixels, so 2dp at a density of 2.0 gives 4px. It is turned back into
     * a Float where elevation needs one.
     */
    private val defaultElevation = dpToPx(2f)

    /**
     * Attributes are applied in a fixed order. Later steps can overwrite earlier ones: the eye
     * toggle and the widget type both replace the input type from android:inputType, and MOBILE replaces the
     * label and hint.
     */
    init {
        // setting up styled attributes to load value using xml.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.customSpinnerEditText, 0, 0)

        try {
            styledAttributes.also { attribute ->

                setLabel(attribute.getString(R.styleable.customSpinnerEditText_android_text))

                // Runs before the hint step below, so setHint(CharSequence) sizes its span from
                // the attribute text size rather than the layout default.
                if (attribute.hasValue(R.styleable.customSpinnerEditText_android_textSize)) {
                    applyAttrTextSize(binding.labelTextView)
                    applyAttrTextSize(binding.customEditText)
                }

                // Keeps the current typeface and changes only its style, and only on the label,
                // not on the edit text.
                if (attribute.hasValue(R.styleable.customSpinnerEditText_android_textStyle)) {
                    binding.labelTextView.setTypeface(binding.labelTextView.typeface, attribute.getInt(R.styleable.customSpinnerEditText_android_textStyle, 0))
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_android_hint)) {
                    // The cast selects the CharSequence overload of setHint, which matches the
                    // hint size to the edit text's text size; a plain String would pick the
                    // fixed-size overload.
                    setHint(attribute.getString(R.styleable.customSpinnerEditText_android_hint) as CharSequence?)
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_android_inputType)) {
                    // has_eye, MOBILE mode and any later setEditable call each replace this value.
                    binding.customEditText.inputType =
                        attribute.getInt(R.styleable.customSpinnerEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
                }

                // Unlike the other attributes, elevation is always set: the android:elevation
                // dimension when present, else defaultElevation.
                binding.cardView.cardElevation = if (attribute.hasValue(R.styleable.customSpinnerEditText_android_elevation)) {
                    attribute.getDimension(R.styleable.customSpinnerEditText_android_elevation, defaultElevation.toFloat())
                } else {
                    defaultElevation.toFloat()
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_left_icon)) {
                    val leftIcon = attribute.getDrawable(R.styleable.customSpinnerEditText_left_icon)
                    DialogUtils.show(binding.leftIconImageView)
                    binding.leftIconImageView.setImageDrawable(leftIcon)
                }

                // The tint goes onto whatever drawable the image view holds at this point, which
                // is the one set from left_icon just above.
                if (attribute.hasValue(R.styleable.customSpinnerEditText_left_icon_tint)) {
                    binding.leftIconImageView.drawable.setTint(
                        attribute.getColor(
                            R.styleable.customSpinnerEditText_left_icon_tint, iconColor
                        )
                    )
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_right_icon)) {
                    val rightIcon = attribute.getDrawable(R.styleable.customSpinnerEditText_right_icon)
                    DialogUtils.show(binding.rightIconImageView)
                    binding.rightIconImageView.setImageDrawable(rightIcon)
                }

                // When has_eye is true, the eye icon set further down replaces this drawable, so
                // this tint does not carry over to it.
                if (attribute.hasValue(R.styleable.customSpinnerEditText_right_icon_tint)) {
                    binding.rightIconImageView.drawable.setTint(
                        attribute.getColor(
                            R.styleable.customSpinnerEditText_right_icon_tint, iconColor
                        )
                    )
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_text_color)) {
                    // Overwritten when view_enabled is also given, because setViewEnable resets
                    // the text color to enabledTextColor or disabledTextColor.
                    binding.customEditText.setTextColor(attribute.getColor(R.styleable.customSpinnerEditText_text_color, enabledTextColor))
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_card_background_color)) {
                    // Also overwritten by setViewEnable when view_enabled is present. SPINNER and
                    // CALENDAR modes set this same value again.
                    binding.cardView.setCardBackgroundColor(attrCardBackgroundColor)
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_view_enabled)) {
                    // The call also resets stroke and card background, so attributes read after
                    // this step (stroke_color, widget_type) win over it, and card_background_color
                    // read before it loses.
                    setViewEnable(attribute.getBoolean(R.styleable.customSpinnerEditText_view_enabled, true))
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_has_eye)) {
                    // When false, the right icon view is passed to setVisible with false. The text
                    // is shown plainly even if android:inputType asked for a password.
                    val hasEye = attribute.getBoolean(R.styleable.customSpinnerEditText_has_eye, false)
                    DialogUtils.setVisible(binding.rightIconImageView, hasEye)

                    if (hasEye) {
                        // This replaces any input type read from android:inputType.
                        binding.customEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.rightIconImageView.setImageResource(R.drawable.ic_eye_hide)
                        binding.customEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                        // toggles between hidden and visible password text
                        binding.rightIconImageView.setOnClickListener {
                            // Comparing against the shared getInstance() object tells whether the
                            // text is masked. A first tap on masked text shows ic_eye_show and
                            // plain text, and a second tap reverses both.
                            val isPasswordHidden =
                                binding.customEditText.transformationMethod == PasswordTransformationMethod.getInstance()
                            binding.rightIconImageView.setImageResource(
                                if (isPasswordHidden) R.drawable.ic_eye_show else R.drawable.ic_eye_hide
                            )
                            binding.customEditText.transformationMethod = if (isPasswordHidden) {
                                HideReturnsTransformationMethod.getInstance()
                            } else {
                                PasswordTransformationMethod.getInstance()
                            }
                            // Puts the cursor after the last character after the swap, for example
                            // at index 6 for a six-character password.
                            binding.customEditText.text?.let { binding.customEditText.setSelection(it.length) }
                        }
                    } else {
                        binding.customEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_corner_radius)) {
                    val cornerRadius = attribute.getDimension(R.styleable.customSpinnerEditText_corner_radius, 0f)
                    binding.cardView.radius = cornerRadius
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_stroke_width)) {
                    // The dimension is truncated to whole pixels, so 1.5px becomes 1.
                    val strokeWidth = attribute.getDimension(R.styleable.customSpinnerEditText_stroke_width, 1f)
                    binding.cardView.strokeWidth = strokeWidth.toInt()
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_stroke_color)) {
                    binding.cardView.strokeColor = attrStrokeColor
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_extra_button_label)) {
                    val labelInfo = attribute.getString(R.styleable.customSpinnerEditText_extra_button_label)
                    binding.extraButton.text = labelInfo
                    // An extra_button_label that is present but empty still sets the text, but
                    // passes false for visibility.
                    DialogUtils.setVisible(binding.extraButton, isVisible = (!labelInfo.isNullOrEmpty()))
                }

                // setup value for the prefix text
                if (attribute.hasValue(R.styleable.customSpinnerEditText_prefix_text)) {
                    // Goes through the prefixText setter, so prefixLayout's visibility follows
                    // whether the text is blank.
                    prefixText = attribute.getString(R.styleable.customSpinnerEditText_prefix_text)
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_prefix_text_color)) {
                    val prefixTextColor = attribute.getColor(R.styleable.customSpinnerEditText_prefix_text_color, defaultColor)
                    binding.prefixTextView.setTextColor(prefixTextColor)
                }

                // Check and assign the "widget_type" attribute to set the appropriate mode for the widget
                if (attribute.hasValue(R.styleable.customSpinnerEditText_widget_type)) {
                    // findByValue throws for a value outside 0..4. The catch below logs it, and
                    // the loading attribute after this block is then never applied. Without
                    // widget_type the widget stays in edit-text mode.
                    val widgetType = WidgetType.findByValue(attribute.getInt(R.styleable.customSpinnerEditText_widget_type, -1))
                    isEditTextMode = widgetType == WidgetType.EDIT_TEXT
                    isMobileMode = widgetType == WidgetType.MOBILE
                    isSpinnerMode = widgetType == WidgetType.SPINNER


                    // Only edit-text and mobile modes can take focus or long-press. Spinner,
                    // pop-up and calendar act as tap targets, read through inputClicks.
                    binding.customEditText.apply {
                        isFocusable = isEditTextMode || isMobileMode
                        isLongClickable = isEditTextMode || isMobileMode
                    }

                    DialogUtils.setVisible(binding.mobilePrefixLayout, isMobileMode)

                    when (widgetType) {
                        WidgetType.EDIT_TEXT -> Unit

                        WidgetType.MOBILE -> {
                            // A plain number class replaces any earlier input type, including the
                            // has_eye password type. The eye toggle still swaps transformation
                            // methods afterwards.
                            binding.customEditText.inputType = InputType.TYPE_CLASS_NUMBER


                            // Hint and label are read again from the attributes, not from the
                            // views, so the mobile-number string is used only when the XML value
                            // is missing or blank. The cast picks the CharSequence setHint
                            // overload.
                            var hint = attribute.getString(R.styleable.customSpinnerEditText_android_hint)
                            if (hint.isNullOrBlank()) hint = context.getString(R.string.mobile_number)
                            setHint(hint as CharSequence)

                            var label = attribute.getString(R.styleable.customSpinnerEditText_android_text)
                            if (label.isNullOrBlank()) label = context.getString(R.string.mobile_number)
                            setLabel(label)
                        }

                        WidgetType.SPINNER -> {
                            // Scaled to a tenth of its intrinsic width in both dimensions, so a
                            // 240px-wide drawable becomes a 24px square. setCompoundDrawables,
                            // unlike its WithIntrinsicBounds variant, draws with these preset
                            // bounds.
                            val dropdownIcon = resolveDrawable(R.drawable.ic_dropdown)?.apply {
                                setTint(iconColor)
                                val scale = 0.1
                                val iconSize = (intrinsicWidth * scale).toInt()
                                setBounds(0, 0, iconSize, iconSize)
                            }

                            // Set the modified drawable
                            binding.customEditText.setCompoundDrawables(null, null, dropdownIcon, null)
                            // SPINNER, CALENDAR and POP_UP re-apply card colors from the
                            // attributes, falling back to defaultColor. This replaces what
                            // setViewEnable set earlier.
                            binding.cardView.setCardBackgroundColor(attrCardBackgroundColor)
                            binding.cardView.strokeColor = attrStrokeColor
                        }

                        WidgetType.CALENDAR -> {
                            // Set the calendar icon for CALENDAR widget
                            binding.leftIconImageView.apply {
                                setImageDrawable(resolveDrawable(R.drawable.ic_calendar))

                                // Set the new size for the icon buttons
                                val newSizeInDp = 48
                                // New LinearLayout.LayoutParams replace those from the layout,
                                // giving a 48dp square. With 12dp padding on every side the icon
                                // draws in a 24dp area.
                                layoutParams = LinearLayout.LayoutParams(dpToPx(newSizeInDp.toFloat()), dpToPx(newSizeInDp.toFloat()))

                                // Set padding for icon buttons
                                val paddingInDp = 12
                                val paddingInPx = dpToPx(paddingInDp.toFloat())
                                setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)

                                DialogUtils.show(this)
                            }

                            // These values are raw pixels, not dp: 16px on the right and zero
                            // elsewhere, which clears any padding the layout gave the edit text.
                            binding.customEditText.setPadding(0, 0, 16, 0)

                            binding.cardView.apply {
                                setCardBackgroundColor(attrCardBackgroundColor)
                                strokeColor = attrStrokeColor
                            }
                        }

                        // Only the stroke changes; the card background keeps what earlier steps
                        // set.
                        WidgetType.POP_UP -> binding.cardView.strokeColor = attrStrokeColor
                    }
                }

                if (attribute.hasValue(R.styleable.customSpinnerEditText_is_loading)) {
                    val isLoading = attribute.getBoolean(R.styleable.customSpinnerEditText_is_loading, false)
                    DialogUtils.setVisible(binding.loadingView, isVisible = isLoading)
                }
            }
        } catch (e: Exception) {
            // An exception ends attribute processing at the step that threw. Steps already run
            // keep their effect, and the error is only logged.
            Logger.e(e)
        } finally {
            // Recycled even after an error; from here on the attr* getters must not be called.
            styledAttributes.recycle()
        }
    }

    // region Helper functions

    private fun resolveColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    private fun resolveDrawable(@DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableRes)

    private fun applyAttrTextSize(editText: TextView) {
        // attrTextSize is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
        // It reads styledAttributes, so it is only called from init.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrTextSize)
    }

    private val attrCardBackgroundColor: Int
        get() = styledAttributes.getColor(R.styleable.customSpinnerEditText_card_background_color, defaultColor)

    private val attrStrokeColor: Int
        get() = styledAttributes.getColor(R.styleable.customSpinnerEditText_stroke_color, defaultColor)

    /**
     * The default is 14sp in pixels, for example 42px at a scaled density of 3.0. It applies only
     * when the attribute has no value, and init reads this after checking hasValue.
     */
    private val attrTextSize: Float
        get() = styledAttributes.getDimension(
            R.styleable.customSpinnerEditText_android_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics
            )
        )

    /**
     * Each read calls throttleClicks again on the edit text. Spinner, pop-up and calendar modes
     * depend on it, since their edit text cannot take focus.
     */
    val inputClicks: Observable<Unit>
        get() = binding.customEditText.throttleClicks()

    /**
     * toInt truncates toward zero, so 2.5dp at density 1.5 (3.75px) gives 3px.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * Writes to the label and labelImage views, which are separate from the labelTextView used by
     * setLabel and getLabel. A null label clears the text.
     */
    fun setLabelAndIcon(label: String?, iconUrl: String?) {
        binding.apply {
            this.label.text = label
            labelImage.setImageURI(iconUrl)
        }
    }
    // endregion

    // region Getter and Setter

    val extraButtonThrottle: Observable<Unit>
        get() = binding.extraButton.throttleClicks()

    val mobilePrefixThrottleClick: Observable<Unit>
        get() = binding.mobilePrefixLayout.throttleClicks()

    val layoutThrottleClick: Observable<Unit>
        get() = binding.root.throttleClicks()

    /**
     * Reads the label view's current text, so after setLabel(null) it returns the empty string.
     */
    fun getLabel(): String = binding.labelTextView.text.toString()

    fun getHint(): CharSequence? = binding.customEditText.hint

    /**
     * Moving the cursor to the end lets typing continue after the existing text; a null value
     * leaves the field empty with the cursor at 0.
     */
    fun setEditTextText(value: String?) {
            binding.customEditText.setText(value)
            binding.customEditText.text?.let { binding.customEditText.setSelection(it.length) }
        }

    /**
     * As an RxBinding InitialValueObservable, it emits the current text on subscription and then
     * every change.
     */
    fun textChanges(): InitialValueObservable<CharSequence> = binding.customEditText.textChanges()

    fun setLabel(label: String?) {
        binding.apply {
            this.labelTextView.text = label?.toSpannedStringFormat()
            // Visibility is judged from the text read back after formatting, so both views show
            // only when the formatted label is non-empty.
            DialogUtils.setVisible(this.labelTextView, isVisible = (!getLabel().isNullOrEmpty()))
            DialogUtils.setVisible(this.labelLayout, isVisible = (!getLabel().isNullOrEmpty()))
        }
    }

    /**
     * The getter never returns null; an unset prefix reads as the empty string.
     */
    var prefixText: String?
        get() = binding.prefixTextView.text.toString()
        set(prefixText) {
            binding.run {
                this.prefixTextView.text = prefixText
                // The check is for blank, not empty: a prefix of only spaces is set on the view,
                // but its layout gets false for visibility.
                DialogUtils.setVisible(this.prefixLayout, isVisible = (!prefixText.isNullOrBlank()))
            }
        }

    /**
     * Unlike the prefixText setter, this toggles the prefix text view itself, not prefixLayout,
     * and treats a whitespace-only label as visible.
     */
    fun setOtpPrefixLabel(label: String?) {
        binding.prefixTextView.apply {
            DialogUtils.setVisible(this, isVisible = (!label.isNullOrEmpty()))
            text = label
        }
    }


    fun setEditTextColor(@ColorRes color: Int?) {
        // A null resource id returns without touching the text color.
        val colorId = color ?: return
        binding.customEditText.setTextColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Both branches set text color, card background and stroke together. Disabling uses errorColor
     * for stroke and background; enabling resets both to defaultColor and drops colors set from
     * attributes or setError.
     */
    fun setViewEnable(value: Boolean) {
        binding.apply {
            customEditText.isEnabled = value
            if (value) {
                customEditText.setTextColor(enabledTextColor)
                cardView.setCardBackgroundColor(defaultColor)
                cardView.strokeColor = defaultColor
            } else {
                customEditText.setTextColor(disabledTextColor)
                cardView.strokeColor = errorColor // Set specific stroke color for disabled state
                cardView.setCardBackgroundColor(errorColor)
            }
        }
    }

    fun setEditable(value: Boolean?) {
        // Only an explicit true makes the field typeable as plain text; false and null both give
        // TYPE_NULL. Either branch replaces the number or password type chosen in init.
        if (value == true) {
            binding.customEditText.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            binding.customEditText.inputType = InputType.TYPE_NULL
        }
    }

    fun setSelection(index: Int) {
        binding.customEditText.setSelection(index)
    }

    /**
     * The span covers the whole hint and uses the edit text's current text size in pixels, so the
     * hint matches typed text. It must be called after any text-size change to keep that match.
     */
    fun setHint(sequence: CharSequence?) {
        val spannableHint = SpannableString(sequence)
        spannableHint.setSpan(
            AbsoluteSizeSpan(binding.customEditText.textSize.toInt(), false),
            0,
            sequence?.length ?: 0,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.customEditText.hint = spannableHint
    }

    // hint with a fixed 11sp text size
    fun setHint(value: String?) {
        // Kotlin picks this overload whenever the argument's static type is String, so such
        // callers get the fixed size, not the size matched to the text.
        val spannableHint = SpannableString(value)
        spannableHint.setSpan(
            AbsoluteSizeSpan(11, true),
            0,
            value?.length ?: 0,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.customEditText.hint = spannableHint
    }



    fun setError(validateLabel: ValidateLabel) {

        val errorView: MaterialTextView = binding.validateLabelTextView
        // The error label's visibility follows isError; the stroke color below follows the same
        // flag.
        DialogUtils.setVisible(errorView, isVisible = (validateLabel.isError))

        if (validateLabel.isError == true) {
            errorView.apply {
                text = validateLabel.labelStringValue
                setTextColor(resolveColor(validateLabel.getColor() ?: 0))
            }
            // When enabled, the stroke takes the label's own color, like the error text. When
            // disabled it uses errorColor, as setViewEnable(false) does.
            this.binding.cardView.strokeColor = if (binding.customEditText.isEnabled) {
                resolveColor(validateLabel.getColor() ?: 0) // Set the error color if enabled
            } else {
                errorColor
            }
        } else {
            // Clearing the error sets the stroke to defaultColor, also on a disabled field where
            // setViewEnable had set errorColor.
            this.binding.cardView.strokeColor = defaultColor
        }
    }

    fun setExtraButtonLabel(label: String?) {
        binding.extraButton.apply {
            // A null or empty label passes false for visibility; the text is still assigned, so a
            // null label clears it.
            DialogUtils.setVisible(this, isVisible = (!label.isNullOrEmpty()))
            text = label
        }
    }

    fun setExtraButtonBackground(@ColorInt color: Int) {
        binding.extraButton.apply {
            // One color is applied to every button state, including disabled.
            backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    fun setExtraButtonEnable(enable: Boolean) {
        binding.extraButton.apply {
            isEnabled = enable
        }
    }

    /**
     * Each value is the integer stored by the widget_type XML attribute and matched by
     * findByValue.
     */
    enum class WidgetType(val value: Int) {
        EDIT_TEXT(0),
        SPINNER(1),
        POP_UP(2),
        MOBILE(3),
        CALENDAR(4);

        companion object {
            /**
             * Searches the five constants in order; any other integer throws
             * IllegalArgumentException, which init catches and logs.
             */
            fun findByValue(value: Int): WidgetType {
                return values().find { it.value == value }
                    ?: throw IllegalArgumentException("Invalid widget_type value: $value")
            }
        }


    }



    // endregion

}
