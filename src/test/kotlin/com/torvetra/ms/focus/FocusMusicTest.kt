package com.torvetra.ms.focus

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import com.torvetra.ms.entity.focus.FocusMusicEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.DialogManager
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.user.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** J31/J32: the sound of a running session, from its music pop; only Pro and Ultra members pick one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FocusMusicTest {
    private val phone = "13800000420"

    @get:Rule
    val app = AppRule(phone = phone)

    @Before
    fun freshEntities() {
        // Both entities are shared instances that outlive a test. They are replaced so a sound or
        // session from another test does not carry over.
        FocusEntity.instance = FocusEntity()
        FocusMusicEntity.instance = FocusMusicEntity()
    }

    /** Taps the running screen's music button, its 54 by 45 dp image. */
    private fun openMusic() {
        // These icons have no description, so the music button is told apart by its 54 dp width.
        val icons = app.compose.onAllNodes(hasClickAction() and hasContentDescription(""))
        val width = with(app.compose.density) { 54.dp.roundToPx() }
        // If no icon is that wide, indexOfFirst gives -1 and the lookup fails.
        icons[icons.fetchSemanticsNodes().indexOfFirst { it.size.width == width }].performClick()
        app.waitFor("海鸥", "确定")
    }

    @Test
    fun onlyAProMemberPicksASoundWhichPlaysAndIsKeptOnConfirm() {
        app.openFocus(phone)
        app.tap("开始专注")
        app.waitFor("专注中")
        openMusic()
        app.tap("海鸥")
        app.waitFor("Pro和Ultra会员可定制推送时间哦～")
        // The non-member's pick is refused, so no sound url is kept.
        assertEquals("", FocusMusicEntity.instance.url)

        // Made a Pro member (its reward notice dropped), the app refreshes the user as after a payment.
        synchronized(app.server) {
            // Level 2 is granted on the server; the wait below checks isSeniorVip.
            app.server.grantMembership(phone, 2)
            app.user(phone).notices.clear()
        }
        app.compose.runOnUiThread {
            // Open dialogs are closed first so the music pop later opens over the bare session
            // screen.
            DialogManager.dismissDialogAll()
            EventBus.sendEvent("event_pay_success", "")
        }
        // waitForIdle inside the condition lets the refresh and its recompositions run between
        // checks.
        app.compose.waitUntil(10_000) { app.compose.waitForIdle(); UserEntity.instance.isSeniorVip() }
        val url = "https://media.example/resources/seamew.wav"
        // The host's part: the device's player knows the sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        openMusic()
        app.tap("海鸥")
        app.tap("确定")
        assertEquals(url, FocusMusicEntity.instance.url)
        // Playback starts after confirming, so this waits for it instead of checking at once.
        app.compose.waitUntil(10_000) { app.compose.waitForIdle(); FocusMusicEntity.instance.mediaPlayer.isPlaying }
        assertTrue(FocusMusicEntity.instance.mediaPlayer.isLooping)
    }
}
