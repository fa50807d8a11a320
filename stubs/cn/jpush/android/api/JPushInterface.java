// Stand-in for the JPush SDK (not to be had): no device is ever registered, so the ID is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
