/*
 * Stand-in for the app's backend, which can't be had here. One small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver and Gson) answers the 43 endpoints of app/api/service with JSON
 * shaped like com.evneren.gdlottery.server.response: RootResponse {code 1000, message, data} on
 * success, ErrorInfo {code, message, error: {field: [messages]}} with an HTTP status on failure
 * (400 for a refused request, 401 without a valid `Authorization: Bearer` token, 404, or what a
 * test sets with failWith). Accounts, wallets, banks, deposits, orders, history and referrals live
 * in memory; content comes from stubs/backend/data.json. Tests and the start command call start(),
 * which also points the app at it (system property gdlottery.api.url).
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

/** A refused request: HTTP [status] with an ErrorInfo body whose message also sits under [field]. */
class ApiError(val status: Int, message: String, val field: String = "general") : Exception(message)

object StandInBackend {
    const val URL_PROPERTY = "gdlottery.api.url"

    class User(val id: Int, var name: String, var mobile: String, val mobileCode: String, var password: String) {
        val userId get() = "$id"
        val username get() = mobileCode + mobile
        var currency = ""
        var email = ""
        var social = ""
        var pin = ""
        var dob = ""
        var gender = ""
        var balance = 0.0
        var packageName = ""
        var selectPackage = false
        var fcmToken = ""
        var uplineId: Int? = null
        var customName: String? = null
        val banks = mutableListOf<MutableMap<String, Any?>>()
        val history = mutableListOf<MutableMap<String, Any?>>()
    }

    private val gson = Gson()
    private var server: HttpServer? = null
    private var port = 0
    private lateinit var data: JsonObject
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val otps = mutableMapOf<String, String>()
    private var seq = 1000
    private var failure: Pair<Int, String?>? = null

    /** Deposits are approved as soon as they are made when true; else by approveDeposits(). */
    @Volatile var autoApproveDeposits = false
    /** "METHOD path" of every API call, in order. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    val root get() = "http://127.0.0.1:$port"
    val baseUrl get() = "$root/api/"

    /**
     * Starts the server (on a free port, or the one it had before a stop(), keeping its state) and
     * sets gdlottery.api.url. The first start loads the data file.
     */
    @Synchronized fun start(): String {
        if (server == null) {
            val bound = runCatching { HttpServer.create(InetSocketAddress("127.0.0.1", port), 0) }.getOrNull()
                ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server = bound.apply { createContext("/") { serve(it) }; start() }
            if (port != bound.address.port) port = bound.address.port.also { reset() }
        }
        System.setProperty(URL_PROPERTY, baseUrl)
        return baseUrl
    }

    /** Stops answering (the app then sees no server) until start(). */
    fun stop() {
        // Not under the lock: stop() waits for the dispatcher thread, which may be waiting for it.
        synchronized(this) { server.also { server = null } }?.stop(0)
        System.clearProperty(URL_PROPERTY)
    }

    /** Forgets every account and record and reads the data file again. */
    @Synchronized fun reset() {
        val file = File(System.getProperty("basedir") ?: ".", "stubs/backend/data.json")
        data = JsonParser.parseString(file.readText().replace("{port}", "$port")).asJsonObject
        users.clear(); tokens.clear(); otps.clear(); calls.clear()
        failure = null
        autoApproveDeposits = false
    }

    // ---- test hooks ----

    /** Adds an account and signs it in; returns its access token. [upline] is the referrer's mobile. */
    @Synchronized fun seedUser(
        mobile: String, password: String = "Passw0rd", balance: Double = 0.0, name: String = "User $mobile",
        mobileCode: String = "60", upline: String? = null, selectPackage: Boolean = false,
    ): String {
        val u = newUser(name, mobile, mobileCode, password)
        u.balance = balance
        u.selectPackage = selectPackage
        u.uplineId = upline?.let { findByMobile(it)?.id }
        return signIn(u)
    }

    @Synchronized fun user(mobile: String): User? = findByMobile(mobile)

    @Synchronized fun balance(mobile: String): Double = findByMobile(mobile)?.balance ?: 0.0

    /** Adds [count] history rows of [type] (a history-master-data id) dated [daysAgo] days back. */
    @Synchronized fun seedHistory(mobile: String, type: String, count: Int, daysAgo: Long = 0, amount: Double = 10.0) {
        val u = findByMobile(mobile) ?: return
        repeat(count) { addRow(u, type, amount, if (type == "withdraw" || type == "order") 0 else 1, "approved", daysAgo) }
    }

    /** Approves every pending deposit and credits it; returns how many there were. */
    @Synchronized fun approveDeposits(): Int =
        users.sumOf { u -> u.history.filter { it["transaction_type"] == "deposit" && it["status"] == "pending" }.onEach { approve(u, it) }.size }

    /** The OTP code last sent to [mobile] (without its prefix). */
    @Synchronized fun otpFor(mobile: String): String? = otps[mobile]?.substringAfter('-')

    @Synchronized fun setVersion(latest: String, forceUpdate: String = "1.0.0") {
        content("apk_version").asJsonObject.apply { addProperty("latest_ver", latest); addProperty("force_update_ver", forceUpdate) }
    }

    /** Every API call (or only [path]) answers HTTP [status] (503: maintenance); null returns to normal. */
    @Synchronized fun failWith(status: Int?, path: String? = null) {
        failure = status?.let { it to path }
    }

    /** The data file's entry for [key] (an endpoint path), live: a test may change it. */
    @Synchronized fun content(key: String): JsonElement = data[key]

    // ---- HTTP ----

    private fun serve(ex: HttpExchange) = try {
        val path = ex.requestURI.path
        if (path.startsWith("/api/")) {
            val (status, body) = synchronized(this) { answer(ex, path.removePrefix("/api/")) }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
        } else page(ex, path)
    } catch (e: Exception) {
        send(ex, 500, "application/json", gson.toJson(mapOf("code" to 500, "message" to "${e.message}")).toByteArray())
    }

    private fun answer(ex: HttpExchange, path: String): Pair<Int, Any> {
        val method = ex.requestMethod
        calls += "$method $path"
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        // The currency the user chose (app/api/ApiClient.kt sends it).
        val currency = ex.requestHeaders.getFirst("Currency")
        return try {
            failure?.takeIf { it.second == null || it.second == path }?.let {
                throw ApiError(it.first, if (it.first == 503) "The system is under maintenance. Please try again later." else "Server error")
            }
            200 to route(method, path, query, body, token, currency)
        } catch (e: ApiError) {
            val info = mutableMapOf<String, Any?>("code" to e.status, "message" to e.message)
            if (e.status == 400) info["error"] = mapOf(e.field to listOf(e.message))
            e.status to info
        }
    }

    private fun page(ex: HttpExchange, path: String) = when {
        Regex(".*\\.(png|jpe?g|webp|gif)$").matches(path) -> send(ex, 200, "image/png", PIXEL)
        path.endsWith(".apk") -> send(ex, 200, "application/vnd.android.package-archive", ByteArray(8192) { it.toByte() })
        else -> send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>$path</title></head><body><h1>$path</h1>" +
            "<p>Stand-in page</p><button onclick=\"jsInterface.backToApp('done')\">Back</button></body></html>").toByteArray())
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private val PIXEL = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

    // ---- endpoints ----

    private fun route(method: String, path: String, q: Map<String, String>, b: JsonObject, token: String?, currencyHeader: String?): Any {
        val signedIn = token?.let { tokens[it] }
        if (signedIn == null && path !in PUBLIC) throw ApiError(401, "Your session has expired. Please log in again.")
        val me by lazy { signedIn!! }
        return when ("$method $path") {
            "GET master-data", "GET apk_version", "GET cms-data", "GET home", "GET drawer-nav-data", "GET partnership-data",
            "GET get-promotion", "GET retrieve-lottery-pool-list", "GET history-master-data", "GET deposit-master-data",
            "GET get-package" -> ok(data[path])
            "GET all-blog" -> ok(data["all-blog"].asJsonObject.deepCopy().apply {
                val category = q["category"]
                // No category, or an empty one (the blog's All tab), means every category.
                if (!category.isNullOrEmpty()) add("articles", JsonArray().also { out ->
                    getAsJsonArray("articles").filter { a -> a.asJsonObject.getAsJsonArray("category").any { it.asJsonObject.s("key") == category } }.forEach(out::add)
                })
            })
            "GET get-random-number" -> data["get-random-number"].asJsonObject.let { c ->
                ok(mapOf("title" to c.s("title"), "random_hot_number_list" to List(c["count"].asInt) {
                    mapOf("random_number" to Random.nextInt(10000), "hot_purchase" to Random.nextInt(1, 500))
                }))
            }
            "GET get-bet-master-data" -> data[path].asJsonObject.let { c ->
                val today = LocalDate.now()
                val draw = today.atTime(c["draw_hour"].asInt, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
                val pools = c.getAsJsonArray("pool_list").deepCopy().onEach { it.asJsonObject.addProperty("draw_date", draw) }
                ok(mapOf("date_list" to List(c["days"].asInt) { "${today.plusDays(it.toLong())}" }, "number_type" to c["number_type"],
                    "number_type_by_category" to c["number_type_by_category"], "pool_list" to pools, "provider_list" to c["provider_list"],
                    "balance" to (signedIn?.balance ?: 0.0), "current_timestamp" to Instant.now().epochSecond, "api_update_timestamp" to draw))
            }

            // auth
            "POST register-send-otp" -> {
                val mobile = b.need("mobile", "Please enter your mobile number")
                if (users.any { it.mobile == mobile }) throw ApiError(400, "This mobile number is already registered", "mobile")
                val prefix = List(3) { ('A'..'Z').random() }.joinToString("")
                otps[mobile] = "$prefix-${100000 + Random.nextInt(900000)}"
                ok(mapOf("verify_prefix" to prefix))
            }
            "POST register" -> {
                val name = b.need("name", "Please enter your name")
                val mobile = b.need("mobile", "Please enter your mobile number")
                if (!mobile.all(Char::isDigit)) throw ApiError(400, "Please enter a valid mobile number", "mobile")
                if (users.any { it.mobile == mobile }) throw ApiError(400, "This mobile number is already registered", "mobile")
                val password = checkPassword(b.s("password"), b.s("confirm_password"))
                val code = b.s("mobile_code").ifEmpty { "60" }
                val sent = otps[mobile]
                val country = currencyFor(code)?.s("id")
                val required = data["master-data"].asJsonObject.getAsJsonArray("verify_otp")
                    .any { it.asJsonObject.s("country_id") == country && it.asJsonObject["verify_otp"].asBoolean }
                if ((sent != null || required) && b.s("otp") != sent) throw ApiError(400, "The OTP is wrong or has expired", "otp")
                val upline = b.s("ref_code").takeIf { it.isNotEmpty() }
                    ?.let { ref -> users.find { it.username == ref } ?: throw ApiError(400, "No account uses this referral code", "ref_code") }
                otps.remove(mobile)
                val u = newUser(name, mobile, code, password)
                u.uplineId = upline?.id
                u.selectPackage = data["register"].asJsonObject["select_package"].asBoolean
                u.fcmToken = b.s("fcm_token")
                ok(userJson(u, signIn(u)))
            }
            "POST register-social" -> {
                // Google sign-ins send no id: the account's email names it.
                val id = b.s("id").ifEmpty { b.need("email", "Sign-in failed", "general") }
                val platform = b.need("platform", "Sign-in failed", "general")
                val u = users.find { it.social == "$platform:$id" } ?: newUser(b.s("name").ifEmpty { b.s("email") }, "", "", UUID.randomUUID().toString()).apply {
                    social = "$platform:$id"; email = b.s("email"); selectPackage = data["register"].asJsonObject["select_package"].asBoolean
                    // The account is made in the currency the user chose, if the master data lists it.
                    data["master-data"].asJsonObject.getAsJsonArray("currency_list").map { it.asJsonObject.s("currency") }
                        .find { it == currencyHeader }?.let { currency = it }
                }
                ok(userJson(u, signIn(u)))
            }
            "POST login" -> {
                val login = b.need("email", "Please enter your mobile number", "general")
                val password = b.need("password", "Please enter your password", "general")
                val u = users.find { login in listOf(it.mobile, it.username, it.email) && login.isNotEmpty() }
                if (u == null || u.password != password) throw ApiError(400, "Wrong mobile number or password")
                u.fcmToken = b.s("fcm_token")
                ok(userJson(u, signIn(u)))
            }
            "POST logout" -> { tokens.remove(token); done("Logged out") }
            "POST update-fcm" -> { me.fcmToken = b.s("fcm_token"); done("Updated") }
            "POST change-password" -> {
                if (b.s("old_password") != me.password) throw ApiError(400, "The current password is wrong")
                me.password = checkPassword(b.s("new_password"), b.s("confirm_password")); done("Password changed")
            }
            "POST forgot-password" -> {
                val mobile = b.need("mobile", "Please enter your mobile number")
                val u = findByMobile(mobile) ?: throw ApiError(400, "No account uses this mobile number")
                u.password = checkPassword(b.s("password"), b.s("password")); done("Password reset")
            }

            // profile, package, referral
            "GET my-profile" -> ok(mapOf("user" to userJson(me), "social" to me.social.substringBefore(':'), "user_banks" to me.banks, "max_bank_limit" to maxBanks()))
            "POST my-profile" -> {
                val name = b.need("name", "Please enter your name", "name")
                val dob = b.s("dob")
                if (dob.isNotEmpty() && runCatching { LocalDate.parse(dob) }.isFailure) throw ApiError(400, "Please enter a valid date of birth", "dob")
                if (b.s("gender") !in listOf("", "m", "f")) throw ApiError(400, "Please choose a gender", "gender")
                me.name = name; me.dob = dob; me.gender = b.s("gender")
                b.s("phone").removePrefix(me.mobileCode).takeIf { it.isNotEmpty() && it.all(Char::isDigit) }?.let { me.mobile = it }
                done("Profile updated")
            }
            "POST update-package" -> {
                val rank = data["get-package"].asJsonObject.getAsJsonArray("rank_list").map { it.asJsonObject }
                    .find { it.s("rank_id") == b.s("package_id") } ?: throw ApiError(400, "Please choose a package")
                me.packageName = rank.s("rank_key"); me.selectPackage = false; done("Package updated")
            }
            "GET referral" -> ok(mapOf("referrer_link" to data["referral"].asJsonObject.s("link").replace("{username}", me.username)))
            "GET referral-user-list" -> {
                val (items, last) = paged(users.filter { it.uplineId == me.id }.map { d ->
                    mapOf("user_id" to d.userId, "total_turnover_username" to (d.customName ?: d.username),
                        "last_deposit_date" to (d.history.lastOrNull { it["transaction_type"] == "deposit" && it["status"] == "approved" }?.get("created_at") ?: "-"),
                        "total_turnover" to "%.2f".format(d.history.filter(::liveOrder).sumOf { it["amount"] as Double }))
                }, q)
                ok(mapOf("referral_user_list" to mapOf("user_list" to items, "last_page" to last)))
            }
            "POST referral-custom-name" -> {
                val d = users.find { it.userId == b.s("user_id") && it.uplineId == me.id } ?: throw ApiError(400, "Please enter a user ID", "user_id")
                d.customName = b.need("custom_name", "Please enter a name", "name"); done("Name saved")
            }
            "GET affiliate-commission" -> {
                // 1% (data: referral.commission_rate) of each live order of each downline, newest first.
                val rate = data["referral"].asJsonObject["commission_rate"].asDouble
                val rows = users.filter { it.uplineId == me.id }.flatMap { it.history.filter(::liveOrder) }.sortedByDescending { it["timestamp"] as Long }
                    .map { mapOf("transaction_type" to "commission", "created_at" to it["created_at"], "status" to "approved", "amount" to round2(it["amount"] as Double * rate)) }
                val (items, last) = paged(rows, q)
                ok(mapOf("commission_records" to mapOf("bonus_commission_list" to items, "last_page" to last)))
            }

            // wallet
            "GET transfer-wallet" -> ok(wallet(me))
            "POST transfer-user-wallet" -> {
                // The app sends no sum: the whole balance moves to the user named by reference (user id or
                // username) or by amount (mobile code and number, as TransferWalletViewModel sends it).
                val ref = b.s("reference")
                val to = if (ref.isNotEmpty()) users.find { it.userId == ref || it.username == ref }
                    else findByMobile(b.need("amount", "Please enter a mobile number", "mobile"))
                if (b.need("password", "Please enter your password", "password") != me.password) throw ApiError(400, "Wrong password", "password")
                if (to == null || to == me) throw ApiError(400, "No such user", if (ref.isEmpty()) "mobile" else "user_id")
                val sum = me.balance
                if (sum <= 0) throw ApiError(400, "Insufficient balance", "amount")
                me.balance = 0.0; to.balance += sum
                addRow(me, "user-transfer", sum, 0, "approved").put("type", "Out: ${to.username}")
                addRow(to, "user-transfer", sum, 1, "approved").put("type", "In: ${me.username}")
                done("Transferred %.2f to %s".format(sum, to.username))
            }
            "POST add-deposit", "POST add-payment-gateway-deposit" -> {
                val gateway = path != "add-deposit"
                val masters = data["deposit-master-data"].asJsonObject
                val key = if (gateway) "payment_gateway_id" else "bank_id"
                val via = masters.getAsJsonArray(if (gateway) "payment_gateway_list" else "bank_list").map { it.asJsonObject }
                    .find { it.s("id") == b.s(key) } ?: throw ApiError(400, "Please choose how to pay", "bank_id")
                val sum = b.s("amount").toDoubleOrNull() ?: throw ApiError(400, "Please enter an amount", "amount")
                if (sum < via["min_amount"].asDouble || sum > via["max_amount"].asDouble)
                    throw ApiError(400, "The amount must be between %s and %s".format(via["min_amount"], via["max_amount"]), "amount")
                val product = b.s("product_id")
                if (product.isNotEmpty() && masters.getAsJsonArray("product_list").none { it.asJsonObject.s("id") == product })
                    throw ApiError(400, "Please choose a product", "product_id")
                val row = addRow(me, "deposit", sum, 1, "pending")
                row += mapOf("bank_id" to via.s("id"), "bank_name" to via.s("name"), "product" to product, "promotion_name" to b.s("promo_code").ifEmpty { null })
                if (autoApproveDeposits) approve(me, row)
                if (gateway) ok(mapOf("url" to "$root/pay/${row["id"]}")) else done("Deposit submitted")
            }
            "GET withdrawal" -> ok(mapOf("balance" to me.balance, "max_bank_limit" to maxBanks(), "banks" to me.banks,
                "bank_options" to data["withdrawal"].asJsonObject["bank_options"]))
            "POST withdrawal" -> {
                // The app sends no sum: the whole balance is withdrawn, at least withdrawal.min_amount.
                val bank = me.banks.find { it["id"] == idOf(b.s("bank_id")) } ?: throw ApiError(400, "Please choose a bank", "bank_id")
                if (b.need("pin", "Please enter your PIN", "general") != me.pin) throw ApiError(400, "Wrong PIN")
                val min = data["withdrawal"].asJsonObject["min_amount"].asDouble
                if (me.balance < min) throw ApiError(400, "Insufficient balance: the minimum withdrawal is %.2f".format(min), "amount")
                val row = addRow(me, "withdraw", me.balance, 0, "pending")
                row += mapOf("bank_name" to bank["bank_name"], "bank_holder_name" to bank["bank_holder_name"], "bank_acc_no" to bank["bank_acc_no"])
                me.balance = 0.0
                ok(wallet(me))
            }
            "POST add-bank" -> {
                val option = data["withdrawal"].asJsonObject.getAsJsonArray("bank_options").map { it.asJsonObject }
                    .find { it.s("id") == b.s("bank_id") } ?: throw ApiError(400, "Please choose a bank", "bank_id")
                val accNo = b.need("bank_account_no", "Please enter the account number", "bank_account_no")
                if (!accNo.all(Char::isDigit)) throw ApiError(400, "Please enter a valid account number", "bank_account_no")
                val holder = b.need("bank_holder_name", "Please enter the holder name", "bank_holder_name")
                if (me.banks.size >= maxBanks()) throw ApiError(400, "You can add at most ${maxBanks()} banks")
                me.banks += mutableMapOf("id" to ++seq, "image" to "$root/img/bank-${option.s("id")}.png", "bank_name" to option.s("name"),
                    "bank_holder_name" to holder, "bank_acc_no" to accNo)
                done("Bank added")
            }
            "POST remove-bank" -> {
                if (!me.banks.removeIf { it["id"] == idOf(b.s("id")) }) throw ApiError(400, "No such bank")
                done("Bank removed")
            }
            "GET history" -> {
                val from = q["fdate"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.MIN
                val to = q["tdate"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.MAX
                val rows = me.history.filter { r ->
                    val day = Instant.ofEpochSecond(r["timestamp"] as Long).atZone(ZoneId.systemDefault()).toLocalDate()
                    (q["view"].isNullOrEmpty() || r["transaction_type"] == q["view"]) && day in from..to
                }.asReversed()
                val (items, last) = paged(rows, q)
                ok(mapOf("history" to mapOf("data" to items, "last_page" to last)))
            }

            // bets
            "POST check-order" -> ok(mapOf("double_amount" to price(b.s("bet_string"))))
            "POST place-bet" -> {
                val date = runCatching { LocalDate.parse(b.s("bet_date")) }.getOrNull() ?: throw ApiError(400, "Please choose a draw date")
                val pools = b.getAsJsonArray("pool")?.map { it.asString }.orEmpty()
                if (pools.isEmpty()) throw ApiError(400, "Please choose a pool", "provider")
                val rounds = b.getAsJsonArray("round_data") ?: JsonArray()
                val sum = rounds.sumOf { roundPrice(it.asJsonObject) } * pools.size
                if (sum <= 0) throw ApiError(400, "Please enter a number and an amount")
                val row = placeOrder(me, sum, date)
                row += mapOf("round_data" to rounds, "round_provider_list" to pools)
                ok(mapOf("id" to row["id"], "order_id" to row["order_id"], "user_id" to me.userId, "status" to row["status"],
                    "bet_amount" to "%.2f".format(sum), "api_bet_amount" to "%.2f".format(sum), "bet_date_timestamp" to row["bet_date_timestamp"],
                    "created_timestamp" to row["timestamp"], "round_data" to rounds, "round_provider_list" to pools,
                    "jackpot_bet_data" to row["jackpot_bet_data"], "custom_round_data" to ""))
            }
            "POST place-bet-two" -> {
                val bet = b.s("bet_string")
                val row = placeOrder(me, price(bet), LocalDate.now())
                row["custom_round_data"] = bet
                ok(mapOf("order_id" to idOf(row["order_id"] as String), "balance" to me.balance, "data" to mapOf(
                    "string_id" to row["order_id"], "order_id" to row["order_id"], "user_id" to me.userId, "status" to row["status"],
                    "bet_amount" to row["amount"], "api_bet_amount" to row["amount"], "bet_date_time_format" to row["bet_date_timestamp"],
                    "created_at_timestamp" to row["timestamp"], "jackpot_bet_data" to row["jackpot_bet_data"], "custom_round_data" to bet)))
            }
            "POST rebuy-bet" -> ok(mapOf("round_data" to (order(me, b.s("id"))["round_data"] ?: JsonArray())))
            "POST cancel-bet" -> {
                val row = order(me, b.s("id"))
                if (row["status"] != "pending") throw ApiError(400, "This order can no longer be cancelled")
                row["status"] = "removed"
                me.balance += row["amount"] as Double
                done("Order cancelled, %.2f refunded".format(row["amount"]))
            }
            else -> throw ApiError(404, "No such endpoint: $method $path")
        }
    }

    // ---- helpers ----

    private val PUBLIC = setOf("master-data", "apk_version", "cms-data", "home", "drawer-nav-data", "partnership-data", "get-promotion",
        "retrieve-lottery-pool-list", "history-master-data", "deposit-master-data", "get-package", "all-blog", "get-random-number",
        "get-bet-master-data", "check-order", "register-send-otp", "register", "register-social", "login", "forgot-password")

    private fun ok(data: Any?) = mapOf("code" to 1000, "message" to "Success", "data" to data)
    private fun done(message: String) = mapOf("code" to 1000, "message" to message)
    private fun JsonObject.s(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
    private fun JsonObject.need(key: String, message: String, field: String = key) = s(key).ifEmpty { throw ApiError(400, message, field) }
    private fun idOf(s: String) = s.toDoubleOrNull()?.toInt()
    private fun round2(v: Double) = Math.round(v * 100) / 100.0
    private fun maxBanks() = data["withdrawal"].asJsonObject["max_bank_limit"].asInt
    private fun liveOrder(r: Map<String, Any?>) = r["transaction_type"] == "order" && r["status"] != "removed"
    private fun findByMobile(m: String) = users.find { m.isNotEmpty() && (it.mobile == m || it.username == m) }
    private fun currencyFor(code: String) = data["master-data"].asJsonObject.getAsJsonArray("currency_list")
        .map { it.asJsonObject }.find { it.s("mobile_code") == code }

    private fun newUser(name: String, mobile: String, code: String, password: String) = User(++seq, name, mobile, code, password).also {
        it.currency = currencyFor(code)?.s("currency") ?: "MYR"
        it.pin = data["withdrawal"].asJsonObject.s("default_pin")
        users += it
    }

    private fun signIn(u: User) = UUID.randomUUID().toString().also { tokens[it] = u }

    private fun checkPassword(password: String, confirm: String): String {
        if (password.length < 6) throw ApiError(400, "The password needs at least 6 characters", "password")
        if (password != confirm) throw ApiError(400, "The passwords do not match", "confirm_password")
        return password
    }

    private fun userJson(u: User, token: String? = null) = mapOf("user_id" to u.userId, "username" to u.username, "name" to u.name,
        "email" to u.email, "mobile" to u.mobile, "dob" to u.dob, "gender" to u.gender, "currency" to u.currency,
        "package_name" to u.packageName, "access_token" to token, "balance" to u.balance, "select_package_flag" to u.selectPackage)

    private fun wallet(u: User) = mapOf("balance" to u.balance, "currency" to u.currency)

    private fun <T> paged(list: List<T>, q: Map<String, String>): Pair<List<T>, Int> {
        val per = q["item_per_page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = q["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return list.drop((page - 1) * per).take(per) to maxOf(1, (list.size + per - 1) / per)
    }

    private fun addRow(u: User, type: String, amount: Double, sign: Int, status: String, daysAgo: Long = 0): MutableMap<String, Any?> {
        val time = Instant.now().minusSeconds(daysAgo * 86400)
        val id = ++seq
        return mutableMapOf<String, Any?>("id" to "$id", "id_label" to "${type.take(3).uppercase()}$id", "transaction_type" to type,
            "amount" to amount, "amount_double" to amount, "status" to status, "status_type" to sign, "user_id" to u.userId,
            "timestamp" to time.epochSecond, "created_at_timestamp" to time.epochSecond,
            "created_at" to DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(time.atZone(ZoneId.systemDefault())),
        ).also { u.history += it }
    }

    private fun approve(u: User, row: MutableMap<String, Any?>) {
        row["status"] = "approved"
        row["admin_remark"] = "Approved"
        u.balance += row["amount"] as Double
    }

    private fun placeOrder(u: User, sum: Double, date: LocalDate): MutableMap<String, Any?> {
        if (sum > u.balance) throw ApiError(400, "Insufficient balance")
        u.balance -= sum
        return addRow(u, "order", sum, 0, "pending").apply {
            this += mapOf("order_id" to get("id"), "id_label" to get("id"), "bet_amount" to sum, "api_bet_amount" to sum, "win_data" to emptyList<Any>(),
                "bet_date_timestamp" to date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                "jackpot_bet_data" to "Order ${get("id")}\\nDraw $date\\nTotal %.2f".format(sum))
        }
    }

    private fun order(u: User, id: String) =
        u.history.find { it["transaction_type"] == "order" && it["id"] == id } ?: throw ApiError(400, "No such order")

    /** Sum of a RoundData's amounts; a box bet counts once per distinct ordering of its digits, rv twice. */
    private fun roundPrice(r: JsonObject): Double {
        val type = r.getAsJsonObject("bet_type") ?: return 0.0
        val a = type.getAsJsonObject("a") ?: JsonObject()
        val base = (listOf(type.s("big"), type.s("small")) + listOf("a1", "a2", "a3", "a4", "a5", "a6", "abc").map { a.s(it) })
            .sumOf { it.toDoubleOrNull() ?: 0.0 }
        val digits = r.s("number")
        fun fact(n: Int): Long = (1..n).fold(1L) { p, i -> p * i }
        val orders = if (r["box"]?.asBoolean == true) fact(digits.length) / digits.groupingBy { it }.eachCount().values.fold(1L) { p, c -> p * fact(c) } else 1L
        return base * orders * (if (r["rv"]?.asBoolean == true) 2 else 1)
    }

    /**
     * Prices a Bet Two/Three string: lines "number#big#small..." add their amounts, times the pools
     * on the last "#pools" line (one per character); a bare number is its own price. A number no
     * product takes (get-bet-master-data number_type: its digits) is refused under product_id, a
     * pool code not in retrieve-lottery-pool-list under provider.
     */
    private fun price(bet: String): Double {
        bet.trim().toDoubleOrNull()?.let { if (it > 0) return it }
        val lines = bet.lines().map { it.trim() }
        val digits = data["get-bet-master-data"].asJsonObject.getAsJsonArray("number_type").map { it.asInt }
        lines.filter { it.firstOrNull()?.isDigit() == true }.map { it.substringBefore('#').length }.firstOrNull { it !in digits }
            ?.let { throw ApiError(400, "No product takes $it-digit numbers", "product_id") }
        val codes = data["retrieve-lottery-pool-list"].asJsonObject.getAsJsonArray("lottery_pool_list").map { it.asJsonObject.s("code") }
        lines.filter { it.startsWith("#") }.flatMap { it.drop(1).filter(Char::isLetter).map(Char::toString) }.firstOrNull { it !in codes }
            ?.let { throw ApiError(400, "Unknown pool: $it", "provider") }
        val pools = lines.lastOrNull { it.startsWith("#") }?.drop(1)?.count { it.isLetterOrDigit() }?.coerceAtLeast(1) ?: 1
        val sum = lines.filter { it.firstOrNull()?.isDigit() == true }
            .sumOf { line -> line.split('#').drop(1).sumOf { it.toDoubleOrNull() ?: 0.0 } } * pools
        if (sum <= 0) throw ApiError(400, "Please enter a number and an amount")
        return sum
    }
}
