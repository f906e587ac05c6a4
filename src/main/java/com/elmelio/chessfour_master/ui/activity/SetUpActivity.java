/*
 * Runs the settings screen. It shows the version, filing number, cache size and recommendation
 * switch, and turns taps into sign-out, account log-off, cache cleanup, update checks and web
 * pages. onCreate binds the views and calls initView, which measures the cache first so the size
 * label can be filled. Sign-out clears the login locally, revokes WeChat authorisation and closes
 * the screen. Log-off asks the server first and runs that same sign-out only on success. The
 * sign-out and log-off rows start visible only while ResponseUtils reports a login.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.BaseWebViewActivity;
import com.zsxf.framework.util.UpdateChecker;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 设置
 */
public class SetUpActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SetUpActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    //退出
    @BindView(R.id.signOut)
    TextView signOut;
    @BindView(R.id.mAbout_us)
    LinearLayout mAbout_us;//关于我们
    @BindView(R.id.mCache_cleanup)
    LinearLayout mCache_cleanup;//清理缓存

    @BindView(R.id.tvCleanup)
    TextView tvCleanup;
    //版本
    @BindView(R.id.mVersion)
    LinearLayout mVersion;
    @BindView(R.id.tvBanben)
    TextView tvBanben;
    //退出登录
    @BindView(R.id.linSignOut)
    LinearLayout linSignOut;
    //注销登录
    @BindView(R.id.linCancellation)
    LinearLayout linCancellation;
    /**
     * Formatted cache size written by loadCacheSize. It stays null if that measurement throws, and
     * both the size label and the cleanup dialog read it.
     */
    private String mCaches;
    //注销
    @BindView(R.id.cancellation)
    TextView cancellation;

    @BindView(R.id.relat_title)
    LinearLayout relat_title;

    // 备案信息
    @BindView(R.id.linFilingNumber)
    LinearLayout linFilingNumber;
    // 用户协议
    @BindView(R.id.linUserAgreement)
    LinearLayout linUserAgreement;
    // 隐私政策
    @BindView(R.id.linPrivacyPolicy)
    LinearLayout linPrivacyPolicy;
    // 备案信息
    @BindView(R.id.txtFilingNumber)
    TextView txtFilingNumber;

    /**
     * Shows loading, success, warning and error messages. It is built in onCreate, before any
     * click handler can use it.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);
        // topBar is declared further down, but ButterKnife.bind on the previous line has already
        // filled it.
        StatusBarUtil.setMyBarHeight(topBar,this);
        // Shows a hard-coded version string, the same one sent with the update check and the
        // web-page requests.
        tvBanben.setText("1.5.7");
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(800);
        initView();
    }

    /**
     * 开始默认页面
     */
    private void initView() {
        // 启动获取缓存
        loadCacheSize();
        // loadCacheSize has just run, so mCaches is set unless it failed. If it failed, mCaches is
        // null, the resulting exception lands in the catch below, and the label still reads 0 MB.
        try {
            // An exception on this line skips the cache label and the row visibility below, so the
            // rows keep their layout defaults.
            txtFilingNumber.setText(InitAdConfig.getFilingNumber());
            //设置缓存大小
            if (mCaches.isEmpty()) {
                tvCleanup.setText("0 MB");
            } else {
                tvCleanup.setText(mCaches);
            }
            //退出登录按钮状态
            if(ResponseUtils.isLogin()){
                // Sign-out and log-off rows appear only for a logged-in user; loginOut hides them
                // again.
                linSignOut.setVisibility(View.VISIBLE);
                linCancellation.setVisibility(View.VISIBLE);
            }else{
                linSignOut.setVisibility(View.GONE);
                linCancellation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvCleanup.setText("0 MB");
        }

        // 判断是否开启了推荐页
        initSwitch();
        // 设置-个人信息清单
        findViewById(R.id.ll_list_privacy).setOnClickListener((v) -> {
            // Both list rows open the shared web-view screen with the same app id, version and
            // channel. They differ only in title and configKey, and configKey selects the page
            // content.
            Intent intent = new Intent(SetUpActivity.this, BaseWebViewActivity.class);
            intent.putExtra("appId", "chess_date");
            intent.putExtra("appVersion", "1.5.7");
            intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            intent.putExtra("title", "个人信息清单");
            intent.putExtra("configKey", "app.personal.info");
            startActivity(intent);
        });
        // 设置-SDK共享清单
        findViewById(R.id.ll_list_sdk).setOnClickListener((v) -> {
            Intent intent = new Intent(SetUpActivity.this, BaseWebViewActivity.class);
            intent.putExtra("appId", "chess_date");
            intent.putExtra("appVersion", "1.5.7");
            intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            intent.putExtra("title", "SDK共享清单");
            intent.putExtra("configKey", "app.sdk.table");
            startActivity(intent);
        });
    }

    private void initSwitch() {
        // The switch starts from the flag held by InitAdConfig. A Switch toggles before calling
        // its click listener, so isChecked already holds the new state: checked writes "0" and
        // unchecked writes "1" under "app.recommend.switch".
        switcher.setChecked(InitAdConfig.isOpenRecommendFlag());
        switcher.setOnClickListener(view -> {
            if (switcher.isChecked()) {
                SPUtils.getInstance().put("app.recommend.switch", "0");
            } else {
                SPUtils.getInstance().put("app.recommend.switch", "1");
            }
        });
    }
    @BindView(R.id.switcher)
    Switch switcher;
    @BindView(R.id.topBar)
    View topBar;

    @OnClick({R.id.signOut, R.id.mAbout_us, R.id.mVersion, R.id.iv_back,
            R.id.mCache_cleanup, R.id.cancellation, R.id.linUserAgreement
            , R.id.linPrivacyPolicy, R.id.linFilingNumber})
    @Override
    public void onClick(View view) {
        Intent intent;
        // One handler for every id listed in @OnClick. Only the two list rows and the switch use
        // separate listeners.
        switch (view.getId()) {
            //退出登录
            case R.id.signOut:
                // Sign-out asks for confirmation only when logged in; otherwise a warning is shown
                // and nothing else happens. The cancel handlers have empty bodies.
                if(ResponseUtils.isLogin()) {
                    SelectDialog.show(SetUpActivity.this, "温馨提醒", "是否确定退出！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            loginOut();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setCanCancel(true);
                }else{
                    promptDialog.showWarn("暂未登录！");
                }
                break;
            //注销
            case R.id.cancellation:
                // Same confirmation flow as sign-out, but confirming calls loginOff, which
                // contacts the server before signing out.
                if(ResponseUtils.isLogin()) {
                    SelectDialog.show(SetUpActivity.this, "温馨提醒", "是否确定注销！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            loginOff();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setCanCancel(true);
                }else{
                    promptDialog.showWarn("暂未登录！");
                }
                break;
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.mCache_cleanup:
                //清除缓存
                try {
                    // The message uses the mCaches text measured when the screen opened, not a
                    // fresh measurement.
                    SelectDialog.show(SetUpActivity.this, "清理缓存!", "缓存：" + mCaches, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showCacheCleanup();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setCanCancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mVersion:
                checkForUpdate();
                break;
            case R.id.mAbout_us:
                //关于我们
                startActivity(new Intent(SetUpActivity.this, AboutUsActivity.class));
                break;
            case R.id.linUserAgreement://用户协议
                // The title and config keyword travel as extras. User agreement and privacy policy
                // differ only in these values and the transition name.
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The row view and a transition name form the shared element. The scene
                    // animation runs only where the opened screen gives a view the same transition
                    // name. On releases before Lollipop the screen opens plainly.
                    Pair pairBtn = new Pair<>(linUserAgreement, "xy");// 共享元素过渡动画
                    ActivityOptions aops = ActivityOptions.makeSceneTransitionAnimation(this, pairBtn);
                    startActivity(intent, aops.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.linPrivacyPolicy://隐私政策
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair pairBtn = new Pair<>(linPrivacyPolicy, "zc");// 共享元素过渡动画
                    ActivityOptions aops = ActivityOptions.makeSceneTransitionAnimation(this, pairBtn);
                    startActivity(intent, aops.toBundle());
                } else {
                    startActivity(intent);
                }

                break;
            case R.id.linFilingNumber://备案信息
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                // Opens the filing lookup site in whichever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }

    private void checkForUpdate() {
        try {
            // UpdateChecker receives the app id, saved channel, hard-coded version and package
            // name, and runs the check itself.
            ReqVersion reqVersion = new ReqVersion();
            reqVersion.setAppId("chess_date");//APP ID
            reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));//渠道号
            reqVersion.setAppCode("1.5.7");//版本号
            reqVersion.setPackageName("com.elmelio.chessfour_master");//当前app包名
            UpdateChecker checker = UpdateChecker.getInstance(SetUpActivity.this, reqVersion);
            checker.checkForUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        //退出登录
        ResponseUtils.loginOut();
        //取消微信授权
        UMAuthListener umdelAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        };
        // Revokes WeChat authorisation. Every listener callback is empty, so the local sign-out
        // goes on whether or not revocation succeeds.
        UMShareAPI.get(SetUpActivity.this).deleteOauth(SetUpActivity.this, SHARE_MEDIA.WEIXIN, umdelAuthListener);
        // Sets the user-data update flag to "1" after the login has been cleared.
        ResponseUtils.setUserDataUpdate("1");
        linSignOut.setVisibility(View.GONE);
        linCancellation.setVisibility(View.GONE);

        // Closes settings after signing out. The row visibility changes above take effect only if
        // this activity is shown again before it is destroyed.
        finish();
    }

    /**
     * Sends the log-off request and signs out locally once the server reports success. A failed
     * request or an unsuccessful reply shows an error and keeps the login.
     */
    public void loginOff() {
        // 注销
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setAppId("chess_date");
            // Sends the stored login token, or an empty string when none is saved.
            reqUser.setToken(SPUtils.getInstance().getString("login_token", ""));
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("注销失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d("TAG", "onResponse: " + ResponseBaseUtils.getRealResponse(response));
                    // Only a successful reply continues; otherwise the user stays logged in and
                    // sees an error.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        promptDialog.showError("注销失败，请稍后重试");
                        return;
                    }
                    // 清除token, 取消微信授权: the same local sign-out as 退出登录
                    loginOut();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示清理缓存进度，完成后缓存显示置为0
     */
    private void showCacheCleanup() {
        // Shows a loading message. After a fixed 2000 ms it reports success and sets the label to
        // 0 MB. new Handler() binds to the main looper, because this runs from a dialog click on
        // the UI thread.
        promptDialog.showLoading("清理中...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                promptDialog.showSuccess("清理成功");
                tvCleanup.setText("0 MB");
            }
        }, 2000);
    }

    private void loadCacheSize() {
        try {
            // Appending an empty string turns the cache path into text, which builds a new File
            // for the same directory.
            File cacheDir = new File(getCacheDir() + "");
            // 统计所有应用缓存大小
            long size = getFolderSize(cacheDir);
            // The external cache counts only when external storage is mounted. If
            // getExternalCacheDir still returns null, getFolderSize catches the failure and adds
            // 0.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                size = size + getFolderSize(getExternalCacheDir());
            }
            mCaches = getFormatSize(size);
        } catch (Exception e) {
            // Only a toast is shown; mCaches keeps its previous value, which is null the first
            // time.
            Toast.makeText(this, "计算失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums file lengths under a directory recursively. If listFiles returns null because the path
     * is not a readable directory, the exception is caught and that level counts as 0. A failure
     * partway through keeps the sum so far. Example: a folder holding a 100-byte file and a
     * subfolder with a 50-byte file gives 150.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(long size) {
        // e.g. 1536 bytes gives 1.5 and prints "1.50KB", and 1023 bytes prints "1023Byte".
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        // Each step divides by 1024 and stops at the first unit below 1024, rounded half up to two
        // decimals. For example, 5,767,168 bytes gives 5632 KB, then 5.5 MB, printed "5.50MB".
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the short decimal form, so the rounding applies to the printed
            // digits rather than the double's long binary expansion.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // From one terabyte up, the BigDecimal is built straight from the double, so rounding
        // works on its exact binary value.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    @Override
    protected void onDestroy() {
        // Only the default teardown runs here; the prompt dialog and any pending cleanup delay are
        // left as they are.
        super.onDestroy();
    }


}
