package com.torvetra.ms.businessCard

import android.provider.MediaStore
import androidx.compose.ui.test.onFirst
import com.torvetra.ms.AppRule
import com.torvetra.ms.assertShown
import com.torvetra.ms.icons
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.lastToast
import com.torvetra.ms.tap
import com.torvetra.ms.waitFor
import com.torvetra.ms.waitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J11: the business card from the profile, saved to the gallery once for a non-member. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BusinessCardTest {
    @get:Rule
    val app = AppRule(phone = "13800000204")

    /**
     * This counts inserts into the external images collection, one per saved picture.
     */
    private fun galleryImages() = shadowOf(app.compose.activity.contentResolver).insertStatements
        .count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun cardFromTheProfileIsSavedToTheGalleryThenNeedsMembership() {
        // The profile is saved straight through the API. The recreate then makes the screen load
        // it anew with these fields.
        RetrofitInstance.api.profileSave(Profile(name = "Ada", title = "导演", address = "月球一号")).execute()
        app.compose.activityRule.scenario.recreate()
        app.waitText("Ada")
        // The first icon of these sizes is tapped.
        app.icons(24f, 18f).onFirst().tap()
        app.waitText("保存到相册")
        app.assertShown("Ada", "导演", "月球一号")

        app.tap("保存到相册")
        // One save inserts two pictures, so the count is 2 after the first tap.
        app.waitFor("both cards in the gallery") { galleryImages() == 2 }
        app.waitFor("the saved toast") { lastToast() == "图片保存成功" }

        app.tap("保存到相册")
        app.waitText("会员可无限制作名片哦～")
        // For a non-member the second save is refused and nothing more is inserted.
        assertEquals(2, galleryImages())
    }
}
