/*
 * Opens a page in a WebView whose address comes from the server's config: onCreate reads the
 * "keyword" extra, sets the title and transition name, then getConfig requests that config item
 * and loads the first value returned. Nothing is shown if the request fails or the answer holds no
 * rows.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.data.Constants;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * 协议页：标题取 extra "title"，网页地址取 extra "keyword" 所指配置项的值
 */
public class AgreementActivity extends AppCompatActivity {

    private WebView agreementWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.topBar), this);
        findViewById(R.id.imageBack).setOnClickListener(v -> supportFinishAfterTransition());
        String keyword = getIntent().getStringExtra("keyword");
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // 与打开本页的共享元素同名：隐私政策 "zc"，用户协议 "xy"
        txtTitle.setTransitionName(Constants.zc.equals(keyword) ? "zc" : "xy");
        agreementWebView = findViewById(R.id.agreementWebView);
        // A plain WebViewClient keeps links opened inside this WebView instead of handing them to
        // another app.
        agreementWebView.setWebViewClient(new WebViewClient());
        getConfig(keyword);
    }

    private void getConfig(String keyword) {
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId(Constants.MY_APP_ID);
        reqConfig.setKeyword(keyword);
        // Sends the stored channel number, or a fixed default when none has been saved.
        reqConfig.setChannelNumber(SPUtils.getInstance().getString(Constants.APP_CHANNEL_NO, "Umeng"));
        reqConfig.setAppCode("1.5.7");
        RequestConfig.getData(reqConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The framework's wrapped answer is unwrapped before the success check and the
                // parse.
                String json = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(json)) {
                    ConfigBean configBean = new Gson().fromJson(json, ConfigBean.class);
                    // Only the first config row is used; an empty or missing list leaves the
                    // WebView unchanged.
                    if (configBean.getData() != null && configBean.getData().size() > 0) {
                        agreementWebView.loadUrl(configBean.getData().get(0).getConfigValue());
                    }
                }
            }
        });
    }
}
