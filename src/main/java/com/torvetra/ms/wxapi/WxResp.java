package com.torvetra.ms.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Log-only handler. Requests are ignored, and pay responses also log their errCode; it sends no
 * events and shows no UI.
 */
public class WxResp implements IWXAPIEventHandler {


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        Log.e("payrespayres", baseResp.toString());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("onPayFinish", "onPayFinish,errCode=" + baseResp.errCode);
        }
    }
}
