/*
 * Shows a QR code made from the intent's "url" extra. Taps on its rows open an evaluation dialog,
 * or save the image after checking the storage permission. onCreate binds the views and renders
 * the code. onClick routes the back, praise and download taps.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.SaveImageUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.utils.qrcode.QRCodeUtils;
import com.zsxf.framework.component.EvaluateDialogUtil;

public class PraiseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PraiseActivity";

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.topBar)
    View topBar;

    @BindView(R.id.linPraise)
    LinearLayout linPraise;

    @BindView(R.id.qq_qrcode)
    ImageView qq_qrcode;


    @BindView(R.id.dialogDownload)
    LinearLayout dialogDownload;


    // 要申请的权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Request code passed with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;


    /**
     * QR code rendered in onCreate. It stays null when the extra is missing or encoding throws.
     */
    private Bitmap bitmap;
    /**
     * The "url" extra kept for the download tap. It is null when the intent carries none.
     */
    private String url;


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
        setContentView(R.layout.activity_praise);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);

        //产生二维码
        try {
            // A missing or empty extra skips QR generation, and the image view keeps its layout
            // content.
            url = getIntent().getStringExtra("url");
            if (!StringUtils.isEmpty(url)) {
                // Encodes the URL as a 480-pixel black QR code. The null argument means no logo is
                // passed.
                bitmap = QRCodeUtils.createColorQrCodeWithLog(url, 480, Color.BLACK, null);
                qq_qrcode.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only these three ids are routed here by the view binding.
     */
    @OnClick({R.id.imageBack, R.id.linPraise, R.id.dialogDownload})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
            case R.id.linPraise:
                // Opens the evaluation dialog from the framework library, with null as its second
                // argument.
                EvaluateDialogUtil.showEvaluateDialog(PraiseActivity.this, null);
                break;
            case R.id.dialogDownload:
                // Passes the url field, which may be null if the intent had no "url" extra.
                verifyStoragePermissions(url);
                break;
            default:
                break;
        }
    }


    /**
     * 检查是否有访问权限
     */
    private void verifyStoragePermissions(String url) {
        try {
            // 检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(PraiseActivity.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // Only the write permission is checked, but both read and write are requested. When a
            // request is made, the save does not run during this tap.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(PraiseActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                // With the permission already granted, saving starts at once.
                saveImage(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage(String url) {
        // Passes the URL on to SaveImageUtils.saveNetImageOrQrCode, which does the saving.
        SaveImageUtils.saveNetImageOrQrCode(PraiseActivity.this, url);
    }

}
