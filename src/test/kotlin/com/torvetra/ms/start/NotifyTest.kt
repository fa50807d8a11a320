package com.torvetra.ms.start

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule
import com.torvetra.ms.server.notify
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the notification poll and its pops. */
@RunWith(RobolectricTestRunner::class)
class NotifyTest {
    @get:Rule
    val app = AppRule(phone = "13800000103")

    /** What is on screen once more than one poll (every 3 s) has passed. */
    private fun textsAfterAPoll(): List<String> {
        // 3.5 s is more than one 3 s poll.
        Thread.sleep(3_500)
        return app.texts()
    }

    @Test
    fun popsComeOneAtATimeAndEachOnlyOnce() {
        app.waitFor("星宝0103")
        // A day's membership: its reward queues a light pop now, its near end a VIP-expiry notice.
        app.server.grantMembership("13800000103", 1, days = 1)
        app.waitFor("成为月会员（首次）")
        // While one pop is shown the next one waits, even across a poll.
        assertFalse("会员到期提醒" in textsAfterAPoll())
        // Taking the reward closes the first pop and brings the expiry notice next.
        app.tap("收下", then = "您的会员即将到期")
        app.compose.onNodeWithText("知道了").performClick()
        val after = textsAfterAPoll()
        // Neither pop comes back on a later poll.
        assertFalse("会员到期提醒" in after || "成为月会员（首次）" in after)
    }

    @Test
    fun challengePopsCloseOrOpenTheLevelPage() {
        app.waitFor("星宝0103")
        with(app.server) {
            val user = users.values.first { it.phone == "13800000103" }
            // A challenge notice whose content is not JSON shows an empty pop.
            notify(user, 5, "", "")
            notify(user, 5, """{"text":"第1天完成"}""", "第1天完成")
            notify(user, 6, """{"text":"恭喜完成七天显化挑战"}""", "恭喜完成七天显化挑战")
        }
        app.waitFor("七天显化挑战")
        app.tap("知道了", then = "第1天完成")
        app.tap("知道了", then = "恭喜完成七天显化挑战")
        // The type 6 pop's 详情 opens the level page with its rules and closes the pop.
        app.tap("详情", then = "规则:")
        assertFalse("恭喜完成七天显化挑战" in app.texts())
    }
}
