package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.evneren.gdlottery.R

/** The buttons of the web page's alert and confirm dialogs run the page's callbacks. */
class AlertOkListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = action()
}

class AlertCancelListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = action()
}

/** Draws the dialog's buttons in the app's primary colour once it shows. */
class AlertShowListener(private val dialog: AlertDialog, private val activity: Activity) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) = colorButtons(dialog, activity)
}

/** Colours the buttons of the certificate error notice. */
class SslAlertShowListener(private val dialog: AlertDialog, private val activity: Activity) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) = colorButtons(dialog, activity)
}

private fun colorButtons(dialog: AlertDialog, activity: Activity) {
    val color = ContextCompat.getColor(activity, R.color.colorPrimary)
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
}

/** A download started by the page is handed to the app that opens its URL. */
class WebDownloadListener(private val activity: Activity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: ActivityNotFoundException) {
        }
    }
}
