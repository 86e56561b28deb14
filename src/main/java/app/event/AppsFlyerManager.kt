// Stand-in for AppsFlyer attribution, which can't be reached here: no network; each event is
// written to the log with its values, the user it is for, the currency and the app version.
package app.event

import android.content.Context
import android.util.Log
import com.google.gson.Gson

class AppsFlyerManager(
    context: Context,
    private val sessionManager: SessionManager,
) {
    private val gson = Gson()
    private var customerUserId: String? = null
    private var appVersion: String? = null

    fun updateAppVersion(version: String) {
        appVersion = version
    }

    fun setCustomerUser(userId: String?, username: String?) {
        customerUserId = userId
        record("af_login", mapOf("username" to username))
    }

    fun trackRegistration(params: Any?) = record("af_complete_registration", params)

    fun trackPlaceBet(params: Any?) = record("af_place_bet", params)

    fun trackWithdrawal(params: Any?) = record("af_withdrawal", params)

    fun logPackageUpdate(params: Any?) = record("af_update_package", params)

    fun trackHistory(items: List<Any?>?, page: Int?, type: String?, startDate: String?, endDate: String?) =
        record(
            "af_view_history",
            mapOf("count" to items?.size, "page" to page, "type" to type, "from" to startDate, "to" to endDate),
        )

    private fun record(name: String, values: Any?) {
        val event = mapOf(
            "values" to values,
            "customer_user_id" to customerUserId,
            "currency" to sessionManager.currency,
            "app_version" to appVersion,
        )
        Log.d("AppsFlyer", "$name ${gson.toJson(event)}")
    }
}
