/*
 * Tests the episode detail screen against StubServer. open() builds the activity for a source id
 * and waits until both the works list and the catalogue list hold the given number of episodes.
 * setUp switches pay on with the value "0" and makes the user non-VIP with "0", and tearDown calls
 * resetSwitches. Shared helpers from ChessScoreActivityTest prepare stub videos with playable()
 * and tap a list row, returning the started intent or null. Each test checks whether a tapped
 * episode plays in place or is sent to NoVipDectineActivity.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.playable;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.resetSwitches;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.ResponseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DetailExtActivityTest {

    @After
    public void tearDown() {
        resetSwitches();
    }

    private DetailExtActivity activity;
    private RecyclerView works;
    private VideoView player;

    @Before
    public void setUp() {
        StubServer.start();
        SPUtils.getInstance().put("app.pay.switch", "0");
        ResponseUtils.setUserType("0");
    }

    private void open(String videoId, int episodes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailExtActivity.class)
                .putExtra("sourceId", videoId).putExtra("sourceTitle", videoId).putExtra("videoType", false);
        activity = Robolectric.buildActivity(DetailExtActivity.class, intent).setup().get();
        works = activity.findViewById(R.id.worksView);
        RecyclerView catalogue = activity.findViewById(R.id.detailView);
        player = activity.findViewById(R.id.dk_player);
        // Both adapters fill from the stub server in the background, so the test polls until each
        // holds every episode.
        waitUntil(() -> works.getAdapter().getItemCount() == episodes && catalogue.getAdapter().getItemCount() == episodes);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txtVideoTitle)).getText().toString();
    }

    @Test
    public void firstTwoEpisodesPlayLaterOnesNeedVipWhenPayIsOn() {
        playable("t1_2");
        open("t1", 4);
        assertEquals("第一节 布局思路", title());
        // A null intent means no other screen opened: the second episode, index 1, plays in place.
        assertNull(tap(activity, works, 1, R.id.itemContainer));
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals("第二节 常见变化", title());

        // The third episode, index 2, is gated: the tap opens the no-VIP screen instead, and the
        // title still names the episode that is playing.
        Intent gate = tap(activity, works, 2, R.id.itemContainer);
        assertEquals(NoVipDectineActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("第二节 常见变化", title());
    }

    @Test
    public void vipOrPaySwitchOffPlaysAnyEpisode() {
        playable("t1_3");
        // User type "1" lifts the gate, so index 2 plays although pay is on.
        ResponseUtils.setUserType("1");
        open("t1", 4);
        assertNull(tap(activity, works, 2, R.id.itemContainer));
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        ResponseUtils.setUserType("0");
        // Setting the pay switch to "1" turns pay off, so index 3 plays for a non-VIP user with no
        // gate screen.
        SPUtils.getInstance().put("app.pay.switch", "1");
        assertNull(tap(activity, works, 3, R.id.itemContainer));
        assertEquals("第四节 复盘", title());
    }

    @Test
    public void bilibiliEpisodeResolvesItsLinkAndMoreListPlaysUngated() {
        playable("a1_1");
        playable("c3");
        open("a1", 4);
        // Episode index 0 of "a1" has to resolve its link before the player can start, so the test
        // waits for the playing state rather than asserting at once.
        tap(activity, works, 0, R.id.itemContainer);
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        RecyclerView more = activity.findViewById(R.id.detail_rec_view);
        waitUntil(() -> more.getAdapter().getItemCount() == 4);
        // Items in the "more" list play in place even with pay on and a non-VIP user; the wait
        // covers loading the new video and its title.
        assertNull(tap(activity, more, 2, R.id.itemDetailUp));
        waitUntil(() -> "中局战术：捉双与闪击".equals(title()) && player.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }
}
