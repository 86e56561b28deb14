/*
 * Declares the profile and referral endpoints as Retrofit calls. my-profile is one path that is
 * read by GET and written by POST. The two list endpoints page their results through the page and
 * item_per_page query parameters.
 */
package app.api.service

import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.server.body.ReferralCustomNameParam
import com.evneren.gdlottery.server.body.UpdateProfileParam
import com.evneren.gdlottery.server.response.JsonBonusCommission
import com.evneren.gdlottery.server.response.JsonGetProfile
import com.evneren.gdlottery.server.response.JsonMyReferralUser
import com.evneren.gdlottery.server.response.JsonReferral
import com.evneren.gdlottery.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReferralApi {
    @GET("referral")
    fun getReferral(): Observable<JsonReferral>

    @GET("my-profile")
    fun getProfile(): Observable<JsonGetProfile>

    @POST("my-profile")
    fun updateProfile(@Body param: UpdateProfileParam): Observable<RootResponse>

    @POST("referral-custom-name")
    fun updateReferralCustomName(@Body body: ReferralCustomNameParam): Observable<RootResponse>

    /**
     * Both paging arguments are nullable, and a null one is dropped from the query string. For
     * example, page=2 with a null itemPerPage sends affiliate-commission?page=2.
     */
    @GET("affiliate-commission")
    fun getAffiliateCommission(
        @Query("page")  page: Int?,
        @Query("item_per_page")  itemPerPage : Int?
    ): Observable<JsonBonusCommission>

    @GET("referral-user-list")
    fun getReferralUserList(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?
    ): Observable<JsonMyReferralUser>
}
