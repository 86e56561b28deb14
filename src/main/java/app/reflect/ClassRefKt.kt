/*
 * Three one-line extensions each return a standard library property, with no extra logic.
 */
package app.reflect

import kotlin.reflect.KClass

// KClass <-> java.lang.Class bridging helpers.

fun <T : Any> KClass<T>.toJavaClass(): Class<T> = this.java

/**
 * javaObjectType boxes primitives: Int::class gives java.lang.Integer here, where toJavaClass
 * gives int.
 */
fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> = this.javaObjectType

fun <T : Any> Class<T>.toKClass(): KClass<T> = this.kotlin
