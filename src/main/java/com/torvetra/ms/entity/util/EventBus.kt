package com.torvetra.ms.entity.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide events by name. Each subscriber is kept under its key, so subscribing again with the
 * same key (as a LaunchedEffect does on every entry) replaces the earlier handler instead of
 * adding a second one.
 */
object EventBus {
    private val subscribers = ConcurrentHashMap<String, ConcurrentHashMap<String, () -> Unit>>()

    // Handlers change Compose state, so they always run on the main thread, after the sender's
    // current work.
    private val mainHandler = Handler(Looper.getMainLooper())

    fun subscribe(event: String, key: String, fn: () -> Unit) {
        // A second subscribe with the same event and key overwrites the entry, so one handler is
        // kept per key.
        subscribers.getOrPut(event) { ConcurrentHashMap() }[key] = fn
    }

    /**
     * Runs every handler of the event once. data is passed by every caller as "" and no handler
     * reads it.
     */
    fun sendEvent(event: String, data: String) {
        // Each handler is posted, even when the sender is already on the main thread, so none runs
        // before sendEvent returns. An event with no subscribers does nothing.
        subscribers[event]?.values?.forEach { fn -> mainHandler.post { fn() } }
    }
}
