package com.torvetra.ms.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.test.onNodeWithText
import com.torvetra.ms.AppRule
import com.torvetra.ms.user.openMe
import com.torvetra.ms.server.MsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J47: the banner ad at the bottom of Me, asked for when the server says so; the stand-in serves none. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BannerAdTest {
    private val phone = "13800000418"

    /**
     * This is set in init, before the rule launches the app, so Me's first load already asks for
     * the ad.
     */
    init {
        MsServer.shared.showAd = true
    }

    @get:Rule
    val app = AppRule(phone = phone)

    @After
    fun noAds() {
        // The flag is turned back off here so the banner slot does not carry into other tests.
        app.server.showAd = false
    }

    /** The plain frames the app hosts inside its Compose screens (AndroidView). */
    private fun hostedFrames(): List<FrameLayout> {
        val out = mutableListOf<FrameLayout>()
        fun walk(v: View, inCompose: Boolean) {
            // The class must match exactly, so FrameLayout subclasses are skipped. Frames outside
            // an AndroidView host are skipped too.
            if (inCompose && v.javaClass == FrameLayout::class.java) out += v as FrameLayout
            // Once under a ViewFactoryHolder, every descendant counts as hosted.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), inCompose || v.javaClass.name.contains("ViewFactoryHolder"))
        }
        walk(app.compose.activity.window.decorView, false)
        return out
    }

    @Test
    fun meAsksForTheBannerBelowItsEntriesAndStaysWholeWithoutOne() {
        app.openMe(phone)
        app.compose.waitUntil(10_000) { hostedFrames().isNotEmpty() }
        // single() fails if the screen hosts more than the one ad frame.
        val slot = hostedFrames().single()
        // The 300 x 75 slot is there, empty: the ad service served nothing.
        assertEquals(300f * slot.resources.displayMetrics.density, slot.width.toFloat(), 1f)
        assertEquals(0, slot.childCount)
        val at = IntArray(2).also { slot.getLocationInWindow(it) }
        // The slot's top must lie below the last entry, 反馈与建议.
        assertTrue(at[1] > app.compose.onNodeWithText("反馈与建议").fetchSemanticsNode().boundsInRoot.bottom)
        assertTrue(app.texts().containsAll(listOf("习惯统计", "习惯情景", "习惯提醒", "习惯库", "专注", "许愿值商城", "反馈与建议")))
    }
}
