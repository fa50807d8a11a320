package com.torvetra.ms.manifestation

import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.torvetra.ms.AppRule
import com.torvetra.ms.assertShown
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.template.TemplateAIEntity
import com.torvetra.ms.entity.util.StorgeLocalManager
import com.torvetra.ms.entity.util.parseJson
import com.torvetra.ms.icons
import com.torvetra.ms.habit.pixels
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.manifestation.ManifestationNotify
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.lastToast
import com.torvetra.ms.tap
import com.torvetra.ms.tapAll
import com.torvetra.ms.waitFor
import com.torvetra.ms.waitText
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J12–J17: manifestations on tab 0 (显化), their templates, the AI image, wishes and the manager. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ManifestationTest {
    /**
     * JUnit makes a new instance for each test, so every test logs in a new user.
     */
    private val phone = "1380000021${next++}"

    @get:Rule
    val app = AppRule(phone = phone)

    /**
     * First page of up to 10, read through the app's own Retrofit client.
     */
    private fun listed() = RetrofitInstance.api.manifestationList(1, 10).execute().body()!!.data!!.manifestation_list_infos

    private fun openManifestation() {
        app.tap("显化")
        // 显化名称 shows once the form is open.
        app.waitText("显化名称")
    }

    /** From the form: "选择 >", then the template's row, into its editor. */
    private fun openEditor(title: String, onList: () -> Unit = {}) {
        app.tap("选择 >")
        app.waitText("请选择显化类别")
        onList()
        app.tap(title)
        // The editor is open once the list heading is gone.
        app.waitFor("the awaited state") { app.texts().none { it == "请选择显化类别" } }
    }

    /** Back on the form once the editor's 确定 is tapped. */
    private fun confirmEditor() {
        app.tap("确定")
        app.waitFor("the awaited state") { app.texts().contains("显化名称") }
    }

    /**
     * The nth editable field, in the order the nodes are found.
     */
    private fun field(n: Int) = app.compose.onAllNodes(hasSetTextAction())[n]

    private fun start(expectToast: String) {
        app.tap("开始显化")
        // Waits for the latest toast to equal [expectToast].
        app.waitFor("the awaited state") { lastToast() == expectToast }
    }

    // Tall enough that the whole form shows: 选择 > stays tappable after 开始显化 is tapped.
    @Test
    @Config(qualifiers = "w411dp-h1300dp")
    fun manifestationNeedsANameAndATemplateThenIsSavedOnceAndWithinTheFreeLimit() {
        openManifestation()
        // The name is checked first.
        start("请输入名字")
        app.compose.onNode(hasSetTextAction() and hasText("请输入显化名称")).performTextInput("年入百万")
        // With a name given, the missing template is checked next.
        start("请选择显化类别")

        openEditor("中奖通知")
        field(2).performTextReplacement("张三")
        field(4).performTextReplacement("500万")
        confirmEditor()
        app.assertShown("张三", "500万")
        app.tap("开始显化")
        // This tap saves, so the list is polled until it holds the entry.
        app.waitFor("the awaited state") { listed().isNotEmpty() }
        val saved = listed().single()
        assertEquals("年入百万" to 10, saved.name to saved.template)
        assertTrue(saved.template_info.contains("张三"))
        // The default reminder is day 4 at hour 15, which the manager shows as 周四 15点00分.
        assertEquals(listOf("4") to 15, saved.notify_category.days to saved.notify_category.hour)
        // The form is reset after the save: the name field shows its placeholder again.
        app.waitText("请输入显化名称")

        // the same name again, then a second one past the free limit
        app.compose.onNode(hasSetTextAction() and hasText("请输入显化名称")).performTextInput("年入百万")
        openEditor("中奖通知")
        confirmEditor()
        // The same name is refused before any limit is checked.
        start("名称重复哦")
        app.compose.onNode(hasSetTextAction() and hasText("年入百万")).performTextReplacement("年入千万")
        app.tap("开始显化")
        // A second manifestation past the free limit opens the member pop and is not saved.
        app.waitText("会员可无限添加显化哦～")
        assertEquals(1, listed().size)
    }

    @Test
    fun everyTemplateEditorFillsThePreview() {
        openManifestation()
        // Every template, including the certificates checked below.
        val titles = Manifestation.allTemplate.map { it.title }
        titles.forEachIndexed { i, title ->
            openEditor(title) { app.assertShown(*titles.toTypedArray(), "点击前往") }
            // Each editor's first field takes a distinct value, so every preview is told apart.
            field(0).performTextReplacement("梦想${i}号")
            confirmEditor()
            assertTrue(title, app.texts().any { it.contains("梦想${i}号") })
        }
    }

    /** In the editor's preview, each of [values] typed into the fields lies on the picture (the largest image), none over another. */
    private fun assertOnThePicture(vararg values: String) {
        values.forEachIndexed { i, value -> field(i).performTextReplacement(value) }
        // The picture is the largest node with an empty content description.
        val picture = app.compose.onAllNodes(hasContentDescription(""), useUnmergedTree = true).fetchSemanticsNodes()
            .maxBy { it.size.width * it.size.height }
        // The preview is drawn scaled. A 600 px drawn width from a 1200 px layout gives 0.5, which
        // is applied to the text sizes.
        val scale = picture.boundsInRoot.width / picture.size.width
        // Widened by 1 px so rounding at the picture's edge does not fail the check.
        val area = picture.boundsInRoot.inflate(1f)
        val texts = values.map { value ->
            val node = app.compose.onNode(hasText(value) and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNode()
            Rect(node.positionInRoot.x, node.positionInRoot.y, node.positionInRoot.x + node.size.width * scale, node.positionInRoot.y + node.size.height * scale)
        }
        // Each text must lie fully on the picture and must not overlap any text after it.
        texts.forEachIndexed { i, text ->
            assertTrue("${values[i]} at $text, picture $area", area.contains(text.topLeft) && area.contains(text.bottomRight))
            // Each pair is checked once. i + 1 + j names the other value.
            texts.drop(i + 1).forEachIndexed { j, other -> assertFalse("${values[i]} over ${values[i + 1 + j]}", text.overlaps(other)) }
        }
    }

    @Test
    fun theCertificatesFieldsSitOnTheirPictures() {
        openManifestation()
        // in the list's order, down the list
        openEditor("恋爱证")
        assertOnThePicture("李雷", "男", "25", "韩梅", "女", "24", "甜蜜", "北京朝阳", "2033", "11", "03")
        confirmEditor()
        openEditor("录取通知")
        assertOnThePicture("李雷", "物理学", "北京大学", "2031", "09", "01")
        confirmEditor()
        openEditor("文凭")
        assertOnThePicture("清华大学", "李雷", "计算机", "2034")
        confirmEditor()
        openEditor("房产证")
        assertOnThePicture("王五", "北京路一号", "120平", "2032", "10", "02")
    }

    /** A senior member's week row, after a weekly manifestation is saved, shows the next draft's days (周四). */
    @Test
    fun afterASaveTheWeekRowShowsTheNewDraftsDays() {
        // Level 2 makes this user a senior member. Recreating the activity reloads the user.
        app.server.grantMembership(phone, 2)
        app.compose.activityRule.scenario.recreate()
        app.waitFor("the member") { UserEntity.instance.isSeniorVip() }
        openManifestation()
        app.compose.onNode(hasSetTextAction() and hasText("请输入显化名称")).performTextInput("年入百万")
        openEditor("中奖通知")
        confirmEditor()
        // Starting from the default 周四, these taps leave only 周一 selected.
        app.tap("周一")
        app.tap("周四")
        app.tap("开始显化")
        app.waitFor("the awaited state") { listed().isNotEmpty() }
        assertEquals(listOf("1"), listed().single().notify_category.days)
        app.waitText("请输入显化名称")
        // A day counts as marked when any pixel of that colour is within its bounds.
        fun marked(day: String) = app.pixels(0xF4EDF5, app.compose.onNodeWithText(day).fetchSemanticsNode().boundsInRoot) > 0
        // After the save, the new draft's days are back to 周四.
        assertEquals(listOf(false, true), listOf(marked("周一"), marked("周四")))
    }

    /** J18's last step: a template confirmed in a picker that opened before the form was laid out (the page recreated with it open). */
    @Test
    fun aTemplateConfirmedInAPickerOpenedFirstShowsTheGuidesLastStep() {
        StorgeLocalManager.setKey("GuildKey", 4)
        // Set before the first tap, so the page opens with the picker already showing.
        ShareParamEntity.selectingTemplate = true
        app.tap("显化")
        app.waitText("请选择显化类别")
        // Dismisses every pop showing 知道了.
        app.tapAll("知道了")
        app.tap("中奖通知")
        confirmEditor()
        // The guide's third step.
        app.waitText("（3/3）")
    }

    @Test
    fun aiImageNeedsQuotaThenBecomesTheDraftsTemplate() {
        openManifestation()
        app.tap("选择 >")
        app.tap("点击前往")
        app.waitText("AI生成梦想图片")
        app.compose.onNode(hasSetTextAction() and hasText("输入您的梦想")).performTextInput("海边的大房子")
        app.tap("AI生成梦想图片")
        // With no membership there is no quota, and no image is made.
        app.waitFor("the awaited state") { lastToast() == "无可用次数" }
        assertTrue(app.texts().none { it == "已为您生成梦想图片" })

        // Level 3 gives quota, and the same page is retried.
        app.server.grantMembership(phone, 3)
        app.tap("AI生成梦想图片")
        app.waitText("已为您生成梦想图片")
        // Tapped twice: the page goes back once, to the form, and stays there.
        app.compose.onNodeWithText("使用此图").performTouchInput { click(); click() }
        app.waitFor("the awaited state") { app.texts().contains("显化名称") }
        // Runs the looper for about 2 s, so a second back would already have left the form.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        app.assertShown("显化名称")
        val draft = Manifestation.loadFromLocal(app.compose.activity)
        // The AI image is stored as template 20.
        assertEquals(20, draft.template)
        val url = parseJson(draft.template_info, TemplateAIEntity::class.java)!!.url
        // The image is uploaded to this server's uploads/ path.
        assertTrue(url, url.startsWith(app.server.baseUrl + "uploads/"))
        // Bytes 1 to 3 of a PNG file read "PNG".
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
        // The server has stored the wish against this user.
        assertEquals(listOf("宠物领养证"), app.server.users.values.single { it.phone == phone }.templateWishes)
    }

    @Test
    fun managerTurnsAManifestationOffAndOn() {
        // Saved before the page opens, with the default reminder.
        RetrofitInstance.api.manifestationSave(Manifestation(name = "年入百万", template = 10, template_info = "{}")).execute()
        openManifestation()
        app.icons(20.42f, 19.72f).onFirst().tap()
        app.waitText("年入百万")
        app.assertShown("中奖通知", "周四 15点00分", "已开启")

        app.tap("已开启")
        app.waitText("已关闭")
        // State 2 is off and 1 is on.
        assertEquals(2, listed().single().state)
        // Recreating the activity shows that the state comes back from the server.
        app.compose.activityRule.scenario.recreate()
        app.waitText("已关闭")
        app.tap("已关闭")
        app.waitText("已开启")
        assertEquals(1, listed().single().state)

        // A Pro member's one-off time, on the hour, shows with its minutes.
        app.server.grantMembership(phone, 2)
        RetrofitInstance.api.manifestationSave(Manifestation(name = "年入千万", template = 10, template_info = "{}",
            notify_category = ManifestationNotify(category = 1, date = "2031-05-06 15:00:00"))).execute()
        // Reloads the list with the new manifestation.
        app.compose.activityRule.scenario.recreate()
        app.waitText("2031年05月06日 15点00分")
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
        /**
         * Shared by all instances in this run, so each test gets the next suffix.
         */
        private var next = 0
    }
}
