/*
 * Declares NaturalOrder, which adds nothing to what ComparatorBase provides.
 */
package comparators

class NaturalOrder : ComparatorBase()
