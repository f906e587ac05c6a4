// Replacement for a page of the app maker's framework (com.zsxf.framework, not served): a web page named by a config keyword.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * Shows the extra "title" above a WebView on the URL that the config value of the extra "configKey"
 * holds (asked with "appId", "channelNo", "appVersion"). Without a URL the page stays empty.
 */
public class BaseWebViewActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(title);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId(getIntent().getStringExtra("appId"));
        reqConfig.setChannelNumber(getIntent().getStringExtra("channelNo"));
        reqConfig.setAppCode(getIntent().getStringExtra("appVersion"));
        reqConfig.setKeyword(getIntent().getStringExtra("configKey"));
        RequestConfig.getData(reqConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                ConfigBean config = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), ConfigBean.class);
                if (config != null && config.getData() != null && !config.getData().isEmpty()) {
                    webView.loadUrl(config.getData().get(0).getConfigValue());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
