// Stand-in for the vivo push SDK class that com/vivo/push/d/e, f and g call (the SDK is not to be had).
// It only lets those runnables compile and run: a profileId request does nothing.
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;

public class d {
    static void access$5600(d owner, String profileId, IPushRequestCallback callback, int operation) {
    }
}
