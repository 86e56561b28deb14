/*
 * Holds a single lottery code, ABS3, whose string code is "abs3".
 */
package app.model

enum class LotteryCode(val code: String) {
    ABS3("abs3")
}
