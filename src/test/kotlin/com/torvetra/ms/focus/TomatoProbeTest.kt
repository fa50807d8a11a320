package com.torvetra.ms.focus

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.test.performSemanticsAction
import com.torvetra.ms.AppRule
import com.torvetra.ms.DialogManager
import com.torvetra.ms.entity.util.FocusEntity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TomatoProbeTest {
    private val phone = "13800000407"
    @get:Rule
    val app = AppRule(phone = phone)

    private fun dump(tag: String) = println("DBG $tag dialogs=${DialogManager.dialogState.value.size} wheels=" +
        app.compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().map { it.boundsInRoot } + " " + app.texts())

    @Test
    fun probe() {
        FocusEntity.instance = FocusEntity()
        app.openFocus(phone)
        app.tap("番茄钟")
        app.tap("番茄设置")
        dump("sheet")
        for (t in listOf("番茄钟设置", "番茄钟个数", "长休息间隔", "自动开始休息", "开启", "关闭", "取消", "确定"))
            println("DBG bounds $t " + app.compose.onAllNodes(androidx.compose.ui.test.hasText(t)).fetchSemanticsNodes().map { it.boundsInRoot.toString() + " unclipped=" + it.layoutInfo.coordinates.let { c -> c.positionInRoot().toString() + " size " + c.size } })
        println("DBG roots " + app.compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().map { it.boundsInRoot })
        app.tap("番茄钟个数")
        dump("pop")
        app.spin(140, 5, -2)
        dump("spun")
        app.tap("确定")
        dump("confirmed")
        app.tap("开启")
        dump("auto")
        val n = app.compose.onAllNodes(androidx.compose.ui.test.hasText("确定")).fetchSemanticsNodes()
        println("DBG ok nodes " + n.map { it.boundsInRoot.toString() + " " + it.config })
        app.tap("确定")
        dump("closed")
        app.tap("番茄设置")
        dump("reopened")
        app.compose.onAllNodes(androidx.compose.ui.test.hasText("确定"))[0].performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        app.compose.waitForIdle()
        dump("closed2")
        app.tap("番茄设置")
        dump("reopened2")
    }
}
