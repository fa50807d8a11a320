// Replacement for the app's own server (part of stubs/server): the per-user records it keeps in
// memory, the request wrapper and the JSON/date helpers the endpoint files share.
package com.torvetra.ms.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

internal val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
internal val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** "yyyy-MM-dd", also the date part of "yyyy-MM-dd HH:mm:ss"; null when unreadable. */
internal fun parseDay(s: String): LocalDate? = runCatching { LocalDate.parse(s.trim().take(10), DAY) }.getOrNull()

internal fun parseStamp(s: String): LocalDateTime? = runCatching { LocalDateTime.parse(s.trim(), STAMP) }.getOrNull()
    ?: parseDay(s)?.atStartOfDay()

internal fun JsonObject.field(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

internal fun JsonObject.int(name: String, def: Int = 0): Int =
    field(name)?.let { runCatching { it.asInt }.getOrNull() } ?: def

internal fun JsonObject.str(name: String, def: String = ""): String =
    field(name)?.takeIf { it.isJsonPrimitive }?.asString ?: def

internal fun JsonObject.objects(name: String): List<JsonObject> =
    field(name)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

/** The list's primitive items as strings; null when the key is missing or not a list. */
internal fun JsonObject.strings(name: String): List<String>? =
    field(name)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonPrimitive }?.map { it.asString }

/** One call of the main API: the signed-in user (null without a valid token), query and JSON body. */
internal class Req(val user: User?, val query: Map<String, String>, val body: JsonObject) {
    val me: User get() = user!!
    fun q(name: String) = query[name] ?: ""
    fun qInt(name: String, def: Int = 0) = query[name]?.toIntOrNull() ?: def
}

internal fun ok(data: Any? = null): Map<String, Any?> =
    if (data == null) mapOf("code" to 200, "msg" to "ok") else mapOf("code" to 200, "msg" to "ok", "data" to data)

internal fun fail(code: Int, msg: String): Map<String, Any?> = mapOf("code" to code, "msg" to msg)

internal class Scene(val id: Int, var name: String, var sortIndex: Int, val isDefault: Boolean)

internal class Reminder(val id: Int, var habitId: Int, var category: Int, var hour: Int, var minute: Int, var state: Int)

internal class Habit(val id: Int, val createdOn: LocalDate) {
    var name = ""
    var incentive = ""
    var iconIndex = 1
    var color = "#A8EAD9"
    var state = 1
    var scene = 0
    var clockInCategory = 1
    var clockInDate: List<Int> = (1..7).toList()
    val reminders = mutableListOf<Reminder>()
    /** Distinct clocked dates. */
    val clocks = sortedSetOf<LocalDate>()
}

internal class FocusSession(val category: Int, val length: Int, val name: String, val habits: List<Int>, val start: LocalDateTime)

/** A manifestation and its "accept" schedule: category 1 once at [date], 2 weekly on [days] at hour:minute. */
internal class Manifestation(val id: Int, val name: String, val template: Int, val templateInfo: String, val createdAt: LocalDateTime) {
    var state = 1
    var category = 2
    var days: List<String> = listOf("4")
    var date = ""
    var hour = 15
    var minute = 0
    /** The last schedule time a notice was queued for. */
    var firedUpTo: LocalDateTime = createdAt
}

/** One message; categories 1, 2, 4, 5, 6 also pop up once through the notify poll. */
internal class Notice(val id: Int, val category: Int, val content: String, val text: String, val createdAt: LocalDateTime) {
    var hasRemind = 0
    var hasRead = 0
}

internal class PointsRecord(val id: Int, val category: Int, val name: String, val points: Int, val remain: Int, val time: LocalDateTime)

internal class Upload(val key: String, val authorization: String, val securityToken: String, val expires: Long)

internal class Order(val orderNo: String, val userId: Int, val genre: Int, val amount: Int, val createdAt: LocalDateTime)

internal class User(val id: Int, val phone: String, val registeredOn: LocalDate) {
    var name = ""
    var avatar = ""
    var bornAt = ""
    var memberTime = 0L
    var vipLevel = 0
    var vipNoticeFor = 0L
    /** 许愿值 balance. */
    var points = 0
    var aiCredits = 0
    var templateCredits = 0
    val aiUsed = HashMap<YearMonth, Int>()
    var inviteCode = ""
    var inviterId = 0
    var inviteSucceeded = false
    val rewardsGiven = HashSet<String>()
    var profile: Map<String, Any> = emptyMap()
    var pushToken = ""
    val scenes = mutableListOf<Scene>()
    val habits = mutableListOf<Habit>()
    val focus = mutableListOf<FocusSession>()
    val manifestations = mutableListOf<Manifestation>()
    val notices = mutableListOf<Notice>()
    val pointsRecords = mutableListOf<PointsRecord>()
    /** Days (server time) on which the user clocked a habit in. */
    val clockDays = HashSet<LocalDate>()
    val redeemed = HashMap<Int, Int>()
    val shares = mutableListOf<Pair<LocalDateTime, String>>()
    val feedback = mutableListOf<Pair<String, String>>()
    val templateWishes = mutableListOf<String>()
    var cardSaves = 0
}
