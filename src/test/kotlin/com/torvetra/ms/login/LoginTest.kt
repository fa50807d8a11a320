package com.torvetra.ms.login

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.torvetra.ms.AppRule
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.toastAfter
import com.torvetra.ms.start.iconsOf
import com.torvetra.ms.start.tabs
import com.torvetra.ms.start.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: a guarded tap without a token opens the login pop; logging in with phone and code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * No phone is given, so the app starts without a token.
     */
    @get:Rule
    val app = AppRule()

    @Test
    fun aGuardedTapAsksToLogInAndOnlyTheRightCodeLogsIn() {
        // Index 3 is the Me tab.
        app.tabs()[3].performClick()
        // 习惯情景 needs a login, so the tap opens the login pop.
        app.compose.onNodeWithText("习惯情景").performClick()
        app.waitFor("登录")
        app.compose.onNodeWithText("请输入手机号").performTextInput("13800000107")
        app.toastAfter("验证码已发送") { app.compose.onNodeWithText("获取验证码").performClick() }
        app.iconsOf("我已阅读并同意").onLast().performClick()
        // The test server records the code it sent to this phone.
        val code = app.server.codeFor("13800000107")!!
        // Always differs from the real code.
        val wrong = if (code == "000000") "111111" else "000000"
        app.compose.onNodeWithText("请输入验证码").performTextInput(wrong)
        app.toastAfter("验证码错误") { app.compose.onNodeWithText("登录").performClick() }
        // A wrong code must not store a token.
        assertFalse(TokenManager.checkToken())
        app.compose.onNodeWithText(wrong).performTextReplacement(code)
        // While the sign-in server fails, the tap says so.
        app.server.failing += "POST nxPassport/v1/token_by_phone"
        app.toastAfter("登录失败") { app.compose.onNodeWithText("登录").performClick() }
        assertFalse(TokenManager.checkToken())
        // Failures cleared, so the next tap can log in.
        app.server.failing.clear()
        app.compose.onNodeWithText("登录").performClick()
        // The pop closes and the tabs reload with the user's data.
        app.waitFor("星宝0107")
        assertFalse("登录" in app.texts())
        assertTrue(TokenManager.checkToken())
        // The token is also kept in TokenPrefs under "token".
        assertEquals(TokenManager.getToken(), app.compose.activity.getSharedPreferences("TokenPrefs", 0).getString("token", ""))
    }
}
