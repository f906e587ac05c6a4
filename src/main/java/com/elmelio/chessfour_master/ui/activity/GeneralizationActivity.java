/*
 * Shows a two-column grid of items fetched from a video-list service, and opens the device's app
 * store page for an item when it is tapped. onCreate binds the views and calls initView, which
 * starts the request and then builds the grid and its adapter over mList. The request callback
 * appends the returned rows to mList and refreshes the adapter. A tap records an event with the
 * item's title, then hands the item's params1 to toStore as a package id.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.GeneralizationAdapter;
import com.elmelio.chessfour_master.utils.EvenAddUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GeneralizationActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.topBar)
    View topBar;

    @BindView(R.id.generaView)
    RecyclerView generaView;

    private final String TAG = "GeneralizationActivity";

    /**
     * Final list handed to the adapter; the network callback fills this same instance, so it must
     * not be replaced.
     */
    private final List<VideoInfoBean> mList = new ArrayList<>();

    private GeneralizationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_generalization);
        ButterKnife.bind(this);

        StatusBarUtil.setMyBarHeight(topBar, this);
        initView();
    }

    private void initView() {
        setVideoList();

        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new GeneralizationAdapter(R.layout.item_generalization, mList);
        generaView.setAdapter(mAdapter);
        generaView.setLayoutManager(gridLayoutManager);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mList directly, so the adapter has to show mList in the same order.
            EvenAddUtils.setEventAdd(mList.get(position).getTitle());
            toStore(mList.get(position).getParams1());
        });
    }

    private void toStore(String gamePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + gamePackage));
        // resolveActivity returns null when no app handles market links; startActivity would then
        // throw ActivityNotFoundException, so a short toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort("暂无应用商店下载");
        }
    }

    private void setVideoList() {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            // A fixed request: one category, up to 30 rows, order code "1". No page index is set,
            // so only this one page is ever loaded.
            bean.setCategoryId("3332");
            bean.setAppId("chess_date");
            bean.setPageSize("30");
            bean.setOrderBy("1");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Failures are only logged, and the grid stays empty.
                    Log.e(TAG, "onError: " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "onResponse: " + result);
                    if (ResponseUtils.isSuccess(result)) {
                        RespVideoBean bean = new Gson().fromJson(result, RespVideoBean.class);
                        // Rows are appended to the adapter's list, and then the whole grid is
                        // redrawn.
                        mList.addAll(bean.getRows());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "fetchVideo: " + e);
        }
    }

    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
        }
    }
}
