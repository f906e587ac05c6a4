/*
 * Robolectric tests of MainActivity's bottom tabs, covering switching by tap and by index, and
 * hiding the playing tab unless the "app.as.game" preference is "0". A third test checks that a
 * sign-in result reaching the match tab ends up as the stored user token. Each test clears the
 * SPUtils preferences first, builds the activity, then checks which tab fragments are visible.
 */
package com.elmelio.chessfour_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.fragment.HomePageFragment;
import com.elmelio.chessfour_master.fragment.MyFragment;
import com.elmelio.chessfour_master.utils.CMUtil;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.elmelio.chessfour_master.fragment.PlayingChessFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clear() {
        // Clears stored preferences before each test, so a flag or token stored earlier cannot
        // change which tabs appear.
        SPUtils.getInstance().clear();
    }

    /** The classes of the tab fragments shown (Glide's view-less helper fragment aside), in order. */
    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts only when it is added, not hidden and has a view, so at most the
            // current tab should match.
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchByIndexAndByTap() {
        // The flag is stored before the activity is built.
        SPUtils.getInstance().put("app.as.game", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_playing).getVisibility());
        // The home tab is the one shown right after setup.
        assertEquals(List.of(HomePageFragment.class), shown(main));

        main.findViewById(R.id.tab_my).performClick();
        assertEquals(List.of(MyFragment.class), shown(main));
        main.selectTab(2);
        assertEquals(List.of(PlayingChessFragment.class), shown(main));
        // Index 9 names no tab, so the playing tab selected before stays the only one shown.
        main.selectTab(9);
        assertEquals(List.of(PlayingChessFragment.class), shown(main));
    }

    @Test
    public void thePlayingTabNeedsAsGameZero() {
        SPUtils.getInstance().put("app.as.game", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.tab_playing).getVisibility());
        assertFalse(shown(main).contains(PlayingChessFragment.class));
        // With the playing tab gone, the my tab must still be visible.
        assertTrue(main.findViewById(R.id.tab_my).isShown());
    }

    @Test
    public void theLoginResultReachesTheMatchTab() {
        // Marking the session as logged in skips the guest login that the match tab's first tap
        // would otherwise start.
        CMUtil.isLogin = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_complete).performClick();
        // With no stored token, the sign-in entry opens LoginBaseActivity instead of signing in.
        main.findViewById(R.id.linSignIn).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), login.getComponent().getClassName());

        // The token travels back under the "resultKey" extra, and the match tab must store it.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("resultKey", "token-1"));
        assertEquals("token-1", ResponseUtils.getUserToken());
    }
}
