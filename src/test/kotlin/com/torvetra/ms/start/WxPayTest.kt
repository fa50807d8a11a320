package com.torvetra.ms.start

import com.tencent.mm.opensdk.modelpay.PayResp
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.tencent.pay.PayWxUtil
import com.torvetra.ms.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J6: WeChat returns a pay result to WXPayEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WxPayTest {
    @get:Rule
    val app = AppRule(phone = "13800000106")

    @Test
    fun eachResultTellsTheUserSendsItsEventAndGoesBack() {
        app.waitFor("星宝0106")
        val sent = mutableListOf<String>()
        // "1x" is the event a failed payment sends.
        for (event in listOf("event_pay_success", "event_pay_cancel", "1x")) EventBus.subscribe(event, "WxPayTest") { sent += event }
        // Paying starts WXPayEntryActivity once, which keeps the app's context for the result.
        WXPayEntryActivity.api = null
        PayWxUtil(app.compose.activity)
        // Opens Me, where each round starts the page the result has to close.
        app.tabs()[3].performClick()
        // WeChat's codes: 0 is success, -2 is cancelled by the user, -1 is an error.
        val results = listOf(Triple(0, "支付成功~", "event_pay_success"), Triple(-2, "您已取消支付", "event_pay_cancel"), Triple(-1, "支付失败", "1x"))
        for ((code, toast, event) in results) {
            app.tap("习惯情景", then = "新建情景")
            // WeChat's SDK hands the parsed result to the activity the app registered for it.
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
            entry.onResp(PayResp().apply { errCode = code })
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertTrue(entry.isFinishing)
            assertFalse("新建情景" in app.texts())
            // Each result sends exactly its own event, once. The list is cleared for the next
            // round.
            assertEquals(listOf(event), sent)
            sent.clear()
        }
    }
}
