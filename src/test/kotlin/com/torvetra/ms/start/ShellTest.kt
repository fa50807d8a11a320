package com.torvetra.ms.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.App
import com.torvetra.ms.AppRule
import com.torvetra.ms.DialogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the start, the agreement pop, then the four-tab shell. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val app = AppRule(agreed = false, phone = "13800000100")

    @Test
    fun agreeingLeavesTheFourTabShellWhoseTabsEachOpenTheirPage() {
        // J7: the app runs under its own Application class.
        assertTrue(app.compose.activity.application is App)
        assertTrue("用户协议与隐私政策" in app.texts())
        app.compose.onNodeWithText("同意").performClick()
        // The pop closes at once on 同意.
        assertFalse("用户协议与隐私政策" in app.texts())
        val tabs = app.tabs()
        // Exactly four: Home's own text tabs are left out by the matcher.
        assertEquals(4, tabs.fetchSemanticsNodes().size)

        // All four pages stay composed; only the selected one is on top and takes the taps.
        tabs[3].performClick()
        app.tap("习惯情景", then = "新建情景")
        // Back closes the 习惯情景 page so the next tab is tested from its root.
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        // The shell's notify poll keeps one timer, however often the tabs switch.
        fun timers() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") }
        // Waits for idle so the poll's timer is already running before counting.
        app.compose.waitForIdle()
        val timers = timers()
        tabs[2].performClick()
        app.iconsOf("未激活的习惯")[0].performClick()
        app.waitFor("认真刷牙")
        app.compose.runOnUiThread { DialogManager.dismissDialogAll() }
        tabs[1].performClick()
        app.iconsOf("暂无需要打卡的习惯哦～")[0].performClick()
        app.waitFor("选择时间")
        app.compose.runOnUiThread { DialogManager.dismissDialogAll() }
        tabs[0].performClick()
        app.tap("显化", then = "开始显化")
        // Switching through every tab may not add timer threads. The message shows both counts.
        assertTrue("${timers()} timer threads, ${timers} before", timers() <= timers)
    }
}
