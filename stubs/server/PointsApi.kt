// Replacement for the app's own server (part of stubs/server): 许愿值 (points) ledger and shop, the
// membership goods and orders (billing stand-in: an order is never paid), and the message queue the
// rewards feed.
package com.torvetra.ms.server

import java.time.format.DateTimeFormatter

private class PointsGood(val category: Int, val name: String, val points: Int, val pic: String)

private val POINTS_GOODS = listOf(
    PointsGood(1, "基础会员3天", 60, "vip"),
    PointsGood(2, "AI显化1次", 30, "ai"),
    PointsGood(3, "免费显化模板1次", 20, "template")
)

/** Membership goods: level 1 Light, 2 Pro, 3 Ultra; cycle 0 monthly, 1 yearly; prices in cents. */
private class MemberGood(val genre: Int, val name: String, val desc: String, val price: Int, val priceFirst: Int, val cycle: Int)

private val MEMBER_GOODS = listOf(
    MemberGood(1, "Light月度会员", "基础会员特权", 1800, 900, 0),
    MemberGood(2, "Light年度会员", "基础会员特权", 16800, 12800, 1),
    MemberGood(3, "Pro月度会员", "Pro会员特权，定制推送时间", 2800, 1800, 0),
    MemberGood(4, "Pro年度会员", "Pro会员特权，定制推送时间", 26800, 19800, 1),
    MemberGood(5, "Ultra月度会员", "Ultra会员全部特权", 4800, 2800, 0),
    MemberGood(6, "Ultra年度会员", "Ultra会员全部特权", 46800, 36800, 1)
)

private val RECORD_MONTH = DateTimeFormatter.ofPattern("yyyy年MM月")
private val RECORD_TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm")

internal fun MsServer.notify(u: User, category: Int, content: String, text: String) {
    u.notices += Notice(nextId(), category, content, text, now())
}

/** Adds (or with a negative [delta] spends) points, writes the ledger line and, for a gain, queues the 许愿值 pop. */
internal fun MsServer.addPoints(u: User, category: Int, name: String, delta: Int) {
    u.points += delta
    u.pointsRecords += PointsRecord(nextId(), category, name, delta, u.points, now())
    if (delta > 0) {
        notify(u, 2, toJson(mapOf("content" to name, "wishValue" to u.points, "addWishValue" to delta)), "$name，许愿值+$delta")
    }
}

/** A one-time reward under the key [once]; false when it was already given. */
internal fun MsServer.reward(u: User, once: String, category: Int, name: String, points: Int): Boolean {
    if (!u.rewardsGiven.add(once)) return false
    addPoints(u, category, name, points)
    return true
}

internal fun MsServer.pointsRoutes() {
    route("GET v1/points/goods") { r ->
        ok(mapOf("goods" to POINTS_GOODS.map {
            mapOf("category" to it.category, "name" to it.name, "points" to it.points, "pic" to it.pic, "count" to (r.me.redeemed[it.category] ?: 0))
        }))
    }
    route("POST v1/points/pay") { r ->
        val u = r.me
        val good = POINTS_GOODS.firstOrNull { it.category == r.body.int("category") } ?: return@route fail(404, "商品不存在")
        if (u.points < good.points) return@route fail(1022, "许愿值不足")
        addPoints(u, 6, good.name, -good.points)
        u.redeemed[good.category] = (u.redeemed[good.category] ?: 0) + 1
        when (good.category) {
            1 -> extendMembership(u, 1, 3)
            2 -> u.aiCredits++
            3 -> u.templateCredits++
        }
        ok()
    }
    route("GET v1/points/records") { r ->
        val groups = r.me.pointsRecords.sortedByDescending { it.id }.groupBy { it.time.format(RECORD_MONTH) }
        ok(mapOf("records" to groups.map { (month, list) ->
            mapOf("date" to month, "records" to list.map {
                mapOf("id" to it.id, "category" to it.category, "name" to it.name, "points" to it.points, "remain_points" to it.remain, "time" to it.time.format(RECORD_TIME))
            })
        }))
    }
    route("GET v1/order/good") { r ->
        val first = r.me.memberTime == 0L
        ok(mapOf("list" to MEMBER_GOODS.map {
            mapOf(
                "genre" to it.genre, "name" to it.name, "desc" to it.desc, "price" to it.price,
                "price_first" to if (first) it.priceFirst else it.price, "priceFirst" to if (first) it.priceFirst else it.price, "cycle" to it.cycle
            )
        }))
    }
    route("POST v1/order") { r ->
        val good = MEMBER_GOODS.firstOrNull { it.genre == r.body.int("genre") } ?: return@route fail(404, "商品不存在")
        val amount = if (r.me.memberTime == 0L) good.priceFirst else good.price
        val order = Order("MS" + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId(), r.me.id, good.genre, amount, now())
        orders[order.orderNo] = order
        ok(mapOf("amount" to "$amount", "order_no" to order.orderNo, "created_at" to order.createdAt.format(STAMP)))
    }
}
