/*
 * Converts dp sizes to pixels using the display density, compares dotted version strings, and
 * reports the build flag.
 */
package app.event

import android.content.Context
import android.util.TypedValue

class DeviceHelper(
    private val context: Context,
) {

    /**
     * The result is truncated: 10 dp at density 1.5 gives 15, and 1.5 dp at density 1.5 gives
     * 2.25, which becomes 2.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    // Returns 1 if newVersionName is newer, -1 if it is older, 0 if both are equal
    fun compareVersions(oldVersionName: String, newVersionName: String): Int {
        // Trailing empty segments are removed, so "1.2." compares the same as "1.2".
        val v1 = oldVersionName.split(Regex("\\.")).trimTrailingEmpty()
        val v2 = newVersionName.split(Regex("\\.")).trimTrailingEmpty()

        val minLength = minOf(v1.size, v2.size)
        for (i in 0 until minLength) {
            // A segment counts by its leading digits: "3-beta" is 3, "rc1" is 0.
            val num1 = v1[i].takeWhile(Char::isDigit).toIntOrNull() ?: 0
            val num2 = v2[i].takeWhile(Char::isDigit).toIntOrNull() ?: 0

            if (num1 < num2) return 1
            if (num1 > num2) return -1
        }

        // When the shared segments are equal, the longer string counts as newer, so
        // compareVersions("1.2", "1.2.0") returns 1.
        return if (v1.size == v2.size) 0 else if (v1.size > v2.size) -1 else 1
    }

    private fun List<String>.trimTrailingEmpty(): List<String> {
        val lastNonEmptyIndex = indexOfLast { it.isNotEmpty() }
        return if (lastNonEmptyIndex == -1) emptyList() else subList(0, lastNonEmptyIndex + 1)
    }

    /**
     * Always false, whatever build is running.
     */
    val isDebugBuild: Boolean get() = false
}
