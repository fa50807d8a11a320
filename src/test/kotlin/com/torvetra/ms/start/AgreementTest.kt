package com.torvetra.ms.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: the first-run agreement pop. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    @get:Rule
    val app = AppRule(agreed = false, phone = "13800000101")

    @Test
    fun agreeingIsKeptAndStartsWhatWaitedOnIt() {
        // Before agreeing, the user is not fetched, so Me has no name.
        assertFalse("星宝0101" in app.texts())
        app.compose.onNodeWithText("同意").performClick()
        // The startup work that skipped before the agreement runs now: the user is fetched onto Me.
        app.waitFor("星宝0101")
        // After a recreate the pop must not come back: the agreement was stored.
        app.compose.activityRule.scenario.recreate()
        assertFalse("用户协议与隐私政策" in app.texts())
    }

    @Test
    fun disagreeingClosesTheApp() {
        app.compose.onNodeWithText("不同意").performClick()
        app.compose.waitForIdle()
        // Refusing finishes the activity.
        assertTrue(app.compose.activity.isFinishing)
    }
}
