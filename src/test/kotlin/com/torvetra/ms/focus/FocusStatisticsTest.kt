package com.torvetra.ms.focus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.torvetra.ms.AppRule
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusSaveReq
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDateTime

/** J33: the statistics screen, from the sessions saved, drawn by the charts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FocusStatisticsTest {
    private val phone = "13800000408"
    @get:Rule
    val app = AppRule(phone = phone)

    /**
     * The charts are plain views inside the Compose screen, so they are found by walking the view
     * tree.
     */
    private fun charts(): List<Chart<*>> {
        val out = mutableListOf<Chart<*>>()
        fun walk(v: View) {
            if (v is Chart<*>) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(app.compose.activity.window.decorView)
        return out
    }

    /**
     * This draws the chart into a fresh bitmap; the NATIVE graphics mode on the class gives real
     * pixels to read.
     */
    private fun Chart<*>.picture() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun statisticsDrawTheSavedSessionAndTheCustomRangeNeedsMembership() {
        // The shared entity is replaced so state from another test does not show.
        FocusEntity.instance = FocusEntity()
        val habit = app.addHabit(phone, "阅读")
        // This saves one session of category 3 and 60 seconds, linked to the habit and ended now.
        // That is 1 minute both in total and today.
        RetrofitInstance.api.focusSave(FocusSaveReq(3, 60, "", mutableListOf(habit), DateEntity.yyyymmddHMS(LocalDateTime.now()))).execute()
        app.openFocus(phone)
        app.tapAt(31f, 69f) // the chart icon
        app.waitFor("累计专注", "今日专注", "阅读", "1.0")
        assertFalse(app.texts().contains("暂无专注数据哦～"))
        // Overview: 0 h 1 min, 1 time, in total and today.
        assertEquals(listOf("0", "1", "1", "0", "1", "1"), app.texts().filter { it == "0" || it == "1" }.take(6))

        val charts = charts()
        // Four charts are expected on the statistics screen.
        assertEquals(4, charts.size)
        // Every chart must paint at least one non-transparent pixel, sampled at every second pixel
        // each way.
        assertTrue(charts.all { c -> c.picture().let { p -> (0 until p.width step 2).any { x -> (0 until p.height step 2).any { y -> p.getPixel(x, y) != 0 } } } })
        // One habit holds the whole pie: its slice fills the circle.
        val pie = charts.filterIsInstance<PieChart>().single().picture()
        // The sample lies a quarter of the shorter side above the centre, inside the circle. It
        // must be the opaque slice colour 0xE6EAF4.
        assertEquals(0xFFE6EAF4.toInt(), pie.getPixel(pie.width / 2, pie.height / 2 - minOf(pie.width, pie.height) / 4))

        app.tap("自定义")
        // The custom range is gated: a non-member gets the membership prompt.
        app.waitFor("开通会员尊享梦神高级特权！")
    }
}
