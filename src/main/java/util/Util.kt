/*
 * Small adapters that route fragment, view and date-picker calls to the notify helpers. A
 * fragment's validation label comes from ValidationHelper with the fragment's context. Each
 * date-picker overload wraps its listener in the lambda that pickDate takes.
 */
package util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.evneren.gdlottery.util.ValidateLabel
import com.evneren.gdlottery.util.ValidateModel
import notify.DateSelectListener
import notify.ValidationHelper
import notify.format
import notify.pickDate
import notify.setVisible

/** A date picked in a date picker, in epoch seconds. */
fun interface OnDateSelectedListener {
    fun onDateSelected(date: Long)
}



/**
 * requireContext throws when the fragment is not attached, so call this only between attach and
 * detach.
 */
fun Fragment.getValidationMessage(model: ValidateModel): ValidateLabel =
    ValidationHelper.getValidateLabel(requireContext(), model)

/** Shown when [isError] is true, gone otherwise. */
fun View.showError(isError: Boolean?) = setVisible(isError)

/**
 * This overload takes this file's OnDateSelectedListener, and the next takes notify's
 * DateSelectListener. Both forward the picked value unchanged, and both forbid future dates unless
 * allowFuture is true.
 */
fun Context.showDatePicker(date: String?, listener: OnDateSelectedListener, allowFuture: Boolean = false) =
    pickDate(this, date, allowFuture) { listener.onDateSelected(it) }

fun showDatePicker(context: Context, date: String?, listener: DateSelectListener, allowFuture: Boolean = false) =
    pickDate(context, date, allowFuture) { listener.onDateSelected(it) }

/**
 * This is an extension on Any, so any value, boxed or not, goes to notify's format unchanged.
 */
fun Any.toFormattedString(): String = format()
