package com.torvetra.ms.entity.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    @Test
    fun eachSubscriberRunsOnceAndSameKeyReplaces() {
        val calls = mutableListOf<String>()
        EventBus.subscribe("event_test", "Home") { calls += "Home first" }
        EventBus.subscribe("event_test", "User") { calls += "User" }
        // This has the same event and key as the first subscription, so it replaces "Home first".
        EventBus.subscribe("event_test", "Home") { calls += "Home again" }
        EventBus.subscribe("event_other", "Home") { calls += "other" }

        // Only event_test is sent, so the event_other subscriber never runs.
        EventBus.sendEvent("event_test", "")
        // This runs the main looper's pending work so the handlers have run before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // The list is sorted because the order between subscribers is not asserted.
        assertEquals(listOf("Home again", "User"), calls.sorted())
    }
}
