/*
 * Shows a video player above a paged, single-column list of videos from one category, and plays
 * whichever list item is tapped. The first video's URL, title and view count come from intent
 * extras; the list is fetched ten rows at a time, and the next page is requested when scrolling
 * reaches the last row. The scroll listener and the network callback share pageIndex, totalPage,
 * loadFlag and videoInfoList to keep one page request in flight and to undo a page that failed.
 * When ads are switched on and the user is not VIP, an ad request is sent on open, and another ad
 * flow can run before a tapped video plays. For a logged-in user, profile data is fetched so the
 * VIP screen can be opened with the avatar and nickname.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.ScoreDetailsAdapter;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.view.BaseVideoActivity;
import com.elmelio.chessfour_master.widget.component.DebugInfoView;
import com.elmelio.chessfour_master.widget.component.PlayerMonitor;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * The player, mVideoView, comes from BaseVideoActivity and is assigned in initView, so it must
 * exist before any call to setDataDetail.
 */
public class ScoreDetailsActivity extends BaseVideoActivity<VideoView> implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.execlTitles)
    TextView execlTitles;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.up_vote)
    TextView up_vote;
    @BindView(R.id.details_title)
    LinearLayout details_title;

    private Context context;
    private Activity activity;

    private static final String THUMB = "https://cdn.example/show/20201229/99c15fd24a2a4649b485ed5b7bd00681.png";
    private String TAG = "ScoreDetailsActivity";
    private boolean mtentDate = true;
    /**
     * Holds the rows behind the list: page 1 replaces it with the response rows, and later pages
     * are appended. The scroll listener compares its size with the last visible position to detect
     * the end of the list.
     */
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();
    private ScoreDetailsAdapter adapter;
    /**
     * One-based page number sent with each list request. It is raised before a further page is
     * asked for and lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Rows per request; also the divisor used to turn the server's total into a page count.
     */
    private int pageSize = 10;
    private int total = 0;
    /**
     * Starts at 1 and is recomputed only from a page-1 response, so no further page is requested
     * until the first response has given a total.
     */
    private int totalPage = 1;
    /**
     * False while a request for a further page is pending, which blocks a second request from the
     * same scroll. The error paths also read it to tell a failed further page from a failed first
     * page.
     */
    private boolean loadFlag = true;
    private String categoryId = "222";
    /**
     * Lets the "no more data" prompt appear only once, at the first scroll to the end after the
     * last page.
     */
    private boolean showMore = true;
    private String titles = "chess_score";
    private PromptDialog promptDialog;

    private boolean adType = true;
    private boolean reward = false;

    private String headPortrait;
    private String nickname;

    private int height;
    private int screenHeight;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_score_details);
        // Binding must come before any use of the annotated views, including the top-bar height
        // adjustment on the next line.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);

        context = this;
        activity = this;
        // The dialog has to exist before initRecyView, because setCourseVideoList shows its
        // loading prompt straight away.
        promptDialog = new PromptDialog(this);

        // initView runs first so the player is set up and playing before the list, the profile
        // request and the ad request start.
        initView();
        initRecyView();
        getUserInfo();
        inCsjDate();
    }

    private FrameLayout mExpressContainer;

    private void inCsjDate() {
        try {
            mExpressContainer = findViewById(R.id.express_container);

            // The ad is asked for only when the remote ad switch is on and the current user is not
            // a VIP.
            if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
                    getPlatformAd();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an inscreen ad request for the "dit" position. A successful reply is unwrapped, parsed
     * and handed to AdCommonUtils with the permission request turned off and the download popup
     * turned on. Network errors and thrown exceptions are only logged, so the screen works the
     * same without an ad.
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("chess_date");
            reqPlatAdBean.setAdPosition("dit");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.5.7");
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid");

            // The stored OAID is preferred as the device number. When it is missing or empty, the
            // device UUID from DeviceUuidFactory is sent instead.
            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(oaid) ? deviceUuid : oaid);

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);

                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean adBean = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (adBean != null && adBean.getData() != null) {
                            ReqAdParamBean adParamBean = adBean.getData();
                            adParamBean.setReqPermission(false);
                            adParamBean.setDownloadPopup(true);
                            AdCommonUtils.sendAdRequest(adParamBean, context, activity, null, null, false);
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
     * Starts the first page request before the adapter exists, then attaches an adapter built over
     * the current list. Because the request is asynchronous, its reply lands after the adapter is
     * set.
     */
    private void initRecyView() {
        setCourseVideoList(categoryId);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ScoreDetailsAdapter(this, videoInfoList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        //监听RecyclerView滑动，滑动到底部加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change, not only when scrolling stops, so the end
                // check below can be reached more than once per gesture.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + videoInfoList.size());
                // The end of the list is reached when the last visible index is the last row. For
                // example, with 10 rows and position 9 visible, 9 + 1 == 10. The currentPos > 0
                // test excludes the -1 returned when nothing is visible, and also a lone first
                // row.
                if (currentPos > 0 && currentPos + 1 == videoInfoList.size()) {
                    // Example: with totalPage 3 and pageIndex 1, page 2 is requested and loadFlag
                    // is cleared. The clear comes after the call, and the reply is handled later,
                    // so it sets the flag back to true.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        setCourseVideoList(categoryId);
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });

        // Tapping a row plays that row's video directly, with no ad step on this path.
        adapter.setOnItemClickListener(position -> {
            try {
                setDataDetail(position);
            } catch (Exception e) {
                e.printStackTrace();
                setDataDetail(position);
            }
        });
    }

    /**
     * Offers a VIP upgrade in place of an ad. "Upgrade" opens the recharge screen, and "Cancel"
     * moves on to the ad prompt, so declining VIP still offers the ad unlock.
     */
    private void setVipShow(final int position) {
        SelectDialog.show(this, "温馨提醒", "该视频需观看短暂的广告才能解锁\n开通VIP直接解锁,是否继续？", "升级VIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToRechage();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setCsjShow(position);
            }
        }).setCanCancel(true);
    }


    /**
     * Asks before showing an ad. Confirming requests the ad for the chosen row, and cancelling
     * does nothing, so the video is not played.
     */
    private void setCsjShow(final int position) {
        SelectDialog.show(this, "温馨提醒", "该教学视频需要观看短暂的广告\n才能解锁,是否继续？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPlatformAds(position);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCanCancel(true);
    }

    /**
     * Kept as a field so onDestroy can detach its listeners. It is only created on the "toponad"
     * branch of getPlatformAds.
     */
    private ATInterstitial mInterstitialAd;

    /**
     * Requests an ad for the "index" position before playing the row at position. If the reply
     * names the "toponad" platform (case ignored), the video starts at once and an interstitial is
     * loaded over it. Otherwise the ad goes through AdCommonUtils and no video is started on that
     * branch.
     */
    private void getPlatformAds(final int position) {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("chess_date");
            reqPlatAdBean.setAdPosition("index");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.5.7");
            reqPlatAdBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid");

            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(oaid) ? deviceUuid : oaid);

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);

                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean adBean = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (adBean != null && adBean.getData() != null) {

                            if (StringUtils.equalsIgnoreCase(adBean.getData().getAdPlatform(), "toponad")) {
                                // Playback starts before the interstitial loads, so the video does
                                // not wait on the ad or depend on the ad succeeding.
                                setDataDetail(position);
                                // TopOn SDK
                                ATSDK.init(getApplicationContext(), adBean.getData().getAdAppId(), adBean.getData().getRemark());
                                mInterstitialAd = new ATInterstitial(context, adBean.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        // The ad is shown from the load callback, and only when
                                        // the SDK reports it ready; if loading fails, nothing more
                                        // happens.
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
                                // Starts the asynchronous load; the listener set above receives
                                // the result.
                                mInterstitialAd.load();
                            } else {
                                ReqAdParamBean adParamBean = adBean.getData();
                                adParamBean.setReqPermission(false);
                                adParamBean.setDownloadPopup(true);
                                AdCommonUtils.sendAdRequest(adParamBean, context, activity, null, null, false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building or sending the request throws, the chosen video is played without an ad.
            setDataDetail(position);
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Opens the VIP screen. The avatar and nickname are passed only for a logged-in user, and they
     * hold whatever getUserInfo has stored so far, which may still be null if its reply has not
     * arrived.
     */
    private void goToRechage() {
        try {
            if (ResponseUtils.isLogin()) {
                Intent intent = new Intent(this, NoVipDectineActivity.class);
                intent.putExtra("head_portrait", headPortrait);
                intent.putExtra("nickname", nickname);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, NoVipDectineActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the player to the row at position. The current playback is released first, then the
     * new URL is set and a fresh controller with default components, titled with the video title,
     * is installed before starting. An out-of-range position throws inside the try and is only
     * printed, leaving the player released.
     */
    public void setDataDetail(int position) {
        try {
            mVideoView.release();
            VideoInfoBean videoInfo = videoInfoList.get(position);
            mVideoView.setUrl(videoInfo.getLink());
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(videoInfo.getTitle(), false);
            mVideoView.setVideoController(controller);
            execlTitles.setText(videoInfo.getTitle());
            // Example: an up-vote count of 12 gives the text "已有 12 次观看".
            up_vote.setText("已有 " + videoInfo.getUpVote() + " 次观看");
            mVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page pageIndex of pageSize videos for the given category, ordered by "1", with a
     * loading prompt shown until a reply or error arrives. Page 1 replaces the list and sets the
     * page count; later pages are appended.
     */
    public void setCourseVideoList(String catid) {
        try {
            promptDialog.showLoading("加载中...");
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(catid);
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setAppId("chess_date");
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.dismiss();
                    // A failed further page is asked for again at the next scroll to the end.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean videoBean = new Gson().fromJson(response, RespVideoBean.class);

                        if (videoBean != null && "0".equals(videoBean.getCode())) {
                            // The page count is taken from page 1 only, as a ceiling division.
                            // Example: total 23 gives 23 / 10 = 2 plus 1 for the remainder 3, so 3
                            // pages; total 20 gives 2; total 0 gives 0, so no further page is ever
                            // requested.
                            if (EmptyUtils.isNotEmpty(videoBean.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(videoBean.getTotal());
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }

                            // 更新数据
                            loadFlag = true;
                            if (videoBean.getRows() != null) {
                                // For page 1 the list field is pointed at the response rows and
                                // the adapter is given the same rows. Later pages are added to
                                // both, so the size check in the scroll listener follows what the
                                // adapter shows.
                                if (pageIndex == 1) {
                                    videoInfoList = videoBean.getRows();
                                    adapter.updateData(videoBean.getRows());
                                } else {
                                    videoInfoList.addAll(videoBean.getRows());
                                    adapter.addData(videoBean.getRows());
                                }
                            }
                        } else {
                            // A parsed reply whose code is not "0" is reported as "no more data",
                            // and pageIndex and loadFlag are left as they are.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    } else if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * Sets the header text from the "sourceTitle" and "sourceViews" extras, then builds the full
     * player controller and starts playing the "sourceUrl" extra.
     */
    private void initView() {
        execlTitles.setText(getIntent().getStringExtra("sourceTitle"));
        up_vote.setText(getIntent().getStringExtra("sourceViews") + " 次观看");

        mVideoView = findViewById(R.id.player);

        Intent intent = getIntent();
        if (intent != null) {
            StandardVideoController controller = new StandardVideoController(this);
            //根据屏幕方向自动进入/退出全屏
            controller.setEnableOrientation(true);

            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            // The cover image in the prepare view is always loaded from the fixed THUMB address,
            // whatever video is passed in.
            Glide.with(this).load(THUMB).into(thumb);
            controller.addControlComponent(prepareView);
            CompleteView completeView = new CompleteView(this); //自动完成播放界面
            controller.addControlComponent(completeView);
            ErrorView errorView = new ErrorView(this); //错误界面
            controller.addControlComponent(errorView);
            TitleView titleView = new TitleView(this);//标题栏
            controller.addControlComponent(titleView);
            // A live stream gets the live control bar and has seeking turned off; on-demand video
            // gets the VOD bar and can be seeked.
            boolean isLive = intent.getBooleanExtra("isLive", false);
            if (isLive) {
                controller.addControlComponent(new LiveControlView(this)); //直播控制条
            } else {
                controller.addControlComponent(new VodControlView(this)); //点播控制条
            }
            controller.addControlComponent(new GestureView(this)); //手势控制
            controller.setCanChangePosition(!isLive); //设置是否可以拖动进度条
            titleView.setTitle(intent.getStringExtra("sourceTitle"));//设置标题

            controller.addControlComponent(new DebugInfoView(this));
            controller.addControlComponent(new PlayerMonitor());
            mVideoView.setVideoController(controller);

            mVideoView.setUrl(getIntent().getStringExtra("sourceUrl")); //设置视频地址

            // The state listener is added before start so it sees the first state changes.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            mVideoView.start();
        }
    }

    /**
     * The back image finishes the screen with the exit transition instead of a plain finish.
     */
    @Override
    @OnClick({R.id.imageBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving always goes through the transition-aware finish.
        supportFinishAfterTransition();
    }

    /**
     * Runs only for a logged-in user and sends the stored "login_token". On success it keeps the
     * avatar and name for goToRechage and stores the user type and end date through ResponseUtils.
     * A network error logs the user out.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("chess_date");
                reqUser.setToken(SPUtils.getInstance().getString("login_token", ""));
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(response)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(response, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = userInfoBean.getData();
                            headPortrait = userInfo.getAvatar();
                            nickname = userInfo.getUserName();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // user type "1" is a VIP member
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                // For a VIP with an end date, the formatted "yyyy-MM-dd" expiry is
                                // also saved under "mTime".
                                SPUtils.getInstance().put("mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the ad scenario before showing. If the reward ad is not ready yet, nothing is shown
     * and the call has no other effect.
     */
    private void showAd(String placementid, final String placementName, ATRewardVideoAd rewardVideoAd) {
        ATRewardVideoAd.entryAdScenario(placementid, placementName);
        if (rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        }
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {

        // Reacts only when playback enters the playing state, at which point the current video
        // size is read from the player.
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == VideoView.STATE_PLAYING) {
                int[] wh = mVideoView.getVideoSize();
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial exists only after a "toponad" reply. Clearing its three listeners stops
        // it from calling back into this Activity after it is destroyed.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }
}
