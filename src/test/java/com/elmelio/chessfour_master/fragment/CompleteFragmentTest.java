/*
 * Robolectric tests of CompleteFragment, the match tab, hosted alone in a plain FragmentActivity.
 * Each test signs a phone number in through ServerTestSupport or the stub server, sets the locally
 * stored counters, opens the tab, taps an entry, then checks the started activity, the dialog text
 * and the points held locally and on the server. Results that arrive through server calls are
 * awaited with waitUntil. The checks cover the quick-match level, leaving during loading, having
 * no challenges left, signing in while logged out, and the daily sign-in bonus for VIP and non-VIP
 * users.
 */
package com.elmelio.chessfour_master.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.MatchPatternActivity;
import com.elmelio.chessfour_master.ui.activity.MatchTestSupport;
import com.elmelio.chessfour_master.ui.activity.ServerTestSupport;
import com.elmelio.chessfour_master.utils.CMUtil;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;

import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompleteFragmentTest {

    /**
     * Both fields are set by openHub, which every test must call before tap.
     */
    private FragmentActivity host;
    private CompleteFragment hub;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        // Starting logged out makes openHub's first tap perform the guest login that it asserts.
        CMUtil.isLogin = false;
    }

    /** The match tab, after the YSDK guest login that its first tap starts. */
    private void openHub() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        hub = CompleteFragment.newInstance("");
        // commitNow attaches the fragment at once, so its view exists for the taps that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        tap(R.id.linPlayingMethod);
        // The login tap must start no activity, so later checks of started activities see only
        // what the test's own tap caused.
        assertNull("the first tap only logs in", shadowOf(host).getNextStartedActivity());
        assertTrue(CMUtil.isLogin);
    }

    private void tap(int id) {
        hub.getView().findViewById(id).performClick();
        // Idling the main looper runs the work the click queued before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quickMatchOpensTheMatchAtTheLevelOfThePoints() {
        ServerTestSupport.login("13700000071");
        // A remaining challenge count of 3 lets the match start, while 0 gives the used-up
        // reminder in the third test.
        MusicBeanUtils.setReopenGame(3);
        MusicBeanUtils.setTotalIntegral(650);
        openHub();
        tap(R.id.linMatchPattern);
        Intent[] started = new Intent[1];
        // The match starts asynchronously, so the test polls for it, and the one-element array
        // carries the intent out of the lambda.
        ServerTestSupport.waitUntil(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(MatchPatternActivity.class.getName(), started[0].getComponent().getClassName());
        // A total of 650 points must map to difficulty "2".
        assertEquals("2", started[0].getStringExtra("difficulty"));
        assertTrue(MusicBeanUtils.getResurrection());
    }

    @Test
    public void leavingWhileTheBookLoadsStartsNoMatch() throws Exception {
        ServerTestSupport.login("13700000075");
        MusicBeanUtils.setReopenGame(3);
        openHub();
        // Leaving while the match is still loading must leave the helper's result null and start
        // no match.
        assertNull(PlayingChessFragmentTest.leaveWhileTheBookLoads(host, hub, R.id.linMatchPattern));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void noChallengeLeftGivesTheReminder() {
        ServerTestSupport.login("13700000072");
        MusicBeanUtils.setReopenGame(0);
        openHub();
        tap(R.id.linMatchPattern);
        assertTrue(MatchTestSupport.dialogText().contains("今日挑战次数已用尽"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void loggedOutEntriesSignInFirstAndTheTokenBringsTheTotal() {
        // This test has not signed anyone in yet, so it starts the stub server itself.
        StubServer.start();
        openHub();
        tap(R.id.linRankingList);
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), login.getComponent().getClassName());

        String token = ServerTestSupport.login("13800000002");
        // Clearing the stored token means only the activity result can set it again.
        ResponseUtils.setUserToken("");
        shadowOf(host).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
        assertEquals(token, ResponseUtils.getUserToken());
        // The total of 1450 is fetched from the server after the token arrives, and the role name
        // shown follows from it.
        ServerTestSupport.waitUntil(() -> MusicBeanUtils.getTotalIntegral() == 1450);
        assertEquals("特级大师", ((TextView) hub.getView().findViewById(R.id.txtRoleName)).getText().toString());
    }

    @Test
    public void vipSignsInOnceADayForTwentyPoints() {
        ServerTestSupport.login("13700000073");
        ResponseUtils.setUserType("1");
        // User type "1" with a far-off expiry makes the account a VIP, so signing in needs no
        // dialog.
        ResponseUtils.setExpiresDate("2099-12-31");
        MusicBeanUtils.setSignIn(true);
        MusicBeanUtils.setTotalIntegral(100);
        openHub();
        tap(R.id.linSignIn);
        ServerTestSupport.waitUntil(() -> !MusicBeanUtils.getSignIn());
        // 100 stored points plus the 20-point bonus gives 120, with the same 20 added on the
        // server.
        assertEquals(120, MusicBeanUtils.getTotalIntegral());
        assertEquals(20, MatchTestSupport.serverPoints());
        assertTrue(MatchTestSupport.dialogText().contains("+20"));

        // A second tap the same day only gives the already-signed-in notice, and the server total
        // stays at 20.
        tap(R.id.linSignIn);
        assertTrue(MatchTestSupport.dialogText().contains("今天已签到"));
        assertEquals(20, MatchTestSupport.serverPoints());
    }

    @Test
    public void nonVipSignsInThroughTheDialogForTenPoints() {
        ServerTestSupport.login("13700000074");
        MusicBeanUtils.setSignIn(true);
        openHub();
        tap(R.id.linSignIn);
        // A non-VIP user confirms through the dialog's sign-in button instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSignInNow).performClick();
        ServerTestSupport.waitUntil(() -> !MusicBeanUtils.getSignIn());
        // The total starts from the cleared preferences, so the 10-point bonus leaves exactly 10.
        assertEquals(10, MusicBeanUtils.getTotalIntegral());
        assertEquals(10, MatchTestSupport.serverPoints());
        assertTrue(MatchTestSupport.dialogText().contains("+10积分"));
    }
}
