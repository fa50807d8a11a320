package com.torvetra.ms.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import com.torvetra.ms.AppRule
import com.torvetra.ms.assertShown
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.icons
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.profile.ProfileAwards
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets
import com.torvetra.ms.tap
import com.torvetra.ms.tapAll
import com.torvetra.ms.toastAfter
import com.torvetra.ms.waitFor
import com.torvetra.ms.waitText
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J9 and J10: the dream profile on tab 0 (档案), shown and edited. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    /**
     * JUnit makes a new instance for each test, so each test takes the next suffix and logs in as
     * a different user.
     */
    @get:Rule
    val app = AppRule(phone = "1380000020${next++}")

    /**
     * Reads the profile straight from the server. The !! make a missing body or data fail the test
     * here.
     */
    private fun saved(): Profile = RetrofitInstance.api.profile().execute().body()!!.data!!

    @Test
    fun emptyProfileShowsTheDefaultsAndASavedOneItsFields() {
        app.waitText("显化大师")
        app.assertShown("CEO", "80亿", "斯坦福大学", "奥斯卡最佳演员", "别墅")

        // This saves through the API rather than the sheet. The page shows it only after the
        // recreate below makes it load again.
        RetrofitInstance.api.profileSave(
            Profile(name = "Ada", title = "导演", awards = listOf(ProfileAwards("金球奖", "2030")),
                fixed_assets = listOf(ProfileFixedAssets(3, "游艇", "Christina O")))
        ).execute()
        app.compose.activityRule.scenario.recreate()
        app.waitText("Ada")
        val texts = app.texts()
        app.assertShown("导演", "金球奖", "2030", "游艇", "Christina O")
        // Once a profile is saved, none of the default fields may stay on screen.
        assertTrue(texts.none { it == "显化大师" || it == "CEO" || it == "奥斯卡最佳演员" || it == "别墅" })
        assertEquals("Ada", ShareParamEntity.shareProfile.name)
        // The guide's 去编辑 opens the sheet on the loaded profile.
        app.compose.runOnUiThread { EventBus.sendEvent("to_edit_profile_now", "") }
        app.waitText("编辑您的梦想档案")
        app.compose.onNode(hasSetTextAction() and hasText("导演")).assertExists()
    }

    @Test
    fun editedFieldsAwardsAssetsAndAvatarAreSavedAndShownAgain() {
        app.waitText("显化大师")
        app.icons(15f, 15f).onFirst().tap()
        app.waitText("编辑您的梦想档案")
        // Clears any 知道了 guide pops lying over the sheet before its fields are used.
        app.tapAll("知道了")
        app.compose.onNode(hasSetTextAction() and hasText("CEO")).performTextInput("导演")
        // the sheet's "+" icons sit beside its inputs: awards first, then assets
        val adds = app.icons(14f, 14f).filter(hasAnySibling(hasSetTextAction()))
        adds[0].tap()
        app.compose.onNode(hasSetTextAction() and hasText("奖项名称")).performTextInput("金球奖")
        adds[1].tap()
        app.tap("游艇")
        app.tap("确定")
        app.compose.onNode(hasSetTextAction() and hasText("资产描述")).performTextInput("Christina O")

        // the asset's picture, picked from the gallery and uploaded
        app.icons(68f, 78f).onFirst().tap()
        app.waitText("选择「游艇」的图片")
        app.icons(94f, 108f).onLast().tap()
        val activity = shadowOf(app.compose.activity)
        // The gallery pick is started for a result, which the test answers itself with a file URI.
        val pick = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val picture = "\u0089PNG yacht".toByteArray()
        val file = File(app.compose.activity.cacheDir, "yacht.png").apply { writeBytes(picture) }
        activity.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picker pop closes only after the picked image has been handled.
        app.waitFor("the awaited state") { app.texts().none { it.contains("的图片") } }

        // A save the server fails says so, and the sheet stays for another try.
        app.server.failing += "POST nxgenie/v1/profile/save"
        app.toastAfter("网络错误") { app.tap("保存") }
        app.assertShown("编辑您的梦想档案")
        app.server.failing.clear()
        app.tap("保存")
        app.waitFor("the awaited state") { app.texts().none { it == "编辑您的梦想档案" } }
        val profile = saved()
        assertEquals("导演", profile.title)
        assertEquals("金球奖", profile.awards!!.single().title)
        val yacht = profile.fixed_assets!!.single()
        assertEquals("游艇" to "Christina O", yacht.title to yacht.desc)
        assertArrayEquals(picture, URL(yacht.img).readBytes())

        // the avatar from the head image pop is saved with the rest kept
        app.icons(106f, 106f).onFirst().tap()
        app.waitText("选择头像")
        app.icons(56f, 56f).onFirst().tap()
        // The avatar is saved without the sheet, so the server is polled until it holds one.
        app.waitFor("the awaited state") { saved().avatar != "" }
        // The title saved before is still there, so saving the avatar kept the other fields.
        assertEquals("导演", saved().title)

        // Recreating the activity makes the page load the profile from the server again.
        app.compose.activityRule.scenario.recreate()
        app.waitText("导演")
        app.assertShown("金球奖", "游艇", "Christina O")
        assertNotEquals("", ShareParamEntity.shareProfile.avatar)
    }

    companion object {
        /**
         * A shared counter across instances. Past ten tests the phone number gains a digit.
         */
        private var next = 0
    }
}
