// Stand-in for the ByteDance (Pangle) ad SDK, which is not to be had. It serves no ad: TTAdSdk.start
// reports a failure, and a banner request, if one is made, ends in onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig config) {
        return true;
    }

    public static void start(Callback callback) {
        callback.fail(-1, "no ad service");
    }

    public static TTAdManager getAdManager() {
        return context -> (adSlot, listener) -> listener.onError(-1, "no ad");
    }
}
