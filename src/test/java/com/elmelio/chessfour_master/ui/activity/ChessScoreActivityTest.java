/*
 * Robolectric tests cover ChessScoreActivity's paged video list and ScoreDetailsActivity's player
 * against StubServer, and the file also holds the static helpers tap, frame and resetSwitches that
 * the fragment tests reuse. A list shows ten rows on its first page and two more once a scroll
 * reaches its end, so the tests wait on those counts. serverAt changes the server address through
 * the chess.server.url system property for one step. This lets a test make a page fail, either on
 * a closed port or on a local HttpServer that answers with an error code, and then check that the
 * page is asked for again. The ad switch and the user type decide whether a tap opens the video or
 * the VIP page.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.screenText;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.sun.net.httpserver.HttpServer;
import com.zsxf.framework.request.HttpConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ChessScoreActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        SPUtils.getInstance().put("app.ad.switch", "0");
        ResponseUtils.setUserType("0");
    }

    /**
     * Drops the switches and user type the video tests set, and runs what the last tap posted
     * (ButterKnife's debounce re-enables clicks that way), so later tests start clean.
     */
    @After
    public void tearDown() {
        resetSwitches();
    }

    public static void resetSwitches() {
        // The keys are removed rather than set to a value, so the next test sees them unset.
        for (String key : new String[]{"app.ad.switch", "app.pay.switch", "app.as.game", "user_type"}) {
            SPUtils.getInstance().remove(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view clickId (0: the row itself) of row position; returns the screen started, if any. */
    public static Intent tap(Activity activity, RecyclerView list, int position, int clickId) {
        // A frame first lays the list out; without it the view holder for position can be null.
        frame();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
        // A second frame runs what the click posted, so a screen started from a callback is
        // recorded before it is read.
        frame();
        // Returns null when the tap started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent tap(Activity activity, RecyclerView list, int position) {
        return tap(activity, list, position, R.id.lin_getting);
    }

    /** Shows the last row and starts a scroll, as a finger at the end of the list does. */
    static void scrollToEnd(RecyclerView list) {
        // Jumping to the last row and then moving 20 pixels gives scroll listeners a scroll event
        // while the last row is visible.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
        list.smoothScrollBy(0, 20);
    }

    /** Lets the next frame lay the views out. */
    public static void frame() {
        // idleFor advances the paused main looper's clock by 50 ms and runs everything due in that
        // time, layout included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A server address where nothing listens: a request there fails on the network. */
    static final String CLOSED = "http://127.0.0.1:1/";

    /** Takes the step with the app's server address at url, then puts the stand-in's back. */
    static void serverAt(String url, Runnable step) {
        // The current base address is read before the property changes, so finally can restore it.
        String base = HttpConfig.getBaseUrl();
        System.setProperty("chess.server.url", url);
        try {
            step.run();
        } finally {
            System.setProperty("chess.server.url", base);
        }
    }

    static void playable(String videoId) {
        // Registers the video URL with ShadowMediaPlayer as a 60000 ms clip with no preparation
        // delay, so the player can reach the playing state; the URL must match the one the app
        // builds, base address plus media/, the id and .mp4.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HttpConfig.getBaseUrl() + "media/" + videoId + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void listPagesAndOnlyTheFirstTapIsFreeWithAdsOn() {
        ChessScoreActivity activity = Robolectric.buildActivity(ChessScoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerview);
        // Ten rows make up the first page.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Row 0 is free for a non-VIP and opens the details screen with its video URL.
        Intent first = tap(activity, list, 0);
        assertEquals(ScoreDetailsActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(HttpConfig.getBaseUrl() + "media/s1.mp4", first.getStringExtra("sourceUrl"));
        // The next tap by the same user is gated.
        assertEquals(NoVipDectineActivity.class.getName(), tap(activity, list, 1).getComponent().getClassName());

        scrollToEnd(list);
        // The second page adds two rows, for 12 in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRefusedPageDropsTheLoadingPromptAndIsAskedForAgain() throws IOException {
        ChessScoreActivity activity = Robolectric.buildActivity(ChessScoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            // Counts requests so that the wait knows the page was actually asked for.
            asked.incrementAndGet();
            // The request succeeds at the HTTP level, but the JSON code in the body is "1".
            byte[] body = "{\"code\":\"1\",\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            serverAt("http://127.0.0.1:" + refusing.getAddress().getPort() + "/", () -> {
                scrollToEnd(list);
                // Waits until the page has been requested and the loading prompt no longer shows.
                waitUntil(() -> asked.get() > 0 && !screenText(activity).contains("加载中..."));
            });
        } finally {
            // Stopped in finally, so the port is freed even if the wait fails.
            refusing.stop(0);
        }
        // Each poll scrolls again; with StubServer back, the page arrives and the count reaches
        // 12.
        waitUntil(() -> {
            scrollToEnd(list);
            return list.getAdapter().getItemCount() == 12;
        });
    }

    @Test
    public void vipTapsAreNotGated() {
        ResponseUtils.setUserType("1");
        ChessScoreActivity activity = Robolectric.buildActivity(ChessScoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The first tap would be free anyway; the second shows that a VIP is not gated.
        tap(activity, list, 0);
        assertEquals(ScoreDetailsActivity.class.getName(), tap(activity, list, 1).getComponent().getClassName());
    }

    @Test
    public void aSecondTapBeforeTheRebindOpensItsRow() {
        ResponseUtils.setUserType("1");
        ChessScoreActivity activity = Robolectric.buildActivity(ChessScoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        frame();
        // Row 1's view is taken before any tap, so it is the instance bound at that moment, not
        // one rebound later.
        View second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_getting);
        // The two clicks come with no frame between them, so the second lands before the list can
        // rebind after the first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_getting).performClick();
        second.performClick();
        // The started Intent must carry row 1's URL, so the second tap opens its own row.
        assertEquals(HttpConfig.getBaseUrl() + "media/s2.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("sourceUrl"));
    }

    @Test
    public void scoreDetailsPlaysThePassedVideoThenATappedRow() {
        playable("s1");
        playable("s2");
        Intent intent = new Intent().putExtra("sourceUrl", HttpConfig.getBaseUrl() + "media/s1.mp4")
                .putExtra("sourceTitle", "s1").putExtra("sourceViews", "1880");
        ScoreDetailsActivity activity = Robolectric.buildActivity(ScoreDetailsActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ScoreDetailsActivity.class)).setup().get();
        VideoView player = activity.findViewById(R.id.player);
        // The URL passed in the Intent plays first.
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Tapping a row in the details list switches the player to that row's video and shows its
        // title.
        tap(activity, list, 1);
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals("名局赏析：五七炮对反宫马", ((android.widget.TextView) activity.findViewById(R.id.execlTitles)).getText().toString());

        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void scoreDetailsAsksForAFailedPageAgain() {
        playable("s1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScoreDetailsActivity.class)
                .putExtra("sourceUrl", HttpConfig.getBaseUrl() + "media/s1.mp4");
        ScoreDetailsActivity activity = Robolectric.buildActivity(ScoreDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // The scroll happens while the server is closed, so the second page fails; the loop then
        // scrolls on each poll until the page comes back from StubServer.
        serverAt(CLOSED, () -> scrollToEnd(list));
        waitUntil(() -> {
            scrollToEnd(list);
            return list.getAdapter().getItemCount() == 12;
        });
    }
}
