package com.torvetra.ms

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun resourcesLoadByTheCommittedIds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App)
        assertEquals("梦神", app.getString(R.string.app_name))
        assertTrue(app.getString(R.string.user_agreement_description).isNotBlank())
        assertNotNull(app.getDrawable(R.drawable.bar1_select))
        assertNotNull(app.getDrawable(R.drawable.ic_add_image))
        assertNotNull(app.getDrawable(R.mipmap.pop_occult))
        // Checks that the resource entry name keeps the non-ASCII name the theme is declared
        // under.
        assertEquals("Theme.梦神", app.resources.getResourceEntryName(R.style.Theme_梦神))
        // The splash theme only has to resolve and apply without throwing; nothing is asserted
        // afterwards.
        app.setTheme(R.style.Theme_MyApp_SplashScreen)
    }
}
