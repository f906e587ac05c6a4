/*
 * Robolectric tests tap the level buttons of PlayingChessFragment, whose taps load the opening
 * book on a separate thread and then start a game or the VIP page. clickAndAwait pumps the main
 * looper until a screen starts. leaveWhileTheBookLoads holds the loader at the activity's
 * AssetManager monitor, removes the fragment meanwhile, and reports anything the loader threw.
 * Preferences and the fragment's static state persist across tests in one JVM, so each test clears
 * SPUtils, and one also resets the static mDataLoaded flag by reflection.
 */
package com.elmelio.chessfour_master.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.ChessUiActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingChessFragmentTest {

    /**
     * Each of up to 200 rounds runs the posted main-thread work, checks for a started screen and
     * sleeps 10 ms, giving the loader about 2 seconds; it returns null if nothing starts by then.
     */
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

    /**
     * Taps id, then leaves the screen (the fragment is removed) while the tap's book loader waits
     * at the assets, which this holds meanwhile; returns what the loader left uncaught.
     */
    static Throwable leaveWhileTheBookLoads(FragmentActivity activity, Fragment fragment, int id) throws Exception {
        Throwable[] crash = new Throwable[1];
        // A snapshot of the threads alive before the tap, so the loader can be found as a thread
        // that appears afterwards.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        Thread loader = null;
        // Everything up to the removal happens inside this block, so the fragment is sure to be
        // gone before the loader gets past the assets.
        synchronized (activity.getAssets()) {
            fragment.getView().findViewById(id).performClick();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // A new thread with the default "Thread-" name prefix is taken as the loader; if
                // several appear, the last one seen wins.
                if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                    loader = thread;
                }
            }
            // The handler is installed before the monitor is released, so an exception thrown once
            // the loader resumes is recorded.
            loader.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        // Leaving the block lets the loader run against the removed fragment; join waits for it to
        // end, and idle then runs anything it posted to the main thread.
        loader.join();
        shadowOf(Looper.getMainLooper()).idle();
        return crash[0];
    }

    @Test
    public void leavingWhileTheBookLoadsStartsNoGame() throws Exception {
        SPUtils.getInstance().clear();
        // Setting the field on null works because mDataLoaded is static; an earlier test may have
        // set it, and forcing it false makes the tap load the book again.
        Field loaded = PlayingChessFragment.class.getDeclaredField("mDataLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayingChessFragment fragment = PlayingChessFragment.newInstance("下棋");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Null means the loader threw nothing after the fragment left.
        assertNull(leaveWhileTheBookLoads(activity, fragment, R.id.mPrimary));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingALevelOpensTheGameOrTheVipPage() throws Exception {
        SPUtils.getInstance().clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayingChessFragment fragment = PlayingChessFragment.newInstance("下棋");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // With preferences cleared, the primary level opens the game and passes "0" as its "aData"
        // extra.
        Intent game = clickAndAwait(activity, fragment, R.id.mPrimary);
        assertEquals(ChessUiActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("0", game.getStringExtra("aData"));

        // A pay switch of "0" puts the master level behind the VIP page for a user with no stored
        // type.
        SPUtils.getInstance().put("app.pay.switch", "0");
        Intent vip = clickAndAwait(activity, fragment, R.id.mMaster);
        assertEquals(NoVipDectineActivity.class.getName(), vip.getComponent().getClassName());
    }
}
