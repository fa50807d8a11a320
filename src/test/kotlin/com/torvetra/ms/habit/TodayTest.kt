package com.torvetra.ms.habit

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TodayTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000300")

    /**
     * Set by the seed block to 阅读's id.
     */
    private var read = 0

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000300") {
        read = addHabit("阅读")
        // due on every weekday but today's
        addHabit("跑步", ""","clock_in_date":[${(1..7).filter { it != today.dayOfWeek.value }.joinToString(",")}]""")
    }

    /** J19: clock in and undo, today and on another day; repeat days and the per-day state. */
    @Test
    fun clockInAndUndoTodayAndAnotherDay() {
        val today = seed.today
        // Another day in the same month: yesterday, or tomorrow on the 1st. For example, on the
        // 1st it picks the 2nd.
        val other = if (today.dayOfMonth > 1) today.minusDays(1) else today.plusDays(1)
        app.tab(1)
        app.waitFor { "阅读" in app.todayTexts() }
        // The seed leaves today out of 跑步's days.
        assertFalse("跑步 is not due today", "跑步" in app.todayTexts())

        app.tap("阅读")
        // clockedOn returns the given days on which the habit is clocked in.
        app.waitFor { seed.clockedOn(read, today) == listOf(today) }

        // The title bar's start icon opens the date dialog.
        app.tapTitleIcon(end = false)
        app.compose.onNode(hasText("${other.dayOfMonth}") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // No frame until that day's list is back, so today's rows stay composed and show it
        app.compose.mainClock.autoAdvance = false
        app.compose.onNodeWithText("确定").performClick()
        // Lets the looper run for about 500 ms while frames are held, so the request can come
        // back.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        app.compose.mainClock.autoAdvance = true
        app.waitFor { "跑步" in app.todayTexts() }
        assertTrue(other.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) in app.texts())
        // No habit-colour pixels under 阅读 means it is not shown as done on that day.
        assertEquals("阅读 is not shown done on that day", 0, app.pixels(0xA8EAD9, app.areaUnder("阅读", 0, 14)))

        // not yet clocked on that day, so the tap clocks in rather than undoing today's
        app.tap("阅读")
        // Both days must be clocked now; the second tap then undoes only that other day.
        app.waitFor { seed.clockedOn(read, today, other) == listOf(today, other) }
        app.tap("阅读")
        app.waitFor { seed.clockedOn(read, today, other) == listOf(today) }
    }
}
