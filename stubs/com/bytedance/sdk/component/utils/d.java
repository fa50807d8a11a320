// Stand-in for the ByteDance (Pangle) ad SDK, which is not to be had. It serves no ad: TTAdSdk.start
// reports a failure, and a banner request, if one is made, ends in onError.
// d.startActivity is called once the SDK has started; with no SDK it has nothing to start.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.Intent;

public class d {
    public static void startActivity(Context context, Intent intent, boolean newTask) {
    }
}
