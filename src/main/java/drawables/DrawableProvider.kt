/*
 * Contract for supplying a Drawable for an item it reports supporting.
 */
package drawables

import android.graphics.drawable.Drawable
import items.ItemModel

interface DrawableProvider {
    fun isSupported(item: ItemModel): Boolean
    fun loadDrawable(item: ItemModel): Drawable
}
