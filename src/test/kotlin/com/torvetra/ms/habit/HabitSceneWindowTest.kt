package com.torvetra.ms.habit

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.espresso.Espresso
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HabitSceneWindowTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000310")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000310") { addScene("早晨") }

    /** J29b: the editor's "+ 管理" sheet deletes a scene by swipe, and the editor's scene chips follow. */
    @Test
    fun manageScenesFromTheEditor() {
        app.tab(2)
        app.tapTitleIcon()
        app.tap("阅读")
        app.tap("早晨")
        app.tap("+ 管理")
        // Two texts reading 早晨: the editor's chip and the sheet's row. The second one is the
        // sheet's.
        app.waitFor { app.compose.onAllNodesWithText("早晨", useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
        app.swipeDelete(app.compose.onAllNodesWithText("早晨", useUnmergedTree = true)[1])
        app.waitFor { seed.scenes().size == 1 && "早晨" !in app.texts() }
        // Closes the sheet and goes back to the editor.
        Espresso.pressBack()
        app.tap("保存")
        app.waitFor { seed.habits().isNotEmpty() }
        // With 早晨 deleted, the new habit falls to the only scene left.
        assertEquals(seed.scenes()[0]["id"], seed.habit("阅读")["scene"])
    }
}
