// Replacement for the app's own server (the real one cannot be had): serves ApiService under
// nxgenie/, PassportApiService under nxPassport/ (plain sign-in stand-in) and PayCenterApiService
// under open/ (plain billing stand-in: orders stay unpaid), plus a COS-like file store for uploads
// and generated images. In memory, JDK HttpServer + Gson, bound to 127.0.0.1 on a free port. The app
// reaches it when the system property "ms.server" (MsServer.PROPERTY) holds baseUrl before
// RetrofitInstance is first used: MsServer.shared does both, or MsServer().start() and set it.
package com.torvetra.ms.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MsServer(var clock: Clock = Clock.systemDefaultZone()) {
    /** Apps below this version get force=true from v1/app/version. */
    var minAppVersion = "0.0.0"
    /** What v1/ad/show answers. */
    var showAd = false
    /** Requests ("POST nxPassport/v1/token_by_phone") that a test makes fail with status 500, as a server that is down would. */
    val failing = mutableSetOf<String>()

    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}/"

    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    internal val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private var lastId = 0
    internal val users = LinkedHashMap<Int, User>()
    private val tokens = HashMap<String, Int>()
    private val codes = HashMap<String, String>()
    internal val files = HashMap<String, Pair<String, ByteArray>>()
    internal val uploads = HashMap<String, Upload>()
    internal val orders = LinkedHashMap<String, Order>()
    /** Tracked actions: user id (0 before sign-in), action, platform. */
    internal val actions = mutableListOf<Triple<Int, Int, Int>>()
    private val routes = HashMap<String, (Req) -> Map<String, Any?>>()
    private val withoutToken = setOf("GET v1/app/version", "GET v1/ad/show", "POST v1/buryingPoint/common")

    init {
        habitRoutes()
        focusRoutes()
        userRoutes()
        manifestationRoutes()
        pointsRoutes()
    }

    fun start(): MsServer {
        pool = Executors.newCachedThreadPool { Thread(it, "ms-server").apply { isDaemon = true } }
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
    }

    /** The sign-in code last sent to [phone] by nxPassport/v1/phoneCode, null when none is pending. */
    fun codeFor(phone: String): String? = synchronized(this) { codes[phone] }

    /**
     * A test's stand-in for a paid order: makes the user of [phone] a member of [level] (1 Light,
     * 2 Pro, 3 Ultra) for [days] more days. No HTTP endpoint can do this.
     */
    fun grantMembership(phone: String, level: Int, days: Int = 30) {
        synchronized(this) {
            val user = users.values.first { it.phone == phone }
            extendMembership(user, level, days)
            if (days >= 365) reward(user, "annual", 5, "成为年会员（首次）", 50)
            else reward(user, "monthly", 5, "成为月会员（首次）", 20)
        }
    }

    internal fun route(key: String, handler: (Req) -> Map<String, Any?>) {
        routes[key] = handler
    }

    internal fun nextId() = ++lastId
    internal fun now(): LocalDateTime = LocalDateTime.now(clock)
    internal fun today(): LocalDate = LocalDate.now(clock)
    internal fun epochNow(): Long = clock.instant().epochSecond
    internal fun toJson(value: Any): String = gson.toJson(value)

    internal fun isVip(u: User) = u.memberTime > epochNow()
    internal fun isSeniorVip(u: User) = isVip(u) && u.vipLevel >= 2

    internal fun extendMembership(u: User, level: Int, days: Int) {
        u.vipLevel = if (isVip(u)) maxOf(u.vipLevel, level) else level
        u.memberTime = maxOf(u.memberTime, epochNow()) + days * 86400L
    }

    internal fun hmac(text: String): String =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
            .doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }

    internal fun randomHex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private class Reply(val status: Int, val type: String, val bytes: ByteArray)

    private fun json(status: Int, value: Any) = Reply(status, "application/json; charset=utf-8", toJson(value).toByteArray())

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val reply = try {
                synchronized(this) { dispatch(ex, ex.requestURI.path.removePrefix("/"), body) }
            } catch (e: Exception) {
                json(500, fail(500, e.toString()))
            }
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            if (reply.bytes.isNotEmpty()) ex.responseBody.write(reply.bytes)
        } finally {
            ex.close()
        }
    }

    private fun dispatch(ex: HttpExchange, path: String, raw: ByteArray): Reply {
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val parts = it.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }
        val body = runCatching { JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject }.getOrNull() ?: JsonObject()
        val method = ex.requestMethod
        if ("$method $path" in failing) return json(500, fail(500, "服务器错误"))
        return when {
            path.startsWith("nxPassport/") -> json(200, passport("$method ${path.removePrefix("nxPassport/")}", body))
            path.startsWith("open/") -> json(200, payCenter("$method ${path.removePrefix("open/")}", body))
            path.startsWith("nxgenie/v1/") -> {
                val key = "$method ${path.removePrefix("nxgenie/")}"
                val handler = routes[key] ?: return json(404, fail(404, "no such endpoint"))
                val user = userOf(ex.requestHeaders)
                if (user == null && key !in withoutToken) json(401, fail(401, "未登录"))
                else json(200, handler(Req(user, query, body)))
            }
            else -> file(method, path, ex.requestHeaders, raw)
        }
    }

    private fun userOf(headers: Headers): User? {
        val token = (headers.getFirst("Authorization") ?: headers.getFirst("token") ?: headers.getFirst("x-token") ?: return null)
            .removePrefix("Bearer ").trim()
        return tokens[token]?.let { users[it] }
    }

    internal fun signOut(u: User) {
        tokens.values.removeAll { it == u.id }
        users.remove(u.id)
    }

    private fun passport(key: String, body: JsonObject): Map<String, Any?> {
        val phone = body.str("phone").trim()
        return when (key) {
            "POST v1/phoneCode" -> {
                if (phone.isEmpty()) return fail(400, "请输入手机号")
                // The code is only kept in memory and never sent as a text message; a test reads
                // it through codeFor.
                codes[phone] = (1..6).map { random.nextInt(10) }.joinToString("")
                ok()
            }
            "POST v1/token_by_phone" -> {
                val code = codes[phone]
                if (code == null || code != body.str("code").trim()) return fail(1001, "验证码错误")
                codes.remove(phone)
                val user = users.values.firstOrNull { it.phone == phone } ?: register(phone)
                val token = randomHex(16)
                tokens[token] = user.id
                ok(mapOf("accessToken" to token))
            }
            else -> fail(404, "no such endpoint")
        }
    }

    private fun register(phone: String): User {
        val user = User(nextId(), phone, today())
        user.name = "星宝" + phone.takeLast(4)
        user.scenes += Scene(nextId(), DEFAULT_SCENE, 1, true)
        users[user.id] = user
        return user
    }

    private fun payCenter(key: String, body: JsonObject): Map<String, Any?> {
        if (key != "POST user/pay") return fail(404, "no such endpoint")
        val order = orders[body.str("order_no")] ?: return fail(404, "订单不存在")
        // Every WeChat field and the Alipay order string are empty, so neither payment SDK gets
        // anything it can pay with. A real pay centre would return filled-in values here.
        val wx = mapOf("prepayId" to "", "partnerId" to "", "timeStamp" to "", "nonceStr" to "", "package" to "", "sign" to "")
        return ok(mapOf("order_no" to order.orderNo, "price" to order.amount, "order_ali" to mapOf("order_str" to ""), "order_wx" to wx))
    }

    /** COS-like store: PUT with the slot's signature from v1/common/cosToken2, GET of anything stored. */
    private fun file(method: String, key: String, headers: Headers, raw: ByteArray): Reply {
        if (method == "PUT") {
            val slot = uploads[key]
            if (slot == null || slot.expires < epochNow() || headers.getFirst("Authorization") != slot.authorization ||
                headers.getFirst("x-cos-security-token") != slot.securityToken
            ) return Reply(403, "text/plain", "denied".toByteArray())
            files[key] = (headers.getFirst("Content-Type") ?: "application/octet-stream") to raw
            return Reply(200, "text/plain", ByteArray(0))
        }
        val stored = files[key] ?: return Reply(404, "text/plain", "not found".toByteArray())
        return Reply(200, if (stored.first == "application/octet-stream" && key.endsWith(".png")) "image/png" else stored.first, stored.second)
    }

    companion object {
        const val PROPERTY = "ms.server"
        internal const val DEFAULT_SCENE = "全天"

        /** One server per class loader, started on first use, with PROPERTY pointing at it. */
        val shared: MsServer by lazy { MsServer().start().also { System.setProperty(PROPERTY, it.baseUrl) } }
    }
}
