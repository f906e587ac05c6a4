/*
 * Tests the feedback form and the list of the user's feedback. submit() fills the contact and
 * comment fields and taps submit. Invalid input must show a message and start nothing, while an
 * accepted submission opens FeedBackResultActivity, whose list loads this user's entries from the
 * server. The last test seeds 12 entries straight through the HTTP client and checks that the list
 * retries a page that failed while the server was closed.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.CLOSED;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.scrollToEnd;
import static com.elmelio.chessfour_master.ui.activity.ChessScoreActivityTest.serverAt;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.screenText;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zsxf.framework.request.HttpConfig;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private static void submit(FeedBackActivity activity, String contact, String comment) {
        ((EditText) activity.findViewById(R.id.et_contact)).setText(contact);
        ((EditText) activity.findViewById(R.id.comment_edit)).setText(comment);
        tap(activity.findViewById(R.id.tv_submit));
        // The condition already holds, so this call only gives waitUntil's own pass over pending
        // work a chance to run before the asserts.
        waitUntil(() -> true);
    }

    @Test
    public void emptyFieldsAndABadContactAreRefused() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit(activity, "", "棋盘太小");
        assertTrue(screenText(activity).contains("联系方式不能为空"));
        submit(activity, "13912345678", "");
        assertTrue(screenText(activity).contains("意见描述不能为空"));
        // A seven-digit number is refused as a contact, while an 11-digit phone number and an
        // email address are both accepted below.
        submit(activity, "1391234", "棋盘太小");
        assertTrue(screenText(activity).contains("请输入正确的联系方式"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGoodFeedbackIsSentAndListedWithTheUsersOthers() {
        ServerTestSupport.login("13911112222");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit(activity, "me@example.com", "希望增加残局");
        // getNextStartedActivity removes the intent it returns, so this first wait uses up the
        // screen opened by the first submit, and the wait below sees only the second one.
        waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null);
        assertTrue(screenText(activity).contains("反馈成功"));
        submit(activity, "13911112222", "悔棋次数太少");
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FeedBackResultActivity.class.getName(), next[0].getComponent().getClassName());

        FeedBackResultActivity list = Robolectric.buildActivity(FeedBackResultActivity.class, next[0]).setup().get();
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        // Both entries from this logged-in user are listed.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.findViewById(R.id.data_message).getVisibility());
        assertTrue(screenText(list).contains("悔棋次数太少"));
        // The phone number is masked, keeping its first three and last two digits: 13911112222
        // becomes 139******22.
        assertTrue(screenText(list).contains("139******22"));
    }

    @Test
    public void aFailedFeedbackPageIsAskedForAgain() throws IOException {
        // The token from login is sent in each posted JSON body, so all 12 entries belong to this
        // user.
        String token = ServerTestSupport.login("13955556666");
        for (int i = 1; i <= 12; i++) {
            String json = "{\"feed_back\":\"意见" + i + "\",\"token\":\"" + token + "\"}";
            OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(HttpConfig.getBaseUrl() + "api/feedback/add")
                    .post(RequestBody.create(HttpConfig.JSON, json)).build()).execute().close();
        }
        FeedBackResultActivity list = Robolectric.buildActivity(FeedBackResultActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        // The list first loads a page of 10 entries.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);

        // The first scroll to the end happens while the server is CLOSED, so the request for the
        // last 2 entries fails.
        serverAt(CLOSED, () -> scrollToEnd(rows));
        waitUntil(() -> {
            // Each poll scrolls to the end again, which repeats the request until the list holds
            // all 12 entries.
            scrollToEnd(rows);
            return rows.getAdapter().getItemCount() == 12;
        });
    }
}
