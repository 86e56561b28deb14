package announcement

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** The Parcelable under [key]: the typed lookup from API 33 on, the untyped one before. */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") (getParcelable<Parcelable>(key) as? T)
