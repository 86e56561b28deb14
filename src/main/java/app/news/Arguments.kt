package app.news

import android.os.Bundle

/** The argument under [key] when it holds a [T]; null when it is missing or of another type. */
@Suppress("DEPRECATION")
inline fun <reified T> Bundle.getArgumentOrNull(key: String): T? = get(key) as? T
