/*
 * Tests DetailsActivity for catalogue item 3458 against StubServer. The works list receives all 12
 * lessons at once, while the catalogue list pages in 10 at a time and asks for the next page when
 * its scroll view reaches the bottom. The first test shows the catalogue, scrolls down for the
 * remaining 2 rows, and taps a lesson to play it. The second test makes the first page-two request
 * hit a closed server and checks that scrolling again repeats the request.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.CLOSED;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.playable;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.resetSwitches;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.tap;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.frame;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.serverAt;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DetailsActivityTest {

    @After
    public void tearDown() {
        resetSwitches();
    }

    @Test
    public void listsLoadTheCataloguePagesAndATapPlays() {
        StubServer.start();
        playable("f4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("sourceItemId", "3458").putExtra("mPositions", "1").putExtra("videoType", false);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView works = activity.findViewById(R.id.worksView);
        RecyclerView catalogue = activity.findViewById(R.id.detailView);
        VideoView player = activity.findViewById(R.id.dk_player);
        // The works list shows all 12 lessons, while the catalogue holds only its first page of 10
        // until it is scrolled.
        waitUntil(() -> works.getAdapter().getItemCount() == 12 && catalogue.getAdapter().getItemCount() == 10);
        TextView title = activity.findViewById(R.id.txtVideoTitle);
        assertEquals("免费课：炮的走法", title.getText().toString());
        // Nothing plays until a lesson is tapped.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());

        // Tapping the catalogue header reveals linDetailView, which holds the paged list.
        activity.findViewById(R.id.linCatalogue).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linDetailView).getVisibility());
        frame();
        NestedScrollView scroll = activity.findViewById(R.id.scrollView);
        // Scrolling past any content height clamps to the bottom, which triggers the request for
        // the second catalogue page.
        scroll.scrollTo(0, 100000);
        waitUntil(() -> catalogue.getAdapter().getItemCount() == 12);

        // Row index 3 is the fourth lesson, "第4课"; the stored video position stays zero-based at
        // 3.
        tap(activity, works, 3, R.id.itemContainer);
        waitUntil(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals("免费课 第4课", title.getText().toString());
        assertEquals(3, MusicBeanUtils.getVideoPosition());
    }

    @Test
    public void aFailedCataloguePageIsAskedForAgain() {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("sourceItemId", "3458").putExtra("mPositions", "1").putExtra("videoType", false);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView catalogue = activity.findViewById(R.id.detailView);
        waitUntil(() -> catalogue.getAdapter().getItemCount() == 10);
        activity.findViewById(R.id.linCatalogue).performClick();
        frame();
        NestedScrollView scroll = activity.findViewById(R.id.scrollView);

        // The first scroll runs while the stub server is CLOSED, so that page request fails and
        // the catalogue stays at 10.
        serverAt(CLOSED, () -> scroll.scrollTo(0, 100000));
        waitUntil(() -> {
            // Going back to the top first makes the next scroll reach the bottom again, so each
            // poll sends a new request for the missing page until all 12 rows are loaded.
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, 100000);
            return catalogue.getAdapter().getItemCount() == 12;
        });
    }
}
