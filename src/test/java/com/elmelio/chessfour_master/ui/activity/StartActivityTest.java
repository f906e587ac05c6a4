/*
 * Covers StartActivity's consent dialog and what follows it. Accepting stores "1" under ysxy,
 * fetches config keys and opens MainActivity; declining kills the process; the dialog's links open
 * the agreements. With consent stored, later starts skip the dialog, reset the daily sign-in and
 * challenges once per day, and open MainActivity once even when the config requests fail. Each
 * test starts StubServer and clears SPUtils first. Server answers arrive off the main thread, so
 * await alternates idling the looper with short sleeps.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.MainActivity;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.fragment.HomePageFragment;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zsxf.framework.request.HttpConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.Supplier;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
        // blankj keeps its SharedPreferences in a static, which outlives the test's application
        SPUtils.getInstance().clear();
    }

    /** Runs the main looper until the value is there (server replies come from another thread). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms looper time plus a 20 ms sleep, about 5 s in all. On
        // timeout it returns null instead of throwing, and the caller's assertion fails on that.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            // Boolean.FALSE counts as not ready, so the same helper can wait on a condition as
            // well as on a value.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static Intent nextStarted() {
        // Takes the next intent started through the application, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void acceptingNeedsTheTickThenStoresConsentFetchesConfigAndOpensMain() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Without the yszcBox tick, closing only shows a toast; the dialog stays and ysxy is still
        // empty.
        dialog.findViewById(R.id.tv_close).performClick();
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", SPUtils.getInstance().getString("ysxy"));

        dialog.findViewById(R.id.yszcBox).performClick();
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        // MainActivity's start may come only after looper work, so it is awaited.
        Intent main = await(StartActivityTest::nextStarted);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The config keys appear once the server answers. The ad and pay switches and the channel
        // value are then checked as well.
        assertTrue(await(() -> SPUtils.getInstance().contains("app.filing.switch") && SPUtils.getInstance().contains("app.as.game")));
        assertTrue(SPUtils.getInstance().contains("app.ad.switch"));
        assertTrue(SPUtils.getInstance().contains("app.pay.switch"));
        assertEquals("Umeng", SPUtils.getInstance().getString("app_channel_no"));
        // The intent StartActivity built opens MainActivity with HomePageFragment as its first
        // fragment.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomePageFragment);
    }

    @Test
    public void offlineTheConfigErrorsOpenMainOnce() throws Exception {
        SPUtils.getInstance().put("ysxy", "1");
        String url = HttpConfig.getBaseUrl();
        // Consent is already stored, and every request now fails on port 1.
        System.setProperty("chess.server.url", "http://127.0.0.1:1/");
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            assertEquals(MainActivity.class.getName(), await(StartActivityTest::nextStarted).getComponent().getClassName());
            // Waits until no OkHttp call is running, then drains the looper so late error
            // callbacks have run. The null at the end then shows there was no second MainActivity
            // start.
            ServerTestSupport.waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setProperty("chess.server.url", url);
        }
        assertNull(nextStarted());
    }

    @Test
    public void decliningExitsAndStoresNothing() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertTrue(activity.isFinishing());
        // Declining kills this process's pid, as recorded by ShadowProcess, and leaves ysxy empty.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("", SPUtils.getInstance().getString("ysxy"));
    }

    @Test
    public void theLinksOpenTheAgreementsAtTheirConfiguredUrls() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_yh).performClick();
        // The intent is read right after the click, with no idling in between.
        Intent protocol = nextStarted();
        assertEquals("用户协议", protocol.getStringExtra("title"));
        assertEquals("app.protocol.url", protocol.getStringExtra("keyword"));

        dialog.findViewById(R.id.tv_ys).performClick();
        Intent privacy = nextStarted();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, privacy).setup().get();
        WebView web = agreement.findViewById(R.id.agreementWebView);
        // Waits until the agreement's WebView has loaded a URL that starts with http.
        assertTrue(await(() -> shadowOf(web).getLastLoadedUrl()).startsWith("http"));
    }

    @Test
    public void laterStartsSkipTheDialogAndResetTheDayOnce() throws Exception {
        SPUtils.getInstance().put("ysxy", "1");
        // A recording time different from today's key makes this start reset the day.
        MusicBeanUtils.setRecordingTime("20200");
        MusicBeanUtils.setSignIn(false);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), await(StartActivityTest::nextStarted).getComponent().getClassName());
        Calendar c = Calendar.getInstance();
        // Today's key is the year, the zero-based month and the day of the month joined without
        // padding.
        assertEquals("" + c.get(Calendar.YEAR) + c.get(Calendar.MONTH) + c.get(Calendar.DATE), MusicBeanUtils.getRecordingTime());
        assertTrue(MusicBeanUtils.getSignIn());
        // The challenge count is refilled after looper work, so it is awaited.
        assertTrue(await(() -> MusicBeanUtils.getReopenGame() > 0));

        // the same day again: today's sign-in and challenges stay as they are
        MusicBeanUtils.setSignIn(false);
        // A second start on the same day must leave the sign-in flag and the count as the test set
        // them.
        MusicBeanUtils.setReopenGame(1);
        Robolectric.buildActivity(StartActivity.class).setup();
        await(StartActivityTest::nextStarted);
        assertFalse(MusicBeanUtils.getSignIn());
        assertEquals(1, MusicBeanUtils.getReopenGame());
    }
}
