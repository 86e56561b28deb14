package app.wallet

import M6.f_2

/**
 * Maps a string to true when it has at least one character.
 */
internal object NonEmptyStringMapper : f_2<String, Boolean> {
    override fun apply(value: String): Boolean = value.isNotEmpty()
}
