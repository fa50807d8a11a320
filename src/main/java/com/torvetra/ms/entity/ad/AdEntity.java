package com.torvetra.ms.entity.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.component.utils.d;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torvetra.ms.entity.util.EventBus;

import java.util.List;

/**
 * Holds one banner ad at a time in static fields, so initAd must run before any banner request.
 */
public class AdEntity {

    private static TTNativeExpressAd mTTAd;
    private static TTAdNative mTTAdNative;
    private static Context context;
    private static AdCallback adCallback;

    public interface AdCallback {
        void onAdAction(View v);
    }

    public static void initAd(Context adContext, AdCallback callback) {
        adCallback = callback;
        context = adContext;
        // init must come before start, and mTTAdNative is only assigned once start reports
        // success.
        TTAdSdk.init(adContext, buildConfig(adContext));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                d.startActivity(adContext, null, true);
                // Until this assignment mTTAdNative is null, so calling startBanner before success
                // throws a NullPointerException.
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(adContext);
                banner();
            }

            @Override
            public void fail(int code, String msg) {
                // A failed start leaves mTTAdNative null; later startBanner calls will then fail.
                Log.i("addsuccess", "fail:  code = " + code + " msg = " + msg);
            }
        });
    }


    /**
     * Requests a fresh banner; each call may replace and destroy the current ad.
     */
    public static void startBanner() {
        banner();
    }

    static void banner() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_SLOT_ID") //广告位id
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(300, 75) //期望的模板广告view尺寸
                .build();
        //请求banner广告，加载结果在回调中返回
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("失败了", "加载失败" + message + String.valueOf(code));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result keeps the banner already shown, if there is one.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before it is replaced, so only one ad holds SDK
                // resources.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Carousel interval in milliseconds: 30 * 1000 = 30000, which is 30 seconds.
                mTTAd.setSlideIntervalTime(30*1000);
                showBannerAd();
            }
        });

    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useMediation(true)
                .supportMultiProcess(true)
                .debug(false)
                .build();
    }

    /**
     * Shows the ad only when one has loaded; otherwise it just logs.
     */
    private static void showBannerAd() {
        if (mTTAd != null) {
            //设置广告互动监听回调
            mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("linnnnnnnnn", "banner clicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("linnnnnnnnn", "banner showed");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("linnnnnnnnn", "banner renderFail, errCode" + code + ", errMsg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // When the render callback gives no view, the ad's own express view is handed
                    // on instead.
                    if (view == null) {
                        adCallback.onAdAction(mTTAd.getExpressAdView());
                    } else {
                        adCallback.onAdAction(view);
                    }

                }
            });

            //设置广告dislike点击回调，用于点击dislike时的交互
            mTTAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() { }
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // mTTAd is not cleared after destroy, so a later showBannerAd would act on a
                    // destroyed ad.
                    mTTAd.destroy();
                    EventBus.INSTANCE.sendEvent("event_ad_user_bottom_close", "");
                    Log.d("linnnnnnser", "banner closed");
                }
                @Override
                public void onCancel() { }
            });

            //渲染广告，渲染成功后通过回调交出广告View
            mTTAd.render();
        } else {
            //没有广告展示
            Log.d("sdfffffff","请先加载广告或等待广告加载完毕后再展示广告");
        }
    }
}
