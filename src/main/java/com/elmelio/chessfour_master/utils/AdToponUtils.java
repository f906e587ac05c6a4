/*
 * Shows three kinds of ads through the ATSDK library: a splash ad placed in a given container, an
 * interstitial shown as soon as it loads, and a reward video whose completion is reported through
 * a callback. Each show method builds a new SDK ad object and attaches listeners. It then either
 * shows a ready ad at once or requests a load, in which case the show happens later inside the
 * load callback. Reward videos first go through getPlatformAdVideo, which asks a remote service
 * which ad platform to use, then either initialises the ATSDK and calls showVideoAd or hands the
 * returned parameters to AdCommonUtils. Static fields carry the latest splash, the latest
 * interstitial and the reward flag between a call and its callbacks, and results reach callers
 * only through the three listener interfaces at the end.
 */
package com.elmelio.chessfour_master.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 广告工具类
 */
public class AdToponUtils {

    /**
     * Latest splash ad; the splash callbacks read this field instead of a local, so they act on
     * the instance stored by the most recent showSplashAd call.
     */
    private static ATSplashAd splashAd;
    /**
     * This holds the interstitial of the latest call. Each call builds its own instance.
     */
    private static ATInterstitial mInterstitialAd;
    /**
     * Reward flag for the current video: cleared by showVideoAd, set by onReward and read in
     * onRewardedVideoAdClosed to decide whether videoListener.onSuccess runs.
     */
    private static boolean isReward;
    /**
     * TopON 的开屏
     * @param placementId 广告位id
     */
    public static void showSplashAd(final Activity activity, String placementId,final String scenarioId, final FrameLayout mSplashContainer,final String TAG,
                                    String extra, final StartListener startListener){
        // Read before the ad is built so the container's width and height can be handed to the SDK
        // below; a size set as MATCH_PARENT or WRAP_CONTENT arrives as -1 or -2, not as pixels.
        ViewGroup.LayoutParams lp = mSplashContainer.getLayoutParams();
        // The listener's callbacks fire only after the constructor has returned, which is why they
        // can refer to the static splashAd that this assignment sets.
        splashAd = new ATSplashAd(activity, placementId, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeOut) {
                // Two outcomes: if the ad is not ready, it is only handed to
                // startListener.onAdLoaded; if it is ready and the load did not time out, it is
                // shown in mSplashContainer at once. A ready ad with isTimeOut true is neither
                // shown nor reported here.
                if (!splashAd.isAdReady()) {
                    startListener.onAdLoaded(splashAd);
                } else {
                    if (!isTimeOut) {
                        splashAd.show(activity, mSplashContainer);
                    }
                }
            }

            @Override
            public void onAdLoadTimeout() {

                // Timeout and no-fill are passed straight to the caller, which decides what
                // happens next.
                startListener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                startListener. onNoAdError(splashAd);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i(TAG, "onAdShow:\n" + entity.toString());
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i(TAG, "onAdClick:\n" + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // The dismiss type is only logged; every kind of dismiss is reported the same way
                // through onAdDismiss.
                Log.i(TAG, "onAdDismiss type:" + atSplashAdExtraInfo.getDismissType() + "\n" + entity.toString());
                startListener.onAdDismiss(splashAd);
            }

            // Deeplink and download-confirm events are accepted but ignored for splash ads.
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        }, 5000, extra);
        // The container size goes to the SDK as local extras under key_width and key_height; with
        // a 1080 by 1920 pixel layout the map holds exactly those two numbers.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", lp.width);
        localMap.put("key_height", lp.height);
        splashAd.setLocalExtra(localMap);
        // Records the scenario id for this placement before the ad is either shown from cache or
        // loaded.
        ATSplashAd.entryAdScenario(placementId, scenarioId);
        // This source status listener only logs per-source bidding and loading; none of these
        // callbacks reach startListener.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
        // If the SDK already holds a ready splash for this placement, it is shown without a new
        // request; otherwise loadAd starts a request and the show happens in onAdLoaded.
        if(splashAd.isAdReady())
        {
            Log.i(TAG, "SplashAd is ready to show.");
            // Posting to the main looper with a 10 ms delay runs show on the UI thread after this
            // method has returned, rather than inside the current call.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
                @Override
                public void run() {
                    splashAd.show(activity, mSplashContainer);
                }
            }, 10);
        }else{
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    /**
     * TopON的插屏
     */
    public static void showATInterstitialAd(final Activity activity, final Context context, final String placementId,final String scenarioId,final String TAG,final InterstitialListener interstitialListener) {
        // A new instance is created on every call, so its listener uses this call's activity,
        // placementId, scenarioId and interstitialListener.
        mInterstitialAd = new ATInterstitial(context, placementId);
        // The callbacks read the static mInterstitialAd, which this call has just set.
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The scenario is recorded only once the load has succeeded, just before the
                // readiness check and show.
                ATInterstitial.entryAdScenario(placementId, scenarioId);

                // The caller receives onAdLoaded before show is called, so whatever it does there
                // happens before the interstitial appears; if isAdReady is false, nothing is shown
                // and the caller is not told.
                if (mInterstitialAd.isAdReady()){
                    interstitialListener.onAdLoaded(mInterstitialAd);
                    mInterstitialAd.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A load failure is only logged; interstitialListener receives no call for it.
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            // Click, show, close and video start and end events are ignored.
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                // On a video error the caller receives onAdLoaded, the same call used after a
                // successful load.
                interstitialListener.onAdLoaded(mInterstitialAd);
            }
        });
        // A new load is requested on every call. The two listeners below are set on the new
        // instance each time.
        mInterstitialAd.load();
        // Download progress events are only logged at error level, with the byte counts and names
        // supplied by the SDK.
        mInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo entity,long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\n" +
                        "currBytes:" + currBytes + "\n" +
                        "fileName:" + fileName + "\n" +
                        "appName:" + appName);
            }

            @Override
            public void onDownloadUpdate(ATAdInfo entity,long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\n" +
                        "currBytes:" + currBytes + "\n" +
                        "fileName:" + fileName + "\n" +
                        "appName:" + appName);
            }

            @Override
            public void onDownloadPause(ATAdInfo entity,long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\n" +
                        "currBytes:" + currBytes + "\n" +
                        "fileName:" + fileName + "\n" +
                        "appName:" + appName);
            }

            @Override
            public void onDownloadFinish(ATAdInfo entity,long totalBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\n" +
                        "fileName:" + fileName + "\n" +
                        "appName:" + appName);
            }

            @Override
            public void onDownloadFail(ATAdInfo entity,long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\n" +
                        "currBytes:" + currBytes + "\n" +
                        "fileName:" + fileName + "\n" +
                        "appName:" + appName);
            }

            @Override
            public void onInstalled(ATAdInfo entity,String fileName, String appName) {
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonInstalled:" + "\n" +
                        "fileName:" + fileName + "\n" +
                        "appName:" + appName);
            }
        });
        // The same logging-only source status listener as the splash ad.
        mInterstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
    }


    /**
     * 激励视频
     */
    public static void getPlatformAdVideo(final Activity activity,final Context context,final String TAG,final VideoListener videoListener){
        // The try only covers building and sending the request; an exception thrown here is logged
        // and videoListener is not called.
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("video");
            reqPlatAdBean.setAppId("YOUR_APP_ID");
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // The channel number comes from SPUtils storage under app_channel_no, with a fixed
            // default when nothing has been stored.
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            reqPlatAdBean.setAppCode("1.5.7");
            // The response arrives later in one of the two callbacks; this method returns right
            // after sending.
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network errors let the user through: a toast is shown and onSuccess runs as
                    // if a reward had been earned.
                    Log.e(TAG, "ERROR:"+e.getMessage());
                    ToastUtils.showShort("获取广告失败，功能直接使用");
                    if (videoListener!=null){
                        videoListener.onSuccess();
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is first unwrapped by ResponseBaseUtils, and
                    // ResponseUtils.isSuccess checks the unwrapped text before it is parsed as
                    // RespPlatAdBean.
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG,"返回"+result);
                    if (ResponseUtils.isSuccess(result)){
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (respPlatAdBean!=null && respPlatAdBean.getData()!=null) {
                            ReqAdParamBean retparams = respPlatAdBean.getData();
                            // The platform name is compared without regard to case, so toponad,
                            // TOPONAD and TopOnAd all take the ATSDK branch; any other value goes
                            // to AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")){
                                // Personalized status and SDK init use the app id and remark from
                                // the response and are done before showVideoAd creates its
                                // ATRewardVideoAd with the returned ad code id as placement.
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(context, respPlatAdBean.getData().getAdAppId(),
                                        respPlatAdBean.getData().getRemark());
                                showVideoAd(activity,context,respPlatAdBean.getData().getAdCodeId(),TAG,videoListener);

                            }else {
                                // Any other platform is handled by AdCommonUtils using the same
                                // returned parameters.
                                AdCommonUtils.sendAdRequest(retparams, context, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String pParams) {
                                        Log.d(TAG, "----------- success:----------- ");
                                        Log.d(TAG, "----------- isRewardValid:----------- "+retparams.isRewardValid());
                                        // Success unlocks the feature only when
                                        // retparams.isRewardValid() is true; a success without a
                                        // valid reward leaves videoListener uncalled.
                                        if (videoListener!=null && retparams.isRewardValid()) {
                                            videoListener.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void fail(String pParams) {
                                        Log.d(TAG, "----------- fail:----------- ");
                                        // Fail, error and timeout only show a retry toast, and
                                        // close only logs; none of these four call videoListener.
                                        ToastUtils.showShort("广告调用失败，请重试");
                                    }

                                    @Override
                                    public void error(String pParams) {
                                        Log.d(TAG, "----------- error:----------- ");
                                        Log.d(TAG, "----------- isRewardValid:----------- "+retparams.isRewardValid());
                                        ToastUtils.showShort("广告调用失败，请重试");

                                    }

                                    @Override
                                    public void onTimeout(String pParams) {
                                        Log.d(TAG, "----------- onTimeout:----------- ");
                                        ToastUtils.showShort("广告调用超时，请重试");
                                    }

                                    @Override
                                    public void close(String pParams) {
                                        Log.d(TAG, "----------- close:----------- ");
                                    }
                                });
                            }

                        }else {
                            // A successful response with no data is treated like a failure: a
                            // toast and onSuccess, so the feature is used without an ad.
                            ToastUtils.showShort("获取广告失败，功能直接使用");
                            if (videoListener!=null) {
                                videoListener.onSuccess();
                            }
                        }

                    }else {
                        // The same fallback applies when isSuccess rejects the response.
                        ToastUtils.showShort("获取广告失败，功能直接使用");
                        if (videoListener!=null){
                            videoListener.onSuccess();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"getPlatformAd"+e.getMessage());
        }
    }

    /**
     * TopON的激励视频
     */
    public static void showVideoAd(final Activity activity , Context context, final String placementId, final String TAG, final VideoListener videoListener){
        // A reward from an earlier video must not count for this one
        isReward = false;
        // A fresh reward video object is made on each call, and this final local is the one the
        // listener's load and show callbacks use.
        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        // Reward video listener
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // The video is shown as soon as loading completes; if it is not ready after
                // loading, nothing is shown and videoListener is not called.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                // Load and play failures show a toast only; videoListener.onSuccess is not called
                // for them.
                ToastUtils.showShort("广告加载失败");

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                ToastUtils.showShort("广告加载播放失败");

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:" +"\nisReward============"+isReward);
                // Closing is the only place onSuccess fires in this method, and only after
                // onReward has set isReward, so a video closed before its reward arrives unlocks
                // nothing.
                if (videoListener!=null&&isReward){
                    videoListener.onSuccess();
                }


            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:");
                // Marks the reward; the caller is told only later, when the video is closed.
                isReward = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }
        });

        // Load reward video
        mRewardVideoAd.load();
    }
    /**
     * Callbacks for showATInterstitialAd; in this class onAdLoaded is called just before the
     * interstitial is shown and also after a video error.
     */
    public interface InterstitialListener {
        void  onAdLoaded(ATInterstitial  interstitialAd);
        void onNoAdError(ATInterstitial interstitialAd);
    }
    /**
     * Single result callback for the reward flows; onSuccess means the gated action may go ahead,
     * whether a reward was earned or the ad config could not be fetched.
     */
    public interface VideoListener {
        void onSuccess();
    }
    /**
     * Splash outcomes for showSplashAd; each method receives the static splash instance that
     * raised the event.
     */
    public interface  StartListener{
        void  onAdLoaded(ATSplashAd splashAd);
        void  onAdLoadTimeout(ATSplashAd splashAd);
        void onNoAdError(ATSplashAd splashAd);
        void  onAdDismiss(ATSplashAd splashAd);
    }

}
