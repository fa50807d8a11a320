package com.torvetra.ms.entity.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast as AndroidToast

object ToastUtil {
    /**
     * Shows a short toast; callers pass no context, so the running application is looked up.
     */
    fun Toast(msg: String) {
        // Toast needs a Looper on the calling thread, so call this from the main thread.
        AndroidToast.makeText(applicationContext(), msg, AndroidToast.LENGTH_SHORT).show()
    }

    @SuppressLint("PrivateApi")
    private fun applicationContext(): Context {
        // The running Application is read by reflection from ActivityThread and cast to Context.
        return Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context
    }
}
