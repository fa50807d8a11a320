package com.torvetra.ms.entity.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torvetra.ms.DialogManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Dialog state is shared; a login dialog left open would carry into later tests.
     */
    @After
    fun clear() = DialogManager.dismissDialogAll()

    @Test
    fun tokenSurvivesANewInitUntilClearedThenLoginPops() {
        TokenManager.init(app)
        TokenManager.setToken("t1")
        // init reloads from storage, as on the next launch
        TokenManager.init(app)
        assertTrue(TokenManager.checkToken())
        assertEquals("t1", TokenManager.getToken())

        TokenManager.clearToken()
        // After clearToken a fresh init finds no token, so clearing reached storage as well.
        TokenManager.init(app)
        assertFalse(TokenManager.checkToken())
        // With no token it returns false and puts the login dialog on top.
        assertFalse(TokenManager.checkTokenAndPop())
        assertEquals("login", DialogManager.dialogState.value.last().id)
    }
}
