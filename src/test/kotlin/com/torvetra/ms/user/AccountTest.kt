package com.torvetra.ms.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.torvetra.ms.AppRule
import com.torvetra.ms.toastAfter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J38: binding an invitation code, then deleting the account (a text field in a pop: no qualifiers here). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val phone = "13800000590"
    private val inviter = "13800000591"
    private val app = AppRule(phone = phone)

    @get:Rule
    val rule = seeded(app, phone, listOf(inviter)) { user(inviter).inviteCode = "K7M2QP" }

    @Test
    fun onlyAnotherUsersCodeBindsAndDeletingTheAccountSignsOut() {
        app.openMe(phone)
        app.tapTitleIcon(GEAR)
        app.tap("填写邀请码")
        // Confirming with an empty field is refused.
        app.toastAfter("请输入邀请码") { app.tap("确定") }
        val field = app.compose.onNode(hasSetTextAction())
        field.performTextInput("ZZZZZZ")
        // A code no user holds is refused.
        app.toastAfter("邀请码无效或已绑定") { app.tap("确定") }
        // The lowercase form of the inviter's code binds, so case is ignored.
        field.performTextReplacement("k7m2qp")
        app.toastAfter("绑定成功") { app.tap("确定") }
        // The server's users are read under its lock.
        assertEquals(synchronized(app.server) { app.server.user(inviter).id }, synchronized(app.server) { app.server.user(phone).inviterId })

        app.tap("注销账号")
        app.tap("注销")
        app.waitFor("未登录")
        // Deleting removes the user's record from the server.
        assertFalse(synchronized(app.server) { app.server.users.values.any { it.phone == phone } })
    }
}
