/*
 * Shows a titled help screen whose body is either a web page or a fixed text view, chosen by a
 * remote config entry. onCreate reads the title and a config keyword from the launching Intent and
 * passes the keyword to getConfig. When the entry's value is "0", the config callback shows the
 * WebView and calls setData with the entry's remark as the URL; for any other result it shows the
 * text view.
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

public class FrequentlyActivity extends AppCompatActivity implements View.OnClickListener {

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
        setContentView(R.layout.activity_frequently);
        ButterKnife.bind(this);

        StatusBarUtil.setMyBarHeight(topBar, this);
        // Either extra may be missing; a null title leaves the title text empty.
        String title = getIntent().getStringExtra("txtTitle");
        String frequently = getIntent().getStringExtra("frequently");
        txtTitle.setText(title);
        getConfig(frequently);
    }

    private void getConfig(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess_date");
            reqConfig.setKeyword(keyword);
            // The channel number comes from shared preferences, with a fixed fallback when none is
            // stored.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.5.7");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {


                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d("TAG", "onResponse: " + result);
                    if (ResponseUtils.isSuccess(result)) {
                        ConfigBean bean = new Gson().fromJson(result, ConfigBean.class);

                        // The default "-1" sends a missing or empty data list to the text-view
                        // branch.
                        String configValue = "-1";
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            configValue = bean.getData().get(0).getConfigValue();
                        }


                        // Only an exact "0" selects the web page; any other value, null included,
                        // shows the text view.
                        if ("0".equals(configValue)) {
                            webPrivacy.setVisibility(View.VISIBLE);
                            txtFrequently.setVisibility(View.GONE);
                            if (bean.getData().size() > 0) {
                                // The first entry's remark is loaded as a URL.
                                setData(bean.getData().get(0).getRemark());
                            }
                        } else {
                            webPrivacy.setVisibility(View.GONE);
                            txtFrequently.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setData(String url) {
        // Set before loadUrl, so the first load and every later link are handled by this client.
        webPrivacy.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in an outside app; returning true
                // tells the WebView the load was handled here.
                view.loadUrl(url);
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
                // Any certificate error cancels that load.
                handler.cancel();
            }
        });

        WebSettings settings = webPrivacy.getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //增加对手机分辨率的兼容
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        // 允许访问文件
        settings.setAllowFileAccess(true);//启用或禁用WebView访问文件数据
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkLoads(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Loads only after the client and settings are in place.
        webPrivacy.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
