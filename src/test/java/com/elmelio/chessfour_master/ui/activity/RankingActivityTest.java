/*
 * Checks RankingActivity against StubServer. A signed-in player submits 700 points through
 * ChineseChessUtil.onSubmit, and the test then reads back the podium, the personal rank row and
 * the list below it. Another test points the base URL at a closed port and waits for the loading
 * dialog to close. A third test checks RoleNameUtil's title boundaries.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.request.ChineseChessUtil;
import com.elmelio.chessfour_master.ui.bean.SubmitBean;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.RoleNameUtil;
import com.zsxf.framework.request.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    private static String text(RankingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boardAndOwnRankComeFromSubmittedPoints() {
        ServerTestSupport.login("13700000042");
        SubmitBean bean = new SubmitBean();
        // The submitted score is made of the app id, data type "0", and the value as text.
        bean.setAppId("chess_date");
        bean.setDataType("0");
        bean.setDataValue("700");
        String[] body = new String[1];
        ChineseChessUtil.onSubmit(bean, MatchTestSupport.callback(body));
        ServerTestSupport.waitUntil(() -> body[0] != null);
        // The body is passed as the assertion message, so a failure shows the server's answer.
        assertEquals(body[0], true, ResponseUtils.isSuccess(body[0]));

        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        View personal = activity.findViewById(R.id.linPersonalRank);
        // The wait needs the personal row visible and the third podium score filled in before any
        // label is read.
        ServerTestSupport.waitUntil(() -> personal.getVisibility() == View.VISIBLE && text(activity, R.id.txtIntegral03).length() > 0);

        // seeded players 3200, 1450 and 620 points; 700 puts this player third, on the podium
        assertEquals("138****0001", text(activity, R.id.txtRankingName01));
        assertEquals("3200", text(activity, R.id.txtIntegral01));
        assertEquals("特级大师", text(activity, R.id.txtRank01));
        // The masked name keeps the first three and last four digits, so 13700000042 becomes
        // 137****0042.
        assertEquals("137****0042", text(activity, R.id.txtRankingName03));
        assertEquals("3", text(activity, R.id.txtPersonalRanking));
        assertEquals("700", text(activity, R.id.txtPersonalIntegral));
        assertEquals("棋坛高手", text(activity, R.id.txtPersonalRank));

        RecyclerView list = activity.findViewById(R.id.userRankView);
        // The list below the podium holds seven rows. Row 0 is rank 4, and the last row shows a
        // placeholder name.
        assertEquals(7, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4", ((TextView) row.findViewById(R.id.txtUserRank)).getText().toString());
        assertEquals("138****0003", ((TextView) row.findViewById(R.id.txtRankName)).getText().toString());
        View last = list.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("虚位以待", ((TextView) last.findViewById(R.id.txtRankName)).getText().toString());
    }

    @Test
    public void offlineTheLoadingDialogCloses() {
        ServerTestSupport.login("13700000043");
        String url = HttpConfig.getBaseUrl();
        // Port 1 on localhost refuses connections, so every request fails.
        System.setProperty("chess.server.url", "http://127.0.0.1:1/");
        try {
            Robolectric.buildActivity(RankingActivity.class).setup();
            Dialog wait = ShadowDialog.getLatestDialog();
            ServerTestSupport.waitUntil(() -> !wait.isShowing());
        } finally {
            System.setProperty("chess.server.url", url);
        }
    }

    @Test
    public void rankTitlesFollowTheMatchLevels() {
        String[] titles = {"象棋新秀", "业余棋手", "棋坛高手", "象棋大师", "特级大师"};
        // Each bound is the first total of the next title. For example, 299 gives titles[0] and
        // 300 gives titles[1], up to 1300 giving titles[4].
        long[] bounds = {300, 600, 1000, 1300};
        assertEquals(titles[0], RoleNameUtil.getRoleName(0));
        for (int i = 0; i < bounds.length; i++) {
            assertEquals(titles[i], RoleNameUtil.getRoleName(bounds[i] - 1));
            assertEquals(titles[i + 1], RoleNameUtil.getRoleName(bounds[i]));
        }
    }
}
