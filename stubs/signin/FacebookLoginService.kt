/*
 * Stand-in for Facebook's login service and its Graph API, which can't be reached here. The real
 * Facebook LoginManager starts its login activity for a result: the stand-in answers that request
 * as the service would (logIn: an access token for the account it holds; cancel; fail with a
 * message), by the result intent the login flow reads (LoginFragment.RESULT_KEY). The Graph API
 * ("me": id and name of the token's account) is one small HTTP server on 127.0.0.1; install() routes
 * the JVM's https connections to graph.* hosts to it (any other https connection goes out as before).
 */
package stubs.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Date
import java.util.UUID

object FacebookLoginService {

    class Account(val id: String, val name: String)

    /** The Facebook account the user logs in with, if any. */
    var account: Account? = null
    private val tokens = java.util.concurrent.ConcurrentHashMap<String, Account>()
    private const val ROUTE = "stubs.signin.graph"

    private val graph: HttpServer by lazy {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val token = ex.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("access_token=") }?.substringAfter('=')
                ex.requestBody.readBytes()
                val who = tokens[token]
                val (status, body) = when {
                    !ex.requestURI.path.endsWith("/me") -> 200 to "{}"
                    who == null -> 400 to """{"error":{"message":"Invalid OAuth access token.","type":"OAuthException","code":190}}"""
                    else -> 200 to """{"id":"${who.id}","name":"${who.name}"}"""
                }
                val bytes = body.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            start()
        }
    }

    fun install(account: Account?) {
        this.account = account
        System.setProperty(ROUTE, "http://127.0.0.1:${graph.address.port}")
        // Once per JVM (the JDK takes one factory); later installs only move the route.
        if (System.getProperty("$ROUTE.handler") == null) {
            System.setProperty("$ROUTE.handler", "set")
            val https = URL("https://graph.facebook.com/")
            val handler = object : URLStreamHandler() {
                override fun openConnection(u: URL): URLConnection {
                    val route = System.getProperty(ROUTE)
                    return if (route != null && u.host.startsWith("graph.")) AndroidConnection(u, URL(route + u.file).openConnection() as HttpURLConnection)
                    else URL(https, u.toExternalForm()).openConnection()
                }
            }
            URL.setURLStreamHandlerFactory { protocol -> handler.takeIf { protocol == "https" } }
        }
    }

    /** The user logs in to the account held: the login activity answers with an access token. */
    fun logIn(activity: Activity) = answer(activity) { request ->
        val held = account!!
        val token = "EAA" + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = held
        val expires = Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000)
        LoginClient.Result.createTokenResult(request, AccessToken(token, request.applicationId, held.id,
            request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, expires, Date(), expires))
    }

    /** The user closes the login. */
    fun cancel(activity: Activity) = answer(activity) { LoginClient.Result.createCancelResult(it, "User canceled log in.") }

    /** The service refuses the login with [message]. */
    fun fail(activity: Activity, message: String) = answer(activity) { LoginClient.Result.createErrorResult(it, message, null) }

    private fun answer(activity: Activity, outcome: (LoginClient.Request) -> LoginClient.Result) {
        val started = shadowOf(activity).nextStartedActivityForResult ?: error("No Facebook login was started")
        val bundle = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
        bundle.classLoader = LoginClient.Request::class.java.classLoader
        @Suppress("DEPRECATION") val request = bundle.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val result = outcome(request)
        val code = if (result.code == LoginClient.Result.Code.CANCEL) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadowOf(activity).receiveResult(started.intent, code, Intent().putExtras(Bundle().apply { putParcelable(LoginFragment.RESULT_KEY, result) }))
    }
}

/** A connection as Android's HTTP stack makes it: unlike the JDK's, it takes a chunked streaming
 *  mode set on a GET (the Graph client sets one on every request). */
private class AndroidConnection(u: URL, private val d: HttpURLConnection) : HttpURLConnection(u) {
    override fun setChunkedStreamingMode(chunklen: Int) {}
    override fun connect() = d.connect()
    override fun disconnect() = d.disconnect()
    override fun usingProxy() = false
    override fun setRequestMethod(method: String) { d.requestMethod = method }
    override fun getRequestMethod(): String = d.requestMethod
    override fun setRequestProperty(key: String, value: String?) = d.setRequestProperty(key, value)
    override fun addRequestProperty(key: String, value: String?) = d.addRequestProperty(key, value)
    override fun getRequestProperty(key: String): String? = d.getRequestProperty(key)
    override fun setDoOutput(dooutput: Boolean) { d.doOutput = dooutput }
    override fun getDoOutput() = d.doOutput
    override fun setConnectTimeout(timeout: Int) { d.connectTimeout = timeout }
    override fun setReadTimeout(timeout: Int) { d.readTimeout = timeout }
    override fun setUseCaches(usecaches: Boolean) { d.useCaches = usecaches }
    override fun getOutputStream(): OutputStream = d.outputStream
    override fun getInputStream(): InputStream = d.inputStream
    override fun getErrorStream(): InputStream? = d.errorStream
    override fun getResponseCode() = d.responseCode
    override fun getResponseMessage(): String? = d.responseMessage
    override fun getHeaderField(name: String?): String? = d.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = d.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = d.getHeaderFieldKey(n)
    override fun getHeaderFields(): Map<String?, List<String>> = d.headerFields
    override fun getContentType(): String? = d.contentType
}
