/*
 * Declares Retrofit endpoints for random numbers, packages, blogs, promotions and CMS data. Each
 * Observable performs one HTTP request per subscription.
 */
package app.api.service

import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.server.body.UpdatePackageParam
import com.evneren.gdlottery.server.response.JsonAllBlog
import com.evneren.gdlottery.server.response.JsonCmsData
import com.evneren.gdlottery.server.response.JsonGetHotRandomNumber
import com.evneren.gdlottery.server.response.JsonGetPackageInfo
import com.evneren.gdlottery.server.response.JsonPostPackage
import com.evneren.gdlottery.server.response.JsonPromotion
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContentApi {

    @GET("get-random-number")
    fun getRandomNumber(): Observable<JsonGetHotRandomNumber>

    @GET("get-package")
    fun getPackage(): Observable<JsonGetPackageInfo>

    /**
     * When category is null, Retrofit leaves the query parameter out entirely, so the request is a
     * plain all-blog call with no category argument.
     */
    @GET("all-blog")
    fun getAllBlog(
        @Query("category")  category: String?
    ): Observable<JsonAllBlog>

    /**
     * The signature allows a null param, but Retrofit refuses to build a request with a null body.
     */
    @POST("update-package")
    fun updatePackage(@Body param: UpdatePackageParam?): Observable<JsonPostPackage>

    @GET("get-promotion")
    fun getPromotion(): Observable<JsonPromotion>

    @GET("cms-data")
    fun getCmsData(): Observable<JsonCmsData>
}
