/*
 * Declares three parameterless GET endpoints as Retrofit calls whose Observables each send one
 * request per subscription and emit the parsed response object.
 */
package app.api.service

import io.reactivex.rxjava3.core.Observable
import com.evneren.gdlottery.server.response.JsonDrawerNavData
import com.evneren.gdlottery.server.response.JsonHome
import com.evneren.gdlottery.server.response.JsonPartnership
import retrofit2.http.GET

interface HomeApi {
    @GET("home")
    fun getHome(): Observable<JsonHome>


    @GET("partnership-data")
    fun getPartnershipData(): Observable<JsonPartnership>

    @GET("drawer-nav-data")
    fun getDrawerNavData(): Observable<JsonDrawerNavData>
}
