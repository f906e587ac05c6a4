/*
 * Builds the home tab: a top banner filled from an ad-list request, a two-column grid of course
 * videos, a two-column list of free videos, and four shortcut images. onCreateView inflates and
 * binds the views, then onViewCreated sets up each section in turn. Each section first shows
 * placeholder or empty data and fills in when its request answers, with the response callbacks
 * swapping rows into the adapters. Both video loaders share the pageIndex, pageSize, total and
 * totalPage fields. Taps either open a detail screen, gated by VIP status and the pay flag, or ask
 * the host to switch tabs through OnColorChangeListener.selectTab.
 */
package com.elmelio.chessfour_master.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.FreeAdapter;
import com.elmelio.chessfour_master.adapter.HomePageAdapter;
import com.elmelio.chessfour_master.data.Constants;
import com.elmelio.chessfour_master.ui.activity.DetailExtActivity;
import com.elmelio.chessfour_master.ui.activity.DetailsActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.utils.CourseVideoUtils;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.GlideImageLoader;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.view.CustomScrollView;
import com.elmelio.chessfour_master.view.OnColorChangeListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.AdMaterialBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends Fragment implements View.OnClickListener {
    private View view;
    private String TAG = "HomePageFragment";
    private View topBar;
    private CustomScrollView scrollView;
    /**
     * Filled from the user-info response by getUserInfo.
     */
    private String headPortrait;
    private String nickname;
    private String getTitles="index_recommends";
    public static final String BUNDLE_TITLE = "title";
    private HomePageAdapter mAdapter;
    /**
     * Rows behind the course grid; the page-1 response replaces this list so that setDataDetail
     * indexes the same rows the adapter shows.
     */
    private List<VideoInfoBean> videoInfoList= new ArrayList<>();
    /**
     * Page state shared by getVideoList and setCourseVideoList; both refresh total and totalPage
     * only while pageIndex is 1.
     */
    private int pageIndex=1;
    private int pageSize=10;
    private int total=0;
    private int totalPage = 1;
    /**
     * Set back to true by each successful course-list response.
     */
    private boolean loadFlag=true;
    private GridLayoutManager gridLayoutManager;

    private final String categoryId="3321";
    private boolean showMore=true;

    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Ad items from the last banner response; OnBannerClick indexes this list by banner position,
     * so it must stay in the same order as the image URLs passed to banner.update.
     */
    private List<AdMaterialBean> bannerList = new ArrayList<>();
    /**
     * Initial banner images: a single local drawable shown until the ad list arrives.
     */
    private List<Object> imageUrlData = new ArrayList<>();

    @BindView(R.id.freeView)
    RecyclerView freeView;

    /**
     * Rows behind the free-video list, read by its item-click listener; a page-1 response replaces
     * the list rather than appending to it.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();
    private FreeAdapter freeAdapter;

    private String urlDar = "market://details?id=";

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @BindView(R.id.imgActualCombat)
    ImageView imgActualCombat;
    @BindView(R.id.imgChessScore)
    ImageView imgChessScore;
    @BindView(R.id.imgChessPlaying)
    ImageView imgChessPlaying;
    @BindView(R.id.imgInitiation)
    ImageView imgInitiation;

    /**
     * Host callback for switching tabs; only the one-argument constructor sets it, and the
     * no-argument form leaves it null.
     */
    private OnColorChangeListener listener;
    private boolean mtentDate = true;
    /**
     * Public no-argument constructor lets the framework re-create the fragment; an instance made
     * this way has no listener.
     */
    public HomePageFragment(){

    }

    /**
     * The annotation silences the lint warning about a fragment constructor that takes arguments.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(OnColorChangeListener listener){
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the container adds the view itself. ButterKnife.bind
        // must run here, before onViewCreated touches any bound field.
        view = inflater.inflate(R.layout.home_page_fragment_itme, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = view.findViewById(R.id.topBar);
        StatusBarUtil.setMyBarHeight(topBar,getContext());

        // When the APP_AS_GAME preference is exactly "0", imgChessPlaying is shown and
        // imgInitiation is hidden; any other value, including the default when unset, shows
        // imgInitiation instead. OnBannerClick uses the same check to choose tab 3 or tab 2.
        if ("0".equals(SPUtils.getInstance().getString(Constants.APP_AS_GAME, ""))){
            imgChessPlaying.setVisibility(View.VISIBLE);
            imgInitiation.setVisibility(View.GONE);
        }else{
            imgChessPlaying.setVisibility(View.GONE);
            imgInitiation.setVisibility(View.VISIBLE);
        }

        // Each section starts its own request, and each response updates only its own widget, so
        // the responses may arrive in any order.
        initBanner();
        initView();
        initFree();
        try {
            // User info is fetched only for a logged-in user; an exception from the login check is
            // printed and ignored.
            if (ResponseUtils.isLogin()){
                getUserInfo();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the ad request, then configures the banner and starts it with the placeholder image.
     * A later successful response replaces the images with the ad cover URLs.
     */
    private void initBanner(){
        try {
            imageUrlData.add(R.drawable.banner3);
            setBannerList("banner");
            // Looks the banner up again in the inflated view, overwriting the bound field with the
            // view under the same id.
            banner = view.findViewById(R.id.banner);
            //设置样式，里面有很多种样式可以自己都看看效果
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片网址或地址的集合
            banner.setImages(imageUrlData);
            //设置轮播的动画效果,里面有很多种特效,可以都看看效果。
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播间隔时间
            banner.setDelayTime(2000);
            //设置是否为自动轮播，默认是true
            banner.isAutoPlay(true);
            //设置指示器的位置，小点点，左中右。
            banner.setIndicatorGravity(6);
            banner.start();
            //轮播图点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    try {
                        // Until the ad list arrives bannerList is empty, so taps on the
                        // placeholder image do nothing.
                        if (bannerList != null && bannerList.size() > 0){
                            AdMaterialBean adMaterialBean = bannerList.get(position);
                            // The item's duration field picks the target: a value starting with
                            // "1" selects tab 1, a value starting with "0" selects tab 3 or tab 2
                            // depending on APP_AS_GAME, and any other value does nothing. A null
                            // duration or a null listener throws here, and the catch below
                            // swallows it.
                            if (adMaterialBean.getDuration().startsWith("1")){
                                listener.selectTab(1);
                            }else if (adMaterialBean.getDuration().startsWith("0")){
                                if ("0".equals(SPUtils.getInstance().getString(Constants.APP_AS_GAME, ""))){
                                    listener.selectTab(3);
                                }else{
                                    listener.selectTab(2);
                                }

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the ad list for the given code with the app id, the stored channel number and a
     * fixed app code. A success response with code "0" and a non-empty data list replaces
     * bannerList and pushes the items' cover URLs to the banner in the same order. Any other
     * response keeps the current images, and network errors are only logged.
     */
    public void setBannerList(String bannerCode) {
        try {
            ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
            reqGetAdListBean.setCode(bannerCode);
            reqGetAdListBean.setAppId("chess_date");
            reqGetAdListBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqGetAdListBean.setAppCode("1.5.7");
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e("app_logger==CommentActivity网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // Unwraps the raw body before the success check and the JSON parse.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "banner  a: "+response);
                    if (ResponseUtils.isSuccess(response)) {
                        Logger.e("app_logger==CommentActivity返回:" + response);
                        RespAdBean respAdBean = new Gson().fromJson(response, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode())) {
                            if (respAdBean.getData() != null){
                                AdBean adBean = respAdBean.getData();
                                if (adBean.getDataList() != null && adBean.getDataList().size() > 0) {
                                    bannerList = adBean.getDataList();
                                    List<String> data = new ArrayList<>();
                                    for (AdMaterialBean item : bannerList) {
                                        data.add(item.getCoverImage());
                                    }
                                    banner.update(data);
                                }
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
     * Sets up the free-video list: it first requests rows for the category, then builds a
     * two-column grid with focus and nested scrolling turned off so the list scrolls with its
     * parent.
     */
    private void initFree(){
        getVideoList("3458");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        // The adapter starts with the empty videoList; rows arrive later through updateData or
        // addData.
        freeAdapter = new FreeAdapter(getActivity(), videoList);
        freeView.setLayoutManager(gridLayoutManager);
        freeView.setAdapter(freeAdapter);
        freeView.setFocusable(false);
        freeView.setNestedScrollingEnabled(false);
        // Each scroll state change requests the same page again; with pageIndex at 1, the response
        // replaces the rows instead of appending to them.
        freeView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                getVideoList("3458");
            }
        });
        freeAdapter.setOnItemClickListener((position -> {
            // The bounds check ignores a position that videoList does not hold, for example one
            // from the rows shown before a refresh replaced the list.
            if (position >= 0 && position < videoList.size()){
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                VideoInfoBean item = videoList.get(position);
                intent.putExtra("sourceUrl", item.getLink());
                intent.putExtra("coverImage", item.getCoverImage());
                intent.putExtra("sourceTitle", item.getTitle());
                intent.putExtra("sourceKeywords", item.getKeywords());
                intent.putExtra("sourceDuration", item.getDuration());
                // sourceItemId is the requested category id, not a value read from the item.
                intent.putExtra("sourceItemId", "3458");
                Log.d(TAG, "mPositions: "+position);
                intent.putExtra("mPositions",String.valueOf(position));
                intent.putExtra("videoType", false);
                startActivity(intent);
            }
        }));
    }

    /**
     * Requests page 1 of the category with a page size of 2, video type "0" and order "0". A
     * success with code "0" first refreshes total and totalPage while pageIndex is 1. It then
     * replaces videoList and the adapter rows on page 1, or appends to both on later pages. A null
     * rows list changes nothing, and errors are only logged.
     */
    public void getVideoList(String category) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(category);
            reqVideoBean.setAppId("chess_date");
            reqVideoBean.setPageSize(String.valueOf(2));
            reqVideoBean.setPageIndex(String.valueOf(1));
            reqVideoBean.setVideoType("0");
            reqVideoBean.setOrderBy("0");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                                total = Integer.parseInt(respVideoBean.getTotal());
                                // Ceiling division by pageSize: a total of 25 gives 25 / 10 = 2,
                                // plus 1 for the remainder of 5, so 3 pages; a total of 20 gives
                                // exactly 2.
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            if (respVideoBean.getRows() != null ){
                                if(pageIndex == 1){
                                    // Keeps videoList pointing at the same rows handed to the
                                    // adapter, so click positions match what is shown.
                                    videoList = respVideoBean.getRows();
                                    freeAdapter.updateData(respVideoBean.getRows());
                                }else {
                                    videoList.addAll(respVideoBean.getRows());
                                    freeAdapter.addData(respVideoBean.getRows());
                                }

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
     * Starts the course-list request and sets up its two-column grid. A click opens the detail
     * screen for VIP users or when the pay flag is off, and opens the non-VIP screen otherwise. If
     * either check throws, the detail screen opens anyway.
     */
    private void initView() {
        setCourseVideoList("3321");
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new HomePageAdapter(getActivity(), videoInfoList);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);
        //item点击事件
        mAdapter.setOnItemClickListener((position -> {
            try {
                if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()){
                    setDataDetail(position);
                }else {
                    startActivity(new Intent(getContext(), NoVipDectineActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
                setDataDetail(position);
            }

        }));

    }
    /**
     * Records the position with MusicBeanUtils, then opens DetailsActivity with the row's link,
     * cover, title, up-vote count, duration and category id, passing the position as a string. A
     * position outside videoInfoList throws inside the try, so nothing opens.
     */
    public void setDataDetail(int position){
        try {
            MusicBeanUtils.setVideoPosition(position);
            Intent intent = new Intent(getActivity(), DetailsActivity.class);
            VideoInfoBean item = videoInfoList.get(position);
            intent.putExtra("sourceUrl", item.getLink());
            intent.putExtra("coverImage", item.getCoverImage());
            intent.putExtra("sourceTitle", item.getTitle());
            intent.putExtra("sourceViews", item.getUpVote());
            intent.putExtra("sourceDuration", item.getDuration());
            intent.putExtra("sourceItemId", item.getCategoryId());
            intent.putExtra("mPositions",position+"");
            intent.putExtra("videoType", false);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes the four shortcut images by view id: imgActualCombat and imgInitiation open the first
     * video of their category through setActualCombat, while imgChessScore and imgChessPlaying ask
     * the host for tabs 1 and 2. The binding class attaches these click listeners.
     */
    @OnClick({R.id.imgActualCombat,R.id.imgChessScore,R.id.imgChessPlaying,R.id.imgInitiation})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgActualCombat){
            setActualCombat("3323");
        }else if (view.getId() == R.id.imgChessScore){
            listener.selectTab(1);
        }else if (view.getId() == R.id.imgChessPlaying){
            listener.selectTab(2);
        }else if (view.getId() == R.id.imgInitiation){
            setActualCombat("3326");
        }
    }

    /**
     * Loads the category's video list through CourseVideoUtils. Once the list arrives, it opens
     * DetailExtActivity on the first video when the pay flag is off or the user is a VIP, and
     * opens the non-VIP screen otherwise. A load error does nothing.
     */
    private void setActualCombat(String category){
        try {
            CourseVideoUtils.setCourseVideoList(category, new CourseVideoUtils.VideoListener<List<VideoInfoBean>>() {
                @Override
                public void result(List<VideoInfoBean> videoInfoBeans) {
                    if (!InitAdConfig.isOpenPayFlag() || ResponseUtils.isVipUser()){
                        Intent intent = new Intent(getActivity(), DetailExtActivity.class);
                        VideoInfoBean item = videoInfoBeans.get(0);
                        intent.putExtra("sourceId", item.getVideoId());
                        intent.putExtra("sourceUrl", item.getLink());
                        intent.putExtra("coverImage", item.getCoverImage());
                        intent.putExtra("sourceTitle", item.getTitle());
                        intent.putExtra("sourceKeywords", item.getKeywords());
                        intent.putExtra("sourceDuration", item.getDuration());
                        intent.putExtra("videoType", false);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(getContext(), NoVipDectineActivity.class));
                    }

                }

                @Override
                public void error(String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //课程视频列表
    public void setCourseVideoList(String category) {
        // Requests the current pageIndex of the category, eight rows in order "1", and fills the
        // course grid. Page 1 replaces videoInfoList and the adapter rows, later pages append to
        // both, and a null rows list leaves them unchanged.
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(category);
            reqVideoBean.setAppId("chess_date");
            reqVideoBean.setOrderBy("1");
            reqVideoBean.setPageSize(String.valueOf(8));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "杀法教学:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                                total = Integer.parseInt(respVideoBean.getTotal());
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                            }
                            // Set on every success with code "0", whether or not any rows came
                            // back.
                            loadFlag = true;
                            if (null != respVideoBean.getRows()) {
                                if (pageIndex == 1) {
                                    videoInfoList = respVideoBean.getRows();
                                    mAdapter.updateData(respVideoBean.getRows());
                                } else {
                                    videoInfoList.addAll(respVideoBean.getRows());
                                    mAdapter.addData(respVideoBean.getRows());
                                }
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
     * Checks login again, then requests the profile with the stored login token, and a network
     * error logs the user out. On success it keeps the avatar and name, and stores the user type
     * and expiry date through ResponseUtils. For type "1" with a non-empty end date, it also saves
     * the expiry, formatted yyyy-MM-dd, under the "mTime" preference.
     */
    private void getUserInfo(){
        try {
            if (ResponseUtils.isLogin()){
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("chess_date");
                reqUser.setToken(SPUtils.getInstance().getString("login_token", ""));
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        // A body that fails the success check leaves the stored user data
                        // untouched.
                        if (ResponseUtils.isSuccess(response)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(response, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            headPortrait = userInfo.getAvatar();
                            nickname = userInfo.getUserName();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())){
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
