/*
 * Runs the launch splash: after the user accepts the dialog shown in onCreate, it initializes app
 * services, starts a batch of remote config lookups whose values land in SPUtils or
 * MusicBeanUtils, updates the daily sign-in record and decides whether to show a splash ad. The ad
 * switch reply chooses between going straight to MainActivity and a second request that picks the
 * ad path, either the ATSDK splash or AdCommonUtils. The ad outcomes, request errors and caught
 * exceptions in these paths end in goToMainActivity. The canJump flag, shared by toMainActivity,
 * onResume and onPause, holds the first hand-off attempt made while the activity is in the
 * background until it resumes.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.elmelio.chessfour_master.ChessApplication;
import com.elmelio.chessfour_master.MainActivity;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.ShareUtil;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.view.BaseActivity;
import com.elmelio.chessfour_master.widget.YsDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description: 闪屏页
 */
public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity";
    /**
     * Filled by StartActivity_ViewBinding when ButterKnife.bind runs in onCreate; both ad paths
     * render into this container, and toMainActivity empties it before starting MainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private Context context;
    private Activity activity;
    private boolean mForceGoMain;
    private String mYs;
    /**
     * 开屏展示时间
     */
    private int AD_TIME_OUT = 3000;
    private boolean mIsExpress = false; //是否请求模板广告
    private boolean mtentDate = true;
    private String event;

    /**
     * Gate shared by toMainActivity, onResume and onPause: it is true after a resume or after one
     * attempted hand-off since the last pause, so the first callback that lands while paused only
     * sets it and onResume performs the hand-off.
     */
    public boolean canJump = false;
    /**
     * Kept in a field so the load callback can call show on the same instance and onDestroy can
     * detach its listeners; it stays null unless the reply selects the ATSDK path.
     */
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Must come after setContentView so that splash_container exists when the binding looks it
        // up.
        ButterKnife.bind(this);
        activity = this;
        context = this;
        initView();
        // Nothing in initData runs until the user answers: success starts initData, and error
        // exits the app, so none of its requests or SDK setup happen before the user agrees.
        YsDialog.showYsDialog(this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                ChessApplication.exitAPP();
            }
        });

    }

    /**
     * 参数初始化
     */
    private void initData() {
        //全局弹窗监听设置
        ChessApplication.KZDialog();
        //调用读取配置的方法
        ChessApplication.initConfig();
        //更新游戏时长
        ResponseUtils.updateLogin();
        //微信登录
        WXPayUtil.registerApp(context);
        //友盟分享
        ShareUtil.init(this);
        //判断是否开启开屏广告，控制开关
        checkSplashAd("app.ad.switch");
        // 奖励金币开关：参数名app.as.game
        getConfig("app.as.game");
        //获取关于我们详情地址
        getConfig("app.contact.url");
        //获取qq客服url
        getConfig("app.contact.qq.url");
        //判断机型是否要注册或者登录查看推广码是否必填 0必填 1非必选
        getConfig("app.generalization.switch");

        //赠送金币好评 app.chess.positive.reviews --1 app.positive.reviews--0 去五星好评 --2去五星好评+金币
        getConfig("app.chess.positive.reviews");
        //qq群开关
        getConfig("app.qq.group.switch");
        //说明文字
        getConfig("app.prompt.label");
        //评价等级
        getConfig("app.night.moon.switch");
        //每局结束获得金币
        getConfig("app.ending.game");
        //微信群开关（注册登录需输入微信号，consumeGold： 1无需兑换 0需要兑换-100000金币）
        getConfig("app.wx.group.switch");
        //玩法使用次数，0不显示 1显示
        getConfig("app.frequently.switch");
        //五星好评4：两个按钮都有 1：评分保存有弹框 0：只有去五星好评 5：带金币
        getConfig("app.positive.reviews");
        //新手机游戏开启局数
        getConfig("app.game.chess.time");
        //备案弹窗开关
        getConfig("app.filing.switch");
        //判断连续登录
        checkDailySignIn();

    }

    /**
     * 登录时判断签到
     */
    private void checkDailySignIn() {
        // Any failure while reading or writing the stored date is printed and swallowed, so launch
        // goes on without touching the sign-in state.
        try {
            //记录当前时间
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);
            // Calendar.MONTH is zero-based and the parts are joined without separators, so 9 May
            // 2023 becomes "2023" + "4" + "9" = "202349".
            String today = String.valueOf(year) + String.valueOf(month) + String.valueOf(day);
            //判断程序是否第一次安装打开
            if ("0".equals(MusicBeanUtils.getRecordingTime())) {//第一次打开程序时；记录当前打开时间，显示登录
                //记录安装时日期
                MusicBeanUtils.setRecordingTime(today);
                //设置登录
                MusicBeanUtils.setSignIn(true);
                //获取再次登录时间
                getConfig("app.merits.switch");
            } else {//判断当天日期于之前记录是否一致
                // A stored value other than "0" that differs from today marks the first launch of
                // a new day. The date is replaced, sign-in is flagged again and the reopen count
                // is fetched once more. A second launch on the same day changes nothing.
                if (!today.equals(MusicBeanUtils.getRecordingTime())) {
                    MusicBeanUtils.setRecordingTime(today);//日期不一样重置安装就诊
                    MusicBeanUtils.setSignIn(true);//设置每日登陆
                    //获取再次登录时间
                    getConfig("app.merits.switch");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断开屏广告开关
     *
     * @param keyword
     */
    private void checkSplashAd(String keyword) {
        // Exceptions while building or sending this request are printed and swallowed here.
        try {
            Log.d(TAG, "VERSION_NAME= 1.5.7");
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.5.7");
            reqConfig.setKeyword(keyword);
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid");
            // The device number is the OAID stored under "app_aoid" when that entry is not empty,
            // and the device UUID otherwise.
            reqConfig.setDeviceNo(StringUtils.isEmpty(oaid) ? deviceUuid : oaid);
            // The reply decides the splash path: an error or a non-success reply goes to
            // MainActivity, and only a config value of "0" leads on to getPlatformAd.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    // A failed switch lookup skips the ad entirely.
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The body passes through getRealResponse before anything else, and isSuccess
                    // and Gson read only the text it returns.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, response);
                    if (ResponseUtils.isSuccess(response)) {
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        // These defaults apply when the reply has no data rows: "-1" for the
                        // switch and the pay type, and "csjad" for the ad type. A reply with no
                        // rows therefore goes to MainActivity like a switched-off ad.
                        String stringValue = "-1";
                        String adTypeValue = "csjad";
                        String payType = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            stringValue = configBean.getData().get(0).getConfigValue();
                            String adType = configBean.getData().get(0).getAdType();
                            payType = configBean.getData().get(0).getPayType();
                            // An empty ad type from the server also falls back to "csjad".
                            adTypeValue = EmptyUtils.isEmpty(adType) ? "csjad" : adType;
                        }
                        // All three values are written before branching, so they are stored
                        // whichever branch follows.
                        SPUtils.getInstance().put("app.ad.switch", stringValue);
                        SPUtils.getInstance().put("app.ad.type", adTypeValue);
                        SPUtils.getInstance().put("app.pay.switch", payType);
                        // Only the exact string "0" enables the splash ad; "-1", "1" or any other
                        // value goes straight to MainActivity.
                        if ("0".equals(stringValue)) {
                            // The "oaid" privacy entry is passed to GlobalSetting as false before
                            // the ad request is made.
                            Map<String, Boolean> privacyStatueMap = new HashMap<>();
                            privacyStatueMap.put("oaid", false);
                            GlobalSetting.setAgreeReadPrivacyInfo(privacyStatueMap);
                            getPlatformAd();
                        } else {
                            goToMainActivity();
                        }

                    } else {
                        goToMainActivity();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用平台配置
     */
    private void getPlatformAd() {
        // Unlike checkSplashAd, an exception while building or sending this request still sends
        // the user on to MainActivity through the catch block.
        try {
            ReqPlatAdBean reqConfig = new ReqPlatAdBean();
            reqConfig.setAdType("splash");
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "umeng"));
            reqConfig.setAppCode("1.5.7");
            reqConfig.setAdsenseCode("YOUR_ADSENSE_CODE");
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid");
            // Same device number rule as checkSplashAd: the stored OAID first, the device UUID
            // otherwise.
            reqConfig.setDeviceNo(StringUtils.isEmpty(oaid) ? deviceUuid : oaid);

            // On a success reply the data's platform chooses the ad path. On a failure reply the
            // code in RespCommon chooses, and each unmatched case goes to MainActivity.
            RequestPlatAd.getAdsenseData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            // The platform match ignores case. Any other platform value is handed
                            // to AdCommonUtils instead.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                // The SDK is initialized with the app id and remark from this
                                // reply just before the splash object is built, so the ad cannot
                                // load until the reply has arrived.
                                ATSDK.init(getApplicationContext(), respPlatAdBean.getData().getAdAppId(), respPlatAdBean.getData().getRemark());
                                ATSDK.testModeDeviceInfo(context, deviceInfo -> Log.i(TAG, "deviceInfo: " + deviceInfo));
                                ATSDK.setNetworkLogDebug(true);
                                String adSetting = respPlatAdBean.getData().getAdSetting();
                                // The ad code id and the adSetting text come from the reply. The
                                // listener below turns each load result into either showing the ad
                                // or moving on.
                                splashAd = new ATSplashAd(context, respPlatAdBean.getData().getAdCodeId(), new ATSplashExListener() {
                                    @Override
                                    public void onAdLoaded(boolean isTimeout) {
                                        Log.d(TAG, "TopOn SDK onAdLoaded: " + isTimeout);
                                        // A load that reports a timeout is not shown here. It
                                        // produces no navigation in this callback.
                                        if (!isTimeout) {
                                            splashAd.show(activity, mSplashContainer);
                                        }
                                    }

                                    // Load timeout, no fill and dismissal lead to MainActivity;
                                    // show, click, deeplink and download confirmation only log.
                                    @Override
                                    public void onAdLoadTimeout() {
                                        Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onNoAdError(AdError adError) {
                                        Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdShow(ATAdInfo atAdInfo) {
                                        Log.d(TAG, "TopOn SDK onAdShow: ");
                                    }

                                    @Override
                                    public void onAdClick(ATAdInfo atAdInfo) {
                                        Log.d(TAG, "TopOn SDK onAdClick: ");

                                    }

                                    @Override
                                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                                        Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                        // Dismissal is the usual exit after a shown splash. If a
                                        // click has paused this activity, canJump was cleared, so
                                        // this first call only reopens the gate and onResume does
                                        // the hand-off.
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                                        Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");
                                    }

                                    @Override
                                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                                        Log.d(TAG, "TopOn SDK onDownloadConfirm: ");
                                    }
                                }, 5000, adSetting);
                                // Loading starts only after the listener and container are in
                                // place, and results arrive through the callbacks above.
                                splashAd.loadAd();
                            } else {
                                // Reuses the reply's data object as the ad request. The permission
                                // request is turned off and the download popup on before sending.
                                ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                                reqAdParamBean.setReqPermission(false);
                                reqAdParamBean.setDownloadPopup(true);
                                AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String code) {
                                        //加载成功
                                        mSplashContainer.removeAllViews();
                                        // Success, fail, error and timeout each empty the
                                        // container and move on. On this path close does not
                                        // navigate.
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String code) {
                                        //加载失败
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        //广告拉取错误
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String code) {
                                        //广告拉取超时
                                        mSplashContainer.removeAllViews();
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String closeStatus) {
                                        //广告关闭
                                    }
                                }, false);
                            }

                        } else {
                            goToMainActivity();
                        }

                    } else {
                        // A non-success reply is read as RespCommon. Its code chooses between a
                        // locally built custom splash request, a request built from the reply's
                        // data, and leaving at once.
                        RespCommon respCommon = new Gson().fromJson(response, RespCommon.class);
                        if ("66".equals(respCommon.getCode())) {
                            // Built from scratch rather than from the reply, with platform
                            // "customad", type "splash", no permission request and no download
                            // popup.
                            ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                            reqAdParamBean.setDownloadPopup(false);
                            reqAdParamBean.setReqPermission(false);
                            reqAdParamBean.setAdType("splash");
                            reqAdParamBean.setAdPlatform("customad");
                            // On this path close also navigates, unlike the first AdCommonUtils
                            // path, and the container is not emptied in these callbacks.
                            AdCommonUtils.sendAdRequest(reqAdParamBean, activity, activity, mSplashContainer, new AdCallBackListener() {
                                @Override
                                public void success(String code) {
                                    //加载成功
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String code) {
                                    //加载失败
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String msg) {
                                    //广告拉取错误
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String code) {
                                    //广告拉取超时
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String closeStatus) {
                                    //广告关闭
                                    goToMainActivity();
                                }
                            });
                        } else if ("77".equals(respCommon.getCode())) {
                            // The same reply text is parsed again as RespPlatAdBean so that its
                            // data can serve as the ad request.
                            RespPlatAdBean respPlatAdBean = new Gson().fromJson(response, RespPlatAdBean.class);
                            if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                                AdCommonUtils.sendAdRequest(respPlatAdBean.getData(), activity, activity, mSplashContainer, new AdCallBackListener() {
                                    @Override
                                    public void success(String code) {
                                        //加载成功
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String code) {
                                        //加载失败
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String msg) {
                                        //广告拉取错误
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String code) {
                                        //广告拉取超时
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String closeStatus) {
                                        //广告关闭
                                        goToMainActivity();
                                    }
                                });
                            } else {
                                goToMainActivity();
                            }
                        } else {
                            goToMainActivity();
                        }
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions here are logged and still end in MainActivity.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity();
        }
    }

    /**
     * 获取配置数据
     *
     * @param configkey
     */
    private void getConfig(String configkey) {
        // Looks up one key per call. Unlike checkSplashAd it sends no device number, and initData
        // starts many of these calls one after another without waiting for replies.
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setKeyword(configkey);
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.5.7");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    // A failed request for any single key calls goToMainActivity. Once onResume
                    // has opened the gate, one failing lookup starts the hand-off without waiting
                    // for the ad decision.
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "onResponse: " + response);

                    if (ResponseUtils.isSuccess(response)) {
                        Log.d(TAG, response);
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        // When the reply holds no rows the stored value is "-1". A non-success
                        // reply stores nothing and leaves any earlier value in place.
                        String stringValue = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            stringValue = configBean.getData().get(0).getConfigValue();
                        }
                        // Two keys bypass SPUtils. "app.merits.switch" is parsed to an int for
                        // MusicBeanUtils.setReopenGame, so the "-1" default becomes -1.
                        // "app.game.chess.time" is kept as text through setGameTime. Every other
                        // key is stored under its own name.
                        if (configkey.equals("app.merits.switch")) {
                            MusicBeanUtils.setReopenGame(Integer.parseInt(stringValue));
                        } else if (configkey.equals("app.game.chess.time")) {
                            MusicBeanUtils.setGameTime(stringValue);
                        } else {
                            SPUtils.getInstance().put(configkey, stringValue);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions raised while setting up the request reach this block, and they also
            // send the user to MainActivity.
            goToMainActivity();
        }

    }

    /**
     * Makes the status bar transparent and sets the navigation bar color. Any failure is printed
     * and the splash goes on.
     */
    private void initView() {
        try {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setNavbarColor(this);
            StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for the Home and Back keycodes, so those events are not passed to the
     * superclass. All other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Callbacks in this class reach toMainActivity only through here, and this method adds no
     * logic of its own.
     */
    private void goToMainActivity() {
        toMainActivity();
    }

    /**
     * First call while the gate is closed only opens it. A later call, or onResume, performs the
     * navigation. Calls after the hand-off, while the splash finishes, do nothing.
     */
    private void toMainActivity() {
        // Once finish has run, later callbacks stop here and do not start MainActivity a second
        // time.
        if (isFinishing()) {
            return;
        }
        if (canJump) {
            // The container is emptied before starting MainActivity, so no ad view stays attached
            // while the splash finishes.
            if (mSplashContainer != null) {
                mSplashContainer.removeAllViews();
            }
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is false, so this only opens the gate. Example: an ad click
        // pauses the activity and clears canJump, onAdDismiss then arrives in the background and
        // sets it to true, and on return this branch starts MainActivity.
        if (canJump) {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the gate on pause means the first toMainActivity call after a pause only
        // reopens it.
        canJump = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the ad, download and source status listeners so the splash object no longer
        // holds callbacks into this activity after destruction.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }
}
