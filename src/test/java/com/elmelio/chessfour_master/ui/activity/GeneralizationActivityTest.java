/*
 * Tests the "more games" grid. It loads four apps from StubServer, and tapping an app either shows
 * a no-store toast when nothing can handle its market link or starts a view intent for that link
 * once the package manager reports a store.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GeneralizationActivityTest {

    @Test
    public void moreGamesOpenTheStorePageOrSayThereIsNoStore() {
        StubServer.start();
        GeneralizationActivity activity = Robolectric.buildActivity(GeneralizationActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.generaView);
        ServerTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid by hand creates the view holders that
        // findViewHolderForAdapterPosition returns; otherwise it would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TextView name = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAppName);
        assertEquals("中国象棋", name.getText().toString());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // blankj's ToastUtils shows its own view; its text is the message TextView's
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("暂无应用商店下载", toast.getText().toString());
        // With no activity able to handle the market link, the tap only shows the toast and starts
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=chinese_chess"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // After this, the shadow package manager resolves the market intent to an activity, so the
        // same tap takes the other branch.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the data URI is compared, since the started intent may carry flags or a package
        // that the test's intent lacks.
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
