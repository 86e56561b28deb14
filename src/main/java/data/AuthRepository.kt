/*
 * Sends sign-in, registration, password, push-token, version and master-data requests to AuthApi.
 * Each method is a one-line pass-through: its nullable params go unchanged to the matching api
 * call. The result then goes through tagged, which logs a failed request under the given tag and
 * still passes the error on.
 */
package data

import app.api.ApiClient
import app.api.service.AuthApi
import com.evneren.gdlottery.server.body.ChangePasswordParams
import com.evneren.gdlottery.server.body.LoginParams
import com.evneren.gdlottery.server.body.RegisterParams
import com.evneren.gdlottery.server.body.RegisterSocialParams
import com.evneren.gdlottery.server.body.RegisterVerifyOtpParams
import com.evneren.gdlottery.server.body.ResetPasswordParams
import com.evneren.gdlottery.server.body.UpdateFcmParams

/** Sign-in, registration, password, push token, app version and master data. */
class AuthRepository {
    /**
     * A getter, so ApiClient.create(AuthApi) runs on every call rather than once.
     */
    private val api get() = ApiClient.create(AuthApi::class.java)

    fun getMasterData(tag: String) = api.getMasterData().tagged(tag)

    fun register(params: RegisterParams?, tag: String) = api.register(params).tagged(tag)

    /**
     * Calls the api's registerSendOtp.
     */
    fun sendRegisterOtp(params: RegisterVerifyOtpParams?, tag: String) = api.registerSendOtp(params).tagged(tag)

    fun socialRegister(params: RegisterSocialParams?, tag: String) = api.registerSocial(params).tagged(tag)

    fun changePassword(params: ChangePasswordParams?, tag: String) = api.changePassword(params).tagged(tag)

    /**
     * Despite its name, this calls the api's forgotPassword.
     */
    fun resetPassword(params: ResetPasswordParams?, tag: String) = api.forgotPassword(params).tagged(tag)

    fun login(params: LoginParams?, tag: String) = api.login(params).tagged(tag)

    fun logout(tag: String) = api.logout().tagged(tag)

    fun updateFcmToken(params: UpdateFcmParams?, tag: String) = api.updateFcm(params).tagged(tag)

    fun getVersion(tag: String) = api.getVersion().tagged(tag)
}
