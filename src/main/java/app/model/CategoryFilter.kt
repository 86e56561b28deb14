/*
 * Declares three category filters, ALL plus two specific categories, without attached codes.
 */
package app.model

enum class CategoryFilter {
    ALL,
    CATEGORY_ONE_NUMBER,
    CATEGORY_TWO_ALPHABET
}
