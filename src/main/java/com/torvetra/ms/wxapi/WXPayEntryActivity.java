package com.torvetra.ms.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvetra.ms.entity.shareparam.ShareParamEntity;
import com.torvetra.ms.entity.util.EventBus;

/**
 * Receives pay results. The static api and context are shared with PayWxUtil.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static IWXAPI api;

    /**
     * Set by PayWxUtil before launch; used to create api and to show toasts instead of this
     * activity.
     */
    public static Context context;



    public void initApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.e("WXEntryActivityonCreate", "启动了");
        super.onCreate(savedInstanceState);
        // Each onCreate replaces the shared api, built from the static context rather than this
        // activity.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        boolean hasHandled = api.handleIntent(getIntent(), this);


        // false 表示未能处理该意图
        if (!hasHandled){
            Log.d("WXEntryActivityonCreate", "onCreate: " + hasHandled);
            // An intent the SDK cannot handle closes the activity at once; the api created above
            // stays in the static field for later payNow calls.
            finish();
        }

    }



    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("payrespayres", baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {

        Log.e("onResponResp", baseResp.toString());

        // Only pay responses are handled; any other response type leaves this activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success and -2 is cancel; every other code reports failure. Each
            // outcome sends one event, pops the back stack once, then finishes.
            if (baseResp.errCode == 0) {
                EventBus.INSTANCE.sendEvent("event_pay_success", "");
                Toast.makeText(context, "支付成功~", Toast.LENGTH_SHORT).show();
                ShareParamEntity.router.popBackStack();
            } else if (baseResp.errCode == -2) {
                EventBus.INSTANCE.sendEvent("event_pay_cancel", "");
                Toast.makeText(context, "您已取消支付", Toast.LENGTH_SHORT).show();
                ShareParamEntity.router.popBackStack();
            } else {
                EventBus.INSTANCE.sendEvent("1x", "");
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                ShareParamEntity.router.popBackStack();

            }
            Log.d("onPayFinish", "onPayFinish,errCode=" + baseResp.errCode);
            finish();
        }
    }
}
