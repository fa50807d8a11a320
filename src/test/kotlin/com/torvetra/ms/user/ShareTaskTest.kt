package com.torvetra.ms.user

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J43: the social-share task, reached from the level page's daily tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShareTaskTest {
    private val phone = "13800000592"
    private val app = AppRule(phone = phone)

    @get:Rule
    val rule = seeded(app, phone) { it.points = 45 }

    @Test
    fun aFilledShareEarnsItsPointsAndAnEmptyOneIsRefused() {
        app.openMe(phone)
        // The untouched nickname is 星宝 followed by the phone's last four digits.
        app.tap("星宝0592")
        app.tap("等级")
        app.tap("日常任务")
        app.tap("社交分享任务")
        app.waitFor("平台", "链接")
        // The empty form is refused; only one share is recorded below.
        app.tap("提交")
        app.compose.onNodeWithText("微博/抖音").performTextInput("抖音")
        app.compose.onNodeWithText("http://").performTextInput("https://v.example/share/video/7301234567890")
        app.tap("提交")
        // Accepted, the form clears for the next share.
        app.compose.waitUntil(10_000) { "抖音" !in app.texts() }
        synchronized(app.server) {
            val user = app.server.user(phone)
            assertEquals(listOf("抖音 https://v.example/share/video/7301234567890"), user.shares.map { it.second })
            // The seeded 45 points plus 5 for the share.
            assertEquals(50, user.points)
        }
    }
}
