package com.torvetra.ms.start

import android.Manifest
import com.torvetra.ms.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: push registration at the start of a logged-in user, through the JPush stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val app = AppRule(phone = "13800000105")

    @Test
    fun startAsksToNotifyAndSendsNoTokenFromAFailedRegistration() {
        app.waitFor("星宝0105")
        val asked = shadowOf(app.compose.activity).lastRequestedPermission
        // Starting a logged-in user asks for the notification permission.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        // The registration failed, so no token reaches the server and the record stays empty.
        assertEquals("", app.server.users.values.first { it.phone == "13800000105" }.pushToken)
    }
}
