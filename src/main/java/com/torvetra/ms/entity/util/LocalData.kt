package com.torvetra.ms.entity.util

import android.app.Activity
import android.content.Context

/**
 * String values by key that survive a restart, e.g. "hasAgreement" and the "manifestation" draft.
 */
object LocalData {
    private const val PREFS_NAME = "LocalData"

    fun getData(activity: Activity, key: String): String? {
        // Returns null for a key that was never saved.
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null)
    }

    fun saveData(activity: Activity, key: String, value: String) {
        // apply writes to disk in the background. A getData right after it already sees the new
        // value.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
