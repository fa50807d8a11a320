package com.torvetra.ms.vip

import android.app.Application
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torvetra.ms.AppRule
import com.torvetra.ms.user.openMe
import com.torvetra.ms.focus.tap
import com.torvetra.ms.focus.user
import com.torvetra.ms.focus.waitFor
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * J44 the membership centre and its order, J45 paying it: the real Alipay and WeChat SDKs are
 * called, the billing stand-in leaves the order unpaid, and the member gates stay shut until the
 * test itself grants a membership.
 */
@RunWith(RobolectricTestRunner::class)
// The WeChat SDK's classes carry no stack maps (Android does not need them); instrumenting them
// lets the JVM load them.
@Config(qualifiers = "w411dp-h891dp", instrumentedPackages = ["com.tencent.mm.opensdk"])
class MemberTest {
    /**
     * This class has a range of its own: 13800000410, 411 and on, one per test instance.
     */
    private val phone = "1380000041" + next++
    @get:Rule
    val app = AppRule(phone = phone)

    private fun isMember() = synchronized(app.server) { app.server.isVip(app.user(phone)) }

    /** Me → 习惯统计, which a non-member may not open: the member pop → 开通会员 → the centre. */
    private fun openCentre() {
        app.openMe(phone)
        app.tap("习惯统计")
        app.waitFor("开通会员尊享梦神高级特权！", "开通会员")
        app.tap("开通会员")
        app.waitFor("Light月度会员", "Light年度会员", "Pro月度会员", "Pro年度会员", "Ultra月度会员", "Ultra年度会员")
    }

    /** Chooses [good] and 立即开通 for it: the order and the pay centre. */
    private fun order(good: String) {
        app.tap(good)
        // The button's text carries the price, as in 立即开通 ¥9, so it is found by its prefix.
        app.tap(app.texts().first { it.startsWith("立即开通") })
        app.waitFor("支付中心", good)
    }

    @Test
    fun centreShowsTheTiersAndOrdersTheChosenGoodForFifteenMinutes() {
        openCentre()
        // Light lacks focus music; Pro has it.
        assertEquals("不含", app.texts().let { it[it.indexOf("专注音乐") + 1] })
        app.tap("Pro年度会员")
        assertEquals("尊享", app.texts().let { it[it.indexOf("专注音乐") + 1] })
        order("Pro年度会员")
        val order = synchronized(app.server) { app.server.orders.values.single { it.userId == app.user(phone).id } }
        // The amount is in hundredths: 19800 shows as 198 below.
        assertEquals(listOf(4, 19800), listOf(order.genre, order.amount))
        assertTrue(app.texts().contains("198"))
        // The countdown starts at 15:00, and a second or more may pass before it is read.
        assertTrue(app.texts().any { it.startsWith("剩余支付时间: 14:5") || it == "剩余支付时间: 15:00" })
        // An order left unpaid for its 15 minutes takes the user back.
        app.compose.mainClock.advanceTimeBy(15 * 60_000L, ignoreFrameDuration = true)
        app.waitFor("开通会员尊享梦神高级特权！", "Pro年度会员")
        assertFalse(app.texts().contains("支付中心"))
    }

    @Test
    fun alipayFailsUnpaidAndTheGatesOpenOnlyForAGrantedMembership() {
        openCentre()
        order("Light月度会员")
        app.tap("立即支付")
        // The SDK, loaded for the first time, can take a while under Robolectric.
        app.compose.waitUntil(20_000) {
            // Letting the UI settle on each round gives the payment result a chance to post its
            // toast.
            app.compose.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "支付失败"
        }
        app.waitFor("开通会员尊享梦神高级特权！", "立即开通 ¥9")
        assertFalse(isMember())

        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.server.grantMembership(phone, 1)
        // The app learns of it when it next starts.
        app.compose.activityRule.scenario.recreate()
        app.compose.waitUntil(10_000) {
            app.compose.waitForIdle()
            // The client's own user record must report the membership before the gate is tried.
            UserEntity.instance.isVip()
        }
        app.openMe(phone)
        app.tap("习惯统计")
        app.waitFor("周报告", "月报告")
    }

    @Test
    fun wechatPayCallsTheSdkAndLeavesTheOrderUnpaid() {
        openCentre()
        // It is cleared first, so the wait below shows that this test's activity made the API.
        WXPayEntryActivity.api = null
        order("Ultra月度会员")
        app.tap("微信支付")
        app.compose.onNodeWithText("立即支付").performClick()
        // The system starts the entry activity PayWxUtil asks for, which makes the WeChat API.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, started.component?.className)
        // Robolectric records started activities without running them, so this one is built and
        // brought to resumed by hand.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, started).setup()
        app.compose.waitUntil(10_000) { WXPayEntryActivity.api != null }
        // Without WeChat on the phone the request goes nowhere: no result, still on the pay centre.
        app.waitFor("支付中心", "Ultra月度会员")
        // There is no toast at all: neither success nor failure came back.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(isMember())
    }

    companion object {
        private var next = 0
    }
}
