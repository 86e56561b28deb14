/*
 * Gives top-level and extension forms of the DialogUtils dialog calls, and opens
 * SpinnerPickerActivity with the spinner model as its "OBJECT" extra.
 */
package notify

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity

fun showDialog(fragment: DialogFragment, fragmentManager: FragmentManager) = DialogUtils.showDialog(fragment, fragmentManager)

/**
 * The extension and the top-level showDialog would both compile to a static method taking
 * (DialogFragment, FragmentManager), so the JvmName keeps their JVM names apart.
 */
@JvmName("showThisDialog")
fun DialogFragment.showDialog(fragmentManager: FragmentManager) = DialogUtils.showDialog(this, fragmentManager)

fun showCommonDialog(fragmentManager: FragmentManager, model: CommonDialogModel) = DialogUtils.showCommonDialog(fragmentManager, model)

/**
 * The same name clash as above, here with the top-level showCommonDialog.
 */
@JvmName("showCommonDialogHere")
fun FragmentManager.showCommonDialog(model: CommonDialogModel) = DialogUtils.showCommonDialog(this, model)

/** Opens the picker for [spinnerModel]; the pick comes back as a SPINNER_SELECTION event. */
fun showSpinner(context: Context, spinnerModel: SpinnerModel) =
    context.startActivity(Intent(context, SpinnerPickerActivity::class.java).putExtra("OBJECT", spinnerModel))

fun Context.showSpinnerDialog(spinnerModel: SpinnerModel) = showSpinner(this, spinnerModel)
