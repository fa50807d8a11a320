package com.torvetra.ms.habit

import com.torvetra.ms.AppRule
import com.torvetra.ms.user.openMe
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HabitReportGateTest {
    @get:Rule(order = 1)
    val app = AppRule(phone = "13800000308")

    @get:Rule(order = 0)
    val seed = Seed(app, "13800000308") { grantMembership(1) }

    /** J28's gate: a Light member gets the week report, and the Pro pop instead of the month report. */
    @Test
    fun monthReportNeedsPro() {
        app.openMe("13800000308")
        app.tap("习惯统计")
        app.tap("月报告")
        app.waitFor { "Pro和Ultra会员可解锁月报告哦～" in app.texts() }
        // The week report still shows behind the pop, and it is empty because this user has no
        // habits.
        assertTrue("您还没有添加习惯哦～" in app.texts())
    }
}
