package com.torvetra.ms.user

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J39 account info, J40 level and tasks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class UserInfoTest {
    /**
     * Numbers run from 13800000505 on, clear of the first ones MeTest hands out.
     */
    private val phone = "1380000050" + (5 + next++)
    private val app = AppRule(phone = phone)

    @get:Rule
    val rule = seeded(app, phone) {
        it.points = 45
        // The day of registration counts as clocked, so the level page shows day 1 done and day 2
        // not.
        it.clockDays += it.registeredOn
    }

    private fun openUserInfo() {
        app.openMe(phone)
        app.tap("星宝" + phone.takeLast(4))
        app.waitFor("昵称", "未填写", phone)
    }

    @Test
    fun nicknameBirthdayAndAvatarAreSavedAndTheirNoticesGo() {
        openUserInfo()
        val name = app.compose.onNode(hasSetTextAction())
        name.performTextReplacement("小明")
        name.performImeAction()
        app.waitFor("保存成功")
        app.compose.waitUntil(10_000) { !app.texts().contains("保存成功") }

        app.tap("未填写")
        // Confirmed without turning a wheel, the birthday saved is 2000-01-01.
        app.tap("确认")
        app.waitFor("2000-01-01", "修改成功")
        app.compose.waitUntil(10_000) { !app.texts().contains("修改成功") }

        // The 42dp avatar opens the chooser; the first 56dp preset is img1.png.
        tapImage(42.dp)
        app.waitFor("选择头像")
        tapImage(56.dp)
        app.compose.waitUntil(10_000) { !app.texts().contains("选择头像") }

        synchronized(app.server) {
            val user = app.server.user(phone)
            assertEquals(listOf("小明", "2000-01-01", "https://cdn.example/avatar/img1.png"), listOf(user.name, user.bornAt, user.avatar))
        }
        app.back()
        app.waitFor("小明")
    }

    /** Taps the first unlabelled image of [side] (the avatar 42dp, the preset avatars 56dp). */
    private fun tapImage(side: Dp) {
        val images = app.compose.onAllNodes(hasClickAction() and hasContentDescription(""))
        val px = with(app.compose.density) { side.roundToPx() }
        // If no image has that width, the index is -1 and the tap fails.
        images[images.fetchSemanticsNodes().indexOfFirst { it.size.width == px }].performClick()
    }

    @Test
    fun levelShowsProgressAndTheSevenDayTasks() {
        openUserInfo()
        app.tap("等级")
        app.waitFor("等级：Lv2", "45", "(已完成)第1天 完成习惯打卡", "(未完成)第2天 完成习惯打卡")
        // At 45 points the bar stands at a quarter of its 0..1 range.
        app.compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f))).assertExists()
    }

    companion object {
        private var next = 0
    }
}
