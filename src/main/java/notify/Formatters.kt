package notify

import android.text.Spanned
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** Amounts (Double or the server's Num) as text: thousands grouped, two decimals, e.g. 1234.5 -> "1,234.50". */
object AmountFormatter {
    private const val PATTERN = "#,##0.00"

    /** Letters and digits only, 6 to 20 characters, with at least one of each. */
    private val passwordPattern = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$")

    fun format(amount: Number, currencyCode: String? = null, locale: Locale = Locale.US): String {
        val text = DecimalFormat(PATTERN, DecimalFormatSymbols.getInstance(locale)).format(amount.toDouble())
        return if (currencyCode.isNullOrEmpty()) text else "$currencyCode $text"
    }

    /** A number given as text ("1.0E7" too) is formatted; other text keeps its HTML styling. */
    fun format(text: String): CharSequence = numberOf(text)?.let { format(it) } ?: text.toHtmlSpanned()

    /** A number given as text with its currency; other text is returned as it is. */
    fun format(value: String?, currencyCode: String): String =
        numberOf(value)?.let { format(it, currencyCode) } ?: value.orEmpty()

    fun formatAmount(value: String?): String = numberOf(value)?.let { format(it) } ?: value.orEmpty()

    /** [default] stands in for empty input. */
    fun formatOrDefault(value: String, default: String): String = formatAmount(value.ifEmpty { default })

    /** HTML text as styled text; null gives empty text. */
    fun formatText(text: String?): Spanned = text.orEmpty().toHtmlSpanned()

    /** A scale rounded to two decimals (the font screen steps by 0.05), e.g. 0.9499999f -> 0.95f. */
    fun normalize(value: Float): Float = (value * 100).roundToInt() / 100f

    fun isValidPassword(password: String): Boolean = passwordPattern.matches(password)

    internal fun numberOf(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.trim().takeIf { it.isNotEmpty() }?.let { runCatching { BigDecimal(it).toDouble() }.getOrNull() }
        else -> null
    }
}

/** Dates as text. Timestamps are epoch seconds, as the server sends them. */
object DateFormatter {
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(date)

    fun format(epochSeconds: Long, pattern: String): String = format(Date(epochSeconds * 1000), pattern)
}

/** A number as an amount; text (a bet number such as "0906", a name) as it is sent; null as empty text. */
fun Any?.format(): String = (this as? Number)?.let { AmountFormatter.format(it) } ?: this?.toString().orEmpty()

/** Epoch seconds as a date in [pattern]. */
fun Long.format(pattern: String): String = DateFormatter.format(this, pattern)

fun formatAmount(amount: Number, currencyCode: String?, withCurrency: Boolean = true): String =
    AmountFormatter.format(amount, currencyCode.takeIf { withCurrency })

fun Any.formatAmount(locale: Locale): String =
    AmountFormatter.numberOf(this)?.let { AmountFormatter.format(it, locale = locale) } ?: toString()

fun String.formatAmountText(): String = AmountFormatter.formatAmount(this)

fun Double.formatCurrency(): String = AmountFormatter.format(this)

fun formatText(text: String?): Spanned = AmountFormatter.formatText(text)

@JvmName("formatThisText")
fun String.formatText(): Spanned = AmountFormatter.formatText(this)

/** Epoch seconds as a date in [dateFormat]; anything else gives empty text. */
fun Any?.formatDate(dateFormat: String): String =
    (this as? Number)?.let { DateFormatter.format(it.toLong(), dateFormat) }.orEmpty()

fun formatDate(epochSeconds: Long, dateFormat: String): String = DateFormatter.format(epochSeconds, dateFormat)

fun Long?.formatDateTime(pattern: String): String = this?.let { DateFormatter.format(it, pattern) }.orEmpty()

fun <T> Boolean.then(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

fun <T> pick(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
