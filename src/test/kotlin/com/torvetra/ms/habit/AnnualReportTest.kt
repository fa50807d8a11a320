package com.torvetra.ms.habit

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule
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
class AnnualReportTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000305")

    private val today = LocalDate.now()

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000305") {
        // Level 2 is granted because the year grid is gated by membership.
        grantMembership(2)
        // Clock-ins go on today, a year back and the day before that, so the earlier year shows
        // more.
        addHabit("阅读", "", today, today.minusYears(1), today.minusYears(1).minusDays(1))
    }

    /** Habit-colour pixels on the year grid under the label of [year]. */
    private fun dots(year: Int) = app.pixels(0xA8EAD9, app.areaUnder("$year", 10, 520))

    /** J24: as a Pro member the year grid colours this year's clock-ins, and swiping back loads the year before. */
    @Test
    fun annualReport() {
        app.tab(2)
        app.waitFor { app.compose.onAllNodes(hasText("阅读") and hasText("总共坚持")).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasText("阅读") and hasText("总共坚持")).performClick()
        app.tap("年度报告")
        app.waitFor { "12月" in app.texts() && dots(today.year) > 0 }
        val one = dots(today.year)
        // A drag to the right pages back to the year before.
        app.drag(app.compose.onNodeWithText("${today.year}", useUnmergedTree = true), 300, 0)
        app.waitFor { "${today.year - 1}" in app.texts() && dots(today.year - 1) > 0 }
        // Two days should give about twice one day's dots. "Above 1.5 times" leaves room for
        // edges.
        assertTrue("two days, twice the dots", dots(today.year - 1) > one * 3 / 2)
    }
}
