package com.torvetra.ms.manifestation

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.torvetra.ms.AppRule
import com.torvetra.ms.assertShown
import com.torvetra.ms.entity.template.TemplateAIEntity
import com.torvetra.ms.entity.util.parseJson
import com.torvetra.ms.icons
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.lastToast
import com.torvetra.ms.tap
import com.torvetra.ms.waitFor
import com.torvetra.ms.waitText
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J12–J17: manifestations on tab 0 (显化), their templates, the AI image, wishes and the manager. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ManifestationTest {
    private val phone = "1380000021${next++}"

    @get:Rule
    val app = AppRule(phone = phone)

    private fun listed() = RetrofitInstance.api.manifestationList(1, 10).execute().body()!!.data!!.manifestation_list_infos

    private fun openManifestation() {
        app.tap("显化")
        app.waitText("显化名称")
    }

    /** From the form: "选择 >", then the template's row, into its editor. */
    private fun openEditor(title: String, onList: () -> Unit = {}) {
        app.tap("选择 >")
        app.waitText("请选择显化类别")
        onList()
        app.tap(title)
        app.waitFor("the awaited state") { app.texts().none { it == "请选择显化类别" } }
    }

    /** Back on the form once the editor's 确定 is tapped. */
    private fun confirmEditor() {
        app.tap("确定")
        app.waitFor("the awaited state") { app.texts().contains("显化名称") }
    }

    private fun field(n: Int) = app.compose.onAllNodes(hasSetTextAction())[n]

    private fun start(expectToast: String) {
        app.tap("开始显化")
        app.waitFor("the awaited state") { lastToast() == expectToast }
    }

    // Tall enough that the whole form shows: 选择 > stays tappable after 开始显化 is tapped.
    @Test
    @Config(qualifiers = "w411dp-h1300dp")
    fun manifestationNeedsANameAndATemplateThenIsSavedOnceAndWithinTheFreeLimit() {
        openManifestation()
        start("请输入名字")
        app.compose.onNode(hasSetTextAction() and hasText("请输入显化名称")).performTextInput("年入百万")
        start("请选择显化类别")

        openEditor("中奖通知")
        field(2).performTextReplacement("张三")
        field(4).performTextReplacement("500万")
        confirmEditor()
        app.assertShown("张三", "500万")
        app.tap("开始显化")
        app.waitFor("the awaited state") { listed().isNotEmpty() }
        val saved = listed().single()
        assertEquals("年入百万" to 10, saved.name to saved.template)
        assertTrue(saved.template_info.contains("张三"))
        assertEquals(listOf("4") to 15, saved.notify_category.days to saved.notify_category.hour)
        app.waitText("请输入显化名称")

        // the same name again, then a second one past the free limit
        app.compose.onNode(hasSetTextAction() and hasText("请输入显化名称")).performTextInput("年入百万")
        openEditor("中奖通知")
        confirmEditor()
        start("名称重复哦")
        app.compose.onNode(hasSetTextAction() and hasText("年入百万")).performTextReplacement("年入千万")
        app.tap("开始显化")
        app.waitText("会员可无限添加显化哦～")
        assertEquals(1, listed().size)
    }

    @Test
    fun everyTemplateEditorFillsThePreview() {
        openManifestation()
        val titles = Manifestation.allTemplate.map { it.title }
        titles.forEachIndexed { i, title ->
            openEditor(title) { app.assertShown(*titles.toTypedArray(), "点击前往") }
            field(0).performTextReplacement("梦想${i}号")
            confirmEditor()
            assertTrue(title, app.texts().any { it.contains("梦想${i}号") })
        }
    }

    @Test
    fun aiImageNeedsQuotaThenBecomesTheDraftsTemplate() {
        openManifestation()
        app.tap("选择 >")
        app.tap("点击前往")
        app.waitText("AI生成梦想图片")
        app.compose.onNode(hasSetTextAction() and hasText("输入您的梦想")).performTextInput("海边的大房子")
        app.tap("AI生成梦想图片")
        app.waitFor("the awaited state") { lastToast() == "无可用次数" }
        assertTrue(app.texts().none { it == "已为您生成梦想图片" })

        app.server.grantMembership(phone, 3)
        app.tap("AI生成梦想图片")
        app.waitText("已为您生成梦想图片")
        app.tap("使用此图")
        app.waitFor("the awaited state") { app.texts().contains("显化名称") }
        val draft = Manifestation.loadFromLocal(app.compose.activity)
        assertEquals(20, draft.template)
        val url = parseJson(draft.template_info, TemplateAIEntity::class.java)!!.url
        assertTrue(url, url.startsWith(app.server.baseUrl + "uploads/"))
        assertEquals("PNG", String(URL(url).readBytes(), 1, 3))
    }

    @Test
    fun wishForANewTemplateReachesTheServer() {
        openManifestation()
        app.tap("选择 >")
        app.waitText("请选择显化类别")
        app.icons(200f, 48f).onFirst().tap()
        app.waitText("更多梦想模版")
        app.compose.onNode(hasSetTextAction() and hasText("写下您想要的显化模版，比如：希望有一个宠物领养证。")).performTextInput("宠物领养证")
        app.tap("发送")
        app.waitFor("the awaited state") { lastToast() == "发送成功" }
        assertEquals(listOf("宠物领养证"), app.server.users.values.single { it.phone == phone }.templateWishes)
    }

    @Test
    fun managerTurnsAManifestationOffAndOn() {
        RetrofitInstance.api.manifestationSave(Manifestation(name = "年入百万", template = 10, template_info = "{}")).execute()
        openManifestation()
        app.icons(20.42f, 19.72f).onFirst().tap()
        app.waitText("年入百万")
        app.assertShown("中奖通知", "周四 15点00分", "已开启")

        app.tap("已开启")
        app.waitText("已关闭")
        assertEquals(2, listed().single().state)
        app.compose.activityRule.scenario.recreate()
        app.waitText("已关闭")
        app.tap("已关闭")
        app.waitText("已开启")
        assertEquals(1, listed().single().state)
    }

    /** J13: the motivation pop over the template list shows on a day's first visit only. */
    @Test
    fun theTemplateListMotivatesOnADaysFirstVisitOnly() {
        openManifestation()
        app.tap("选择 >")
        app.waitText("知道了")
        app.tap("知道了")
        app.tap("中奖通知")
        confirmEditor()
        app.tap("选择 >")
        app.waitText("请选择显化类别")
        assertTrue("知道了" !in app.texts())
        // The next day (the last visit kept as yesterday's), it shows again.
        app.compose.activity.getSharedPreferences("MotivatePrefs", 0).edit().putString("MotivateNotifyManifestation", "20000101").commit()
        app.tap("中奖通知")
        confirmEditor()
        app.tap("选择 >")
        app.waitText("知道了")
    }

    companion object {
        private var next = 0
    }
}
