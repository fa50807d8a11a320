package com.torvetra.ms.habit

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// Tall but of the default width: a wider screen makes Robolectric loop on a text field in a dialog
// (robolectric/robolectric#8460), as in the new-scene pop.
@Config(qualifiers = "h891dp")
class HabitSceneTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000309")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000309") {
        // addScene runs first, and its id is put straight into the habit's JSON.
        addHabit("阅读", ""","scene":${addScene("早晨")}""")
        addHabit("跑步", ""","scene":${addScene("睡前")}""")
    }

    private fun row(name: String) = app.compose.onNodeWithText(name, useUnmergedTree = true)

    private fun names() = seed.scenes().map { it["name"].asString }

    /** J29: 全天 cannot be deleted, another scene can (its habits go to 全天); a new scene; a drag reorders Today's groups. */
    @Test
    fun manageScenes() {
        app.tab(3)
        app.tap("习惯情景")
        // The system scene's label shows and the Me row labelled 习惯情景 is gone, so the scene page
        // has opened.
        app.waitFor { " (系统)" in app.texts() && "习惯情景" !in app.texts() }

        app.swipeDelete(row("全天"))
        // The default scene refuses deletion with a toast instead.
        assertEquals("不可删除默认情景哦~", ShadowToast.getTextOfLatestToast())
        app.swipeDelete(row("早晨"))
        app.waitFor { names() == listOf("全天", "睡前") && "早晨" !in app.texts() }
        // 阅读, whose scene was deleted, now belongs to 全天, the first scene.
        assertEquals(seed.scenes()[0]["id"], seed.habit("阅读")["scene"])

        app.tap("新建情景")
        app.compose.onNode(hasSetTextAction()).performTextInput("通勤")
        app.tap("创建")
        app.waitFor { names() == listOf("全天", "睡前", "通勤") && "通勤" in app.texts() }

        // a long press, then up by more than a row
        row("睡前").performTouchInput {
            down(center)
            advanceEventTime(1000)
            // Held 1000 ms so the press counts as long, then moved 60 dp up in six 10 dp steps.
            repeat(6) { moveBy(Offset(0f, -10.dp.toPx())); advanceEventTime(50) }
            up()
        }
        // The new order is what the server holds, not just what the screen shows.
        app.waitFor { names() == listOf("睡前", "全天", "通勤") }
        // Leaves the scene page by the icon at the start of the title bar.
        app.tapTitleIcon(end = false)
        app.tab(1)
        // Today's groups follow the scene order, so 睡前 must come before 全天.
        app.waitFor { app.todayTexts().let { "阅读" in it && it.indexOf("睡前") < it.indexOf("全天") } }
        // A missing 睡前 gives an index of -1, which would pass the comparison above. This check
        // rules that out.
        assertTrue(app.todayTexts().indexOf("睡前") >= 0)
    }
}
