package com.torvetra.ms.guide

import com.torvetra.ms.AppRule
import com.torvetra.ms.tap
import com.torvetra.ms.tapAll
import com.torvetra.ms.waitText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J18: the first-run guide, from the profile to a filled-in manifestation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class GuideTest {
    @get:Rule
    val app = AppRule(phone = "13800000206", guide = true)

    /**
     * These texts appear only while the guide runs, in its order; once it is done none may show.
     */
    private val steps = listOf("虚拟档案可以帮你回顾", "你已经描绘出未来的自己", "选择显化模版（1/3）", "（2/3）", "（3/3）")

    @Test
    fun guideStepsComeInOrderFromProfileToManifestationAndOnlyOnce() {
        app.waitText(steps[0])
        app.tap("去编辑")
        app.waitText("编辑您的梦想档案")
        app.tapAll("知道了")
        app.tap("取消")
        app.waitText(steps[1])
        app.tap("马上显化")
        app.waitText(steps[2])
        app.tap("去选择")
        app.waitText(steps[3])
        app.tapAll("知道了")
        app.tap("中奖通知")
        app.waitText("请输入姓名")
        app.tap("确定")
        app.waitText(steps[4])
        app.tapAll("知道了")

        // Recreating the activity acts as a fresh start, and the guide must not come back.
        app.compose.activityRule.scenario.recreate()
        app.waitText("显化名称")
        // Substring match, as the guide texts sit inside longer lines.
        assertTrue(app.texts().none { text -> steps.any { text.contains(it) } })
    }
}
