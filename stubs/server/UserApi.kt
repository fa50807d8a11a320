// Replacement for the app's own server (part of stubs/server): account, profile, messages and the
// pop-up poll, feedback and small records, invitations, the seven-day challenge, share tasks,
// version check (no update needed), ad flag (no ad) and the upload slots of v1/common/cosToken2.
package com.torvetra.ms.server

import java.time.format.DateTimeFormatter

private val POPUPS = setOf(1, 2, 4, 5, 6)
private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

private fun Notice.json(userId: Int) = mapOf(
    "ID" to id, "iD" to id, "id" to id, "UserId" to userId, "userId" to userId, "Content" to content, "content" to content,
    "IsPush" to 0, "isPush" to 0, "Text" to text, "text" to text, "Category" to category, "category" to category,
    "HasRemind" to hasRemind, "hasRemind" to hasRemind, "HasRead" to hasRead, "hasRead" to hasRead,
    "CreatedAt" to createdAt.format(STAMP), "createdAt" to createdAt.format(STAMP)
)

private fun maskPhone(phone: String) = if (phone.length >= 7) phone.take(3) + "****" + phone.takeLast(4) else phone

private val EMPTY_PROFILE: Map<String, Any> = listOf("name", "net_assets", "avatar", "title", "spouse", "address", "graduated_from")
    .associateWith<String, Any> { "" } + mapOf("awards" to emptyList<Any>(), "fixed_assets" to emptyList<Any>())

/** Dotted version comparison: negative when [a] is older than [b]. */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split(".").map { it.toIntOrNull() ?: 0 }
    val y = b.split(".").map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

/** Seven tasks from the registration day: day N is done when the user clocked a habit in that day. */
internal fun MsServer.sevenDayTasks(u: User) = (0L until 7L).map { u.registeredOn.plusDays(it) in u.clockDays }

private fun MsServer.successfulInvites(u: User) = users.values.filter { it.inviterId == u.id && it.inviteSucceeded }

internal fun MsServer.userRoutes() {
    route("GET v1/info") { r ->
        val u = r.me
        ok(mapOf(
            "id" to u.id, "avatar" to u.avatar, "phone" to u.phone, "name" to u.name, "born_at" to u.bornAt,
            "rays_of_light" to u.points, "member_time" to u.memberTime, "vip" to isVip(u), "vip_level" to if (isVip(u)) u.vipLevel else 0
        ))
    }
    route("PUT v1/info") { r ->
        r.body.str("avatar").takeIf { it.isNotEmpty() }?.let { r.me.avatar = it }
        r.body.str("name").trim().takeIf { it.isNotEmpty() }?.let { r.me.name = it }
        r.body.str("born_at").takeIf { it.isNotEmpty() }?.let {
            r.me.bornAt = parseDay(it)?.format(DAY) ?: return@route fail(400, "日期错误")
        }
        ok()
    }
    route("DELETE v1/info") { r ->
        signOut(r.me)
        ok()
    }
    route("GET v1/profile/get") { r -> ok(EMPTY_PROFILE + r.me.profile) }
    route("POST v1/profile/save") { r ->
        val b = r.body
        r.me.profile = EMPTY_PROFILE.keys.filter { it != "awards" && it != "fixed_assets" }.associateWith<String, Any> { b.str(it) } + mapOf(
            "awards" to b.objects("awards").map { mapOf("title" to it.str("title"), "desc" to it.str("desc")) },
            "fixed_assets" to b.objects("fixed_assets").map {
                mapOf("id" to it.int("id", 1), "title" to it.str("title"), "desc" to it.str("desc"), "img" to it.str("img"))
            }
        )
        ok()
    }
    route("GET v1/message") { r ->
        deliverDue(r.me)
        val limit = r.qInt("limit").takeIf { it > 0 } ?: 20
        val page = r.qInt("page").coerceAtLeast(1)
        val all = r.me.notices.sortedByDescending { it.id }
        val shown = all.drop((page - 1) * limit).take(limit)
        val reply = ok(mapOf("count" to all.size, "message" to shown.map { it.json(r.me.id) }))
        shown.forEach { it.hasRead = 2 }
        reply
    }
    route("GET v1/notify") { r ->
        deliverDue(r.me)
        val next = r.me.notices.filter { it.category in POPUPS && it.hasRemind == 0 }.minByOrNull { it.id }
        next?.hasRemind = 1
        ok((next ?: Notice(0, 0, "", "", now())).json(if (next == null) 0 else r.me.id))
    }
    route("GET v1/app/version") { r -> ok(mapOf("force" to (compareVersions(r.q("version"), minAppVersion) < 0))) }
    route("GET v1/ad/show") { ok(mapOf("show" to showAd)) }
    route("POST v1/feedback") { r ->
        val content = r.body.str("content").trim()
        if (content.isEmpty()) return@route fail(400, "请输入反馈内容")
        r.me.feedback += r.body.str("contact") to content
        ok(emptyMap<String, Any>())
    }
    route("POST v1/pushToken") { r ->
        r.me.pushToken = r.body.str("jg_token")
        ok()
    }
    route("POST v1/buryingPoint/common") { r ->
        val action = r.body.int("action")
        if (action !in 1..18) return@route mapOf("code" to 400)
        actions += Triple(r.user?.id ?: 0, action, r.body.int("platform"))
        mapOf("code" to 200)
    }
    route("POST v1/businessCard/save") { r ->
        if (!isVip(r.me) && r.me.cardSaves >= 1) return@route fail(1019, "会员可无限制作名片")
        r.me.cardSaves++
        ok()
    }
    route("GET v1/common/cosToken2") { r ->
        val name = r.q("name").substringAfterLast('/').ifEmpty { "${nextId()}.png" }
        val key = "uploads/${r.me.id}/${today().format(DateTimeFormatter.BASIC_ISO_DATE)}/$name"
        val expires = epochNow() + 1800
        val slot = Upload(key, "q-sign-time=$expires;q-signature=" + hmac("$key\n$expires"), randomHex(16), expires)
        uploads[key] = slot
        ok(mapOf("cos_host" to baseUrl.removePrefix("http://").trimEnd('/'), "cos_key" to key, "authorization" to slot.authorization, "security_token" to slot.securityToken))
    }
    route("GET v1/invited/code") { r ->
        val u = r.me
        while (u.inviteCode.isEmpty()) {
            val code = (1..6).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
            if (users.values.none { it.inviteCode == code }) u.inviteCode = code
        }
        ok(mapOf("code" to u.inviteCode))
    }
    route("POST v1/invited/bind") { r ->
        val inviter = users.values.firstOrNull { it.inviteCode.isNotEmpty() && it.inviteCode == r.body.str("invited_code").trim().uppercase() }
        when {
            inviter == null -> mapOf("code" to 404)
            inviter.id == r.me.id -> mapOf("code" to 400)
            r.me.inviterId != 0 -> mapOf("code" to 409)
            else -> {
                r.me.inviterId = inviter.id
                checkInvite(r.me)
                mapOf("code" to 200)
            }
        }
    }
    route("GET v1/invited/count") { r -> ok(mapOf("count" to successfulInvites(r.me).size)) }
    route("GET v1/invited/rewards") { r ->
        val list = successfulInvites(r.me).sortedByDescending { it.id }
        ok(mapOf("list" to list.map { mapOf("id" to it.id, "phone" to maskPhone(it.phone)) }, "count" to list.size))
    }
    route("GET v1/invited/rank") { r ->
        val ranked = users.values.map { it to successfulInvites(it).size }.filter { it.second > 0 }.sortedWith(compareBy({ -it.second }, { it.first.id }))
        val self = ranked.indexOfFirst { it.first.id == r.me.id }
        val count = if (self < 0) 0 else ranked[self].second
        ok(mapOf(
            "list" to ranked.take(50).mapIndexed { i, (u, n) ->
                mapOf("rank" to i + 1, "user" to maskPhone(u.phone), "rewards" to 10 * minOf(n, 7), "count" to n)
            },
            "rank_self" to self + 1, "count_self" to count, "rewards_self" to 10 * minOf(count, 7)
        ))
    }
    route("GET v1/sevenDayTask/task") { r ->
        val tasks = sevenDayTasks(r.me)
        ok(mapOf("list" to tasks.mapIndexed { i, done -> mapOf("id" to i + 1, "name" to "第${i + 1}天 完成习惯打卡", "done" to done) }, "done" to tasks.all { it }))
    }
    route("POST v1/share/submit") { r ->
        val platform = r.body.str("platform").trim()
        val link = r.body.str("link").trim()
        if (platform.isEmpty() || link.isEmpty()) return@route fail(400, "请填写分享平台和链接")
        val month = now().withDayOfMonth(1).toLocalDate()
        val before = r.me.shares.count { !it.first.toLocalDate().isBefore(month) }
        r.me.shares += now() to "$platform $link"
        if (before < 2) addPoints(r.me, 4, "分享任务", 5)
        ok()
    }
}
