/*
 * Robolectric tests drive the home tab of MainActivity against StubServer and check which screen
 * or tab each entry point opens. setUp starts the server and stores the pay switch, the game flag
 * and a non-VIP user type before it builds the activity. tearDown clears those keys again through
 * resetSwitches. The lists fill asynchronously, so each test polls with waitUntil for the expected
 * item count before it taps, then reads the started Intent or the visible fragment. User type "1"
 * marks a VIP, and a pay switch of "0" sends non-VIP taps to the VIP page.
 */
package com.elmelio.chessfour_master.fragment;

import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.frame;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.resetSwitches;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.MainActivity;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.DetailExtActivity;
import com.elmelio.chessfour_master.ui.activity.DetailsActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomePageFragmentTest {

    /**
     * Runs after each test, so the switches and user type set here, including the ones changed
     * partway through a test, do not carry into later tests.
     */
    @After
    public void tearDown() {
        resetSwitches();
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        // The server must be up before the activity is built, so that the requests the home tab
        // makes once it is shown reach it.
        StubServer.start();
        SPUtils.getInstance().put("app.pay.switch", "0");
        SPUtils.getInstance().put("app.as.game", "1");
        ResponseUtils.setUserType("0");
        // setup() carries the activity through create, start and resume, so the home tab's views
        // exist when the tests look them up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * True only when a TeachingFragment is both added and visible; a fragment that was added but
     * is hidden does not count.
     */
    static boolean teachingShown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeachingFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private Intent started() {
        // A one-slot array lets the lambda store the Intent it polls for, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // Polls because the screen may be started after the click returns; each Intent read here
        // is taken off the shadow's queue.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void bannerShowsTheServerListAndItsTapSwitchesTab() {
        // The Banner's first child is its ViewPager, whose adapter count reflects the banner list
        // the server returned.
        ViewPager pager = (ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        // One frame of layout gives the pager its page views before child 0 is clicked.
        frame();
        pager.getChildAt(0).performClick();
        assertTrue(teachingShown(activity));
    }

    @Test
    public void courseGridOpensDetailsForVipOrWithThePaySwitchOff() {
        RecyclerView grid = activity.findViewById(R.id.mRecyclerview);
        // Four courses fill the grid once the response arrives.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        // A non-VIP with the pay switch at "0" is sent to the VIP page instead of the course.
        assertEquals(NoVipDectineActivity.class.getName(), screen(tap(activity, grid, 1, R.id.lin_getting)));

        ResponseUtils.setUserType("1");
        Intent details = tap(activity, grid, 1, R.id.lin_getting);
        assertEquals(DetailsActivity.class.getName(), screen(details));
        // Row 1 passes item id "3321" and its own position "1" as string extras.
        assertEquals("3321", details.getStringExtra("sourceItemId"));
        assertEquals("1", details.getStringExtra("mPositions"));

        ResponseUtils.setUserType("0");
        // With the switch at "1" a non-VIP also gets through, here on row 0.
        SPUtils.getInstance().put("app.pay.switch", "1");
        assertEquals(DetailsActivity.class.getName(), screen(tap(activity, grid, 0, R.id.lin_getting)));
    }

    @Test
    public void freeGridOpensDetailsOfItsCategoryWithoutGate() {
        RecyclerView grid = activity.findViewById(R.id.freeView);
        // Waiting on both the child count and the second row's title confirms that the rows are
        // bound to the server data, not just laid out.
        waitUntil(() -> grid.getChildCount() == 2 && "免费课：炮的走法".equals(
                ((TextView) grid.getChildAt(1).findViewById(R.id.class_course_item_title)).getText().toString()));
        // No user type or pay setting changes here: the free grid opens details even in setUp's
        // gated non-VIP state.
        Intent details = tap(activity, grid, 1, R.id.itemFreeVideo);
        assertEquals(DetailsActivity.class.getName(), screen(details));
        assertEquals("3458", details.getStringExtra("sourceItemId"));
        assertEquals("免费课：炮的走法", details.getStringExtra("sourceTitle"));
    }

    @Test
    public void entryImagesOpenTheFirstVideoOfTheirCategoryBehindTheSameGate() {
        // The combat image goes through the same VIP gate as the course grid.
        activity.findViewById(R.id.imgActualCombat).performClick();
        assertEquals(NoVipDectineActivity.class.getName(), screen(started()));

        ResponseUtils.setUserType("1");
        activity.findViewById(R.id.imgActualCombat).performClick();
        // As a VIP, the combat image starts a screen with its category's first video id, "a1".
        assertEquals("a1", started().getStringExtra("sourceId"));
        activity.findViewById(R.id.imgInitiation).performClick();
        Intent initiation = started();
        assertEquals(DetailExtActivity.class.getName(), screen(initiation));
        assertEquals("i1", initiation.getStringExtra("sourceId"));

        // The chess score image switches to the teaching tab instead of starting a screen.
        activity.findViewById(R.id.imgChessScore).performClick();
        assertTrue(teachingShown(activity));
    }
}
