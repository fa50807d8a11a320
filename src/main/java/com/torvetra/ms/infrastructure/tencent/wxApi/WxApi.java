package com.torvetra.ms.infrastructure.tencent.wxApi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApi {

    public static IWXAPI api;


    /**
     * Creates and registers one shared instance on first use; later calls ignore the context
     * passed in.
     */
    public static IWXAPI getApi(Context context) {

        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp("YOUR_WX_APP_ID");
        }

        return api;
    }
}
