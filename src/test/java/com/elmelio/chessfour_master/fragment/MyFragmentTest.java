/*
 * Robolectric tests host MyFragment alone in a bare FragmentActivity and check its login flow, its
 * VIP display and the screen each settings row starts. The sign-in test walks the whole round
 * trip. The tab starts LoginBaseActivity, the test builds that activity from the same Intent and
 * signs in through its views, then hands the result back to the host so the tab refreshes. VIP
 * display then follows the user type and expiry stored through ResponseUtils, which the tab
 * re-reads when onHiddenChanged(false) is called.
 */
package com.elmelio.chessfour_master.fragment;

import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.screenText;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.FeedBackActivity;
import com.elmelio.chessfour_master.ui.activity.FrequentlyActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.ui.activity.PraiseActivity;
import com.elmelio.chessfour_master.ui.activity.SetUpActivity;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * commitNow attaches the fragment synchronously, so its views and bound fields such as
     * headPortrait are ready when this returns.
     */
    private static FragmentActivity host(MyFragment tab) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return activity;
    }

    @Test
    public void loggedOutTabSignsInThenShowsTheNameAndForAVipTheExpiry() {
        StubServer.start();
        // Clears any login left by earlier tests, so the tab starts signed out and shows its
        // login/register prompt.
        ResponseUtils.loginOut();
        MyFragment tab = new MyFragment();
        FragmentActivity activity = host(tab);
        assertTrue(screenText(activity).contains("登录/注册"));

        tap(tab.headPortrait);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the exact Intent the tab started, so it receives whatever
        // extras the tab passed.
        LoginBaseActivity signIn = Robolectric.buildActivity(LoginBaseActivity.class, login).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("13955556666");
        tap(signIn.findViewById(android.R.id.button1));
        // The sign-in request completes asynchronously, and the screen finishes once it has stored
        // its result.
        waitUntil(signIn::isFinishing);
        // Hands the login screen's result back to the host under the original request, so the tab
        // can pick up the new login.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());
        // Once the result is handled, the tab shows the signed-in phone number as the user name.
        waitUntil(() -> "13955556666".equals(tab.userName.getText().toString()));
        // A freshly signed-in non-VIP sees the membership prompt and no VIP badge.
        assertTrue(screenText(activity).contains("开通会员纵享更多权益"));
        assertEquals(View.GONE, tab.imgVip.getVisibility());

        // a paid state, set by the test alone: the tab shows the stored expiry
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2099-12-31");
        // "mTime" is stored as well, alongside the expiry kept by ResponseUtils.
        SPUtils.getInstance().put("mTime", "2099-12-31");
        // onHiddenChanged(false) is the hook for the tab becoming visible again; calling it makes
        // the tab re-read the stored state.
        tab.onHiddenChanged(false);
        assertEquals("会员到期日: 2099-12-31", tab.tvZhuce.getText().toString());
        assertEquals(View.VISIBLE, tab.imgVip.getVisibility());
        // an expired membership is no VIP
        ResponseUtils.setExpiresDate("2020-01-01");
        // The user type is still "1" here, so the badge disappearing depends on the past expiry
        // date alone.
        tab.onHiddenChanged(false);
        assertEquals("开通会员纵享更多权益", tab.tvZhuce.getText().toString());
        assertEquals(View.GONE, tab.imgVip.getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // The QQ row passes this stored URL on to the screen it starts.
        SPUtils.getInstance().put("app.contact.qq.url", "http://127.0.0.1:8321/page/qq");
        MyFragment tab = new MyFragment();
        FragmentActivity activity = host(tab);
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index.
        View[] rows = {tab.linVipBar, tab.linFeedback, tab.linSetUp, tab.linProblem, tab.linAddQQ};
        Class<?>[] screens = {NoVipDectineActivity.class, FeedBackActivity.class, SetUpActivity.class,
                FrequentlyActivity.class, PraiseActivity.class};
        Intent[] started = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            // Each tap's Intent is read at once, so every iteration checks only the start its own
            // tap caused.
            started[i] = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // FrequentlyActivity receives the preference key name itself as its "frequently" extra,
        // not the switch's value.
        assertEquals("app.frequently.switch", started[3].getStringExtra("frequently"));
        assertEquals("http://127.0.0.1:8321/page/qq", started[4].getStringExtra("url"));
    }
}
