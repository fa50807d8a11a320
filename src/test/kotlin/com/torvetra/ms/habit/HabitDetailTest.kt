package com.torvetra.ms.habit

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class HabitDetailTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000304")

    private val today = LocalDate.now()
    /**
     * Day 15 always exists, so these dates stay inside their months whatever today is.
     */
    private val lastMonth = today.minusMonths(1).withDayOfMonth(15)
    private val monthBefore = today.minusMonths(2).withDayOfMonth(15)
    /**
     * Five days: today and yesterday make the current and longest streak of 2, and today minus 3
     * stands apart.
     */
    private val clocked = listOf(today, today.minusDays(1), today.minusDays(3), lastMonth, monthBefore)

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000304") { addHabit("阅读", "", *clocked.toTypedArray()) }

    private val month = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")

    /** Habit-colour pixels on the shown month's cell for [day]. */
    private fun cell(day: LocalDate) = app.pixels(0xA8EAD9,
        app.compose.onNode(hasText("${day.dayOfMonth}") and hasClickAction()).fetchSemanticsNode().boundsInWindow)

    /** J23: totals and streaks, the clocked days on the month calendar and the month before, the switch, the annual report's gate. */
    @Test
    fun habitDetail() {
        app.tab(2)
        app.waitFor { app.compose.onAllNodes(hasText("阅读") and hasText("总共坚持")).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasText("阅读") and hasText("总共坚持")).performClick()
        // Each figure sits two texts before its label in the top row.
        app.waitFor { app.texts().let { it[it.indexOf("总完成") - 2] == "${clocked.size}" } }
        val t = app.texts()
        // The habit is expected to have been made 40 days ago. Counting both ends that is 41 days
        // joined.
        val made = today.minusDays(40)
        // In the record rows the value comes one text after its label, not two before.
        assertEquals(listOf("${clocked.size}", "2", "${clocked.count { it.month == today.month }}", "2", "$made", "41"),
            listOf(t[t.indexOf("总完成") - 2], t[t.indexOf("当前连续") - 2], t[t.indexOf("当月完成") - 2],
                t[t.indexOf("最长连续记录") + 1], t[t.indexOf("创建习惯的日期") + 1], t[t.indexOf("总共加入天数") + 1]))
        app.waitFor { cell(today) > 0 }
        // The first day of this month that was not clocked must show no habit colour.
        assertEquals(0, cell((1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }.first { it !in clocked }))

        // The header has two spaces between the month and the year.
        val header = "${month[today.monthValue - 1]}月  ${today.year}"
        // A drag to the right moves back a month.
        app.drag(app.compose.onNode(hasText(header)), 300, 0)
        app.waitFor { "${month[lastMonth.monthValue - 1]}月  ${lastMonth.year}" in app.texts() && cell(lastMonth) > 0 }
        // Back once more, past the first page: the month before that, with its day.
        app.drag(app.compose.onNode(hasText("${month[lastMonth.monthValue - 1]}月  ${lastMonth.year}")), 300, 0)
        app.waitFor { "${month[monthBefore.monthValue - 1]}月  ${monthBefore.year}" in app.texts() && cell(monthBefore) > 0 }

        app.tap("关闭")
        // Tapping 关闭 must set the habit's state to 2 on the server.
        app.waitFor { seed.habit("阅读")["state"].asInt == 2 }
        app.tap("年度报告")
        // Without membership the report is refused with a notice, and its entry stays on screen.
        app.waitFor { "Pro和Ultra会员可解锁年报告哦～" in app.texts() }
        assertTrue("年度报告" in app.texts())
    }
}
