/*
 * Drives MatchPatternActivity under Robolectric. Each test stores a daily challenge count or VIP
 * state, opens a match through match(), then taps the undo control or posts GameOverEvent on
 * EventBus. It then checks the stored counters, the labels, and which activity or dialog follows.
 * Stored values go through MusicBeanUtils and SPUtils, which are cleared before each test, so
 * every test sets the counts it relies on. A ranked win also reaches the server through
 * ServerTestSupport.login, and tearDown destroys whatever controller the test stored.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.GameOverEvent;
import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.widget.GameBoardView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MatchPatternActivityTest {

    /**
     * Set by match() or directly by a test. tearDown destroys it, so every test must assign it
     * before it ends.
     */
    private ActivityController<MatchPatternActivity> controller;

    @Before
    public void setUp() {
        // Wipes stored counters, flags and totals so that an earlier test's challenge count or
        // points cannot carry into this one.
        SPUtils.getInstance().clear();
    }

    /** Destroyed, the match stops hearing game results on EventBus. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    /** A ranked match as the hub's quick match starts it. */
    private MatchPatternActivity match() {
        // Difficulty and adet extras are "0" and chessMode is false. With no difficulty extra the
        // activity instead takes who moves first from the preferences, as the first test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchPatternActivity.class)
                .putExtra("difficulty", "0").putExtra("adet", "0").putExtra("chessMode", false);
        // setup() runs create, start and resume, so the match has already begun, and used one
        // challenge, when this returns.
        controller = Robolectric.buildActivity(MatchPatternActivity.class, intent).setup();
        return controller.get();
    }

    private static void tap(android.view.View view) {
        view.performClick();
        // Click handlers may post work to the main looper, and idling runs it before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutADifficultyTheGameStartsAsTheSettingsSay() {
        // Sets the who-first preference to true before the activity is built. Built with no
        // difficulty extra, the board's logic then comes out flipped.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_who_first_key), true).apply();
        controller = Robolectric.buildActivity(MatchPatternActivity.class).setup();
        assertTrue(((GameBoardView) controller.get().findViewById(R.id.game_board)).getGameLogic().isFlipped());
    }

    @Test
    public void nonVipGetsThreeUndosThenTheVipPage() {
        MusicBeanUtils.setReopenGame(5);
        MatchPatternActivity activity = match();
        // Starting the match uses one challenge, so 5 stored becomes 4.
        assertEquals(4, MusicBeanUtils.getReopenGame());
        GameLogic logic = ((GameBoardView) activity.findViewById(R.id.game_board)).getGameLogic();
        String start = logic.getCurrentFen();
        logic.click(64);
        logic.click(67);
        // The test waits until the position's history holds two entries before it undoes anything.
        ServerTestSupport.waitUntil(() -> logic.getPosition().historySize() == 2);

        TextView left = activity.findViewById(R.id.txtRepentantDs02);
        tap(activity.findViewById(R.id.tv_huiqi));
        // One undo restores the starting FEN, and the remaining count goes from 3 to 2.
        assertEquals(start, logic.getCurrentFen());
        assertEquals("2", left.getText().toString());
        tap(activity.findViewById(R.id.tv_huiqi));
        tap(activity.findViewById(R.id.tv_huiqi));
        assertEquals("0", left.getText().toString());
        // At zero left nothing has started yet; only the fourth tap opens NoVipDectineActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity.findViewById(R.id.tv_huiqi));
        assertEquals(NoVipDectineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipUndoesWithoutLimit() {
        // User type "1" with an expiry far ahead makes this player a VIP. Five undos then leave
        // the count label at its unlimited text and start no activity.
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2099-12-31");
        MatchPatternActivity activity = match();
        for (int i = 0; i < 5; i++) {
            tap(activity.findViewById(R.id.tv_huiqi));
        }
        assertEquals("无限", ((TextView) activity.findViewById(R.id.txtRepentantDs02)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWinSubmitsTheTiersPointsAndRaisesTheTotal() {
        ServerTestSupport.login("13700000061");
        MatchPatternActivity activity = match();
        // Each pair is a starting total and the expected award. The award falls 50, 40, 30, 20, 10
        // as the total reaches 200, 500, 1000 and 1300, and both ends of each band are checked.
        long[][] tiers = {{0, 50}, {199, 50}, {200, 40}, {499, 40}, {500, 30}, {999, 30}, {1000, 20}, {1299, 20}, {1300, 10}};
        for (long[] tier : tiers) {
            MusicBeanUtils.setTotalIntegral(tier[0]);
            // GameOverEvent(0) is a win. The wait ends once the stored total changes; for example,
            // 499 must become 539.
            EventBus.getDefault().post(new GameOverEvent(0));
            ServerTestSupport.waitUntil(() -> MusicBeanUtils.getTotalIntegral() != tier[0]);
            assertEquals("points at " + tier[0], tier[0] + tier[1], MusicBeanUtils.getTotalIntegral());
        }
        // The label shows the last tier's result, 1300 + 10.
        assertEquals("1310", ((TextView) activity.findViewById(R.id.txtIntegral)).getText().toString());
        // The server holds the sum of all nine awards: 50+50+40+40+30+30+20+20+10 = 290.
        assertEquals(290, MatchTestSupport.serverPoints());
    }

    @Test
    public void aWinWithNoChallengeLeftStartsNoFurtherRound() {
        MusicBeanUtils.setReopenGame(1);
        match();
        // The single stored challenge is used up by this match's start.
        assertEquals(0, MusicBeanUtils.getReopenGame());
        EventBus.getDefault().post(new GameOverEvent(0));
        // Asking for one more round with no challenge left keeps the count at 0 and leaves the
        // lost flag unset.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.linOneMoreRound));
        assertEquals(0, MusicBeanUtils.getReopenGame());
        assertFalse(MusicBeanUtils.getLostGame());
    }

    @Test
    public void aLossOffersTheReviveDialogAndANewCountedGame() {
        MusicBeanUtils.setReopenGame(2);
        match();
        assertEquals(1, MusicBeanUtils.getReopenGame());
        // GameOverEvent(1) is a loss. Tapping linAdResurrection starts a new counted game, taking
        // the count from 1 to 0, and sets the lost flag.
        EventBus.getDefault().post(new GameOverEvent(1));
        Dialog revive = ShadowDialog.getLatestDialog();
        tap(revive.findViewById(R.id.linAdResurrection));
        assertEquals(0, MusicBeanUtils.getReopenGame());
        assertEquals(true, MusicBeanUtils.getLostGame());

        // A second loss, now with zero challenges stored.
        EventBus.getDefault().post(new GameOverEvent(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.linAdResurrection));
        // no challenge left: the out-of-challenges dialog instead of a game
        assertEquals(0, MusicBeanUtils.getReopenGame());
        assertTrue(MatchTestSupport.dialogText().contains("今日挑战次数已用尽"));
    }
}
