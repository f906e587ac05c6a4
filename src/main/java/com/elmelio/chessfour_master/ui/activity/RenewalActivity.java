/*
 * Shows an agreement page for the key passed in the launching intent. onCreate styles the status
 * bar, binds the views and then asks the config service for the entry that matches that key. The
 * asynchronous response picks one of two views: a non-empty config value other than "-1" is loaded
 * as a URL into the web view, and otherwise the text view is shown. The web view is configured
 * only at that point, just before loading. The back image is the only handled click, and it closes
 * the activity.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class RenewalActivity  extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are package-visible because the binding class assigns them directly. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.topBar)
    View topBar;

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.renewalWebView)
    WebView renewalWebView;

    @BindView(R.id.txtRenewalData)
    TextView txtRenewalData;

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
        // The layout must be set before bind, because binding searches the decor view and throws
        // for any required view it cannot find.
        setContentView(R.layout.activity_renewal);
        ButterKnife.bind(this);
        // Needs topBar already bound, which is why this call follows bind.
        StatusBarUtil.setMyBarHeight(topBar,this);
        initView();
    }

    private void initView() {
        try {
            // A missing extra yields null, which is passed on unchanged as the request keyword.
            String key = getIntent().getStringExtra("agreement");
            getConfig(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getConfig(String key){
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess_date");
            reqConfig.setKeyword(key);
            // Falls back to the given default channel string when none has been saved in
            // preferences.
            String channelNo = SPUtils.getInstance().getString("app_channel_no","Umeng");
            reqConfig.setChannelNumber(channelNo);
            reqConfig.setAppCode("1.5.7");
            // The request runs asynchronously, and the views change only inside onResponse.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first. If the unwrapped JSON does not report
                    // success, nothing changes and both views keep the visibility the layout gives
                    // them.
                    String json = ResponseBaseUtils.getRealResponse(response);
                    Log.d("RenewalActivity", "onResponse: " + json);
                    if (ResponseUtils.isSuccess(json)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = null;
                        // Stays "-1" when the response has no data entries. That, or an empty or
                        // null configValue in the first entry, switches to the text view.
                        String configValue = "-1";
                        configBean = gson.fromJson(json, ConfigBean.class);
                        // Only the first data entry is read. For example, data holding one entry
                        // whose configValue is a page address makes the web view visible and loads
                        // that address, while data of size zero keeps "-1" and shows the text
                        // instead.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            configValue = configBean.getData().get(0).getConfigValue();
                        }
                        if (StringUtils.isEmpty(configValue) || "-1".equals(configValue)) {
                            renewalWebView.setVisibility(View.GONE);
                            txtRenewalData.setVisibility(View.VISIBLE);
                        } else {
                            renewalWebView.setVisibility(View.VISIBLE);
                            txtRenewalData.setVisibility(View.GONE);
                            setData(configValue);
                        }

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setData(String value){
        // The client is installed before loadUrl, so even the first redirect of the initial page
        // goes through it.
        renewalWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在当前WebView加载url
                view.loadUrl(url);
                // Loading the url in the same view and returning true keeps link clicks and
                // redirects on this screen instead of handing them to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时拒绝加载
            }
        });

        // Wide viewport together with overview mode fits the page to the screen width. Pinch zoom
        // stays available while the on-screen zoom buttons are hidden.
        WebSettings settings = renewalWebView.getSettings();
        settings.setJavaScriptEnabled(true); //启用JS脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true); //支持viewport
        settings.setLoadWithOverviewMode(true); //页面缩放至屏幕宽度
        settings.setSupportZoom(true); //设置webview 是否提供缩放
        settings.setBuiltInZoomControls(true); //设置webview 是否提供放大器
        settings.setDisplayZoomControls(false);//设置是否显示页面控制条
        settings.setAllowFileAccess(true); //设置是否允许webview 使用file协议
        //使用localStorage 则必须打开
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true); //设置数据库可用
        settings.setBlockNetworkLoads(false); //允许加载网络资源
        settings.setJavaScriptEnabled(true); //设置js 生效
        settings.setDomStorageEnabled(true);

        // value is used as a URL exactly as it arrived in the config entry, with no further check.
        renewalWebView.loadUrl(value);
    }

    /**
     * Reached both through the binding's debounced listener and as this class's
     * View.OnClickListener. Only imageBack is handled; supportFinishAfterTransition finishes the
     * activity and first runs a return transition when one was set up.
     */
    @Override
    @OnClick({
            R.id.imageBack,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
        }
    }
}
