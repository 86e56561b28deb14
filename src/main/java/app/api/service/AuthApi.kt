/*
 * Declares the account endpoints as a Retrofit service. Each method names an HTTP verb and a path
 * resolved against the client's base URL. Each returns a cold RxJava Observable that sends its
 * request only when subscribed. Parameter objects are serialized into the request body by the
 * Retrofit instance's converter, and responses are parsed into the declared Json types.
 */
package app.api.service

import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.server.body.ChangePasswordParams
import com.evneren.gdlottery.server.body.LoginParams
import com.evneren.gdlottery.server.body.RegisterParams
import com.evneren.gdlottery.server.body.RegisterSocialParams
import com.evneren.gdlottery.server.body.RegisterVerifyOtpParams
import com.evneren.gdlottery.server.body.ResetPasswordParams
import com.evneren.gdlottery.server.body.UpdateFcmParams
import com.evneren.gdlottery.server.response.JsonGetVersion
import com.evneren.gdlottery.server.response.JsonLogin
import com.evneren.gdlottery.server.response.JsonMasterData
import com.evneren.gdlottery.server.response.JsonRegister
import com.evneren.gdlottery.server.response.JsonRegisterSendOtp
import com.evneren.gdlottery.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    @GET("master-data")
    fun getMasterData(): Observable<JsonMasterData>

    @POST("register")
    fun register(@Body params: RegisterParams?): Observable<JsonRegister>

    @POST("register-send-otp")
    fun registerSendOtp(@Body params: RegisterVerifyOtpParams?): Observable<JsonRegisterSendOtp>

    @POST("register-social")
    fun registerSocial(@Body params: RegisterSocialParams?): Observable<JsonRegister>

    @POST("change-password")
    fun changePassword(@Body params: ChangePasswordParams?): Observable<RootResponse>

    @POST("forgot-password")
    fun forgotPassword(@Body params: ResetPasswordParams?): Observable<RootResponse>

    @POST("login")
    fun login(@Body params: LoginParams?): Observable<JsonLogin>

    @POST("logout")
    fun logout(): Observable<RootResponse>

    @POST("update-fcm")
    fun updateFcm(@Body params: UpdateFcmParams?): Observable<RootResponse>

    /**
     * Kotlin callers that omit platform get the default value, so the request goes out as
     * apk_version?platform=android. Java callers must pass the value themselves.
     */
    @GET("apk_version")
    fun getVersion(
        @Query("platform")  platform : String = "android"
    ): Observable<JsonGetVersion>
}
