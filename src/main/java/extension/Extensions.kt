package extension

import android.view.View
import androidx.annotation.StringRes
import notify.onThrottledClick

@StringRes
fun checkResourceResultByCondition(condition: Boolean, @StringRes trueResult: Int, @StringRes falseResult: Int): Int =
    if (condition) trueResult else falseResult

fun View.clickView(action: (View) -> Unit) = onThrottledClick(this, null, action)
