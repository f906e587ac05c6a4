/*
 * Tests the information screens against StubServer, which starts before each test. A switch key
 * passed in the intent decides whether the FAQ shows a remote page in a WebView or local text.
 * Agreement and about pages load URLs read from config keys. The praise page draws a QR code of
 * its url extra and saves it once the storage permission is granted.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.View;
import android.webkit.WebView;

import com.elmelio.chessfour_master.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    private static ShadowWebView web(android.app.Activity activity, int id) {
        // The shadow records the last URL loaded into the WebView, so tests can check what was
        // requested without rendering a page.
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void faqShowsTheRemotePageWhenItsSwitchIsOnElseTheLocalText() {
        // The "frequently" extra names the switch key to check; with app.frequently.switch the
        // remote FAQ page loads and the local text is hidden.
        Intent intent = new Intent().putExtra("txtTitle", "常见问题").putExtra("frequently", "app.frequently.switch");
        FrequentlyActivity remote = Robolectric.buildActivity(FrequentlyActivity.class, intent).setup().get();
        waitUntil(() -> web(remote, R.id.web_common_view).getLastLoadedUrl() != null);
        assertTrue(web(remote, R.id.web_common_view).getLastLoadedUrl().endsWith("page/faq"));
        assertEquals(View.GONE, remote.findViewById(R.id.txtFrequently).getVisibility());

        // The same intent is reused with its switch key replaced; with app.merits.switch the
        // activity shows the local text and hides the WebView.
        intent.putExtra("frequently", "app.merits.switch");
        FrequentlyActivity local = Robolectric.buildActivity(FrequentlyActivity.class, intent).setup().get();
        waitUntil(() -> local.findViewById(R.id.txtFrequently).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, local.findViewById(R.id.web_common_view).getVisibility());
    }

    @Test
    public void agreementPagesLoadTheirConfigUrls() {
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class,
                new Intent().putExtra("agreement", "app.renewal.agreement")).setup().get();
        ServiceProtocolActivity vip = Robolectric.buildActivity(ServiceProtocolActivity.class,
                new Intent().putExtra("protocol", "app.vip.service.protocol").putExtra("txtTitle", "会员服务协议")).setup().get();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Each page loads its URL only after the config arrives, so the test waits for all three
        // WebViews before checking them.
        waitUntil(() -> web(renewal, R.id.renewalWebView).getLastLoadedUrl() != null
                && web(vip, R.id.web_common_view).getLastLoadedUrl() != null
                && web(about, R.id.agreementWebView).getLastLoadedUrl() != null);
        assertTrue(web(renewal, R.id.renewalWebView).getLastLoadedUrl().endsWith("page/renewal"));
        assertTrue(web(vip, R.id.web_common_view).getLastLoadedUrl().endsWith("page/vip"));
        assertTrue(web(about, R.id.agreementWebView).getLastLoadedUrl().endsWith("page/contact"));
    }

    @Test
    public void praiseShowsTheQrCodeOfTheUrlRatesAndSavesIt() throws Exception {
        String url = "http://127.0.0.1:8321/page/qq";
        PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class, new Intent().putExtra("url", url)).setup().get();
        // The QR bitmap is read straight out of the ImageView's drawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qq_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The ARGB pixels are turned into luminance values and binarized so ZXing can decode them;
        // the decoded text must equal the url extra exactly.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(image).getText());

        tap(activity.findViewById(R.id.linPraise));
        // Tapping the praise row opens a dialog that holds the download button.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        tap(activity.findViewById(R.id.dialogDownload));
        // Without the storage permission, the first download tap only requests it, with request
        // code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity.findViewById(R.id.dialogDownload));
        // With the permission granted, a second tap saves the image, and the wait covers the save
        // until its success toast appears.
        waitUntil(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
