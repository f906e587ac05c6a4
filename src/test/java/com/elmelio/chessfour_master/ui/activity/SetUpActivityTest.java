/*
 * Drives SetUpActivity through signing out, account cancellation, a cancellation that cannot reach
 * the server, and the cache, version, switch and link rows. Confirmation goes through the positive
 * button of the latest AlertDialog. Sign-in state comes from ServerTestSupport.login or
 * ResponseUtils.loginOut before the screen is built, and it decides whether linSignOut shows.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.screenText;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.zsxf.framework.request.HttpConfig;
import com.zsxf.framework.ui.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    private static void confirm() {
        // Taps the positive button and idles the looper, so the confirmed action has run or been
        // started when this returns.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String text(SetUpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signOutAndAccountCancellationLogTheUserOut() {
        ServerTestSupport.login("13944445555");
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linSignOut).getVisibility());
        tap(activity.findViewById(R.id.signOut));
        confirm();
        // Signing out clears the login and closes the screen without any wait, unlike
        // cancellation.
        assertFalse(ResponseUtils.isLogin());
        assertTrue(activity.isFinishing());

        String token = ServerTestSupport.login("13944445555");
        SetUpActivity again = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        tap(again.findViewById(R.id.cancellation));
        confirm();
        // Cancellation goes through the server, so the test waits for the login to clear.
        waitUntil(() -> !ResponseUtils.isLogin());
        assertTrue(again.isFinishing());
        // the server forgets the account: the old token no longer names a user
        ResponseUtils.setUserToken(token);
        waitUntil(() -> ServerTestSupport.userInfo().contains("登录已失效"));
    }

    @Test
    public void aFailedAccountCancellationKeepsTheLogin() {
        String token = ServerTestSupport.login("13944446666");
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        String url = HttpConfig.getBaseUrl();
        // The URL is changed after the screen is built, so only the cancellation request hits the
        // closed port.
        System.setProperty("chess.server.url", "http://127.0.0.1:1/");
        try {
            tap(activity.findViewById(R.id.cancellation));
            confirm();
            waitUntil(() -> screenText(activity).contains("注销失败"));
        } finally {
            System.setProperty("chess.server.url", url);
        }
        // After a failed cancellation, both the token and the screen stay.
        assertEquals(token, ResponseUtils.getUserToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cacheVersionSwitchAndRows() throws Exception {
        ResponseUtils.loginOut();
        File cache = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // The file is 3 × 1024 × 1024 bytes, which the size label shows as 3.00MB, so it
            // counts in units of 1024.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("1.5.7", text(activity, R.id.tvBanben));
        assertEquals("3.00MB", text(activity, R.id.tvCleanup));
        // While logged out, the sign-out row is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.linSignOut).getVisibility());
        tap(activity.findViewById(R.id.mCache_cleanup));
        confirm();
        // After clearing, the label reads "0 MB", a different format from the two-decimal size.
        waitUntil(() -> "0 MB".equals(text(activity, R.id.tvCleanup)));

        View switcher = activity.findViewById(R.id.switcher);
        // Two clicks must store two different values under app.recommend.switch.
        switcher.performClick();
        String first = SPUtils.getInstance().getString("app.recommend.switch");
        switcher.performClick();
        assertNotEquals(first, SPUtils.getInstance().getString("app.recommend.switch"));

        tap(activity.findViewById(R.id.mAbout_us));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.linUserAgreement));
        assertEquals("app.protocol.url", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        tap(activity.findViewById(R.id.ll_list_sdk));
        Intent sdk = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), sdk.getComponent().getClassName());
        assertEquals("app.sdk.table", sdk.getStringExtra("configKey"));
        tap(activity.findViewById(R.id.linFilingNumber));
        // The filing row starts an intent whose data string is the filing site's address.
        assertEquals("https://beian.miit.gov.cn/", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
