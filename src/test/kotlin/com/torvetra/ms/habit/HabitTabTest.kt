package com.torvetra.ms.habit

import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HabitTabTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000301")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000301") {
        // Clocked in today and yesterday, so its card shows 2.
        addHabit("阅读", "", today, today.minusDays(1))
        addHabit("跑步")
    }

    private fun card(name: String) = app.compose.onNode(hasText(name) and hasText("总共坚持"))

    /** Whether [name]'s card is under 未激活的习惯; false while a reload has the card gone for a moment. */
    private fun isInactive(name: String): Boolean {
        // When a reload leaves no card or two, this gives false instead of throwing.
        val card = app.compose.onAllNodes(hasText(name) and hasText("总共坚持")).fetchSemanticsNodes().singleOrNull() ?: return false
        // Inactive cards sit below the 未激活的习惯 heading.
        return card.boundsInRoot.top >
            app.compose.onNodeWithText("未激活的习惯", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top
    }

    /** J21: the arrow deactivates a habit, a swipe deletes one; cards show the days clocked. */
    @Test
    fun deactivateAndDeleteHabits() {
        app.tab(2)
        app.waitFor { app.compose.onAllNodes(hasText("跑步") and hasText("总共坚持")).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(isInactive("阅读"))
        // The first text of the merged card node is the count of days clocked.
        assertEquals("2", card("阅读").fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text][0].text)

        // The card's only clickable child is the arrow.
        card("阅读").onChildren().filterToOne(hasClickAction()).performClick()
        // State 2 is inactive. The card must also have moved below the heading.
        app.waitFor { seed.habit("阅读")["state"].asInt == 2 && isInactive("阅读") }

        app.swipeDelete(card("跑步"))
        app.waitFor { seed.habits().none { it["name"].asString == "跑步" } }
        // The card must leave the screen as well as the server.
        app.waitFor { app.compose.onAllNodes(hasText("跑步") and hasText("总共坚持")).fetchSemanticsNodes().isEmpty() }
    }
}
