package res

import com.evneren.gdlottery.R

/**
 * The XML attributes the custom views read, as the arrays obtainStyledAttributes takes. The views
 * read each attribute by its position in the array; values/attrs_basescreens.xml declares them so
 * that each position holds the attribute the view means there.
 */
object StyleableAttrs {
    val customSpinnerEditText: IntArray get() = R.styleable.customSpinnerEditText
    val customTextView: IntArray get() = R.styleable.customTextView
}
