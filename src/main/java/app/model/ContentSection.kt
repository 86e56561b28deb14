/*
 * Declares six content sections; the empty parentheses give the constants no properties.
 */
package app.model

enum class ContentSection() {
    RESULT,
    LIVE_RESULT,
    REFERRAL,
    PROMOTION,
    BLOG,
    PRIZE_STRUCTURE
}
