package com.torvetra.ms.start

import com.torvetra.ms.AppRule
import com.torvetra.ms.server.MsServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: the startup version check. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    init {
        // Set in init, before the rule starts the app, because the check runs at start.
        MsServer.shared.minAppVersion = "9.9.9"
    }

    @get:Rule
    val app = AppRule(phone = "13800000102")

    @After
    fun noUpdateNeeded() {
        // Lowers the minimum again after the test so it doesn't force an update on later starts.
        app.server.minAppVersion = "0.0.0"
    }

    @Test
    fun aForcedUpdateBlocksTheRestOfTheStart() {
        app.waitFor("Android发现新版本\n请前往应用市场升级")
        // Nothing after the check runs: the user is never fetched.
        assertFalse(runCatching { app.compose.waitUntil(3_000) { "星宝0102" in app.texts() } }.isSuccess)
    }
}
