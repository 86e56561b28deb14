package app.api

import android.content.Context
import app.event.SessionManager
import com.evneren.gdlottery.R
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client behind the app/api/service interfaces. Every call runs on the io
 * scheduler and carries the session: `Authorization: Bearer <access token>` when signed in,
 * `Accept-Language: <language code>` and `Currency: <currency code>` when one is chosen.
 *
 * The backend's address is the system property [BASE_URL_PROPERTY] when set, else the string
 * resource api_base_url. Both point at this machine.
 */
object ApiClient : KoinComponent {
    const val BASE_URL_PROPERTY = "gdlottery.api.url"

    // Resolved on each use, so a restarted Koin (a new Application) is followed.
    private val context: Context get() = get()
    private val sessionManager: SessionManager get() = get()

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(SessionHeaders()).build()
    }
    private var retrofit: Retrofit? = null

    private fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.api_base_url)

    /** A service for [type] on the current base URL (a new client when the address changed). */
    @Synchronized
    fun <T> create(type: Class<T>): T {
        val url = baseUrl()
        val client = retrofit?.takeIf { it.baseUrl().toString() == url }
            ?: Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .also { retrofit = it }
        return client.create(type)
    }

    private class SessionHeaders : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder().header("Accept", "application/json")
            sessionManager.accessToken?.takeIf { it.isNotEmpty() }?.let { request.header("Authorization", "Bearer $it") }
            request.header("Accept-Language", sessionManager.language)
            sessionManager.currency?.takeIf { it.isNotEmpty() }?.let { request.header("Currency", it) }
            return chain.proceed(request.build())
        }
    }
}
