/*
 * Fetches ad-slot settings from a remote ad-configuration service and then loads and shows the
 * matching ad, with one static method per format: full-screen interstitial, banner, native,
 * rewarded video and splash. Each method builds a ReqPlatAdBean with fixed app identifiers and
 * sends it through RequestPlatAd. The reply is unwrapped by ResponseBaseUtils, checked with
 * ResponseUtils.isSuccess and parsed into RespPlatAdBean with Gson. When the returned platform is
 * "toponad", the interstitial and splash paths drive the TopOn SDK directly and keep the ad object
 * in a static field; other platforms are handed to AdCommonUtils.sendAdRequest. The splash path
 * calls goToMainActivity on each failure, timeout, dismissal or close it handles.
 */
package com.zaltevio.senbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zaltevio.senbook.SfApp;
import com.zaltevio.senbook.ui.activity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.AdVideoCallBackListener;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Request platform ad
 */

public class PlatFormAdUtil {


    private static final String TAG = "PlatFormAd";
    /**
     * Holds the most recent splash ad so its own listener can call show on it once loading
     * finishes; each TopOn splash request replaces it.
     */
    private static ATSplashAd splashAd;
    /**
     * Holds the most recent interstitial so its load callback can check readiness and show it;
     * each TopOn interstitial request replaces it.
     */
    private static ATInterstitial mInterstitialAd;

    /**
     * 全屏广告
     */
    public static void getScreenAd(Activity activity, String adPosition, boolean isPermission) {
        // Any exception while building or sending the request is caught and printed, and no ad is
        // shown.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAppCode("1.0.3");
            reqPlatAdBean.setAppId("smallread");
            reqPlatAdBean.setAdType("inscreen");
            // The channel comes from the stored app_channel_no preference, falling back to
            // "xiaomi" here, while the native, video and splash paths fall back to "huawei".
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            reqPlatAdBean.setAdsenseCode("1094940389896355841");
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String aoId = SPUtils.getInstance().getString("app_aoid");
            // Prefers the stored app_aoid as the device number and uses the generated device UUID
            // only when app_aoid is empty.
            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(aoId) ? uuid : aoId);
            // The position field is set only for a non-empty adPosition and is left unset
            // otherwise.
            if (!StringUtils.isEmpty(adPosition)) {
                reqPlatAdBean.setAdPosition(adPosition);
            }

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // getRealResponse unwraps the raw body, and isSuccess then requires a code of
                    // "0", so any other reply shows nothing.
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean data = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (data != null && data.getData() != null) {
                            ReqAdParamBean bean = data.getData();
                            // The platform match is case-insensitive here, so "TopOnAd" and
                            // "toponad" both take the TopOn path.
                            if (StringUtils.equalsIgnoreCase(data.getData().getAdPlatform(), "toponad")) {
                                // The SDK key is the bean's remark when that is non-empty and its
                                // adKey otherwise; for example, an empty remark with adKey "k1"
                                // initializes with "k1".
                                ATSDK.init(activity, bean.getAdAppId(), StringUtils.isEmpty(bean.getRemark()) ? bean.getAdKey() : bean.getRemark());
                                mInterstitialAd = new ATInterstitial(activity, bean.getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        // The interstitial is shown as soon as it loads, but only
                                        // if the SDK reports it ready; otherwise this load shows
                                        // nothing.
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show(activity);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });
                                // The listener must be set before load so that the show-on-load
                                // callback is in place when loading completes.
                                mInterstitialAd.load();
                            } else {
                                // Other platforms go through AdCommonUtils with reqPermission
                                // cleared on the bean. Their callbacks only log.
                                bean.setReqPermission(false);
                                // The activity is passed as both context arguments, and there is
                                // no container because a full-screen ad needs none.
                                AdCommonUtils.sendAdRequest(bean, activity, activity, null, new AdVideoCallBackListener() {
                                    @Override
                                    public void playComplete() {
                                        Log.d(TAG, "playComplete: ");
                                    }

                                    @Override
                                    public void skipped() {
                                        Log.d(TAG, "skipped: ");
                                    }

                                    @Override
                                    public void rewardVerify(boolean paramBoolean, int paramInt, String paramString) {
                                        Log.d(TAG, "rewardVerify: ");

                                    }

                                    @Override
                                    public void onRewardArrived(boolean paramBoolean, int paramInt, Bundle paramBundle) {
                                        Log.d(TAG, "onRewardArrived: ");

                                    }

                                    @Override
                                    public void success(String msg) {
                                        Log.d(TAG, "success: ");

                                    }

                                    @Override
                                    public void fail(String msg) {
                                        Log.d(TAG, "fail: ");

                                    }

                                    @Override
                                    public void error(String msg) {
                                        Log.d(TAG, "fail: ");

                                    }

                                    @Override
                                    public void onTimeout(String msg) {
                                        Log.d(TAG, "onTimeout: ");

                                    }

                                    @Override
                                    public void close(String msg) {

                                    }
                                }, false);
                            }
                        }
                    }
                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取banner广告
     */

    public static void getBannerAd(Activity activity, String adPosition, FrameLayout container, boolean isPermission) {
        // Builds the same request as the full-screen path, but with type "banner" and without a
        // device number.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAppCode("1.0.3");
            reqPlatAdBean.setAppId("smallread");
            reqPlatAdBean.setAdType("banner");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            reqPlatAdBean.setAdsenseCode("1094940389896355841");
            if (!StringUtils.isEmpty(adPosition)) {
                reqPlatAdBean.setAdPosition(adPosition);
            }
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {


                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    // Logs the unwrapped reply before the success check, so failed replies appear
                    // in the log too.
                    Log.e("聚合SDK banner", result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean data = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (data != null && data.getData() != null) {
                            ReqAdParamBean bean = data.getData();
                            // For "csjad" (an exact, case-sensitive match) the size is forced to
                            // 340 by 90 before the request; other platforms keep the sizes the
                            // server returned.
                            if ("csjad".equals(bean.getAdPlatform())) {
                                bean.setWidth(340);
                                bean.setHeight(90);
                            }
                            // The application context SfApp.context is passed as the context
                            // argument instead of the activity, and the caller's isPermission is
                            // passed through.
                            AdCommonUtils.sendAdRequest(bean, SfApp.context, activity, container, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    // Every banner outcome only logs through show, so the caller
                                    // is not told whether the banner appeared.
                                    show(msg);
                                }

                                @Override
                                public void fail(String msg) {
                                    show(msg);

                                }

                                @Override
                                public void error(String msg) {
                                    show(msg);
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    show(msg);
                                }

                                @Override
                                public void close(String msg) {

                                }
                            }, isPermission);
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 native 位广告
     */
    public static void getNativeAd(Activity activity, String adPosition, FrameLayout container) {
        // Works like the banner path but sends no ad position and no device number, and reports no
        // outcome to the caller.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("native");
            reqPlatAdBean.setAppId("smallread");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.3");
            reqPlatAdBean.setAdsenseCode("1094940389896355841");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean data = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (data != null && data.getData() != null) {
                            ReqAdParamBean bean = data.getData();
                            // The "csjad" native slot is sized at 320 by 120; other platforms keep
                            // the server's size.
                            if ("csjad".equals(bean.getAdPlatform())) {
                                bean.setWidth(320);
                                bean.setHeight(120);
                            }
                            // This overload takes no callback listener and no permission flag, so
                            // the result of the native request is not observed here.
                            AdCommonUtils.sendAdRequest(bean, activity, activity, container, null);
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * 获取激励视频广告
     */
    public static void getVideoAd(Activity activity, AdListener adListener) {
        // Failure, error and timeout all reach adListener as error(), and close is forwarded as
        // close(). A non-success response, missing data or a network failure also calls error().
        try {
            // Sends no device number or ad position; only the type "video" separates this request
            // from the native one.
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("video");
            reqPlatAdBean.setAppId("smallread");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.3");
            reqPlatAdBean.setAdsenseCode("1094940389896355841");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    adListener.error();
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean data = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (data != null && data.getData() != null) {
                            ReqAdParamBean bean = data.getData();
                            // A rewarded video needs no container, so null is passed and the ad
                            // presents itself.
                            AdCommonUtils.sendAdRequest(bean, activity, activity, null, new AdCallBackListener() {
                                @Override
                                public void success(String msg) {
                                    adListener.success();
                                }

                                @Override
                                public void fail(String msg) {
                                    adListener.error();
                                }

                                @Override
                                public void error(String msg) {
                                    adListener.error();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    adListener.error();
                                }

                                @Override
                                public void close(String msg) {
                                    adListener.close();
                                }
                            },false);
                        } else {

                            adListener.error();
                        }
                    } else {

                        adListener.error();
                    }
                }

            });
        } catch (Exception e) {
            // An exception while building or sending the request is only logged, so adListener
            // receives no call in that case.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Callback the caller implements for getVideoAd; none of its methods take arguments, so the
     * ad's message strings are not passed on.
     */
    public interface AdListener {
        void success();

        void close();

        void error();
    }


    /**
     * 获取开屏广告
     */
    public static void getStartAd(Activity activity, FrameLayout frameContainer) {
        // Splash flow for the launch screen: it shows the ad in frameContainer and then leaves for
        // MainActivity through goToMainActivity.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("smallread");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.3");
            // The splash slot uses a different adsense code from the other four formats.
            reqPlatAdBean.setAdsenseCode("1094940389896355840");
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String aoId = SPUtils.getInstance().getString("app_aoid");
            reqPlatAdBean.setDeviceNo((StringUtils.isEmpty(aoId) ? uuid : aoId));
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("onTimeout", "ERROR:" + e.getMessage());
                    // A network failure skips the ad and goes straight to the main screen.
                    goToMainActivity(activity, frameContainer);
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d("xxxxxxxxxxxx", "返回" + result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean data = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (data != null && data.getData() != null) {
                            ReqAdParamBean bean = data.getData();

                            // This platform match is case-insensitive, as in the full-screen path.
                            if (StringUtils.equalsIgnoreCase(data.getData().getAdPlatform(), "toponad")) {
                                ATSDK.init(activity, bean.getAdAppId(), StringUtils.isEmpty(bean.getRemark()) ? bean.getAdKey() : bean.getRemark());
                                // Only logs the device info the SDK reports for test mode and does
                                // not affect loading.
                                ATSDK.testModeDeviceInfo(activity, deviceInfo -> {
                                    Log.i(TAG, "deviceInfo: " + deviceInfo);
                                });
                                // The server-provided ad setting string is passed unchanged to the
                                // splash constructor below.
                                String settings = bean.getAdSetting();

                                // The listener is created before splashAd is assigned, but it
                                // calls show only after loadAd, by which time the field holds this
                                // instance.
                                splashAd = new ATSplashAd(activity, bean.getAdCodeId(), new ATSplashExListener() {
                                    @Override
                                    public void onAdLoaded(boolean isTimeOut) {
                                        Log.d(TAG, "TopOn SDK onAdLoaded: " + isTimeOut);
                                        // A load that is flagged as timed out is not shown, so
                                        // navigation is left to the timeout callback.
                                        if (!isTimeOut) {
                                            splashAd.show(activity, frameContainer);
                                        }
                                    }

                                    @Override
                                    public void onAdLoadTimeout() {
                                        Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void onNoAdError(AdError adError) {
                                        Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());
                                        // With no ad to fill the slot, the user moves on to the
                                        // main screen instead of waiting.
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void onAdShow(ATAdInfo atAdInfo) {

                                    }

                                    @Override
                                    public void onAdClick(ATAdInfo atAdInfo) {
                                        Log.d(TAG, "TopOn SDK onAdClick: ");
                                    }

                                    @Override
                                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                                        Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                        // Dismissal is the normal end after a splash has been
                                        // shown, and it leads to the main screen.
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                                        Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");
                                    }

                                    @Override
                                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                                        Log.d(TAG, "TopOn SDK onDownloadConfirm: ");
                                    }
                                }, 5000, settings);
                                splashAd.loadAd();
                            } else {
                                // On this path every callback, including success, ends in
                                // goToMainActivity, so a successful request also leaves the launch
                                // screen.
                                AdCommonUtils.sendAdRequest(bean, activity, activity, frameContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String msg) {
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        Log.d("xxxxxxxxxxxx", "fail: ");
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void error(String msg) {
                                        Log.d("xxxxxxxxxxxx", "error:==== " + msg);
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void onTimeout(String msg) {
                                        Log.d("xxxxxxxxxxxx", "onTimeout: ");
                                        goToMainActivity(activity, frameContainer);
                                    }

                                    @Override
                                    public void close(String msg) {
                                        goToMainActivity(activity, frameContainer);
                                    }
                                });
                            }
                        } else {
                            // A successful reply without data also skips the ad.
                            goToMainActivity(activity, frameContainer);
                        }
                    } else {
                        // A reply whose code is not "0" skips the ad.
                        goToMainActivity(activity, frameContainer);

                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            // An exception while building or sending the request still moves the user on, so the
            // launch screen is not left stuck.
            goToMainActivity(activity, frameContainer);
        }
    }


    /**
     * Clears the container at once, then after a 2000 ms delay opens MainActivity and finishes the
     * calling activity so that Back does not return to it.
     */
    public static void goToMainActivity(Activity activity, FrameLayout frameContainer) {
        frameContainer.removeAllViews();//移除父容器中所有的view
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }, 2000);
    }

    /**
     * Writes the ad outcome message to the error log under TAG and does nothing else.
     */
    private static void show(String msg) {
        Log.e(TAG, "show: " + msg);
    }
}
