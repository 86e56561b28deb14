/*
 * Compares two values key by key: each selector extracts a nullable key, nulls sort first, and the
 * first unequal key decides.
 */
package comparators

inline fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = when {
    a === b -> 0
    // A null first value sorts first, so compareNullable(null, 5) is -1.
    a == null -> -1
    b == null -> +1
    else -> (a as Comparable<T>).compareTo(b)
}

fun <T> compareWithSelectors(
    lhs: T, rhs: T,
    vararg selectors: T.() -> Comparable<*>?
): Int {
    // Calling it with no selectors throws IllegalArgumentException.
    require(selectors.isNotEmpty())
    return compareBySelectors(lhs, rhs, selectors)
}

private fun <T> compareBySelectors(
    lhs: T, rhs: T, functions: Array<out (T.() -> Comparable<*>?)>
): Int {
    functions.forEach {
        val result = compareNullable(it(lhs), it(rhs))
        if (result != 0) return result
    }

    return 0
}


fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    NaturalOrderComparator as Comparator<T>
