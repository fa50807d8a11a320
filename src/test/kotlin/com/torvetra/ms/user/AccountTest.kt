package com.torvetra.ms.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J38: binding an invitation code, then deleting the account (a text field in a pop: no qualifiers here). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val phone = "13800000590"
    private val inviter = "13800000591"
    private val app = AppRule(phone = phone)

    @get:Rule
    val rule = seeded(app, phone, listOf(inviter)) { user(inviter).inviteCode = "K7M2QP" }

    /** Taps [text] and checks the toast it shows is [toast]; answers land only while the test idles. */
    private fun tapForToast(text: String, toast: String) {
        val before = ShadowToast.shownToastCount()
        app.tap(text)
        app.compose.waitUntil(10_000) { app.compose.waitForIdle(); ShadowToast.shownToastCount() > before }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyAnotherUsersCodeBindsAndDeletingTheAccountSignsOut() {
        app.openMe(phone)
        app.tapTitleIcon(GEAR)
        app.tap("填写邀请码")
        tapForToast("确定", "请输入邀请码")
        val field = app.compose.onNode(hasSetTextAction())
        field.performTextInput("ZZZZZZ")
        tapForToast("确定", "邀请码无效或已绑定")
        field.performTextReplacement("k7m2qp")
        tapForToast("确定", "绑定成功")
        assertEquals(synchronized(app.server) { app.server.user(inviter).id }, synchronized(app.server) { app.server.user(phone).inviterId })

        app.tap("注销账号")
        app.tap("注销")
        app.waitFor("未登录")
        assertFalse(synchronized(app.server) { app.server.users.values.any { it.phone == phone } })
    }
}
