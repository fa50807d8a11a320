package com.torvetra.ms.habit

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The seed rule (order 0) runs first, so this user and its 早晨 scene are on the server before the
 * app starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HabitEditTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000303")

    /**
     * Set by the seed block to the 早晨 scene's id, then compared with the saved habit's scene.
     */
    private var morning = 0

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000303") { morning = addScene("早晨") }

    private fun rename(from: String, to: String) {
        // Waits for an editable field holding [from], because the editor may still be opening when
        // this is called.
        app.waitFor { app.compose.onAllNodes(hasSetTextAction() and hasText(from)).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasSetTextAction() and hasText(from)).performTextReplacement(to)
    }

    /** J22: a new habit with a scene, 工作日 and a reminder; then edited from its detail page, keeping them. */
    @Test
    fun createAndEditHabit() {
        app.tab(2)
        app.tapTitleIcon()
        app.tap("阅读")
        rename("阅读", "冥想")
        app.tap("早晨")
        app.tap("工作日")
        app.tap("开启")
        app.tap("添加提醒")
        app.tap("添加")
        app.waitFor { "周一 08:30" in app.texts() }
        app.tap("保存")
        // The save tap does not wait for the server, so the habit list is polled until the new
        // name shows up.
        app.waitFor { seed.habits().any { it["name"].asString == "冥想" } }
        val made = seed.habit("冥想")
        assertEquals(morning, made["scene"].asInt)
        // Compared as JSON text: 工作日 is stored as the days 1 to 5.
        assertEquals("[1,2,3,4,5]", made["clock_in_date"].toString())
        val reminder = made["habit_notify"].asJsonArray.single().asJsonObject
        assertEquals(listOf(1, 8, 30), listOf("notify_category", "notify_time_hour", "notify_time_minute").map { reminder[it].asInt })

        // A habit card is the one merged node holding both its name and 总共坚持.
        app.waitFor { app.compose.onAllNodes(hasText("冥想") and hasText("总共坚持")).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNode(hasText("冥想") and hasText("总共坚持")).performClick()
        app.tapTitleIcon()
        rename("冥想", "静坐")
        app.tap("保存")
        app.waitFor { seed.habits().any { it["name"].asString == "静坐" } }
        val edited = seed.habit("静坐")
        // Renaming must keep the id, scene, days and reminders exactly as they were first saved.
        assertEquals(listOf(made["id"], made["scene"], made["clock_in_date"], made["habit_notify"]),
            listOf(edited["id"], edited["scene"], edited["clock_in_date"], edited["habit_notify"]))
    }
}
