/*
 * Wraps Double and Int values in Num through its matching constructor.
 */
package numeric

import com.evneren.gdlottery.common.model.Num

fun Double.toNum(): Num = Num(this)

fun Int.toIntNum(): Num = Num(this)
