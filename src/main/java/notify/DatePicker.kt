package notify

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opens a date picker on [date] ("yyyy-MM-dd"; today when missing or unreadable) and reports the
 * picked day as epoch seconds of its local midnight. Unless [allowFuture], days after today
 * cannot be picked.
 */
fun pickDate(context: Context, date: String?, allowFuture: Boolean, onPicked: (Long) -> Unit) {
    val calendar = Calendar.getInstance()
    date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it) }.getOrNull() }
        ?.let { calendar.time = it }
    val dialog = DatePickerDialog(context, { _, year, month, day ->
        val picked = Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }
        onPicked(picked.timeInMillis / 1000)
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    if (!allowFuture) dialog.datePicker.maxDate = System.currentTimeMillis()
    dialog.show()
}
