/*
 * Shows the details screen for one video: it reads the chosen item from the launching intent,
 * fills two lists from the same video request service, and plays a selected entry in the embedded
 * player. onCreate binds the views, then initParams runs initView (player, horizontal works list,
 * catalogue) before initScorllView, so layoutManager exists before any scroll event arrives. The
 * works list is fetched once with up to 180 rows, while the catalogue is paged by pageSize;
 * onScrollToEnd asks for the next page using the shared pageIndex, totalPage and loadFlag. A click
 * in either list goes through updateVideo, setVideoStart and setDataUpDetail to playVideo, which
 * starts playback only when videoType is true.
 */
package com.elmelio.chessfour_master.ui.activity;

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
import com.elmelio.chessfour_master.adapter.DetailsTabAdapter;
import com.elmelio.chessfour_master.adapter.DetailsEpisodeAdapter;
import com.elmelio.chessfour_master.utils.BiliUtil;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.video.VideoCacheView;
import com.elmelio.chessfour_master.view.CustomScrollView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.IntentParamsBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.component.JustifyTextView;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 视频详情
 */
public class DetailsActivity extends AppCompatActivity implements View.OnClickListener, CustomScrollView.OnScrollChangeListener {
    private static final String TAG = "DetailExtActivity";
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txt_show_set_back)
    TextView txtTitle;
    @BindView(R.id.dk_player)
    VideoCacheView dkPlayer;
    @BindView(R.id.curr_video_img)
    ImageView currVideoImg;
    @BindView(R.id.video_detail_container)
    RelativeLayout videoContainer;
    @BindView(R.id.ic_play_btn)
    ImageView icPlayBtn;
    @BindView(R.id.linIntroduce)
    LinearLayout linIntroduce;
    @BindView(R.id.txtIntroduce)
    TextView txtIntroduce;
    @BindView(R.id.viewIntroduce)
    View viewIntroduce;
    @BindView(R.id.linCatalogue)
    LinearLayout linCatalogue;
    @BindView(R.id.txtCatalogue)
    TextView txtCatalogue;
    @BindView(R.id.viewCatalogue)
    View viewCatalogue;
    @BindView(R.id.linDetailView)
    LinearLayout linDetailView;
    @BindView(R.id.detailView)
    RecyclerView detailTabView;
    @BindView(R.id.linIntroduceData)
    LinearLayout linIntroduceData;
    @BindView(R.id.txtVideoTitle)
    TextView txtVideoTitle;
    @BindView(R.id.txtQuantity)
    TextView txtQuantity;
    @BindView(R.id.worksView)
    RecyclerView worksView;
    @BindView(R.id.txtBriefIntroduction)
    JustifyTextView txtBriefIntroduction;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Catalogue page last requested, starting at 1. onScrollToEnd raises it before the request,
     * and the response handler reads it when the answer comes to choose between replacing the list
     * (page 1) and appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * total and totalPage are set only from the page-1 answer. Until then totalPage stays 1, so no
     * further page can be asked for before the first one is answered.
     */
    private int total = 0;
    private int totalPage = 1;
    /**
     * False while a further catalogue page is in flight, which stops a second scroll-to-end from
     * requesting the same page twice. Any answer sets it back to true; a failed page also takes
     * pageIndex back, so the next scroll-to-end asks for it again.
     */
    private boolean loadFlag = true;
    /**
     * Cleared once onScrollToEnd finds no further page while loadFlag is true; only that method
     * reads it.
     */
    private boolean showMore = true;
    // 页面滚动
    private CustomScrollView scrollView;
    /**
     * Layout manager of the catalogue list. onScrollToEnd reads its last visible position, so
     * initCatalogue must set it before initScorllView attaches the scroll listener.
     */
    private GridLayoutManager layoutManager;
    private DetailsEpisodeAdapter adapter;
    private DetailsTabAdapter mAdapter;
    private PromptDialog promptDialog;
    //底部作品数据
    private List<VideoInfoBean> otherList = new ArrayList<>();
    //目录视频集合
    private List<VideoInfoBean> tabList = new ArrayList<>();
    //接收界面传回的数据
    private final IntentParamsBean paramsBean = new IntentParamsBean();
    //默认播放第一首
    private String mPositions = "0";
    /**
     * When true, playVideo starts playback at once; otherwise the cover and play button stay up
     * until tapped. It comes from the intent, and any click in either list sets it to true.
     */
    private boolean videoType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be set before ButterKnife.bind, and bind must come before initParams,
        // which writes to bound views such as txtVideoTitle.
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        promptDialog = new PromptDialog(this);
        initParams();
    }

    /*
     初始化滚动事件
     **/
    private void initScorllView() {
        // Pull-to-refresh is off. The footer's load-more only closes itself after 2000 ms and
        // loads nothing; further catalogue pages come from onScrollToEnd instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    public void onScrollToEnd() {
        // Paging fires only when the last loaded catalogue row is visible. With 10 rows loaded,
        // position 9 gives 9 + 1 == 10. A single-row list (position 0) never triggers it.
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //判断是否滑到最后一条数据
        if (lastVisibleItemPosition > 0 && (lastVisibleItemPosition + 1 == tabList.size())) {
            //判断是否满足加载更多数据
            if (loadFlag &&
                    (totalPage > pageIndex)) {
                pageIndex += 1;
                // 执行加载更多的数据
                setTabVideoList(paramsBean.getSourceItemId());
                // loadFlag is cleared after the request starts. The answer comes back through a
                // callback, which sets it back.
                loadFlag = false;
            } else {
                // 达到最后一页，不再加载
                if (loadFlag && showMore) {
                    showMore = false;
                }
            }
        }
    }

    /**
     * 初始化所有参数
     */
    private void initParams() {
        String sourceItemId = getIntent().getStringExtra("sourceItemId");
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        String coverImage = getIntent().getStringExtra("coverImage");
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        String sourceDuration = getIntent().getStringExtra("sourceDuration");
        String sourceViews = getIntent().getStringExtra("sourceViews");
        // getStringExtra returns null when the extra is absent; both list answers then skip
        // autoplay, because StringUtils.isEmpty treats null as empty.
        mPositions = getIntent().getStringExtra("mPositions");//默认播放的那一首
        videoType = getIntent().getBooleanExtra("videoType", false);//是否直接开始播放
        paramsBean.setSourceUrl(sourceUrl);
        paramsBean.setCoverImage(coverImage);
        paramsBean.setSourceTitle(sourceTitle);
        paramsBean.setSourceDuration(sourceDuration);
        paramsBean.setSourceViews(sourceViews);
        paramsBean.setSourceItemId(sourceItemId);
        txtVideoTitle.setText(sourceTitle);
        // initView must run before initScorllView, because initCatalogue creates the layoutManager
        // that onScrollToEnd uses.
        initView();
        initScorllView();
    }

    /**
     * 初始化界面
     */

    private void initView() {
        // Placeholder controller until an entry is chosen; playVideo replaces it with a controller
        // titled after that entry.
        StandardVideoController controller = new StandardVideoController(this);
        dkPlayer.setEnableAudioFocus(false);
        controller.addDefaultControlComponent("resource", false);
        dkPlayer.setVideoController(controller); //设置控制器
        //初始化播放视频列表
        initDataView();
        //初始化目录视频列表
        initCatalogue();
    }

    /**
     * 更新视频
     */
    private void updateVideo(int currPosition, List<VideoInfoBean> videos) {
        try {
            // A null list and any index outside 0..size-1 are ignored, so an mPositions beyond the
            // rows just loaded plays nothing. Any exception from the chain below is only printed.
            if (currPosition >= 0) {
                if (videos != null && videos.size() - 1 >= currPosition) {
                    VideoInfoBean bean = videos.get(currPosition);
                    setVideoStart(bean, currPosition, videos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置视频开始进入详情播放
     */
    private void setVideoStart(VideoInfoBean bean, int currPosition, List<VideoInfoBean> videos) {
        // Shows the chosen cover and title, then resolves and loads the stream. Next it stores the
        // position in MusicBeanUtils, which updateSelectCss reads back to mark the selected row.
        Glide.with(DetailsActivity.this)
                .load(bean.getCoverImage())
                .into(currVideoImg);
        txtVideoTitle.setText(bean.getTitle());
        setDataUpDetail(currPosition, videos);
        MusicBeanUtils.setVideoPosition(currPosition);
        updateSelectCss();
    }

    /**
     * 视频播放
     */
    public void setDataUpDetail(int currPosition, List<VideoInfoBean> videos) {
        try {
            VideoInfoBean clickBean = videos.get(currPosition);
            // Entries whose author is "bilibili" and that carry a source link have their stream
            // address resolved through BiliUtil first; every other entry plays its own link at
            // once.
            if (StringUtils.equals(clickBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(clickBean.getSourceLink())) {
                BiliUtil.getUrl(clickBean.getVideoId(), clickBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        Log.d(TAG, "getUrl - success: " + url);
                        // The listener may be called off the main thread, so the player and the
                        // prompt are touched only through runOnUiThread. On error nothing is
                        // played and a message says so.
                        runOnUiThread(() -> playVideo(clickBean, url));
                    }

                    @Override
                    public void error(String hint) {
                        runOnUiThread(() -> promptDialog.showError("视频加载失败"));
                    }
                });
            } else {
                // This direct path runs on the calling thread, with no lookup.
                playVideo(clickBean, clickBean.getLink());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initCatalogue() {
        // The page-1 request starts before mAdapter and layoutManager are created. Its answer uses
        // mAdapter, so this relies on the callback arriving after this method returns.
        setTabVideoList(paramsBean.getSourceItemId());
        // A one-column grid lays the catalogue out as a vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        mAdapter = new DetailsTabAdapter(this, tabList);
        detailTabView.setLayoutManager(layoutManager);
        detailTabView.setAdapter(mAdapter);
        detailTabView.setFocusable(false);
        // With nested scrolling off, the list moves with the outer CustomScrollView, whose
        // onScrollToEnd drives paging.
        detailTabView.setNestedScrollingEnabled(false);
        // The click releases the current stream and sets videoType, so the chosen entry starts
        // playing as soon as its address is known.
        mAdapter.setOnItemClickListener(position -> {
            try {
                dkPlayer.release();
                videoType = true;
                updateVideo(position, tabList);
                //目录更新视频
            } catch (Exception e) {
                Log.d(TAG, "报错: " + e.getMessage());
                e.printStackTrace();
            }

        });
    }

    private void initDataView() {
        // As with the catalogue, the request starts before adapter exists; the answer writes to
        // adapter when it arrives.
        setVideoList(paramsBean.getSourceItemId());
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adapter = new DetailsEpisodeAdapter(this, otherList);
        worksView.setLayoutManager(linearLayoutManager);
        worksView.setAdapter(adapter);
        worksView.setFocusable(false);
        worksView.setNestedScrollingEnabled(false);
        // Same flow as a catalogue click, but indexes into otherList.
        adapter.setOnItemClickListener(position -> {
            try {
                //播放列表视频
                videoType = true;
                dkPlayer.release();
                updateVideo(position, otherList);
            } catch (Exception e) {
                Log.d(TAG, "报错: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void setVideoList(String categoryId) {
        try {
            ReqVideoBean reqBean = new ReqVideoBean();
            reqBean.setCategoryId(categoryId);
            reqBean.setAppId("chess_date");
            reqBean.setOrderBy("1");
            // The works list is fetched in one request of up to 180 rows from page 1 and is never
            // paged.
            reqBean.setPageSize(String.valueOf(180));
            reqBean.setPageIndex(String.valueOf(1));
            RequestGetVideo.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);//获取真实数据
                    Log.d(TAG, "返回view1:" + response);
                    //第二层校验
                    if (ResponseUtils.isSuccess(response)) {
                        // 请求成功，这里可以处理你的返回数据
                        Gson gson = new Gson();
                        RespVideoBean resultBean = gson.fromJson(response, RespVideoBean.class);
                        if (resultBean != null && "0".equals(resultBean.getCode()) && resultBean.getRows() != null) {
                            /*设置视频数量*/
                            txtQuantity.setText(resultBean.getRows().size() + "节");
                            // otherList is replaced by the answer's list rather than filled in
                            // place; the click handler reads this field, so it sees the new rows.
                            otherList = resultBean.getRows();
                            adapter.updateData(resultBean.getRows());
                            Log.d(TAG, "播放: " + mPositions);
                            // Both this answer and the first catalogue page call updateVideo with
                            // mPositions, so whichever arrives later decides which entry is loaded
                            // in the player.
                            if (!StringUtils.isEmpty(mPositions)) {
                                //直接播放
                                int currPosition = Integer.parseInt(mPositions);
                                updateVideo(currPosition, otherList);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * 获取目录视频列表
     */
    private void setTabVideoList(String categoryId) {
        try {
            ReqVideoBean reqBean = new ReqVideoBean();
            reqBean.setCategoryId(categoryId);
            reqBean.setAppId("chess_date");
            reqBean.setOrderBy("1");
            reqBean.setPageSize(String.valueOf(pageSize));
            reqBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqBean, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed first page leaves loadFlag true, so nothing is rolled back and
                    // totalPage stays 1.
                    if (!loadFlag) {
                        pageIndex -= 1;
                        loadFlag = true;
                    }
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);//获取真实数据
                    Log.d(TAG, "返回view1:" + response);
                    //第二层校验
                    if (ResponseUtils.isSuccess(response)) {
                        // 请求成功，这里可以处理你的返回数据
                        Gson gson = new Gson();
                        RespVideoBean resultBean = gson.fromJson(response, RespVideoBean.class);
                        if (resultBean != null && "0".equals(resultBean.getCode())) {
                            // total is read only on page 1, so later pages cannot change
                            // totalPage.
                            if (EmptyUtils.isNotEmpty(resultBean.getTotal()) && pageIndex == 1) {
                                total = Integer.parseInt(resultBean.getTotal());
                                //总页数
                                totalPage = total / pageSize + ((total % pageSize > 0) ? 1 : 0);
                            }
                            // loadFlag is released before the rows are checked, so an answer
                            // without rows still frees the next scroll-to-end request.
                            loadFlag = true;
                            if (resultBean.getRows() != null) {
                                /*设置视频数量*/
                                txtQuantity.setText(total + "节");
                                if (pageIndex == 1) {
                                    // Page 1 replaces tabList with the answer's list. Later pages
                                    // append to it, so tabList and the adapter get the same rows
                                    // in the same order and a clicked position indexes the
                                    // matching entry.
                                    tabList = resultBean.getRows();
                                    mAdapter.updateData(resultBean.getRows());
                                    if (!StringUtils.isEmpty(mPositions)) {
                                        //直接播放
                                        int currPosition = Integer.parseInt(mPositions);
                                        updateVideo(currPosition, tabList);
                                    }
                                } else {
                                    tabList.addAll(resultBean.getRows());
                                    mAdapter.addData(resultBean.getRows());
                                }
                            }
                        }
                    } else if (!loadFlag) {
                        pageIndex -= 1;
                        loadFlag = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }


    public void playVideo(VideoInfoBean clickBean, String videoUrl) {
        try {
            //释放
            dkPlayer.release();
            // The old stream is released before the new URL is set, together with a controller
            // titled after the entry.
            dkPlayer.setUrl(videoUrl);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(clickBean.getTitle(), false);
            //设置控制器
            dkPlayer.setVideoController(controller);
            // Cover, container and play button are shown again. Only dkStart hides them, so with
            // videoType false they stay until the play button is tapped.
            currVideoImg.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.VISIBLE);
            icPlayBtn.setVisibility(View.VISIBLE);
            dkPlayer.setVideoController(controller);
            if (videoType) {
                dkStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.imageBack, R.id.ic_play_btn, R.id.linIntroduce, R.id.linCatalogue})
    public void onClick(View view) {
        // Reached through the four click listeners that DetailsActivity_ViewBinding sets up.
        // imageBack finishes the screen the same way the back key does.
        if (view.getId() == R.id.imageBack) {
            supportFinishAfterTransition();
        } else if (view.getId() == R.id.ic_play_btn) {
            dkStart();
        } else if (view.getId() == R.id.linIntroduce) {
            cleanStyleOpen(0, txtIntroduce, viewIntroduce, txtCatalogue, viewCatalogue);
        } else if (view.getId() == R.id.linCatalogue) {
            cleanStyleOpen(1, txtIntroduce, viewIntroduce, txtCatalogue, viewCatalogue);
        }
    }

    /**
     * 选中状态
     *
     * @param type             选中的标签，0 为介绍，其他为目录
     * @param txtIntroduce     介绍
     * @param viewIntroduce    下划线
     * @param txtCatalogue     目录
     * @param viewCatalogue    下划线
     */
    private void cleanStyleOpen(int type, TextView txtIntroduce, View viewIntroduce, TextView txtCatalogue, View viewCatalogue) {
        // After each call exactly one of the two panels is visible. The chosen tab takes the
        // accent colour for its text and underline; the other takes color_333333 text and a
        // color_00000000 underline.
        if (type == 0) {
            txtIntroduce.setTextColor(getResources().getColor(R.color.color_E1561F));
            txtCatalogue.setTextColor(getResources().getColor(R.color.color_333333));
            viewIntroduce.setBackground(getResources().getDrawable(R.color.color_E1561F));
            viewCatalogue.setBackground(getResources().getDrawable(R.color.color_00000000));
            linIntroduceData.setVisibility(View.VISIBLE);
            linDetailView.setVisibility(View.GONE);
        } else {
            txtIntroduce.setTextColor(getResources().getColor(R.color.color_333333));
            txtCatalogue.setTextColor(getResources().getColor(R.color.color_E1561F));
            viewIntroduce.setBackground(getResources().getDrawable(R.color.color_00000000));
            viewCatalogue.setBackground(getResources().getDrawable(R.color.color_E1561F));
            linIntroduceData.setVisibility(View.GONE);
            linDetailView.setVisibility(View.VISIBLE);
        }
    }


    private void dkStart() {
        //播放
        currVideoImg.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        icPlayBtn.setVisibility(View.GONE);
        dkPlayer.start();
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }


    // 数据选择更新
    private void updateSelectCss() {
        // The stored position goes to both adapters, so both lists receive the same index
        // whichever list was clicked.
        adapter.updateData(MusicBeanUtils.getVideoPosition());
        mAdapter.updateData(MusicBeanUtils.getVideoPosition());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground; onResume only logs, so nothing
        // here starts it again.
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
        // The player is released on destroy, so it keeps no stream open after the screen is gone.
        dkPlayer.release();
    }

    @Override
    public void onScrollToStart() {

    }
}
