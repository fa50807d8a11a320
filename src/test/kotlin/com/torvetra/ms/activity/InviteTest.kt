package com.torvetra.ms.activity

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import com.torvetra.ms.user.openMe
import com.torvetra.ms.user.seeded
import com.torvetra.ms.user.tap
import com.torvetra.ms.user.user
import com.torvetra.ms.user.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J41 the invite poster and invitees, J42 the leaderboard. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InviteTest {
    /**
     * Each test class uses its own phone number, so one class's server data never shows in
     * another's.
     */
    private val phone = "13800000510"
    private val app = AppRule(phone = phone)

    // 0511 and 0512 joined through this user; 0513 brought in 0514 to 0516.
    @get:Rule
    val rule = seeded(app, phone, (11..16).map { "138000005$it" }) { me ->
        val other = user("13800000513")
        // 0511 and 0512 name this user as inviter. 0513 to 0516 name 0513, so 0513 also counts
        // itself.
        for (n in 11..16) user("138000005$n").apply {
            inviterId = if (n <= 12) me.id else other.id
            // Only 0513's own invite is unsucceeded. 0513 still ranks with 3 (0514 to 0516) and
            // this user with 2 (0511, 0512).
            inviteSucceeded = n != 13
        }
    }

    @Test
    fun posterWithTheServerCodeIsSavedAndInviteesAndRanksShow() {
        app.openMe(phone)
        app.tap("星宝0510")
        app.tap("等级")
        app.tap("推广任务")
        app.waitFor("用户138****0511完成注册", "用户138****0512完成注册")

        // The gallery: whichever new picture is inserted writes into this stream.
        val gallery = ByteArrayOutputStream()
        // The inserted picture's row id is not known beforehand, so ids 1 to 1000 all write into
        // the one stream.
        for (id in 1L..1000L) {
            shadowOf(app.compose.activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), gallery)
        }
        app.tap("立即邀请")
        app.waitFor("我的邀请码")
        // The expected code is the server's own, read under the server's lock like every other
        // server read here.
        app.waitFor(synchronized(app.server) { app.server.user(phone).inviteCode })
        app.tap("保存到相册")
        // Saved, the poster closes by itself.
        app.compose.waitUntil(15_000) { !app.texts().contains("我的邀请码") }
        val poster = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The poster is 250 by 445 dp, compared in whole pixels at this screen's density.
        with(app.compose.density) { assertEquals(listOf(250.dp.roundToPx(), 445.dp.roundToPx()), listOf(poster.width, poster.height)) }

        app.tap("引导之星")
        // The leaderboard heads with this month as yyyy.MM. Rewards come at 10 per invitee: 3 give
        // +30 and 2 give +20.
        app.waitFor(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM")), "138****0513", "邀请3人", "+30许愿值", "我", "邀请2人", "+20许愿值")
    }
}
