/*
 * Robolectric tests cover TeachingFragment's course grid. One test reaches the grid through
 * MainActivity's teaching tab to check the VIP gate. The other hosts the fragment in a bare
 * FragmentActivity to check that rebuilding its view does not duplicate rows. Both wait for the
 * three courses from StubServer before acting, and tearDown clears the switches and user type
 * through resetSwitches.
 */
package com.elmelio.chessfour_master.fragment;

import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.resetSwitches;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.MainActivity;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.DetailExtActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TeachingFragmentTest {

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void gridOpensTheEpisodesOrTheVipPageWhenPayIsOnForNonVip() {
        StubServer.start();
        SPUtils.getInstance().put("app.pay.switch", "0");
        ResponseUtils.setUserType("0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid is looked up inside the teaching fragment's view because the home tab also
        // holds a view with the id mRecyclerview.
        activity.findViewById(R.id.tab_teaching).performClick();
        RecyclerView grid = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeachingFragment).findFirst().get().getView().findViewById(R.id.mRecyclerview);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);

        // Click id 0 taps the row itself; a non-VIP with the pay switch at "0" gets the VIP page.
        assertEquals(NoVipDectineActivity.class.getName(), tap(activity, grid, 1, 0).getComponent().getClassName());
        SPUtils.getInstance().put("app.pay.switch", "1");
        // At "1" the same row opens its episode screen with course id "t2".
        Intent episodes = tap(activity, grid, 1, 0);
        assertEquals(DetailExtActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("t2", episodes.getStringExtra("sourceId"));
    }

    @Test
    public void aRecreatedViewShowsTheVideosOnce() {
        StubServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeachingFragment fragment = TeachingFragment.newInstance("教学");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> ((RecyclerView) fragment.getView().findViewById(R.id.mRecyclerview)).getAdapter().getItemCount() == 3);

        // Detaching and then reattaching destroys and recreates the fragment's view while keeping
        // the fragment, so its view setup runs a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The recreated view may request the list again; waiting until OkHttp has no running call
        // and then idling the main looper lets any reply land before the count is checked.
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The count must stay at three, so a second delivery of the same list must not add rows.
        assertEquals(3, ((RecyclerView) fragment.getView().findViewById(R.id.mRecyclerview)).getAdapter().getItemCount());
    }
}
