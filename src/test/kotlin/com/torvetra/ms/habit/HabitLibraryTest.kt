package com.torvetra.ms.habit

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HabitLibraryTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000306")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000306")

    /** J25: Me → 习惯库 → a preset opens the editor filled with its name and icon. */
    @Test
    fun libraryPresetOpensTheEditor() {
        app.tab(3)
        app.tap("习惯库")
        app.tap("喂狗")
        // The editor is open once an editable field holds the preset's name.
        app.waitFor { app.compose.onAllNodes(hasSetTextAction() and hasText("喂狗")).fetchSemanticsNodes().isNotEmpty() }
        app.tap("保存")
        // This user starts with no habits, so any habit at all means the save has landed.
        app.waitFor { seed.habits().isNotEmpty() }
        assertEquals(38, seed.habit("喂狗")["icon_index"].asInt)
    }
}
