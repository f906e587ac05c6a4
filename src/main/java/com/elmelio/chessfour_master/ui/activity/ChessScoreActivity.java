/*
 * Shows a paged, single-column list of videos fetched from a server for one fixed category, and
 * opens a detail screen for a tapped item. onCreate binds the views, then initView asks for page 1
 * and sets up the list. A scroll listener asks for the next page when the last loaded row becomes
 * visible, and the callback in setCourseVideoList merges each page into videoInfoList and the
 * adapter. pageIndex, totalPage and loadFlag are shared between that listener and that callback,
 * and a failed next page rolls pageIndex back. Taps may be redirected to a VIP screen, and a
 * logged-in user's profile is loaded to fill that screen's extras.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.ChessScoreAdapter;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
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
 * Implements View.OnClickListener; the ButterKnife binding routes back-button clicks to onClick.
 */
public class ChessScoreActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.topBar)
    View topBar;
    private String TAG = "ChessScoreActivity";
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();
    private ChessScoreAdapter mAdapter;
    private String titles = "chess_score";
    private Context context;
    private Activity activity;
    private PromptDialog promptDialog;
    /**
     * 1-based number of the last requested page. A response arriving while it is 1 replaces the
     * list and sets totalPage; any other page is appended.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * Starts at 1 so that, before page 1 has answered, the scroll listener never asks for page 2.
     */
    private int totalPage = 1;
    /**
     * Set to false once a next page is requested. Any answer sets it back to true; a failed page
     * also takes pageIndex back, so the next scroll to the end asks for that page again.
     */
    private boolean loadFlag = true;
    private String categoryId = "222";
    private String headPortrait;
    private String nickname;
    /**
     * Lets the "no more data" prompt from the scroll listener show only once per screen.
     */
    private boolean showMore = true;
    private int height;
    private int screenWidth;
    private int screenHeight;
    /**
     * Stays true until the first item is opened while ads are on for a non-VIP user; after that,
     * such a user's taps open NoVipDectineActivity instead of the details.
     */
    private boolean mtentDate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar styling with dark icons is applied before the layout is set.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_chess_score);
        // Binding must follow setContentView so the ids exist, and must precede StatusBarUtil and
        // initView, which use the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        activity = this;
        context = this;
        // Created before initView because the first page request shows its loading prompt at once.
        promptDialog = new PromptDialog(this);
        initView();
        try {
            // The profile is loaded only for a logged-in user; an exception from the login check
            // is printed and the list still works.
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // Page 1 is requested while pageIndex is still 1, so its answer replaces the list and sets
        // totalPage.
        setCourseVideoList(categoryId);
        // A grid with one column, which lays items out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new ChessScoreAdapter(this, videoInfoList);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + lastVisibleItemPosition);
                Log.d(TAG, "videoInfoList = size " + videoInfoList.size());
                // A next page is asked for only when the last visible row is the last loaded row
                // and its position is past 0. Example: pageSize 10 and 10 rows loaded, position 9
                // gives 9 + 1 == 10; with totalPage 3 and no request pending, pageIndex becomes 2
                // and page 2 is requested.
                if (lastVisibleItemPosition > 0) {
                    if (lastVisibleItemPosition + 1 == videoInfoList.size()) {
                        if (loadFlag && (totalPage > pageIndex)) {
                            pageIndex = pageIndex + 1;
                            setCourseVideoList(categoryId);
                            loadFlag = false;
                        } else if (loadFlag && (pageIndex >= totalPage) && showMore) {
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }
                    }
                }
            }
        });
        // position is an index into videoInfoList, which the adapter shows in the same order.
        mAdapter.setOnItemClickListener(position -> {
            try {
                // With ads switched on and a non-VIP user, only the first tap opens the details.
                // If either check throws, the details open anyway.
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
                    if (mtentDate) {
                        setDataDetail(position);
                        mtentDate = false;
                    } else {
                        startActivity(new Intent(this, NoVipDectineActivity.class));
                    }
                } else {
                    setDataDetail(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setDataDetail(position);
            }
        });

    }

    /**
     * The upgrade button calls goToRechage; cancel falls back to the ad prompt of setCsjShow for
     * the same position. The dialog can be dismissed.
     */
    private void setVipShow(int position) {
        SelectDialog.show(ChessScoreActivity.this, "温馨提醒", "该视频需观看短暂的广告才能解锁\n开通VIP直接解锁,是否继续？", "升级VIP", new DialogInterface.OnClickListener() {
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
     * Confirm calls getPlatformAd for the position; cancel does nothing.
     */
    private void setCsjShow(int position) {
        SelectDialog.show(ChessScoreActivity.this, "温馨提醒", "该教学视频需要观看短暂的广告\n才能解锁,是否继续？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPlatformAd(position);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }


    /**
     * Opens the details first, then asks the ad service for an in-screen ad. On a success reply
     * that carries data, its parameters go to AdCommonUtils; network errors are only logged.
     */
    private void getPlatformAd(int position) {
        try {
            setDataDetail(position);
            ReqPlatAdBean bean = new ReqPlatAdBean();
            bean.setAdType("inscreen");
            bean.setAppId("chess_date");
            bean.setAdPosition("dit");
            // The channel falls back to "huawei" when none is saved.
            bean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            bean.setAppCode("1.5.7");
            bean.setAdsenseCode("YOUR_ADSENSE_CODE");
            String deviceUuid = DeviceUuidFactory.getInstance(context).getDeviceUuid() + "";
            String oaid = SPUtils.getInstance().getString("app_aoid");
            // The saved OAID is preferred as the device number; the device UUID is used when the
            // OAID is empty or missing.
            bean.setDeviceNo(!StringUtils.isEmpty(oaid) ? oaid : deviceUuid);
            RequestPlatAd.getAdsenseData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespPlatAdBean adBean = new Gson().fromJson(result, RespPlatAdBean.class);
                        if (adBean != null && adBean.getData() != null) {
                            ReqAdParamBean adParamBean = adBean.getData();
                            // The ad is shown without asking for permissions and with the download
                            // pop-up turned on.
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
     * Both branches open NoVipDectineActivity. A logged-in user's avatar and name, filled by
     * getUserInfo, are sent as extras and stay null if that call has not answered yet.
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
     * position must lie within videoInfoList, or get throws IndexOutOfBoundsException. The item's
     * link, cover, title, up-vote count, duration and category id reach ScoreDetailsActivity as
     * extras.
     */
    private void setDataDetail(int position) {
        Intent intent = new Intent(this, ScoreDetailsActivity.class);
        VideoInfoBean videoInfoBean = videoInfoList.get(position);
        intent.putExtra("sourceUrl", videoInfoBean.getLink());
        intent.putExtra("coverImage", videoInfoBean.getCoverImage());
        intent.putExtra("sourceTitle", videoInfoBean.getTitle());
        intent.putExtra("sourceViews", videoInfoBean.getUpVote());
        intent.putExtra("sourceDuration", videoInfoBean.getDuration());
        intent.putExtra("sourceItemId", videoInfoBean.getCategoryId());
        startActivity(intent);
    }

    //获取视频列表
    public void setCourseVideoList(String categoryId) {
        // Requests page pageIndex of categoryId with pageSize rows and order "1"; the answer
        // updates the shared paging state.
        try {
            // The loading prompt is dismissed on a network error or on any response.
            promptDialog.showLoading("加载中...");
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(categoryId);
            bean.setOrderBy("1");
            bean.setAppId("chess_date");
            bean.setPageSize(pageSize + "");
            bean.setPageIndex(pageIndex + "");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    // Only a pending next-page request (loadFlag false) is undone; a failed page 1
                    // leaves pageIndex at 1.
                    if (!loadFlag) {
                        pageIndex = pageIndex - 1;
                        loadFlag = true;
                    }
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());

                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        promptDialog.dismiss();
                        Log.d(TAG, "返回:" + result);
                        RespVideoBean courseBean = new Gson().fromJson(result, RespVideoBean.class);
                        if (courseBean != null && "0".equals(courseBean.getCode())) {
                            if (EmptyUtils.isNotEmpty(courseBean.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(courseBean.getTotal());
                                // total and totalPage are read from page 1 only, and totalPage
                                // rounds up: a total of 23 with pageSize 10 gives 2 + 1 = 3, 20
                                // gives exactly 2, and 0 gives 0.
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            // Paging is re-enabled even when rows is null.
                            loadFlag = true;
                            if (courseBean.getRows() != null) {
                                if (pageIndex == 1) {
                                    // After page 1 the field refers to the returned rows. Later
                                    // pages are appended both to that list and to the adapter,
                                    // which keeps tap positions in step with the adapter.
                                    videoInfoList = courseBean.getRows();
                                    mAdapter.updateData(courseBean.getRows());
                                } else {
                                    videoInfoList.addAll(courseBean.getRows());
                                    mAdapter.addData(courseBean.getRows());
                                }
                            }

                        } else {
                            // A success reply whose code is not "0" replaces the loading prompt
                            // with the no-more-data info.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    } else {
                        promptDialog.dismiss();
                        // Same rollback as onError, for a reply that is not a success.
                        if (!loadFlag) {
                            pageIndex = pageIndex - 1;
                            loadFlag = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building or sending the request throws, the prompt is closed and the paging state
            // is left unchanged.
            promptDialog.dismiss();
        }

    }

    /**
     * Only iv_back is bound here; it finishes the screen and runs any shared-element return
     * transition.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the profile with the saved login token; a network error logs the user out.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser bean = new ReqUser();
                bean.setAppId("chess_date");
                bean.setToken(SPUtils.getInstance().getString("login_token", ""));
                RequestGetUserInfo.getUserInfo(bean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String result = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(result)) {
                            RespUserInfoBean userBean = new Gson().fromJson(result, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = userBean.getData();
                            // The avatar and name are kept for the extras in goToRechage.
                            headPortrait = userInfo.getAvatar();
                            nickname = userInfo.getUserName();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // For user type "1" with an end date, the expiry formatted as
                            // yyyy-MM-dd is also saved under "mTime".
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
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


}
