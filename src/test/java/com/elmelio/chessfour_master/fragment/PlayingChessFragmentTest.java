package com.elmelio.chessfour_master.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.ChessUiActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingChessFragmentTest {

    private Intent clickAndAwait(FragmentActivity activity, PlayingChessFragment fragment, int id) throws Exception {
        fragment.getView().findViewById(id).performClick();
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void choosingALevelOpensTheGameOrTheVipPage() throws Exception {
        SPUtils.getInstance().clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayingChessFragment fragment = PlayingChessFragment.newInstance("下棋");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Intent game = clickAndAwait(activity, fragment, R.id.mPrimary);
        assertEquals(ChessUiActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("0", game.getStringExtra("aData"));

        SPUtils.getInstance().put("app.pay.switch", "0");
        Intent vip = clickAndAwait(activity, fragment, R.id.mMaster);
        assertEquals(NoVipDectineActivity.class.getName(), vip.getComponent().getClassName());
    }
}
