// Replacement for the app's own server (part of stubs/server): manifestations with their VIP rules
// (1018, 1020, 1021), the "accept" notices their schedules queue, and the AI image stand-in (a
// picture drawn from the text, no model) with its monthly quota (212121 when none is left).
package com.torvetra.ms.server

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.YearMonth
import javax.imageio.ImageIO

private const val FREE_MANIFESTATIONS = 1
private const val SENIOR_AI_PER_MONTH = 10

private fun Manifestation.json() = mapOf(
    "id" to id, "name" to name, "template" to template, "template_info" to templateInfo, "state" to state,
    "notify_category" to mapOf("category" to category, "days" to days, "date" to date, "hour" to hour, "minute" to minute)
)

/** The fixed schedule non-senior users get: weekly on Thursday at 15:00. */
private fun isFixedSchedule(category: Int, days: List<String>, hour: Int, minute: Int) =
    category == 2 && days == listOf("4") && hour == 15 && minute == 0

/** The latest schedule time at or before [now], null for none. */
private fun Manifestation.lastDue(now: LocalDateTime): LocalDateTime? {
    if (category == 1) return parseStamp(date)?.takeIf { !it.isAfter(now) }
    return (0L..7L).map { now.toLocalDate().minusDays(it) }
        .filter { "${it.dayOfWeek.value}" in days }
        .map { it.atTime(hour, minute) }
        .firstOrNull { !it.isAfter(now) }
}

/** Queues what has come due since the last call: manifestation notices and the VIP expiry notice. */
internal fun MsServer.deliverDue(u: User) {
    val now = now()
    for (m in u.manifestations.filter { it.state == 1 }) {
        val due = m.lastDue(now) ?: continue
        if (!due.isAfter(m.firedUpTo)) continue
        m.firedUpTo = due
        notify(u, 1, toJson(mapOf("template" to m.template, "templateInfo" to m.templateInfo)), "您的显化「${m.name}」已送达")
    }
    val left = u.memberTime - epochNow()
    if (u.memberTime > 0 && u.vipNoticeFor != u.memberTime && left <= 86400) {
        u.vipNoticeFor = u.memberTime
        val text = if (left <= 0) "您的会员已过期" else "您的会员即将到期"
        notify(u, 4, toJson(mapOf("content" to text)), text)
    }
}

/** Invitee [u] succeeds once bound and holding a manifestation; the inviter earns 10 for each of the first 7. */
internal fun MsServer.checkInvite(u: User) {
    val inviter = users[u.inviterId] ?: return
    if (u.inviteSucceeded || u.manifestations.isEmpty()) return
    u.inviteSucceeded = true
    if (users.values.count { it.inviterId == inviter.id && it.inviteSucceeded } <= 7) addPoints(inviter, 3, "邀请好友", 10)
}

/** A 512×512 PNG of 64-pixel tiles whose colours come from [text]'s characters. */
private fun picture(text: String): ByteArray {
    val seed = text.hashCode()
    val image = BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until 512) for (x in 0 until 512) {
        val tile = x / 64 + y / 64 * 8
        image.setRGB(x, y, (seed xor text[tile % text.length].code * 0x9E3779B1.toInt() * (tile + 1)) and 0xFFFFFF)
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private fun MsServer.save(u: User, b: JsonObject): Map<String, Any?> {
    val name = b.str("name").trim()
    if (name.isEmpty() || b.int("template") == 0) return fail(400, "请填写显化内容")
    val notify = b.field("notify_category")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    val category = notify.int("category", 2)
    val days = notify.strings("days") ?: listOf("4")
    val hour = notify.int("hour", 15)
    val minute = notify.int("minute", 0)
    if (u.manifestations.any { it.name == name }) return fail(1020, "名称重复")
    if (!isSeniorVip(u) && !isFixedSchedule(category, days, hour, minute)) return fail(1021, "Pro和Ultra会员可定制推送时间")
    if (!isVip(u) && u.manifestations.size >= FREE_MANIFESTATIONS) {
        if (u.templateCredits == 0) return fail(1018, "会员可无限添加显化")
        u.templateCredits--
    }
    val m = Manifestation(nextId(), name, b.int("template"), b.str("template_info"), now())
    m.category = category
    m.days = days
    m.date = notify.str("date")
    m.hour = hour
    m.minute = minute
    u.manifestations += m
    reward(u, "firstManifestation", 2, "三步成愿", 10)
    checkInvite(u)
    return ok()
}

internal fun MsServer.manifestationRoutes() {
    route("POST v1/manifestation/save") { r -> save(r.me, r.body) }
    route("GET v1/manifestation/list") { r ->
        val limit = r.qInt("limit").takeIf { it > 0 } ?: 10
        val page = r.qInt("page").coerceAtLeast(1)
        val all = r.me.manifestations.sortedByDescending { it.id }
        ok(mapOf("count" to all.size, "manifestation_list_infos" to all.drop((page - 1) * limit).take(limit).map { it.json() }))
    }
    route("POST v1/manifestation/update") { r ->
        val b = r.body
        val id = b.int("manifestation_id")
        val m = (if (id == 0) r.me.manifestations.lastOrNull() else r.me.manifestations.firstOrNull { it.id == id })
            ?: return@route fail(404, "显化不存在")
        // The request's category is read both ways by its callers, so a date makes it one-off.
        val day = b.str("date").trim()
        val hour = b.int("hour", 8)
        val minute = b.int("minute", 30)
        val category = if (day.isEmpty()) 2 else 1
        val days = b.strings("days") ?: (1..7).map { "$it" }
        if (!isSeniorVip(r.me) && !isFixedSchedule(category, days, hour, minute)) return@route fail(1021, "Pro和Ultra会员可定制推送时间")
        val state = b.int("state", 1)
        if (state != 1 && state != 2) return@route fail(400, "状态错误")
        m.state = state
        m.category = category
        m.days = if (category == 2) days else emptyList()
        m.date = if (day.length == 10) "$day %02d:%02d:00".format(hour, minute) else day
        m.hour = hour
        m.minute = minute
        m.firedUpTo = now()
        ok()
    }
    route("POST v1/manifestation/ai") { r ->
        val u = r.me
        val text = r.body.str("text").trim()
        if (text.isEmpty()) return@route fail(400, "请输入内容")
        val month = YearMonth.from(today())
        val used = u.aiUsed[month] ?: 0
        when {
            isSeniorVip(u) && used < SENIOR_AI_PER_MONTH -> u.aiUsed[month] = used + 1
            u.aiCredits > 0 -> u.aiCredits--
            else -> return@route fail(212121, "无可用次数")
        }
        val key = "nxgenie/files/ai/${u.id}/${nextId()}.png"
        files[key] = "image/png" to picture(text)
        ok(mapOf("url" to baseUrl + key))
    }
    route("POST v1/expectTemplate") { r ->
        val content = r.body.str("content").trim()
        if (content.isEmpty()) return@route fail(400, "请输入内容")
        r.me.templateWishes += content
        ok()
    }
}
