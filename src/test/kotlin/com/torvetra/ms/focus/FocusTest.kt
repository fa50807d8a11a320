package com.torvetra.ms.focus

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import com.torvetra.ms.entity.util.FocusEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.abs

/** J31 setting a session up and J32 running it: countdown, pause, the pomodoro's rests, save and discard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FocusTest {
    /**
     * Each test gets a fresh number from the shared counter, 13800000400 then 13800000401 and so
     * on. Its server data then starts empty.
     */
    private val phone = "1380000040" + next++
    @get:Rule
    val app = AppRule(phone = phone)

    // The set-up screen starts from the shared entity, which outlives a test.
    @Before
    fun freshEntity() {
        FocusEntity.instance = FocusEntity()
    }

    /**
     * The sessions are copied under the server's lock so the list does not change while it is
     * checked.
     */
    private fun sessions() = synchronized(app.server) { app.user(phone).focus.toList() }

    @Test
    fun setUpCountsDownTheChosenMinutesForTheLinkedHabitAndSaveStoresTheSession() {
        val habit = app.addHabit(phone, "阅读")
        app.openFocus(phone)
        app.tap("倒计时")
        // Moving one row on gives the 2 minutes checked below: 01:59 after one second, the end
        // after 120.
        app.spin(230, 6, 1)
        app.tap("关联任务")
        app.waitFor("关联习惯", "阅读")
        app.tap("阅读")
        app.tap("确定")
        app.tap("开始专注")
        app.waitFor("专注中", "阅读")
        app.tick(1)
        app.waitFor("01:59")
        // 1 + 119 = 120 seconds, the whole countdown.
        app.tick(119)
        app.waitFor("恭喜您完成专注，是否保存本次记录")
        app.tap("保存")
        app.waitFor("开始专注")
        val saved = sessions().single()
        // The session is stored as category 3, 120 seconds long, with the one linked habit.
        assertEquals(listOf(3, 120, habit), listOf(saved.category, saved.length, saved.habits.single()))
        // The set-up screen was reported from Android.
        assertTrue(synchronized(app.server) { app.server.actions.contains(Triple(app.user(phone).id, 11, 1)) })

        // Away to 正计时 and back, the wheel comes anew and shows the chosen 2 minutes on its middle
        // row, beside 分钟.
        app.tap("正计时")
        app.waitFor("00:00")
        app.tap("倒计时")
        app.waitFor("分钟")
        fun middle(text: String) = app.compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot.center.y
        // The number whose row centre lies nearest 分钟's is the one on the middle row.
        assertEquals("2", listOf("1", "2", "3").minBy { abs(middle(it) - middle("分钟")) })
    }

    @Test
    fun pauseHoldsTheClockAndEndingWithoutSavingStoresNothing() {
        app.openFocus(phone)
        app.tap("开始专注")
        app.tick(2)
        app.waitFor("00:02")
        app.tap("暂停")
        // Three paused seconds still leave 00:02.
        app.tick(3)
        assertTrue(app.texts().contains("00:02"))
        // Resuming counts on its own coroutine, in real seconds.
        app.tap("继续")
        app.compose.waitUntil(10_000) { app.texts().contains("00:03") }
        app.tap("暂停")
        app.tap("结束")
        app.waitFor("您正在退出专注，是否保存本次记录")
        app.tap("放弃保存")
        app.waitFor("开始专注")
        assertTrue(sessions().isEmpty())
    }

    @Test
    fun pomodoroRestsShortThenLongAndEndsAfterItsCount() {
        app.openFocus(phone)
        app.tap("番茄钟")
        app.tap("番茄设置")
        app.tap("番茄钟个数")
        app.spin(140, 5, -1) // 3
        app.tap("确定")
        app.tap("短休息时长")
        app.spin(140, 5, -4) // 1 minute
        app.tap("确定")
        app.tap("长休息时长")
        app.spin(140, 5, -13) // 2 minutes
        app.tap("确定")
        app.tap("长休息间隔")
        app.spin(140, 5, -2) // every 2nd
        app.tap("确定")
        // Read back, the settings are 3 rounds, a 1-minute short rest, a 2-minute long rest and a
        // long rest every 2nd round.
        app.waitFor("3个", "1分钟", "2分钟", "2次")
        app.confirmSheet()
        app.tap("开始专注")

        // One round ends after 60 seconds.
        app.tick(60)
        app.waitFor("已完成1个番茄钟,休息一下吧")
        app.tap("休息")
        app.tick(1)
        // After round 1 comes the short rest, so one second in it shows 00:59.
        app.waitFor("休息中", "00:59")
        app.tick(59)
        app.waitFor("专注中")
        app.tick(60)
        app.waitFor("已完成2个番茄钟,休息一下吧")
        app.tap("休息")
        app.tick(1)
        // Round 2 is the 2nd, so it gets the 2-minute long rest: 01:59.
        app.waitFor("休息中", "01:59")
        app.tap("跳过休息")
        app.waitFor("专注中")
        app.tick(60)
        // The third round is the last of the 3, so it ends the session.
        app.waitFor("恭喜您完成专注，是否保存本次记录")
        app.tap("保存")
        // Three rounds of 60 seconds make 180 saved, with neither rest counted.
        app.waitFor("开始专注")
        // Rest time is not focus time.
        assertEquals(180, sessions().single().length)
    }

    @Test
    fun autoRestStartsTheRestWithoutAsking() {
        app.openFocus(phone)
        app.tap("番茄钟")
        app.tap("番茄设置")
        app.tap("开启")
        app.confirmSheet()
        app.tap("开始专注")
        app.tick(61)
        // The round ends at 60 seconds and the rest starts by itself. 04:59 is one second into the
        // default rest.
        app.waitFor("休息中", "04:59")
        assertFalse(app.texts().any { it.startsWith("已完成") })
    }

    @Test
    fun declinedRestGoesStraightToTheNextRound() {
        app.openFocus(phone)
        app.tap("番茄钟")
        app.tap("开始专注")
        app.tick(60)
        app.tap("不休息")
        // The next round counts on its own coroutine, in real seconds.
        app.compose.waitUntil(10_000) { app.texts().contains("00:59") }
        assertTrue(app.texts().contains("专注中"))
    }

    @Test
    fun theSunMoonIconSwitchesTheThemeTheSessionRunsIn() {
        app.openFocus(phone)
        val icons = app.compose.onAllNodes(hasClickAction() and hasContentDescription(""))
        // The sun/moon icon: 30 by 29 dp after its 15 dp padding.
        val width = with(app.compose.density) { 45.dp.roundToPx() }
        val height = with(app.compose.density) { 29.dp.roundToPx() }
        // Matching both width and height tells this icon apart from the other undescribed ones.
        icons[icons.fetchSemanticsNodes().indexOfFirst { it.size.width == width && it.size.height == height }].performClick()
        app.tap("开始专注")
        app.waitFor("专注中")
        assertEquals(2, FocusEntity.instance.theme)
    }

    companion object {
        /**
         * JUnit makes a new instance per test, so the counter lives in the companion to carry
         * across them.
         */
        private var next = 0
    }
}
