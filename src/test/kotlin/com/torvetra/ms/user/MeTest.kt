package com.torvetra.ms.user

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import com.torvetra.ms.AppRule
import com.torvetra.ms.server.notify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J27 Me overview, J36 feedback, J37 messages, J38 settings and account, J46 agreements. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own user: 13800000500, then
     * 501 and on. UserInfoTest starts at 505, so a sixth test here would take its first number.
     */
    private val phone = "1380000050" + next++
    private val app = AppRule(phone = phone)

    @get:Rule
    val rule = seeded(app, phone) { it.points = 45 }

    @Test
    fun overviewShowsTheLevelFromPointsAndKeepsTheReportForMembers() {
        app.openMe(phone)
        app.waitFor("等级：Lv2")
        app.tap("习惯统计")
        // Not a member, so 习惯统计 brings up the membership pop instead of the report.
        app.waitFor("开通会员尊享梦神高级特权！")
    }

    @Test
    fun feedbackIsSentAndAnEmptyOneRefused() {
        app.openMe(phone)
        app.tap("反馈与建议")
        app.waitFor("您的联系方式")
        // This empty submit is refused; the single entry checked below shows it stored nothing.
        app.tap("提交")
        // The contact field comes first and the content second.
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("a@b.c")
        fields[1].performTextInput("希望加暗色模式")
        app.tap("提交")
        app.waitFor("提交成功~")
        // Once the feedback is sent, the content field is emptied.
        assertFalse(app.texts().contains("希望加暗色模式"))
        assertEquals(listOf("a@b.c" to "希望加暗色模式"), synchronized(app.server) { app.server.user(phone).feedback.toList() })
        // The confirmation goes by itself.
        app.compose.waitUntil(10_000) { !app.texts().contains("提交成功~") }
    }

    @Test
    fun messagesShowWithDateAndTimeAndStayRead() {
        synchronized(app.server) { app.server.notify(app.server.user(phone), 3, "", "欢迎加入梦神") }
        app.openMe(phone)
        app.tapTitleIcon(BELL)
        // The notice was made moments ago, so it carries today's date.
        app.waitFor("系统消息", "欢迎加入梦神", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")))
        assertTrue(app.texts().any { Regex("\\d\\d:\\d\\d").matches(it) })
        // Shown once, it is read: the next visit draws its dot grey.
        assertEquals(listOf(2), synchronized(app.server) { app.server.user(phone).notices.map { it.hasRead } })
    }

    @Test
    fun settingsShowAboutAndTheAgreementsAndSignOut() {
        app.openMe(phone)
        app.tapTitleIcon(GEAR)
        app.tap("关于梦神")
        app.waitFor("版本号：3.1.0")
        app.back()
        app.tap("用户协议")
        readToTheEnd("2、如本协议的任何条款被视作无效")
        app.back()
        app.tap("隐私协议")
        readToTheEnd("support@mail.example")
        app.back()
        app.tap("退出登录")
        app.waitFor("未登录")
        app.tap("许愿值商城")
        app.waitFor("获取验证码")
    }

    /** Scrolls the page's text to its end, where [last] shows. */
    private fun readToTheEnd(last: String) {
        // A scroll far past any page's length stops at its end. There must be exactly one
        // scrollable node.
        app.compose.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 100_000f) }
        app.compose.onAllNodesWithText(last, substring = true).onLast().assertIsDisplayed()
    }

    companion object {
        private var next = 0
    }
}
