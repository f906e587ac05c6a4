/*
 * Shows a text page such as the user agreement or privacy policy inside a WebView. onCreate reads
 * a title and a config keyword from the launching intent, shows the title, and asks the config
 * service for that keyword. When the reply succeeds and carries a value, setData treats that value
 * as a URL, configures the WebView and loads it. A failed request or an empty reply leaves the
 * page blank, and the back image closes the screen.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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

/**
 * 用户协议/隐私政策
 */
public class ServiceProtocolActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.web_common_view)
    WebView webPrivacy;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.txtFrequently)
    TextView txtFrequently;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private final boolean frequentlyBoole = false;
    private String title = "标题";

    private String protocol = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before the content view exists: dark status bar icons, a transparent
        // navigation bar, and icon colours that follow dark mode.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_frequently);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);

        StatusBarUtil.setMyBarHeight(topBar,this);

        // Replaces the field's default title. getStringExtra returns null when the caller sets no
        // "txtTitle" extra, and setText(null) then shows an empty title.
        title = getIntent().getStringExtra("txtTitle");
        txtTitle.setText(title);

        // The keyword selects which config entry the server returns. If the extra is missing, null
        // is passed on to getConfig.
        protocol = getIntent().getStringExtra("protocol");

        getConfig(protocol);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取隐私政策、用户协议、各种功能页面上的内容
     * @param key 配置关键字
     */
    private void getConfig(String key){
        try {
            // The request carries a fixed app id and a hard-coded version string, plus the channel
            // number saved in preferences, which falls back to "Umeng" when none is stored.
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess_date");
            reqConfig.setKeyword(key);
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.5.7");
            // The reply arrives later in this callback. onError has no body, so a failed request
            // leaves the WebView empty with no message.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // The body is unwrapped first, because both the success check and the Gson
                    // parse work on the inner JSON.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if(ResponseUtils.isSuccess(realResponse)){
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        // Stays "-1" when the config list is empty or missing, and then nothing is
                        // loaded; otherwise only the first entry's value is used.
                        String configValue = "-1";
                        if(configBean != null && configBean.getData() != null && configBean.getData().size()>0){
                            configValue = configBean.getData().get(0).getConfigValue();
                        }
                        if (!"-1".equals(configValue)) {
                            setData(configValue);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request reach this catch.
            // Exceptions in the callback happen later, outside this try.
            e.printStackTrace();
        }
    }

    private void setData(String url) {
        // Returning true after loadUrl keeps every followed link inside this same WebView instead
        // of handing it to another app.
        webPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时停止加载
            }
        });

        // WebView对象的设置
        WebSettings webSettings = webPrivacy.getSettings();
        // JavaScript, DOM storage and database storage are turned on so scripted pages render. The
        // wide viewport with overview mode fits the page to the screen width, and pinch zoom works
        // without on-screen buttons.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLoadWithOverviewMode(true);//把页面调整到适合webview的大小
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否启用内置缩放，默认false
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setDomStorageEnabled(true);//设置支持DOM存储API
        webSettings.setDatabaseEnabled(true);
        // Network loads stay allowed so the page can fetch its images and scripts.
        webSettings.setBlockNetworkLoads(false);
        webSettings.setJavaScriptEnabled(true);//加载JS
        webSettings.setDomStorageEnabled(true);
        // Called again on every successful config response with a value, re-applying the settings.
        webPrivacy.loadUrl(url);
    }

    @Override
    @OnClick({R.id.imageBack})
    public void onClick(View view) {
        // Only the back image is routed here, through @OnClick, so every other view id falls
        // through the switch.
        switch (view.getId()) {
            case R.id.imageBack:
                // Plays any shared-element return transition before the activity closes; with none
                // set, it just finishes.
                supportFinishAfterTransition();
                break;
        }
    }
}
