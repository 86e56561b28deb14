package comparators

/** Orders Comparable values by their own compareTo. */
open class ComparatorBase : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
}

/** The shared natural-order comparator that naturalOrder() hands out. */
object NaturalOrderComparator : ComparatorBase()
