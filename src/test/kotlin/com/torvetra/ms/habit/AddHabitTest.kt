package com.torvetra.ms.habit

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
class AddHabitTest {
    /**
     * The seed rule is order 0, so it runs around the app rule and fills the server before the app
     * starts.
     */
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000302")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000302")

    /** J20 and J26: "+" opens the library sheet; a preset opens the editor, whose save adds it to Today. */
    @Test
    fun addHabitFromToday() {
        app.tab(1)
        app.tapTitleIcon()
        app.tap("吃水果")
        // The editor is open once a text field holds the preset's name.
        app.waitFor { app.compose.onAllNodes(hasSetTextAction() and hasText("吃水果")).fetchSemanticsNodes().isNotEmpty() }
        // A picked preset closes the library sheet, so another preset's name is gone.
        assertFalse("the library sheet closed", "认真刷牙" in app.texts())
        app.tap("保存")
        app.waitFor { "吃水果" in app.todayTexts() }
        // The server must have stored the preset's icon index, 25.
        assertEquals(25, seed.habit("吃水果")["icon_index"].asInt)
    }
}
