/*
 * Shows a video detail screen whose one player switches between two sources: the extension videos
 * of the item passed in the Intent, and a paged two-column grid of other works. onCreate copies
 * the Intent extras into paramsBean, builds the player and three lists, and sends one request per
 * list. The two extension requests fill otherList and tabList and load entry 0 into the player;
 * the grid request fills upbList page by page as the scroll view reaches its end. A click releases
 * the player, swaps cover and title, resolves a play URL, and starts playback only when isVideo or
 * videoType allows it.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.DetailAdapter;
import com.elmelio.chessfour_master.adapter.DetailTabAdapter;
import com.elmelio.chessfour_master.adapter.DetailUpAdapter;
import com.elmelio.chessfour_master.utils.BiliUtil;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.video.VideoCacheView;
import com.elmelio.chessfour_master.view.CustomScrollView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.IntentParamsBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.component.JustifyTextView;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * item详情页：扩展页，数据请求
 */
public class DetailExtActivity extends AppCompatActivity implements View.OnClickListener, CustomScrollView.OnScrollChangeListener {

    private static final String TAG = "DetailExtActivity";
    /**
     * Shows the error and info messages from requests and playback; the extension request error
     * paths dismiss it.
     */
    private PromptDialog promptDialog;
    private DetailAdapter adapter;
    private DetailTabAdapter mAdapter;
    private DetailUpAdapter sAdapter;
    /**
     * Two-column grid of other works; its GridLayoutManager is the one onScrollToEnd reads to
     * detect the last row.
     */
    @BindView(R.id.detail_rec_view)
    RecyclerView detailView;
    // 选集
    @BindView(R.id.detailView)
    RecyclerView detailTabView;
    @BindView(R.id.worksView)
    RecyclerView worksView;
    @BindView(R.id.viewIntroduce)
    View viewIntroduce;
    @BindView(R.id.viewCatalogue)
    View viewCatalogue;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txtIntroduce)
    TextView txtIntroduce;
    @BindView(R.id.txtCatalogue)
    TextView txtCatalogue;
    @BindView(R.id.txtQuantity)
    TextView txtQuantity;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.txtVideoTitle)
    TextView txtVideoTitle;
    @BindView(R.id.dk_player)
    VideoCacheView dkPlayer;
    @BindView(R.id.video_detail_container)
    RelativeLayout videoContainer;
    @BindView(R.id.ic_play_btn)
    ImageView icPlayBtn;
    @BindView(R.id.linIntroduce)
    LinearLayout linIntroduce;
    @BindView(R.id.linCatalogue)
    LinearLayout linCatalogue;
    @BindView(R.id.linIntroduceData)
    LinearLayout linIntroduceData;
    @BindView(R.id.linDetailView)
    LinearLayout linDetailView;
    @BindView(R.id.curr_video_img)
    ImageView currVideoImg;
    @BindView(R.id.txtBriefIntroduction)
    JustifyTextView txtBriefIntroduction;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txt_show_set_back)
    TextView txtTitle;

    /**
     * Assigned in initDataViewUp during onCreate, before the scroll listener that reads it is
     * registered in initScorllView.
     */
    private GridLayoutManager layoutManager;
    /**
     * Fixed at 1, so both extension requests only ever fetch the first page of up to pageSize
     * rows; pageSize also sizes each grid page and the grid page count.
     */
    private final int pageIndex = 1;
    private final int pageSize = 20;


    // app_up查询页数
    private final int upPageSize = 20;
    /**
     * 1-based index of the grid page last requested; raised before a scroll-triggered request and
     * lowered again if that request fails.
     */
    private int upPageIndex = 1;
    /**
     * Total row count reported by the first grid page; upTotalPage is derived from it and caps
     * further paging.
     */
    private int upTotal = 0;
    private int upTotalPage = 1;
    /**
     * False while a scroll-triggered grid request is in flight, so repeated scroll-end events
     * cannot start a second request for the same page.
     */
    private boolean upLoadFlag = true;
    /**
     * Cleared once the end of the grid is reached with no page left to fetch.
     */
    private boolean upShowMore = true;
    private CustomScrollView scrollView;

    /*
        ①、详情视频列表
     */
    private List<VideoExtBean> otherList = new ArrayList<>();
    /**
     * Backs the episode list adapter; replaced by the rows of the second extension request.
     */
    private List<VideoExtBean> tabList = new ArrayList<>();

    /*
        ②、up主其他作品分页
     */
    private List<VideoInfoBean> upbList = new ArrayList<>();
    /**
     * Index last passed to setDataDetail or setDataUpDetail, counted in whichever list that call
     * used.
     */
    private int currentPosition = 0;
    private boolean isVideo = false; // 防止 视频开始默认播放（正常情况，从第一集开始播放，不是自动播放的逻辑）视频播放控制true/false

    /**
     * Filled from the Intent in initParams; its source item id keys both extension requests.
     */
    private final IntentParamsBean paramsBean = new IntentParamsBean();

    private boolean videoType = false; // up主子作品点击播放视频控制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initParams runs, because it writes txtVideoTitle.
        super.onCreate(savedInstanceState);
        // Dark status bar text with a transparent navigation bar; the top bar is then padded to
        // the status bar height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        //设置返回键
        ActionBar actionbar = this.getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_detail_ext);
        ButterKnife.bind(this);

        StatusBarUtil.setMyBarHeight(topBar, this);
        promptDialog = new PromptDialog(this);

        // initView must run before initScorllView, because it creates layoutManager, which
        // onScrollToEnd dereferences.
        initParams();
        initView();
        initScorllView();
    }

    // 滑动底部
    private void initScorllView() {
        // Pull-to-refresh is off, and load-more only closes its footer after 2000 ms; actual
        // paging comes from onScrollToEnd.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
        

        // 获取 ScrollView 实例

        scrollView = findViewById(R.id.scrollView);

        // 设置事件监听器

        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    public void onScrollToStart() {
    }

    @Override
    public void onScrollToEnd() {
        // lastVisibleItem > 0 needs at least two items shown, and lastVisibleItem + 1 == size
        // means the last loaded item is visible. For example, with 20 items and item 19 visible,
        // page 2 is requested if upTotalPage is greater than 1.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItem > 0) {
            if (lastVisibleItem + 1 == upbList.size()) {
                if (upLoadFlag) {
                    if (upTotalPage > upPageIndex) {
                        // The page index goes up before the request because setUpVideoList reads
                        // upPageIndex when it builds the request.
                        upPageIndex += 1;
                        setUpVideoList();
                        // Cleared after the call returns; the grid request handlers undo the page
                        // index only while this flag is false.
                        upLoadFlag = false;
                    }
                }
                // Still true here only when no request was started, that is, every page is already
                // loaded, so upShowMore is cleared at that point.
                if (upLoadFlag && upShowMore) {
                    upShowMore = false;
                }
            }
        }
    }

    private void initParams() {
        // Extras that are absent leave null strings in paramsBean; videoType falls back to false.
        String sourceItemId = getIntent().getStringExtra("sourceId");
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        String coverImage = getIntent().getStringExtra("coverImage");
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        String sourceDuration = getIntent().getStringExtra("sourceDuration");
        String sourceViews = getIntent().getStringExtra("sourceViews");
        videoType = getIntent().getBooleanExtra("videoType", false);

        paramsBean.setSourceUrl(sourceUrl);
        paramsBean.setCoverImage(coverImage);
        paramsBean.setSourceTitle(sourceTitle);
        paramsBean.setSourceDuration(sourceDuration);
        paramsBean.setSourceViews(sourceViews);
        paramsBean.setSourceItemId(sourceItemId);
        txtVideoTitle.setText(sourceTitle);
    }

    private void initView() {

        // Placeholder controller with a fixed title; playVideos and playVideo replace it with one
        // titled after each video.
        StandardVideoController controller = new StandardVideoController(this);
        dkPlayer.setEnableAudioFocus(false);
        controller.addDefaultControlComponent("resource", false);
        dkPlayer.setVideoController(controller);

        // Each call sends its request before building its adapter; both extension responses end by
        // loading entry 0 of otherList.
        initDataView();
        initCatalogue();
        initDataViewUp();
    }

    // 推荐
    private void initDataViewUp() {
        // The request goes out before sAdapter exists; its response handler writes upbList and
        // sAdapter, which are assigned just below.
        setUpVideoList();
        layoutManager = new GridLayoutManager(this, 2);
        sAdapter = new DetailUpAdapter(this, upbList);
        detailView.setLayoutManager(layoutManager);
        detailView.setAdapter(sAdapter);
        detailView.setFocusable(false);
        detailView.setNestedScrollingEnabled(false);

        // Grid clicks set videoType, so playVideo starts the chosen work at once instead of
        // waiting for the play button.
        sAdapter.setOnItemClickListener(position -> {
            try {
                videoType = true;
                dkPlayer.release();
                updateVideo(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // 切换视频
    private void updateVideo(int position) {
        if (position >= 0) {
            try {
                // A position outside upbList does nothing, leaving the released player empty.
                if (upbList != null && upbList.size() - 1 >= position) {
                    VideoInfoBean videoInfoBean = upbList.get(position);
                    Glide.with(DetailExtActivity.this).load(videoInfoBean.getCoverImage()).into(currVideoImg);
                    txtVideoTitle.setText(videoInfoBean.getTitle());
                    setDataUpDetail(position);
                    // -1 marks no extension entry as current, so updateSelectCss clears the
                    // highlight in both extension lists.
                    MusicBeanUtils.setVideoExtPosition(-1);
                    updateSelectCss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the position, then resolves a play URL. For entries with the bilibili author and a
     * source link, BiliUtil.getUrl resolves it asynchronously, and success and error are posted
     * back to the UI thread. Any other entry plays its link directly.
     */
    public void setDataUpDetail(int position) {
        try {
            currentPosition = position;
            VideoInfoBean clickBean = upbList.get(position);

            // 判断需要哔哩哔哩视频解析操作
            if (StringUtils.equals(clickBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(clickBean.getSourceLink())) {
                // The key passed here is the video id alone, whereas setDataDetail concatenates id
                // and video id.
                BiliUtil.getUrl(clickBean.getVideoId(), clickBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        Log.d(TAG, "getUrl - success: " + url);
                        runOnUiThread(() -> {
                            playVideo(clickBean, url);
                        });
                    }

                    @Override
                    public void error(String error) {
                        runOnUiThread(() -> promptDialog.showError("视频加载失败"));
                    }
                });
            } else {
                playVideo(clickBean, clickBean.getLink());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选集
    private void initCatalogue() {
        // The response of this request also loads otherList entry 0, and only then replaces
        // tabList.
        setTabVideoList(paramsBean.getSourceItemId());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mAdapter = new DetailTabAdapter(this, tabList);
        detailTabView.setLayoutManager(layoutManager);
        detailTabView.setAdapter(mAdapter);
        detailTabView.setFocusable(false);
        detailTabView.setNestedScrollingEnabled(false);
        // Uses the same pay gate as the works list; the player is released before the gate, so a
        // blocked click leaves it empty.
        mAdapter.setOnItemClickListener(position -> {
            try {

                dkPlayer.release();

                // With the pay flag on, entries 0 and 1 are free. From entry 2 on, a non-VIP user
                // is sent to NoVipDectineActivity and nothing is loaded.
                if (InitAdConfig.isOpenPayFlag() && position >= 2) {
                    if (!ResponseUtils.isVipUser()) {
                        Intent intent = new Intent(this, NoVipDectineActivity.class);
                        startActivity(intent);
                    } else {
                        isVideo = true;
                        // updateVideoInfo indexes otherList, so the clicked position is resolved
                        // against that list.
                        updateVideoInfo(position);
                    }
                } else {
                    isVideo = true;
                    updateVideoInfo(position);
                }
                
            } catch (Exception e) {
                Log.d(TAG, "报错: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    // 作品list
    private void initDataView() {
        setVideoList(paramsBean.getSourceItemId());
        // Horizontal strip; nested scrolling is off so the outer CustomScrollView handles all
        // scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adapter = new DetailAdapter(this, otherList);
        worksView.setLayoutManager(linearLayoutManager);
        worksView.setAdapter(adapter);
        worksView.setFocusable(false);
        worksView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(position -> {
            try {
                dkPlayer.release();
                if (InitAdConfig.isOpenPayFlag() && position >= 2) {
                    if (!ResponseUtils.isVipUser()) {
                        Intent intent = new Intent(this, NoVipDectineActivity.class);
                        startActivity(intent);
                    } else {
                        isVideo = true;
                        updateVideoInfo(position);
                    }
                } else {
                    isVideo = true;
                    updateVideoInfo(position);
                }

            } catch (Exception e) {
                Log.d(TAG, "报错: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /*
       ①、更多视频
    */
    private void setVideoList(String sourceItemId) {
        try {
            ReqVideoExtBean excVideoBean = new ReqVideoExtBean();
            excVideoBean.setVideoId(sourceItemId);
            excVideoBean.setAppId("chess_date");
            excVideoBean.setAppCode("1.5.7");
            excVideoBean.setPageSize(String.valueOf(pageSize));
            excVideoBean.setPageIndex(String.valueOf(pageIndex));

            RequestGetVideo.geVideoExt(excVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped before Gson parses it; a code of "0" with non-null
                    // rows counts as success.
                    response = ResponseBaseUtils.getRealResponse(response);
                    
                    Log.d(TAG, "返回:" + response);
                    Gson gson = new Gson();
                    RespVideoExtBean respVideoExtBean = gson.fromJson(response, RespVideoExtBean.class);
                    if (respVideoExtBean != null && "0".equals(respVideoExtBean.getCode())) {
                        if (respVideoExtBean.getRows() != null) {
                            // Shows the number of rows received, at most pageSize because only
                            // page 1 is requested.
                            txtQuantity.setText(respVideoExtBean.getRows().size() + "节");
                            // otherList is replaced before updateVideoInfo(0), so position 0 reads
                            // the new rows.
                            otherList = respVideoExtBean.getRows();
                            adapter.updateData(respVideoExtBean.getRows());
                            // isVideo is still false on first load, so entry 0 is prepared with
                            // cover and play button but not started.
                            updateVideoInfo(0);
                        }

                    } else {
                        // Any non-"0" code or empty parse shows the same "no more data" notice.
                        promptDialog.showInfo("没有更多数据...");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /*
       ②、选集视频
    */
    private void setTabVideoList(String sourceItemId) {
        try {
            ReqVideoExtBean excVideoBean = new ReqVideoExtBean();
            excVideoBean.setVideoId(sourceItemId);
            excVideoBean.setAppId("chess_date");
            excVideoBean.setAppCode("1.5.7");
            excVideoBean.setPageSize(String.valueOf(pageSize));
            excVideoBean.setPageIndex(String.valueOf(pageIndex));

            RequestGetVideo.geVideoExt(excVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);

                    Log.d(TAG, "返回:" + response);
                    Gson gson = new Gson();
                    RespVideoExtBean respVideoExtBean = gson.fromJson(response, RespVideoExtBean.class);
                    if (respVideoExtBean != null && "0".equals(respVideoExtBean.getCode())) {
                        if (respVideoExtBean.getRows() != null) {
                            txtQuantity.setText(respVideoExtBean.getRows().size() + "节");
                            // Reads otherList, which this response does not fill; if the other
                            // request has not answered yet, the bounds check in updateVideoInfo
                            // skips the call.
                            updateVideoInfo(0);
                            tabList = respVideoExtBean.getRows();
                            mAdapter.updateData(respVideoExtBean.getRows());
                        }

                    } else {
                        promptDialog.showInfo("没有更多数据...");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    
    }

    /*
       ④、up主其他作品__子作品(作品详情)
    */
    private void setUpVideoList() {
        try {
            ReqVideoBean videoBean = new ReqVideoBean();
            // Fixed category id and order value, with pageSize rows per page and the page taken
            // from upPageIndex.
            videoBean.setCategoryId("3321");
            videoBean.setAppId("chess_date");
            videoBean.setOrderBy("1");
            videoBean.setPageSize(String.valueOf(pageSize));
            videoBean.setPageIndex(String.valueOf(upPageIndex));

            RequestGetVideo.getData(videoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A false flag means this was a scroll-triggered page. The index is restored
                    // so the next scroll end retries it; for example, a failed page 3 puts
                    // upPageIndex back to 2.
                    if (!upLoadFlag) {
                        upPageIndex -= 1;
                        upLoadFlag = true;
                    }
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回view1:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        RespVideoBean videoBean = gson.fromJson(response, RespVideoBean.class);
                        if (videoBean != null && "0".equals(videoBean.getCode())) {
                            // The page count is computed from page 1 only. For example, a total of
                            // 45 gives 45 / 20 = 2 with remainder 5, so upTotalPage becomes 3.
                            if (EmptyUtils.isNotEmpty(videoBean.getTotal()) && upPageIndex == 1) {
                                upTotal = Integer.parseInt(videoBean.getTotal());
                                upTotalPage = upTotal / pageSize;
                                if (upTotal % pageSize > 0) {
                                    upTotalPage += 1;
                                }
                            }
                            // Any answer sets the paging flag back to true. A failed page also
                            // takes upPageIndex back, so onScrollToEnd asks for it again.
                            upLoadFlag = true;
                            if (videoBean.getRows() != null) {
                                // Page 1 replaces both upbList and the adapter data, and later
                                // pages append to both. This keeps adapter positions equal to
                                // upbList indexes for clicks and for the end check in
                                // onScrollToEnd.
                                if (upPageIndex == 1) {
                                    upbList = videoBean.getRows();
                                    sAdapter.updateData(videoBean.getRows());
                                } else {
                                    upbList.addAll(videoBean.getRows());
                                    sAdapter.addData(videoBean.getRows());
                                }
                            }
                        }
                    } else if (!upLoadFlag) {
                        upPageIndex -= 1;
                        upLoadFlag = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扩展视频播放切换
     */
    public void updateVideoInfo(int position) {
        // Negative or out-of-range positions are ignored; otherList may still be empty if its
        // request has not answered.
        if (position >= 0) {
            try {
                if (otherList != null && otherList.size() - 1 >= position) {
                    VideoExtBean videoBean = otherList.get(position);
                    Glide.with(DetailExtActivity.this)
                            .load(videoBean.getCoverImage())
                            .into(currVideoImg);
                    txtVideoTitle.setText(videoBean.getTitle());
                    setDataDetail(position);
                    // 记录当前扩展视频播放位置
                    MusicBeanUtils.setVideoExtPosition(position);

                    // Runs after the position is stored, so both extension adapters highlight the
                    // entry just chosen.
                    updateSelectCss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same URL resolution as setDataUpDetail, but it reads otherList and hands the result to
     * playVideos, which checks isVideo.
     */
    public void setDataDetail(int position) {
        try {
            currentPosition = position;
            VideoExtBean clickBean = otherList.get(position);

            // 判断需要哔哩哔哩视频解析操作
            if (StringUtils.equals(clickBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(clickBean.getSourceLink())) {
                // The resolver key here is id and video id concatenated.
                BiliUtil.getUrl(clickBean.getId() + clickBean.getVideoId(), clickBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        Log.d(TAG, "getUrl - success: " + url);
                        runOnUiThread(() -> {
                            playVideos(clickBean, url);
                        });
                    }

                    @Override
                    public void error(String error) {
                        runOnUiThread(() -> promptDialog.showError("视频加载失败"));
                    }
                });
            } else {
                playVideos(clickBean, clickBean.getLink());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扩展视频切换播放
     */
    public void playVideos(VideoExtBean videoBean, String url) {
        try {
            // The previous source is released before the new URL is set, and a fresh controller is
            // titled after this video.
            dkPlayer.release();
            dkPlayer.setUrl(url);
            StandardVideoController controller = new StandardVideoController(DetailExtActivity.this);
            controller.addDefaultControlComponent(videoBean.getTitle(), false);
            dkPlayer.setVideoController(controller);
            // The cover, container and play button are shown again, so a video that does not
            // auto-start waits behind its cover.
            currVideoImg.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.VISIBLE);
            icPlayBtn.setVisibility(View.VISIBLE);
            dkPlayer.setVideoController(controller);
            // isVideo becomes true only on a list click, so only user-chosen extension videos
            // start immediately.
            if (isVideo) {
                dkStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * up子作品视频切换
     */
    public void playVideo(VideoInfoBean videoBean, String url) {
        try {
            dkPlayer.release();
            dkPlayer.setUrl(url);
            StandardVideoController controller = new StandardVideoController(DetailExtActivity.this);
            controller.addDefaultControlComponent(videoBean.getTitle(), false);
            dkPlayer.setVideoController(controller);
            currVideoImg.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.VISIBLE);
            icPlayBtn.setVisibility(View.VISIBLE);
            dkPlayer.setVideoController(controller);
            // videoType comes from the Intent extra and is forced true by grid clicks.
            if (videoType) {
                dkStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.imageBack, R.id.ic_play_btn, R.id.linIntroduce,
            R.id.linCatalogue})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageBack) {
            // Back arrow and system back both finish with any shared-element transition.
            supportFinishAfterTransition();
        } else if (v.getId() == R.id.ic_play_btn) {
            // 点击播放按钮，开始播放视频
            dkStart();
        } else if (v.getId() == R.id.linIntroduce) { // 详情
            // Type 0 highlights the introduction tab and shows its panel; any other value
            // highlights the catalogue tab and shows the list panel.
            cleanStyleOpen(0, txtIntroduce, viewIntroduce, txtCatalogue, viewCatalogue);
        } else if (v.getId() == R.id.linCatalogue) { // 目录
            cleanStyleOpen(1, txtIntroduce, viewIntroduce, txtCatalogue, viewCatalogue);
        }

    }


    /**
     * Swaps the accent color and underline between the two tab labels, and toggles the two content
     * panels so exactly one is visible.
     */
    private void cleanStyleOpen(int type, TextView textViewFirst, View lineFirst, TextView textViewLast, View lineLast) {
        if (type == 0) {
            textViewFirst.setTextColor(this.getResources().getColor(R.color.color_E1561F));
            textViewLast.setTextColor(this.getResources().getColor(R.color.color_333333));
            lineFirst.setBackground(this.getResources().getDrawable(R.color.color_E1561F));
            lineLast.setBackground(this.getResources().getDrawable(R.color.color_00000000));
            linIntroduceData.setVisibility(View.VISIBLE);
            linDetailView.setVisibility(View.GONE);
        } else {
            textViewFirst.setTextColor(this.getResources().getColor(R.color.color_333333));
            textViewLast.setTextColor(this.getResources().getColor(R.color.color_E1561F));
            lineFirst.setBackground(this.getResources().getDrawable(R.color.color_00000000));
            lineLast.setBackground(this.getResources().getDrawable(R.color.color_E1561F));
            linIntroduceData.setVisibility(View.GONE);
            linDetailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the cover, container and play button before starting, so the player surface is
     * uncovered; used by the play button and by auto-start.
     */
    private void dkStart() {
        currVideoImg.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        icPlayBtn.setVisibility(View.GONE);
        dkPlayer.start();
    }

    /**
     * 导航栏目录返回按钮播放内容返回按钮 事件重新定义
     */
    @Override
    public void onBackPressed() {
        // 退出
        supportFinishAfterTransition();

    }

    /**
     * 更新扩展视频播放 css
     */
    private void updateSelectCss() {
        // Passes the stored extension position, which is -1 after a grid click, so both adapters
        // redraw their current-item marker.
        adapter.updateData(MusicBeanUtils.getVideoExtPosition());
        mAdapter.updateData(MusicBeanUtils.getVideoExtPosition());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; onResume does not restart it, so
        // the user taps play again.
        dkPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Releases the player when the activity is destroyed, after its last use.
        dkPlayer.release();
    }
}
