package sync

import android.content.Context
import android.content.Intent
import android.util.Log
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SessionManager
import app.model.ErrorCode
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.module.main.view.activity.MaintenanceActivity
import com.evneren.gdlottery.server.response.ErrorInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs the ViewModels' requests (BaseViewModel.request): the answer comes back on the main thread,
 * and a failure arrives as an ErrorInfo whose code follows app.model.ErrorCode: the server's
 * error body (with the HTTP status when the body has no code), TIME_OUT (502) when the server
 * could not be reached, PARSING when an answer could not be read. A 401 (SESSION_EXPIRED) also signs the user out and sends
 * the app to Login; a 503 (MAINTENANCE) opens MaintenanceActivity as a new task.
 */
class DataSyncService(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val actionEventBus: ActionEventBus,
) {
    private val gson = Gson()

    fun <T : Any> sendRequest(
        request: Observable<T>,
        onSuccess: (T) -> Unit,
        onError: (ErrorInfo) -> Unit,
        uniqueTag: String,
        requestTag: String,
    ): Disposable = request
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onSuccess(it) }, {
            Log.w("Api", "$requestTag request $uniqueTag failed: ${it.message}")
            onError(toErrorInfo(it))
        })

    private fun toErrorInfo(error: Throwable): ErrorInfo = when (error) {
        is HttpException -> {
            if (error.code() == ErrorCode.SESSION_EXPIRED.code) {
                sessionManager.clearSession()
                actionEventBus.postEvent(ActionEvent(ActionType.NAVIGATE_LOGIN))
            }
            if (error.code() == ErrorCode.MAINTENANCE.code) {
                context.startActivity(Intent(context, MaintenanceActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            val body = try {
                error.response()?.errorBody()?.string()?.let { gson.fromJson(it, ErrorInfo::class.java) }
            } catch (e: JsonParseException) {
                null
            }
            if (body?.code != null) body else (body ?: ErrorInfo()).copy(code = error.code())
        }
        is JsonParseException, is MalformedJsonException -> ErrorInfo(ErrorCode.PARSING.code, error.message)
        is IOException -> ErrorInfo(ErrorCode.TIME_OUT.code)
        else -> ErrorInfo(ErrorCode.UNKNOWN.code, error.message)
    }
}
