// Stand-in for the vivo push SDK's log helper: b(message) writes the message to the debug log.
package com.vivo.push.util;

import android.util.Log;

public final class u {
    public static void b(String message) {
        Log.d("VivoPush", message);
    }
}
