package notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.reflect.KClass

/** Shows [view] when [visible] is true; otherwise hides it, GONE or (with [gone] false) INVISIBLE. */
internal fun applyVisibility(view: View, visible: Boolean?, gone: Boolean = true) {
    view.visibility = when {
        visible == true -> View.VISIBLE
        gone -> View.GONE
        else -> View.INVISIBLE
    }
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = applyVisibility(view, visible)

fun View.setVisible(visible: Boolean?, gone: Boolean = true) = applyVisibility(this, visible, gone)

fun View.show() = applyVisibility(this, true)

fun View.hide() = applyVisibility(this, false)

@JvmName("showView")
fun show(view: View) = applyVisibility(view, true)

@JvmName("hideView")
fun hide(view: View) = applyVisibility(view, false)

fun MenuItem.setItemVisible(visible: Boolean) {
    isVisible = visible
}

fun SwipeRefreshLayout.setLoading(loading: Boolean) {
    isRefreshing = loading
}

/** Height of the screen in pixels. */
val Activity.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/** Sizes the dialog's window to [percent] of the screen width. */
fun DialogFragment.setWidthPercent(percent: Int) {
    val width = resources.displayMetrics.widthPixels * percent / 100
    dialog?.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** Shows this dialog, tagged with its class name. */
fun DialogFragment.show(fragmentManager: androidx.fragment.app.FragmentManager) =
    show(fragmentManager, javaClass.simpleName)

/** HTML text (tags such as b, br, font, a) as styled text. */
fun String.toHtmlSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.toSpannedStringFormat(): Spanned = toHtmlSpanned()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** Starts [activity]; [extras] fills the intent first. */
fun Context.toActivity(activity: KClass<out Activity>, extras: Intent.() -> Unit = {}) =
    startActivity(Intent(this, activity.java).apply(extras))

fun Fragment.toActivity(activity: KClass<out Activity>, extras: Intent.() -> Unit = {}) =
    requireContext().toActivity(activity, extras)

fun Fragment.openActivity(activity: KClass<out Activity>, extras: Intent.() -> Unit = {}) =
    requireContext().toActivity(activity, extras)

/** The Parcelable extra under [key], or null when it is missing or of another type. */
inline fun <reified T : Parcelable> Intent.getParcelableType(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
