package com.torvetra.ms.habit

import androidx.compose.ui.test.onAllNodesWithText
import com.torvetra.ms.AppRule
import com.torvetra.ms.user.openMe
import com.torvetra.ms.entity.util.DateEntity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HabitReportTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000307")

    /**
     * Shared with the seed block, so the clock-ins and the expected headings use the same day.
     */
    private val today = LocalDate.now()

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000307") {
        grantMembership(2)
        // Clocked in today and seven days ago, so this week and the week before each have a bar.
        addHabit("阅读", "", today, today.minusDays(7))
    }

    /** Habit-colour pixels on the bars under the habit's name (0 while the report loads), its colour strip left out. */
    private fun bars() = if ("阅读" !in app.texts()) 0 else app.pixels(0xA8EAD9, app.areaUnder("阅读", 30, 40))

    /** J28: week report with this week's clock-in, the week before on a swipe, and the month report for Pro. */
    @Test
    fun weekAndMonthReports() {
        val monday = DateEntity.getStartOfWeek(today)
        app.openMe("13800000307")
        app.tap("习惯统计")
        // Waits until this week's Monday heading shows and the bars are drawn.
        app.waitFor { DateEntity.yyyymmddDot(monday) in app.texts() && bars() > 0 }
        // Dragging right by 300 dp moves the report back one week.
        app.drag(app.compose.onAllNodesWithText("阅读", useUnmergedTree = true)[0], 300, 0)
        app.waitFor { DateEntity.yyyymmddDot(monday.minusWeeks(1)) in app.texts() && bars() > 0 }

        app.tap("月报告")
        // The month report is headed by the first day of this month.
        app.waitFor { DateEntity.yyyymmDot(today.withDayOfMonth(1)) in app.texts() && bars() > 0 }
    }
}
