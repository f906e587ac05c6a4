/*
 * Shows a game-rules image that comes from a remote ad list. onCreate sets up the bars and binds
 * views, then requests ad entries for the code "index_game". For every returned entry with a
 * non-empty cover image URL, a separate background thread downloads and decodes the image. Each
 * decoded bitmap is posted to showHandler on the main thread, where it replaces whatever the
 * zoomable image view showed, so the last download to finish stays visible. The download threads
 * also send status codes to hintHandler.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.AdMaterialBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.request.RequestGetAdList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PlayingMethodActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PlayingMethodActivity";
    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.topBar)
    View topBar;

    @BindView(R.id.imageView)
    SubsamplingScaleImageView subsamplingScaleImageView;

    @BindView(R.id.imgPlaying)
    ImageView imgPlaying;

    /**
     * Replaced as a whole by the list from a successful response; an empty or missing list leaves
     * it unchanged.
     */
    private List<AdMaterialBean> bannerList = new ArrayList<>();

    /**
     * Value of msg.what sent to hintHandler when an HTTP 200 arrives and decoding is about to
     * start.
     */
    private final int HANDLER_START_DOWNLOAD = 0;

    /**
     * Value of msg.what sent to hintHandler when the server answers with any status other than
     * 200.
     */
    private final int HANDLER_NET_ERROR = 1;

    // Download status messages are received but not shown
    private final Handler hintHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_START_DOWNLOAD:
                    break;
                case HANDLER_NET_ERROR:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread, where the image view may be touched. Each message carries the
     * bitmap its download decoded, so with several cover images each shows its own.
     */
    private final Handler showHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a Bitmap, as posted by requestWebPhotoBitmap; any other object would
            // fail the cast here.
            subsamplingScaleImageView.setImage(ImageSource.bitmap((Bitmap) msg.obj));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before setContentView, with dark status-bar icons and the
        // navigation bar colour set from a colour resource.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // only enabled when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_playing_method);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
        // Pads the custom top bar by the status bar height, because the immersive style draws
        // content under the status bar.
        StatusBarUtil.setMyBarHeight(topBar, this);
        setBannerList("index_game");
    }

    /**
     * Builds the ad-list request with a fixed app id and app code, and a channel number read from
     * SPUtils under "app_channel_no". Exceptions thrown while building or sending the request are
     * printed and swallowed.
     */
    public void setBannerList(String code) {
        try {
            ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
            reqGetAdListBean.setCode(code);
            reqGetAdListBean.setAppId("chess_date");
            reqGetAdListBean.setAppCode("1.5.7");
            reqGetAdListBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                // Network failures are ignored, so the image area stays empty.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw response is unwrapped first. It is then checked by
                    // ResponseUtils.isSuccess and again by the parsed code being exactly "0" with
                    // non-null data.
                    String adListStr = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "banner: " + adListStr);
                    if (ResponseUtils.isSuccess(adListStr)) {
                        RespAdBean respAdBean = new Gson().fromJson(adListStr, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode()) && respAdBean.getData() != null) {
                            AdBean adBean = respAdBean.getData();
                            if (adBean.getDataList() != null && adBean.getDataList().size() > 0) {
                                bannerList = adBean.getDataList();
                                for (AdMaterialBean bannerBean : bannerList) {
                                    // Entries without a cover image are skipped. For example,
                                    // three entries of which two have covers start two download
                                    // threads.
                                    if (!StringUtils.isEmpty(bannerBean.getCoverImage())) {
                                        requestWebPhotoBitmap(bannerBean.getCoverImage());
                                    }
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
     * Starts one new thread per URL. Each connect and each read may take up to 5000 ms before an
     * IOException ends the attempt.
     */
    private void requestWebPhotoBitmap(final String imgUrl) {
        try {
            new Thread(() -> {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(imgUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // Only HTTP 200 leads to decoding. Any other status sends HANDLER_NET_ERROR.
                    // An IOException, including a timeout or a malformed URL, is only printed, and
                    // no message is sent.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Message msg = new Message();
                        msg.what = HANDLER_START_DOWNLOAD;
                        // HANDLER_START_DOWNLOAD is sent before the body is read, so it is sent
                        // even when decoding then yields no bitmap.
                        hintHandler.sendMessage(msg);
                        InputStream iStream = connection.getInputStream();
                        Bitmap imgBitmap = BitmapFactory.decodeStream(iStream);
                        // A body that is no image decodes to null, and nothing is shown.
                        if (imgBitmap != null) {
                            Message msghandler = showHandler.obtainMessage(0, imgBitmap);
                            showHandler.sendMessage(msghandler);
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = HANDLER_NET_ERROR;
                        hintHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released whether decoding succeeded, the status was not
                    // 200, or an IOException was thrown.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired through the view binding, which forwards only imageBack's clicks here.
     */
    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                // Closes the screen, running a shared-element return transition if one was set up.
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }
}
