package com.torvetra.ms.points

import com.torvetra.ms.AppRule
import com.torvetra.ms.user.back
import com.torvetra.ms.user.openMe
import com.torvetra.ms.user.seeded
import com.torvetra.ms.user.tap
import com.torvetra.ms.user.user
import com.torvetra.ms.user.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J34 the 许愿值 mall and an exchange, J35 the records. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PointsTest {
    /**
     * Each test class uses its own phone number, so the server records of one test don't mix with
     * another's.
     */
    private val phone = "13800000508"
    private val app = AppRule(phone = phone)

    @get:Rule
    val rule = seeded(app, phone) { it.points = 70 }

    @Test
    fun exchangeSpendsPointsTooFewIsRefusedAndTheRecordsAndLevelFollow() {
        app.openMe(phone)
        // The seeded 70 许愿值 shows as Lv3 before any exchange.
        app.waitFor("等级：Lv3")
        app.tap("许愿值商城")
        app.waitFor("70", "基础会员3天", "免费显化模板1次")
        app.tap("基础会员3天")
        app.waitFor("商品详情", "我的许愿值：70", "1.本商品为【基础会员 3 天】")
        app.tap("立即兑换")
        // 基础会员3天 costs 60: 70 - 60 leaves 10.
        app.waitFor("我的许愿值：10")
        app.back()
        app.waitFor("10", "免费显化模板1次")

        app.tap("免费显化模板1次")
        app.waitFor("我的许愿值：10")
        app.tap("立即兑换")
        // The server thread changes its users, so reads take the same lock.
        synchronized(app.server) {
            val user = app.server.user(phone)
            // 10 points, VIP level 1 and a single redemption mean the second exchange, with too
            // few points, changed nothing.
            assertEquals(listOf(10, 1, 1), listOf(user.points, user.vipLevel, user.redeemed.values.sum()))
        }
        app.back()

        app.tap("查明细")
        // The records are grouped under the current month and list the exchange as -60.
        app.waitFor("许愿值明细", "可用许愿值", "10", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")), "基础会员3天", "-60")
        app.back()
        app.back()
        // Me follows the balance too: 10 许愿值 is Lv0.
        app.waitFor("等级：Lv0")
    }
}
