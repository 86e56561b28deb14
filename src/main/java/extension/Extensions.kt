/*
 * Returns trueResult when condition holds, else falseResult; both are string resource ids.
 */
package extension

import androidx.annotation.StringRes

@StringRes
fun checkResourceResultByCondition(condition: Boolean, @StringRes trueResult: Int, @StringRes falseResult: Int): Int =
    if (condition) trueResult else falseResult
