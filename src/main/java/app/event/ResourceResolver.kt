/*
 * Looks up colors and drawables by resource id through ContextCompat with a held Context, and
 * picks between two ids or values by a boolean condition.
 */
package app.event

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class ResourceResolver(
    private val context: Context,
) {
    fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * Returns the color for id1 when booleanValue is true and for id2 otherwise, so only one
     * resource is looked up.
     */
    fun getColorByCondition(booleanValue: Boolean, id1: Int, id2: Int): Int {
        return if (booleanValue) {
            ContextCompat.getColor(context, id1)
        } else {
            ContextCompat.getColor(context, id2)
        }
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Resolves only the chosen id, and a missing drawable yields null instead of throwing.
     */
    fun getDrawableByCondition(condition: Boolean, id1: Int, id2: Int): Drawable? {
        return if (condition) {
            ContextCompat.getDrawable(context, id1)
        } else {
            ContextCompat.getDrawable(context, id2)
        }
    }

    /**
     * Pure choices that never touch the Context.
     */
    fun selectInt(condition: Boolean, value1: Int, value2: Int): Int {
        return if (condition) {
            value1
        } else {
            value2
        }
    }

    fun selectString(condition: Boolean, ifTrue: String, ifFalse: String): String {
        return if (condition) {
            ifTrue
        } else {
            ifFalse
        }
    }
}
