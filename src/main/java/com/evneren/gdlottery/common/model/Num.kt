/*
 * Wraps a BigDecimal as a Kotlin Number that both Parcelize and Gson can handle. Every narrowing
 * conversion is delegated to BigDecimal, and the nested Adapter reads and writes the value as
 * JSON.
 */
package com.evneren.gdlottery.common.model

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A number from the server, which sends it as a JSON number or as numeric text. Whole numbers
 * print without decimals, so an id keeps its plain form: Num(12.0).toString() is "12".
 */
@Parcelize
@JsonAdapter(Num.Adapter::class)
class Num(val value: BigDecimal) : Number(), Parcelable {
    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so Num(0.1) holds exactly 0.1
     * and not its binary expansion.
     */
    constructor(value: Double) : this(BigDecimal.valueOf(value))
    constructor(value: Int) : this(BigDecimal.valueOf(value.toLong()))

    override fun toDouble(): Double = value.toDouble()
    override fun toFloat(): Float = value.toFloat()
    override fun toLong(): Long = value.toLong()
    override fun toInt(): Int = value.toInt()
    override fun toShort(): Short = value.toShort()
    override fun toByte(): Byte = value.toByte()

    /**
     * Trailing zeros are dropped, e.g. 1.50 prints "1.5". Stripping 100.0 gives scale -2, which is
     * set back to 0, and toPlainString never prints an exponent.
     */
    override fun toString(): String = value.stripTrailingZeros().let {
        if (it.scale() < 0) it.setScale(0) else it
    }.toPlainString()

    class Adapter : TypeAdapter<Num>() {
        override fun write(out: JsonWriter, num: Num?) {
            if (num == null) out.nullValue() else out.value(num.value)
        }

        // nextString also returns a JSON number as text, so both forms parse the same way. Blank
        // or non-numeric text yields null instead of an error.
        override fun read(reader: JsonReader): Num? = when (reader.peek()) {
            JsonToken.NULL -> reader.nextNull().let { null }
            else -> reader.nextString().trim().takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()?.let { Num(it) }
        }
    }
}
