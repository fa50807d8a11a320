package com.torvetra.ms.habit

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HabitRemindTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000311")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000311") {
        // One 08:30 reminder with category 8, which the list shows as 每天.
        addHabit("阅读", ""","habit_notify":[{"notify_category":8,"notify_time_hour":8,"notify_time_minute":30}]""")
    }

    private fun reminders() = seed.habit("阅读")["habit_notify"].asJsonArray.map { it.asJsonObject }

    /** J30: a 每天 08:30 reminder moved to 工作日 by the period wheel, then deleted. */
    @Test
    fun editAndDeleteReminder() {
        app.tab(3)
        app.tap("习惯提醒")
        // The leading space is part of the row's text, and the match is exact.
        app.tap(" 08:30")
        // Only the 每天 inside the dialog is matched. Dragging it up 36 dp turns the period wheel to
        // 工作日.
        app.drag(app.compose.onNode(hasText("每天") and hasAnyAncestor(isDialog()), useUnmergedTree = true), 0, -36)
        app.tap("保存")
        // 工作日 is stored as category 9. The hour and minute must not change.
        app.waitFor { reminders().single()["notify_category"].asInt == 9 && "工作日" in app.texts() }
        assertEquals(listOf(8, 30), listOf("notify_time_hour", "notify_time_minute").map { reminders().single()[it].asInt })

        app.tap(" 08:30")
        app.tap("删除")
        app.waitFor { reminders().isEmpty() && "您还没有添加提醒哦～" in app.texts() }
    }

    /** More reminders than the screen holds: the list scrolls to the last one, which opens. */
    @Test
    @Config(qualifiers = "w411dp-h480dp")
    fun theLastOfManyRemindersCanBeReached() {
        // Added while the test runs: eight reminders at 20:01 to 20:08, more than a 480 dp screen
        // holds.
        for (n in 1..8) seed.addHabit("习惯$n", ""","habit_notify":[{"notify_category":8,"notify_time_hour":20,"notify_time_minute":$n}]""")
        app.tab(3)
        app.tap("习惯提醒")
        app.waitFor { " 20:08" in app.texts() }
        // The row is scrolled into view before it is asserted and clicked.
        app.compose.onNodeWithText(" 20:08").performScrollTo().assertIsDisplayed().performClick()
        // 保存 shows once that reminder's editor is open.
        app.waitFor { "保存" in app.texts() }
    }
}
