/*
 * Wraps the ad SDK in static helpers: SDK setup, interstitial, rewarded video and splash ads.
 * Every ad method except ATVideoAd builds a new ad object for the given placement and stores it in
 * a shared static field. Each method then attaches listeners and starts a load. From there the SDK
 * drives everything through callbacks, which either show the ad once it is ready or pass events to
 * the small caller-facing interfaces declared below. Only setTopOnATSDK and ATVideoAd call
 * ATSDK.init. The callbacks read the static fields when they fire, so they see whatever ad the
 * latest call stored.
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
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.elmelio.chessfour_master.zoomout.SplashEyeAdHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder for the ad SDK. The three ad fields are shared process-wide and hold the ad of
 * the latest call; each call builds a new ad for its own activity, placement and listener.
 */
public class TopOnUtils {
    /**
     * Every log call in this class uses this tag, so the interstitial, reward and splash events
     * can be filtered together.
     */
    public static final String TAG = "TopOnUtils";
    /**
     * Replaced by each showATInterstitialAd call. The interstitial callbacks read this field when
     * they run rather than a captured local, so they act on whichever instance the latest call
     * stored.
     */
    public static ATInterstitial mInterstitialAd;
    /**
     * Shared by showATRewardVideoAd and loadRewardVideoAd, and each of them overwrites it. Every
     * RewardVideoListener callback receives this field's current value. ATVideoAd uses its own
     * local instance and never touches this field.
     */
    public static ATRewardVideoAd mRewardVideoAd;
    /**
     * Set by showSplashAd. Its listener callbacks and the delayed show Runnable both read this
     * field at the moment they run.
     */
    public static ATSplashAd splashAd;

    /**
     * Per-instance flag that defaults to false, unlike the static ad state above. The static
     * methods cannot reach it without a TopOnUtils object.
     */
    public boolean isAutoLoad;

    /**
     * 设置TopOnSDK
     *
     * @param activity
     * @param APP_ID
     * @param APP_KEY
     */
    public static void setTopOnATSDK(Activity activity, String APP_ID, String APP_KEY) {
        //开启日志
        ATSDK.setNetworkLogDebug(true);
        // These diagnostic calls run before ATSDK.init at the end of the method, so the version is
        // logged before any init takes place.
        Log.d(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        ATSDK.integrationChecking(activity);
        // The device info comes back through a callback that this method does not wait for.
        // ATSDK.init below proceeds without it, and the string is only logged, never stored.
        ATSDK.testModeDeviceInfo(activity, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String deviceInfo) {
                Log.i(TAG, "deviceInfo: " + deviceInfo);
            }
        });
        //初始化sdk
        ATSDK.init(activity, APP_ID, APP_KEY);
    }

    /**
     * TopOn 插屏广告
     *
     * @param activity
     * @param context
     * @param placementId
     * @param videoId
     * @param interstitialListener
     */
    public static void showATInterstitialAd(Activity activity, Context context, String placementId, String videoId, InterstitialListener interstitialListener) {
        // The instance and its listener are created on every call, so show() and onAdLoaded act
        // on this call's activity and interstitialListener.
        //Instantiate
        mInterstitialAd = new ATInterstitial(context, placementId);
        //Set listener
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            // The ad is built with context but shown with the activity argument. If isAdReady() is
            // false when this fires, nothing is shown and the caller gets no signal at all.
            @Override
            public void onInterstitialAdLoaded() {
                //Interstitial Ad is loaded.
                //插屏广告加载成功回调，广告已就绪时通知调用方并展示。
                if (mInterstitialAd.isAdReady()) {
                    // The caller is notified before show(), and only when the ad is ready.
                    // interstitialListener must not be null, or this throws inside the SDK
                    // callback.
                    interstitialListener.onAdLoaded(mInterstitialAd);
                    //显示插屏广告
                    mInterstitialAd.show(activity);
                }
            }

            // Only logged. InterstitialListener has just onAdLoaded, so the caller never hears
            // about a failed load.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                //Interstitial Ad load fail
                //插屏广告加载失败回调，参数是失败的信息，包括错误码和错误信息。
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            // Click, show, close and video start/end events stay inside this listener and never
            // reach the caller.
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                //Interstitial Ad is clicked.
                //插屏广告点击回调。

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                //Interstitial Ad is shown.
                //插屏广告展示成功回调。

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                //Interstitial Ad is closed.
                //插屏广告关闭回调。
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                //Video start
                //插屏广告视频开始播放回调
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                //Video end
                //插屏广告视频播放结束回调。
            }

            // Playback errors are logged with the SDK's full error text and are not forwarded.
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                //Video play fail
                //插屏广告视频播放失败回调。
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });


        //Load ad
        mInterstitialAd.load();

        //add ApkDownloadListener for APK ad.
        //对于apk类型的广告，监听下载进度、下载完成和安装。
        mInterstitialAd.setAdDownloadListener(new ATAppDownloadListener() {
            // Each download callback logs at error level with the ad info, byte counts and names,
            // and none of them reaches the caller. This listener and the source-status listener
            // below are attached after load() has already been called.
            @Override
            public void onDownloadStart(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                //download started.
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadUpdate(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                //download some bytes.
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadPause(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                //download paused.
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFinish(ATAdInfo entity, long totalBytes, String fileName, String appName) {
                //download finished.
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFail(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                //download failed.
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onInstalled(ATAdInfo entity, String fileName, String appName) {
                //Successfully installed.
                Log.e(TAG, "ATAdInfo:" + entity.toString() + "\nonInstalled:\nfileName:" + fileName + "\nappName:" + appName);
            }
        });

        // 监听广告加载过程中不同网络广告源的返回结果
        mInterstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            // Each per-source callback logs the ad source info at info level, and the failure
            // callbacks also log the SDK error text. None of them affects whether the ad is shown.
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + entity.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + entity.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + entity.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceAttempt: " + entity.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceLoadFilled: " + entity.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + entity.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
    }

    /**
     * showATRewardVideoAd
     *
     * @param activity
     * @param placementId
     * @param listener
     */
    public static void showATRewardVideoAd(Activity activity, String placementId, RewardVideoListener listener) {
        // Runs on every call, so the auto-load listener is registered again each time an ad is
        // requested.
        ATRewardVideoAutoAd.init(activity, null, autoLoadListener);

        //Instantiate
        mRewardVideoAd = new ATRewardVideoAd(activity, placementId);
        //Set listener
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            // The extended listener adds deeplink, download-confirm and replay callbacks. The
            // deeplink and replay events (AgainPlay, onAgainReward) are only logged here, never
            // passed to the RewardVideoListener.
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean status) {
                Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + status);
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayStart:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdAgainPlayClicked: " + entity.toString());
            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
                Log.i(TAG, "onAgainReward:\n" + entity.toString());
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                //The video ad can be rewarded.
                //视频广告可以被用户获取到奖励回调。
                Log.e(TAG, "onReward:\n" + atAdInfo.toString());
                // The reward is forwarded with the static field. A later showATRewardVideoAd or
                // loadRewardVideoAd call may already have replaced that field.
                listener.onAdReward(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                //Video ad is clicked.
                //视频广告点击回调。
                Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + atAdInfo.toString());
                listener.onAdPlayClicked(mRewardVideoAd);
            }

            // Empty body: the download-confirm event is neither logged nor forwarded.
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                //Rewarded video ad is loaded.
                //视频广告加载成功回调。
                Log.i(TAG, "onRewardedVideoAdLoaded");
                // The caller's onAdLoaded runs first, then show(activity) on this call's activity.
                // If isAdReady() is false, nothing happens, and onAdFailed is not called either.
                if (mRewardVideoAd.isAdReady()) {
                    listener.onAdLoaded(mRewardVideoAd);
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //Rewarded video ad load failed.
                //视频广告加载失败回调，参数是失败的信息，包括错误码和错误信息。
                Log.i(TAG, "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
                // The RewardVideoListener methods take only the ad, so the AdError reaches the log
                // but not the caller.
                listener.onAdFailed(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                //Rewarded video started to play.
                //视频广告开始播放回调。
                Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + atAdInfo.toString());
                listener.onAdPlayStart(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //Rewarded video finished to play.
                //视频广告播放完成回调。
                Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + atAdInfo.toString());
                listener.onAdPlayEnd(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                //Video ad fail to play.
                //视频广告播放失败回调。
                Log.i(TAG, "onRewardedVideoAdPlayFailed:\n" + atAdInfo.toString());
                // Unlike the load-failure case, only the ad info is logged here, not the AdError
                // text.
                listener.onAdPlayFailed(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                //Rewarded video ad is closed.
                //视频广告关闭回调。
                Log.i(TAG, "onRewardedVideoAdClosed:\n" + atAdInfo.toString());
                listener.onAdClosed(mRewardVideoAd);
            }

        });

        //add ApkDownloadListener for APK ad.
        mRewardVideoAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadUpdate(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFinish(ATAdInfo entity, long totalBytes, String fileName, String appName) {
                Log.i(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onDownloadFail(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "ATAdInfo:" + entity.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
            }

            @Override
            public void onInstalled(ATAdInfo entity, String fileName, String appName) {
                Log.i(TAG, "ATAdInfo:" + entity.toString() + "\nonInstalled:\nfileName:" + fileName + "\nappName:" + appName);
            }

            // This download listener logs at info level, unlike the interstitial one, and it
            // ignores pause events entirely.
            @Override
            public void onDownloadPause(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
            }
        });

        // 监听广告加载过程中不同网络广告源的返回结果
        mRewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            // Same per-source diagnostic logging as the interstitial path.
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + entity.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + entity.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + entity.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceAttempt: " + entity.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceLoadFilled: " + entity.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + entity.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });

        //Create extra info object.
        Map<String, Object> extra = new HashMap<>();
        //Set user id
        extra.put("user_id", "test_userid_001");
        //Set custom user data
        extra.put("user_custom_data", "test_userdata_001");
        // The fixed user_id and custom data are set before load() below.
        mRewardVideoAd.setLocalExtra(extra);

        // onRewardedVideoAdLoaded shows the ad once it is ready.
        mRewardVideoAd.load();


    }


    /**
     * Auto Load Callback
     */
    public static ATRewardVideoAutoLoadListener autoLoadListener = new ATRewardVideoAutoLoadListener() {
        // Only delegates to the superclass and adds no cleanup of its own.
        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        // Called for each placement the auto-load mechanism fills. It refreshes that placement's
        // extra through initPlacementIdLocalExtra, so every auto-load gets a new time-stamped
        // custom-data string.
        @Override
        public void onRewardVideoAutoLoaded(String placementId) {
            //Rewarded video ad is loaded.
            //视频广告自动加载成功回调。
            initPlacementIdLocalExtra(placementId);
            Log.i(TAG, "PlacementId:" + placementId + ": onRewardVideoAutoLoaded");
        }

        // The failure is only logged with its placement ID. No caller listener takes part in the
        // auto-load path.
        @Override
        public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
            //Rewarded video ad load failed.
            //视频广告自动加载失败回调，第一个参数是广告位ID，第二个参数是失败的信息，包括错误码和错误信息。
            Log.i(TAG, "PlacementId:" + placementId + ": onRewardVideoAutoLoadFail:" + "\n" + adError.getFullErrorInfo());
        }
    };

    /**
     * initPlacementIdLocalExtra
     *
     * @param placementId
     */
    public static void initPlacementIdLocalExtra(String placementId) {
        // Joins a fixed prefix, the placement and the current epoch milliseconds. For placement
        // "p1" at 12345 ms, the result is "test_userdata_001_p1_12345", so successive auto-loads
        // carry different values.
        String userData = "test_userdata_001_" + placementId + "_" + System.currentTimeMillis();
        Map<String, Object> extra = new HashMap<>();
        extra.put("user_id", "test_userid_001");
        extra.put("user_custom_data", userData);
        Log.i(TAG, "Set PlacementId:" + placementId + ": UserId:test_userid_001| userdata:" + userData);
        // Goes through the static ATRewardVideoAutoAd API and applies to this placement only, not
        // to mRewardVideoAd.
        ATRewardVideoAutoAd.setLocalExtra(placementId, extra);
    }

    /**
     * Instance field, so it exists only on a TopOnUtils object. Every callback in it only logs,
     * and none of them calls a caller's listener.
     */
    ATRewardVideoAutoEventListener autoEventListener = new ATRewardVideoAutoEventListener() {
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            //Rewarded video started to play.
            //视频广告开始播放回调。
            Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            //Rewarded video finished to play.
            //视频广告播放完成回调。
            Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            //Video ad fail to play.
            //视频广告播放失败回调。
            Log.i(TAG, "onRewardedVideoAdPlayFailed:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            //Rewarded video ad is closed.
            //视频广告关闭回调。
            Log.i(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            //Video ad is clicked.
            //视频广告点击回调。
            Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
        }

        // Logged at error level, like the other onReward handlers in this class.
        @Override
        public void onReward(ATAdInfo entity) {
            //Video ad can get rewarded.
            //视频广告可以被用户获取到奖励回调。
            Log.e(TAG, "onReward:\n" + entity.toString());
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo entity, boolean status) {
            Log.i(TAG, "onDeeplinkCallback:\n" + entity.toString() + "| isSuccess:" + status);
        }

        // Unlike the empty onDownloadConfirm in showATRewardVideoAd, this one logs the event.
        @Override
        public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
            Log.i(TAG, "onDownloadConfirm:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
            Log.i(TAG, "onRewardedVideoAdAgainPlayStart:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
            Log.i(TAG, "onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());
        }

        @Override
        public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {
            Log.i(TAG, "onRewardedVideoAdAgainPlayFailed:\n" + entity.toString() + "｜error：" + errorCode.getFullErrorInfo());
        }

        @Override
        public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
            Log.i(TAG, "onRewardedVideoAdAgainPlayClicked:\n" + entity.toString());
        }

        @Override
        public void onAgainReward(ATAdInfo entity) {
            Log.i(TAG, "onAgainReward:\n" + entity.toString());
        }
    };

    /**
     * loadRewardVideoAd
     *
     * @param videoActivity
     * @param APP_ID
     * @param VIDEO_ID_FOUR_PIECES
     * @param listener
     */
    public static void loadRewardVideoAd(Activity videoActivity, String APP_ID, String VIDEO_ID_FOUR_PIECES, RewardVideoListener listener) {
        // The instance is created on every call, so its listener reports to this call's
        // RewardVideoListener.
        mRewardVideoAd = new ATRewardVideoAd(videoActivity, VIDEO_ID_FOUR_PIECES);
        // Plain listener: only the core load, play, close, click and reward events exist, and
        // every one is forwarded. Unlike showATRewardVideoAd, nothing here calls show(), so the
        // caller has to show the ad itself.
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(TAG, "Loaded: ");
                // There is no isAdReady() check here, unlike the show methods; the caller decides
                // whether and when to show.
                listener.onAdLoaded(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.d(TAG, "Failed: ");
                // The caller is notified before the error text is logged, so a listener that
                // throws skips that log line.
                listener.onAdFailed(mRewardVideoAd);
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.d(TAG, "PlayStart: ");
                listener.onAdPlayStart(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.d(TAG, "PlayEnd: ");
                listener.onAdPlayEnd(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.d(TAG, "PlayFailed: ");
                listener.onAdPlayFailed(mRewardVideoAd);
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // Forwarded before logging, the reverse of the other callbacks, so the caller's
                // onAdClosed work runs first.
                listener.onAdClosed(mRewardVideoAd);
                Log.d(TAG, "Closed: ");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.d(TAG, "PlayClicked: ");
                listener.onAdPlayClicked(mRewardVideoAd);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.d(TAG, "Reward: ");
                listener.onAdReward(mRewardVideoAd);
            }
        });

        // Same fixed user_id and custom data as showATRewardVideoAd. Only
        // initPlacementIdLocalExtra varies the custom data.
        String userId = "test_userid_001";
        //Prepare extra info object
        Map<String, Object> extra = new HashMap<>();
        //Set user id
        extra.put("user_id", userId);
        //Set custom user data
        extra.put("user_custom_data", "test_userdata_001");

        mRewardVideoAd.setLocalExtra(extra);

        // Starts the load only. Every result arrives through the listener above.
        mRewardVideoAd.load();
    }

    /**
     * 开屏广告逻辑
     *
     * @param startActivity
     * @param SPLASH_ID
     * @param s
     * @param mSplashContainer
     * @param startListener
     */
    public static void showSplashAd(final Activity startActivity, String SPLASH_ID, String s, final FrameLayout mSplashContainer, StartListener startListener) {
        // Read up front so the size can go into the local extra. The container must already have
        // layout params, for example from being inflated into a parent, or reading the width below
        // throws a NullPointerException.
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
        startActivity.getResources().getConfiguration();
        // The listener is attached at construction. Its callbacks read the static splashAd, which
        // this assignment sets before any load starts below.
        splashAd = new ATSplashAd(startActivity, SPLASH_ID, new ATSplashExListener() {
            // Three outcomes. If the ad is ready and on time, it is shown. If it is ready but
            // late, nothing happens here. If it is not ready, startListener.onAdLoaded lets the
            // caller move on.
            @Override
            public void onAdLoaded(boolean isTimeout) {
                //Splash Ad is loaded
                //开屏广告加载成功回调， isTimeout 为true表示超时后才返回。
                if (splashAd.isAdReady()) {
                    // If the load returns after the timeout, the ad is not shown: onAdLoadTimeout
                    // has already handed control back to startListener.
                    if (!isTimeout) { //开屏加载的广告不超时则展示广告，超时则不展示。
                        // The ad is shown inside the caller's container. startListener hears
                        // nothing more on this path until onAdDismiss.
                        splashAd.show(startActivity, mSplashContainer);
                    }
                } else {
                    //广告未就绪，交给调用方处理
                    startListener.onAdLoaded(splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                //Splash Ad fail to load
                //开屏广告加载失败回调， 返回的AdError包含了错误码和错误信息。
                Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                // Load failure and onAdLoadTimeout both end in startListener.onNoAdError, so the
                // caller handles them the same way. The AdError is only logged.
                startListener.onNoAdError(splashAd);

            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                //Splash Ad is shown
                //开屏广告展示回调。
                Log.i(TAG, "onAdShow:\n" + entity.toString());
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                //Splash Ad is clicked
                //开屏广告点击回调。
                Log.i(TAG, "onAdClick:\n" + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                //Splash Ad is closed
                //开屏广告关闭回调。
                Log.i(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
                // Stored before onAdDismiss is forwarded, so the caller's handler can already read
                // SplashEyeAdHolder.splashEyeAd.
                SplashEyeAdHolder.splashEyeAd = splashAdExtraInfo.getAtSplashEyeAd();
                startListener.onAdDismiss(splashAd);
            }

            // A load that takes too long is reported as onNoAdError, exactly like an outright
            // failure.
            @Override
            public void onAdLoadTimeout() {
                //Splash Ad is load time out
                //开屏广告超时没加载出来回调。
                startListener.onNoAdError(splashAd);
            }

            // Deeplink and download-confirm events are ignored: empty bodies and no logging.
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean status) {
                //Deeplink callback
                //开屏广告Deeplink状态回调。
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
                //Download confirm callback
                //开屏广告下载确认回调。
            }
        }, 5000, "");

        // Width and height are copied from the layout params as given. They can therefore be
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels; for a match_parent container,
        // key_width is -1.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", layoutParams.width);
        localMap.put("key_height", layoutParams.height);
        // Set before the ready check and the loadAd() call below, on both branches.
        splashAd.setLocalExtra(localMap);

        // 监听广告加载过程中不同网络广告源的返回结果
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            // Same diagnostic per-source logging as the other ad types.
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + entity.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + entity.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + entity.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceAttempt: " + entity.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo entity) {
                Log.i(TAG, "onAdSourceLoadFilled: " + entity.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + entity.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });

        //已有可用广告则直接展示，否则发起请求
        if (splashAd.isAdReady()) {
            // When the new object already reports ready, no request is made. In that case
            // onAdLoaded, and its fallback to startListener, does not run for this call.
            Log.i(TAG, "SplashAd is ready to show.");
            // The show is posted to the main looper with a 10 ms delay, so it runs on the main
            // thread after showSplashAd has returned. The Runnable reads the static splashAd only
            // when it runs.
            final Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashAd.show(startActivity, mSplashContainer);
                }
            }, 10);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            // Results arrive in the splash listener above: a show, the fallback to onAdLoaded,
            // onNoAdError, or a timeout.
            splashAd.loadAd();
        }
    }

    /**
     * 设置开屏广告回调
     */
    public interface StartListener {
        /**
         * Called only when a load completes but the ad is not ready; a successful show never
         * triggers it.
         */
        void onAdLoaded(ATSplashAd splashAd);

        /**
         * Called for a load failure and for a load timeout alike.
         */
        void onNoAdError(ATSplashAd splashAd);

        /**
         * Called when a shown splash ad closes. SplashEyeAdHolder.splashEyeAd is already set by
         * then.
         */
        void onAdDismiss(ATSplashAd splashAd);
    }

    /**
     * RewardVideoListener 回调封装
     */
    public interface RewardVideoListener {
        /**
         * In showATRewardVideoAd, this comes just before show(). In loadRewardVideoAd, it is the
         * caller's only cue that it can show the ad.
         */
        void onAdLoaded(ATRewardVideoAd ad);

        void onAdFailed(ATRewardVideoAd ad);

        void onAdPlayStart(ATRewardVideoAd ad);

        void onAdPlayEnd(ATRewardVideoAd ad);

        void onAdPlayFailed(ATRewardVideoAd ad);

        void onAdClosed(ATRewardVideoAd ad);

        /**
         * Forwarded from the SDK's onReward in both reward methods. Replay rewards from
         * onAgainReward are not forwarded.
         */
        void onAdReward(ATRewardVideoAd ad);

        void onAdPlayClicked(ATRewardVideoAd ad);

    }

    public interface InterstitialListener {
        /**
         * Called just before show(), and only when the loaded ad reports ready. It is the only
         * interstitial event the caller receives.
         */
        void onAdLoaded(ATInterstitial interstitialAd);
    }

    /**
     * 观看广告，广告返回回调
     */
    public interface PlayListener {
        /**
         * 播放完毕或广告加载失败
         */
        void success();

        /**
         * 播放失败
         */
        void error();
    }

    /**
     * ATVideoAd
     *
     * @param activity
     * @param APP_ID
     * @param APP_KEY
     * @param VIDEO_ID
     */
    public static void ATVideoAd(Activity activity, String APP_ID, String APP_KEY, String VIDEO_ID, PlayListener playListener) {
        //Initialize TopOn
        //初始化TopOn SDK
        ATSDK.init(activity, APP_ID, APP_KEY);

        //Instantiate
        //实例化激励视频广告对象
        ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activity, VIDEO_ID);
        //Set listener
        //监听广告加载、播放、点击等回调事件
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            // ATVideoAd calls ATSDK.init itself on every call. This callback shows the ad as soon
            // as it is ready, and playListener is not told about the load.
            @Override
            public void onRewardedVideoAdLoaded() {
                //Rewarded video ad is loaded.
                //视频广告加载成功回调。
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // Reads the local instance captured from ATVideoAd, not the static mRewardVideoAd,
                // so other methods in this class cannot change which ad this listener shows.
                if (mRewardVideoAd.isAdReady()) {
                    //if the ad is ready, show the ad.
                    //如果广告已就绪，调用show去展示激励视频广告。
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //Rewarded video ad load failed.
                //视频广告加载失败回调，参数是失败的信息，包括错误码和错误信息。
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                // playListener may be null, and every forwarding callback checks for that.
                if (playListener != null) {
                    playListener.success();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                //Rewarded video started to play.
                //视频广告开始播放回调。
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //Rewarded video finished to play.
                //视频广告播放完成回调。
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
                // Only a load failure, play end or play failure reaches playListener. Close,
                // reward and click are just logged.
                if (playListener != null) {
                    playListener.success();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                //Video ad fail to play.
                //视频广告播放失败回调。
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                // error() is reported only when playback fails.
                if (playListener != null) {
                    playListener.error();
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                //Rewarded video ad is closed.
                //视频广告关闭回调。
                Log.e(TAG, "onRewardedVideoAdClosed:");
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                //Video ad can get rewarded.
                //视频广告可以被用户获取到奖励回调。
                Log.e(TAG, "onReward:");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                //Video ad is clicked.
                //视频广告点击回调。
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }
        });
        //Load the rewarded video ad
        //加载激励广告
        mRewardVideoAd.load();
    }


}
