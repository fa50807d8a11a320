package com.torvetra.ms.entity.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Int values by key that survive a restart, e.g. the last guide step shown ("GuildKey").
 */
object StorgeLocalManager {
    private var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        // The application context is used so that no Activity is kept alive by this object.
        sharedPreferences = context.applicationContext.getSharedPreferences("StorgeLocal", Context.MODE_PRIVATE)
    }

    /**
     * A key never set reads 0; null only before init.
     */
    fun getInt(key: String): Int? {
        // Callers must handle the null, because a read before init returns null.
        return sharedPreferences?.getInt(key, 0)
    }

    fun setKey(key: String, value: Int) {
        // Before init, the write is silently dropped.
        sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }
}
