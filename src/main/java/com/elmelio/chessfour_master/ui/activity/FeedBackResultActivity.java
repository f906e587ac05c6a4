/*
 * Shows the user's submitted feedback entries in a single-column list, fetched page by page from a
 * feedback service. onCreate sets up the bar, binds the views and calls initView, which attaches
 * the adapter and a scroll listener and then asks for page 1. Scrolling to the last row calls
 * getFeedBackListData for the next page. Its callback updates the paging fields, fills the list
 * and swaps the empty-state layout for the data layout. The scroll listener and the network
 * callback share the paging fields, so loadFlag stops another page request while one started by
 * scrolling is pending.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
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
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.FeedBackListAdapter;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.zsxf.framework.request.RequsetFeedBack;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackResultActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = "FeedBackResultActivity";

    /**
     * Rows shown so far. Its size is compared with the last visible position to tell that the user
     * reached the end. A page-1 answer replaces this reference with the response's own row list.
     */
    private List<FeedBackBean> dataList = new ArrayList<>();

    @BindView(R.id.feedback_list_rec_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_message)
    LinearLayout noMessage;
    @BindView(R.id.data_message)
    LinearLayout dataMessage;
    @BindView(R.id.my_topbar)
    View my_topbar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    private PromptDialog promptDialog;

    private FeedBackListAdapter fbAdapter;
    /**
     * pageIndex is 1-based and is sent as the page number. totalPage is recomputed only from the
     * page-1 response. loadFlag blocks another page request until an answer sets it back to true; a
     * failed page also takes pageIndex back, so the next scroll asks for it again. showMore limits
     * the "no more data" prompt to one showing.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; also the divisor used to work out totalPage.
     */
    private int pageSize = 10;
    /**
     * Total row count reported by the page-1 answer; zero until that answer arrives.
     */
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private boolean showMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feed_back_result);

        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout; every @BindView field is null before this.
        ButterKnife.bind(this);

        StatusBarUtil.setMyBarHeight(my_topbar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        // A one-column grid acts as a vertical list, and its findLastVisibleItemPosition drives
        // the paging below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        fbAdapter = new FeedBackListAdapter(this, dataList);
        mRecyclerView.setAdapter(fbAdapter);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + dataList.size());
                // Fires only when the last visible row is the last loaded row and at least two
                // rows are loaded (currentPos > 0). Example: 10 rows loaded and last visible index
                // 9 gives 9 + 1 == 10, so page 2 is requested if totalPage is above 1.
                if (currentPos > 0 && (currentPos + 1) == dataList.size()) {
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        getFeedBackListData();
                        // Cleared so no further page is asked for until the callback sets it back;
                        // the callback also reads false as the sign that a scrolled page is
                        // pending and may be rolled back.
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });
        // First request, for pageIndex 1, made while loadFlag is still true, so a failure here
        // leaves pageIndex at 1 and nothing asks again by itself.
        getFeedBackListData();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press takes the same path as the back icon.
        supportFinishAfterTransition();
    }

    /**
     * 获取意见反馈信息列表
     */
    public void getFeedBackListData() {
        try {
            ReqFeedBackList feedBackList = new ReqFeedBackList();
            DeviceUuidFactory uuidFactory = DeviceUuidFactory.getInstance(this);
            // String.valueOf turns the device UUID object into its text form.
            String deviceUuid = String.valueOf(uuidFactory.getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid","");
            // The value stored under "app_aoid" is preferred; when it is absent or empty, the
            // device UUID is sent as the identifier instead.
            feedBackList.setImei(StringUtils.isEmpty(oaid) ? deviceUuid : oaid);
            feedBackList.setAppId("chess_date");
            feedBackList.setAppCode("1.5.7");
            feedBackList.setPageSize(String.valueOf(pageSize));
            // Paging values are sent as strings and read at call time, so pageIndex must already
            // be incremented before this method runs.
            feedBackList.setPageIndex(String.valueOf(pageIndex));
            feedBackList.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.getData(feedBackList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a pending scroll-triggered page is rolled back, so the next scroll to
                    // the end asks for the same page again; a failed first request changes
                    // nothing.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                    Log.d(TAG,"网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is first unwrapped by ResponseBaseUtils, and every later check
                    // runs on the unwrapped text.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG,"返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespFeedBackListBean bean = new Gson().fromJson(response, RespFeedBackListBean.class);
                        // On top of the transport-level success test above, the body must carry
                        // code "0".
                        if (null != bean && "0".equals(bean.getCode())) {
                            // The page count is worked out only from the page-1 answer. Example:
                            // total 23 with pageSize 10 gives 23 / 10 = 2, plus 1 for the
                            // remainder 3, so totalPage is 3.
                            if (EmptyUtils.isNotEmpty(bean.getTotal()) && pageIndex ==1) {
                                total = Integer.valueOf(bean.getTotal());
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG,"返回 -total :" + total);
                                Log.d(TAG,"返回 -totalPage :" + totalPage);
                            }
                            // Paging is reopened before the rows are checked, so an empty page
                            // still lets the next request through.
                            loadFlag = true;
                            if (null != bean.getRows() && bean.getRows().size() > 0) {
                                // The first non-empty answer hides the no-message layout and shows
                                // the data layout.
                                if (dataList == null || dataList.size() == 0) {
                                    dataMessage.setVisibility(View.VISIBLE);
                                    noMessage.setVisibility(View.GONE);
                                }
                                // Page 1 replaces the contents; later pages are appended to
                                // dataList and also passed to the adapter's addData.
                                if (pageIndex == 1) {
                                    dataList = bean.getRows();
                                    fbAdapter.updateData(bean.getRows());
                                } else {
                                    dataList.addAll(bean.getRows());
                                    fbAdapter.addData(bean.getRows());
                                }
                            }
                        } else {
                            // A body whose code is not "0" shows the same "no more data" prompt
                            // and leaves loadFlag and pageIndex as they were.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    } else if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request are only printed to the stack trace.
            e.printStackTrace();
        }
    }
}
