/*
 * Turns a PIN string into whether it has any characters.
 */
package app.wallet

import io.reactivex.rxjava3.functions.Function

internal object NonEmptyStringMapper : Function<String, Boolean> {
    override fun apply(value: String): Boolean = value.isNotEmpty()
}
