/*
 * Groups view and dialog helpers in one stateless object that mostly delegates: visibility goes
 * through applyVisibility, the date picker through pickDate, and common dialogs are built from a
 * CommonDialogModel and shown through showDialog, which tags each fragment with its class's simple
 * name.
 */
package notify

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.CommonDialogFragment
import com.evneren.gdlottery.base.CommonDialogModel

/** Shows dialogs and sets the visibility and size of views and dialog windows. */
object DialogUtils {

    /**
     * A null isVisible hides the view as GONE, because applyVisibility shows it only on true.
     */
    fun setVisible(view: View, isVisible: Boolean?) = applyVisibility(view, isVisible)
    fun show(view: View) = applyVisibility(view, true)
    fun hide(view: View) = applyVisibility(view, false)

    fun setChecked(button: CompoundButton, checked: Boolean) {
        button.isChecked = checked
    }

    fun hideKeyboard(activity: Activity) {
        // Without a focused view there is no window token to close the keyboard for, so nothing
        // happens.
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Sizes the dialog's window as percentages of the screen; without a height it wraps its content. */
    fun setDialogSize(fragment: DialogFragment, widthPercentage: Int, heightPercentage: Int? = null) {
        val metrics = fragment.resources.displayMetrics
        // Multiplying before dividing keeps the integer maths from truncating, e.g. heightPixels
        // 2000 at 60 gives 120000 / 100 = 1200.
        val height = heightPercentage?.let { metrics.heightPixels * it / 100 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // While the fragment has no dialog or window yet, nothing is sized, so this must run once
        // the dialog exists.
        fragment.dialog?.window?.setLayout(metrics.widthPixels * widthPercentage / 100, height)
    }

    fun showDialog(fragment: DialogFragment, fragmentManager: FragmentManager) =
        fragment.show(fragmentManager, fragment.javaClass.simpleName)

    fun showCommonDialog(fragmentManager: FragmentManager, model: CommonDialogModel) {
        val dialog = CommonDialogFragment.newInstance(model)
        // Cancelability is set before showing so that it holds from the first frame.
        dialog.isCancelable = model.isCancelable
        showDialog(dialog, fragmentManager)
    }

    /**
     * Future days are blocked unless allowFuture is passed; the listener receives epoch seconds.
     */
    fun showDatePicker(context: Context, date: String?, listener: DateSelectListener, allowFuture: Boolean = false) =
        pickDate(context, date, allowFuture) { listener.onDateSelected(it) }
}
