package com.torvetra.ms.infrastructure.tencent.pay;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.torvetra.ms.wxapi.WXPayEntryActivity;

/**
 * 微信支付请求
 */
public class PayWxUtil {


    /**
     * Set every public field before payNow; they are copied into the PayReq unchecked.
     */
    public Context context;
    public String prepayId;
    public String partnerId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;


    public PayWxUtil(Context context) {
        this.context = context;


        // api 尚未创建时启动 WXPayEntryActivity 以创建 api
        if (WXPayEntryActivity.api == null) {
            // Must be set before the launch, because WXPayEntryActivity.onCreate reads this static
            // context to create api.
            WXPayEntryActivity.context = context;
            context.startActivity(new Intent(context, WXPayEntryActivity.class));
        }
    }


    /**
     * Needs WXPayEntryActivity.api to be set. startActivity is asynchronous, so api exists only
     * after that activity's onCreate has run.
     */
    public void payNow() {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        WXPayEntryActivity.api.sendReq(request);
    }
}
