/*
 * Lists teaching videos in a two-column grid. A tap opens DetailExtActivity for that video, or
 * NoVipDectineActivity when the pay switch is on and the user is not a VIP. The list for category
 * 3322 is requested while the view is set up. videoInfoList is the same list the adapter shows, so
 * the response fills it in place and then notifies the adapter. Butter Knife binds the views in
 * onCreateView, which must come before onViewCreated uses topBar and mRecyclerview. A further pair
 * of dialogs leads to getPlatformAd, which requests an in-screen ad and hands it to AdCommonUtils.
 */
package com.elmelio.chessfour_master.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.TeachingAdapter;
import com.elmelio.chessfour_master.ui.activity.DetailExtActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeachingFragment extends Fragment{

    public static final String BUNDLE_TITLE = "title";
    private final String TAG = "TeachingFragment";
    /**
     * Set by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.topBar)
    View topBar;

    private TeachingAdapter mAdapter;
    /**
     * Final and shared with the adapter, so updates must change this list in place rather than
     * replace it.
     */
    private final List<VideoInfoBean> videoInfoList = new ArrayList<>();

    public static TeachingFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, s);
        TeachingFragment teachingFragment = new TeachingFragment();
        teachingFragment.setArguments(bundle);
        return teachingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teaching_fragment_itme, container, false);
        // Fills the two @BindView fields from this view before it is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            StatusBarUtil.setMyBarHeight(topBar,getContext());
            initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // The response handler uses mAdapter, which is assigned a few lines below, so this relies
        // on the response arriving after initView has finished.
        setCourseVideoList("3322");
        // A span count of 2 lays the videos out two per row, so a full page of 50 fills 25 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new TeachingAdapter(R.layout.teaching_mase_itme, videoInfoList);
        mRecyclerview.setAdapter(mAdapter);
        // Focus and nested scrolling are turned off so the grid neither takes focus nor scrolls on
        // its own inside a scrolling parent.
        mRecyclerview.setFocusable(false);
        mRecyclerview.setNestedScrollingEnabled(false);
        // position indexes videoInfoList directly, which holds because the adapter was built on
        // this same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //判断支付开关
            if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                Intent intent = new Intent(getContext(), NoVipDectineActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DetailExtActivity.class);
                VideoInfoBean videoInfoBean = videoInfoList.get(position);
                // Each extra copies one field of the chosen video, and videoType is false for
                // every item from this list.
                intent.putExtra("sourceId", videoInfoBean.getVideoId());
                intent.putExtra("sourceUrl", videoInfoBean.getLink());
                intent.putExtra("coverImage", videoInfoBean.getCoverImage());
                intent.putExtra("sourceTitle", videoInfoBean.getTitle());
                intent.putExtra("sourceKeywords", videoInfoBean.getKeywords());
                intent.putExtra("sourceDuration", videoInfoBean.getDuration());
                intent.putExtra("videoType", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 升级提示弹窗
     *
     * @param position
     */
    private void setVipShow(int position) {
        SelectDialog.show(getContext(), "温馨提醒", "该视频需观看短暂的广告才能解锁\n开通VIP直接解锁,是否继续？", "升级VIP", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
            }
        }, "取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                //观看广告解锁
                setCsjShow(position);
            }
        }).setCanCancel(true);
    }

    /**
     * 解锁提示弹窗
     *
     * @param position
     */
    private void setCsjShow(int position) {
        // The confirm button goes on to fetch an ad for the given position, and cancel only closes
        // the dialog.
        SelectDialog.show(getContext(), "温馨提醒", "该教学视频需要观看短暂的广告\n才能解锁,是否继续？", "确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                //拉取广告接口
                getPlatformAd(position);
            }
        }, "取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
            }
        }).setCanCancel(true);

    }

    /**
     * Builds an in-screen ad request for this app and passes the returned ad parameters to
     * AdCommonUtils.
     */
    private void getPlatformAd(int position) {
        try {
            ReqPlatAdBean reqBean = new ReqPlatAdBean();
            reqBean.setAdType("inscreen");
            reqBean.setAppId("chess_date");
            reqBean.setAdPosition("dit");
            // When no channel number was saved, the request falls back to the default written
            // here.
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqBean.setAppCode("1.5.7");
            reqBean.setAdsenseCode("1096366502560399360");
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(getContext()).getDeviceUuid());
            String aoId = SPUtils.getInstance().getString("app_aoid");
            // The device number prefers the stored app_aoid and falls back to the device UUID when
            // that value is empty or absent.
            reqBean.setDeviceNo(StringUtils.isEmpty(aoId) ? uuid : aoId);
            RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespPlatAdBean adBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        // A success code with a missing data body is skipped, so no ad request is
                        // sent.
                        if (adBean != null && adBean.getData() != null) {
                            ReqAdParamBean data = adBean.getData();
                            // Permission prompting is turned off and the download popup turned on
                            // before the ad is requested.
                            data.setReqPermission(false);
                            data.setDownloadPopup(true);
                            AdCommonUtils.sendAdRequest(data, getContext(), getActivity(), null, null, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or sending the request is logged and swallowed, so no ad
            // shows and nothing reaches the user.
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Asks for up to 50 videos of the category, with order mode 1. This method only ever requests
     * page 1.
     */
    public void setCourseVideoList(String category) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(category);
            reqVideoBean.setAppId("chess_date");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setPageSize(String.valueOf(50));
            reqVideoBean.setPageIndex(String.valueOf(1));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // A failed request only logs, so the grid stays as it was, which is empty on
                    // the first load.
                    Log.e(TAG, "onError: " + e);
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // A response that is not a success changes nothing, so any rows already shown
                    // stay on screen.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        // Every call asks for page 1, so its rows replace what the list holds, as
                        // when a re-created view asks again.
                        videoInfoList.clear();
                        videoInfoList.addAll(respVideoBean.getRows());
                        // notifyDataSetChanged redraws the whole grid, since the old and new rows
                        // are not compared.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
