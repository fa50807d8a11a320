// Stand-in for the JPush SDK (not to be had). There is no push service here, so registration
// always reports a failure (return code -1, empty token) and no token reaches the server.
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {
    public static void registerToken(Context context, String appId, String appKey, String appSecret,
                                     UPSRegisterCallBack callback) {
        callback.onResult(new TokenResult(-1, ""));
    }
}
