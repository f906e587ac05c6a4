/*
 * Robolectric tests follow the endgame training flow from AIPatternActivity. A collection row
 * opens EndingActivity for a named file, an endgame row opens WebSiteChessViewActivity, and two
 * board clicks play a mating move. A second test resumes the endgame list while the server address
 * points at a closed port and checks that the stored login token survives. Each test signs in
 * first through ServerTestSupport.login, and each screen is built from the Intent the previous
 * screen started.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.chess.WebSiteChessViewActivity;
import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.widget.GameBoardView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zsxf.framework.request.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AIPatternActivityTest {

    /**
     * Measuring and laying the list out at 1080 by 1920 pixels creates the row view holders,
     * without which findViewHolderForAdapterPosition returns null; idling then runs the work the
     * click posted.
     */
    private static void tapRow(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCollectionOpensItsEndgamesAndAnEndgameIsPlayedOnTheBoard() {
        ServerTestSupport.login("13700000081");
        AIPatternActivity training = Robolectric.buildActivity(AIPatternActivity.class).setup().get();
        RecyclerView collections = training.findViewById(R.id.endingView);
        // Two collections are listed right after setup, without any waiting.
        assertEquals(2, collections.getAdapter().getItemCount());
        tapRow(collections, 1, R.id.itemMoto);
        Intent list = shadowOf(training).getNextStartedActivity();
        // Row 1 names the "kill" collection through its "fileName" extra.
        assertEquals("kill", list.getStringExtra("fileName"));

        EndingActivity ending = Robolectric.buildActivity(EndingActivity.class, list).setup().get();
        assertEquals("基本杀法", ((TextView) ending.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView endgames = ending.findViewById(R.id.endingDataView);
        assertEquals(3, endgames.getAdapter().getItemCount());
        // Row 2 opens the board screen for its endgame.
        tapRow(endgames, 2, R.id.itemContainer);
        Intent board = shadowOf(ending).getNextStartedActivity();
        assertEquals(WebSiteChessViewActivity.class.getName(), board.getComponent().getClassName());

        WebSiteChessViewActivity game = Robolectric.buildActivity(WebSiteChessViewActivity.class, board).setup().get();
        assertEquals("白脸将杀", ((TextView) game.findViewById(R.id.txtTitle)).getText().toString());
        GameLogic logic = ((GameBoardView) game.findViewById(R.id.game_board)).getGameLogic();
        // The board starts from the endgame's FEN: black king on d9, white rook on h2, white king
        // on e0, white to move.
        assertEquals("3k5/9/9/9/9/9/9/7R1/9/4K4 w", logic.getCurrentFen());
        // Two board clicks make white's move; afterwards black must be mated.
        logic.click(70);
        logic.click(66);
        assertEquals(true, logic.getPosition().isMate());

        // The training screen's other entry starts GoSonActivity.
        training.findViewById(R.id.txtGoSon).performClick();
        // ButterKnife's debouncing is JVM-wide: let it re-enable clicks for the tests that follow
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GoSonActivity.class.getName(), shadowOf(training).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndgameListResumedOfflineKeepsTheLogin() {
        // login returns the stored user token, kept here for the final comparison.
        String token = ServerTestSupport.login("13700000082");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), EndingActivity.class).putExtra("fileName", "kill");
        ActivityController<EndingActivity> ending = Robolectric.buildActivity(EndingActivity.class, list).setup();
        String url = HttpConfig.getBaseUrl();
        // Nothing listens on port 1, so any request made during the resume fails on the network.
        System.setProperty("chess.server.url", "http://127.0.0.1:1/");
        try {
            ending.pause().resume();
            // Waits until OkHttp has no running call, then runs their callbacks on the main
            // thread, so the failure has been handled before the check.
            ServerTestSupport.waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The earlier address is restored even if a step throws, so later tests reach the
            // server again.
            System.setProperty("chess.server.url", url);
        }
        // A failed network call must leave the login token unchanged.
        assertEquals(token, ResponseUtils.getUserToken());
    }
}
