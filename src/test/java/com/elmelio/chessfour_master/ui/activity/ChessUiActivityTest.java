/*
 * Drives the chess screen through Robolectric: open() builds the activity and lets the main looper
 * run so the board has a size, and tap() turns a square name into a touch on the board view.
 * awaitReply() then polls until the engine has answered and red is to move again. Tests read the
 * position through the board's game logic and private fields by reflection. They catch the
 * game-over event on the default EventBus, which setUp registers this object with and tearDown
 * unregisters it from, so each test sees only its own events.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.GameOverEvent;
import com.elmelio.chessfour_master.game.Position;
import com.elmelio.chessfour_master.widget.GameBoardView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChessUiActivityTest {
    private ActivityController<ChessUiActivity> controller;
    private GameBoardView board;
    /**
     * Stays null until a GameOverEvent is posted during the current test; checkmateEndsTheGame
     * reads it right after the mating move.
     */
    private GameOverEvent result;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();                   // ads off, no VIP: the buttons act at once
        // Robolectric's media player shadow needs media info for each data source; this gives
        // every source a 2000 ms duration and no preparation delay, so the activity's sounds can
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default POSTING thread mode the event arrives on the thread that posts it, so
     * result is set before the tap that ends the game returns.
     */
    @Subscribe
    public void onGameEnd(GameOverEvent event) {
        result = event;
    }

    private ChessUiActivity open() {
        // setup() runs create, start and resume, so the activity and its board are live before the
        // test touches them.
        controller = Robolectric.buildActivity(ChessUiActivity.class, new Intent().putExtra("aData", "0")).setup();
        board = controller.get().findViewById(R.id.game_board);
        // Runs the posted main-thread tasks, such as layout, so board.getWidth() and getHeight()
        // are no longer zero when tap() computes coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Position position() {
        return board.getGameLogic().getPosition();
    }

    /** Taps the board where the square of the coordinate (e.g. "h2") is drawn; red is below. */
    private void tap(String square) {
        // Files a to i give columns 0 to 8, and rank digits are flipped so rank 0 is row 9 at the
        // bottom; "h2" gives c = 7, r = 7.
        int c = square.charAt(0) - 'a', r = 9 - (square.charAt(1) - '0');
        // A cell is the largest square that fits 9 files across and 10 ranks down, so the view's
        // narrower dimension decides it.
        float cell = Math.min(board.getWidth() / 9f, board.getHeight() / 10f);
        // The 9 files span 8 cells between their outer lines, and the 10 ranks span 9, so the grid
        // is centred. On a 900 by 1000 view the cell is 100, and "h2" lands at x = 50 + 700 = 750
        // and y = 50 + 700 = 750.
        float x = (board.getWidth() - 8 * cell) / 2 + c * cell, y = (board.getHeight() - 9 * cell) / 2 + r * cell;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a single tap; the looper is idled
        // afterwards so the view's posted work runs.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitReply() throws InterruptedException {
        // Polls for up to 200 × 20 ms, about four seconds, and idles the looper each time so
        // results the engine posts to the main thread are applied.
        for (int i = 0; i < 200 && position().side != Position.RED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Position.RED, position().side);
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void touchMoveGetsTheEnginesReply() throws Exception {
        open();
        tap("h2");
        tap("e2");
        awaitReply();
        // Two history entries: red's cannon move and the engine's reply.
        assertEquals(2, position().historySize());
        // The board array is row-major with 9 columns and row 0 at the top, so index 7 * 9 + 4 =
        // 67 is e2, where the cannon should now stand.
        assertEquals(Position.CANNON, position().board[7 * 9 + 4]);
    }

    @Test
    public void illegalMoveIsRefused() {
        open();
        tap("b0");
        tap("d1");                                        // the horse's leg c0 is blocked
        assertEquals(Position.START_FEN, position().toFen());
        assertEquals(Position.RED, position().side);
    }

    @Test
    public void retractAndRestart() throws Exception {
        open();
        tap("h2");
        tap("e2");
        awaitReply();
        // A single retract restores the start position, so it undoes both red's move and the
        // engine's reply.
        click(R.id.tv_huiqi);
        assertEquals(Position.START_FEN, position().toFen());
        tap("b0");
        tap("c2");
        awaitReply();
        SPUtils.getInstance().put("app.ad.switch", "0");  // ads on: restart asks first, "watch ad" restarts
        click(R.id.tv_chongkai);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWatchAdvertisements).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Position.START_FEN, position().toFen());
        // Restart clears the move history as well as the pieces.
        assertEquals(0, position().historySize());
    }

    @Test
    public void musicButtonTogglesTheMusic() throws Exception {
        ChessUiActivity activity = open();
        click(R.id.main_menu_bgmusic);
        assertEquals(1, field(activity, "bgmusicType"));
        click(R.id.main_menu_bgmusic);
        assertEquals(0, field(activity, "bgmusicType"));
    }

    @Test
    public void settingsAreAppliedOnReturn() throws Exception {
        ChessUiActivity activity = open();
        // The settings button only starts SettingsActivity; the test builds that activity itself
        // from the captured intent.
        click(R.id.tv_setting);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        ((ListPreference) settings.findPreference(activity.getString(R.string.pref_piece_style_key))).setValue("1");
        ((ListPreference) settings.findPreference(activity.getString(R.string.pref_level_key))).setValue("4");
        // Pausing and resuming is what makes the board pick up the new piece style and engine
        // level.
        controller.pause().resume();
        assertEquals(1, field(board, "mTheme"));
        assertEquals(4, field(board.getGameLogic(), "mLevel"));
    }

    @Test
    public void leavingAndComingBackResumesThePosition() throws Exception {
        open();
        tap("h2");
        tap("e2");
        awaitReply();
        String fen = position().toFen();
        // Destroying and rebuilding the activity must bring back the position reached before; the
        // inequality check below makes sure that position actually differs from the start.
        controller.pause().stop().destroy();
        open();
        assertEquals(fen, position().toFen());
        assertNotEquals(Position.START_FEN, fen);
    }

    @Test
    public void checkmateEndsTheGame() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
        // open() resumes from this stored position, as the previous test shows, so the game starts
        // with two red rooks against a lone black king.
        prefs.edit().putString("PREF_LAST_FEN", "3k5/1R7/R8/9/9/9/9/9/9/4K4 w").commit();
        open();
        tap("a7");
        tap("a9");
        assertEquals(0, result.getResponse());           // the player won
        tap("b8");
        tap("b7");
        // The b8 rook is still on b8 and black is to move, so the board refused the extra move
        // after the game ended.
        assertEquals("R2k5/1R7/9/9/9/9/9/9/9/4K4 b", position().toFen());
    }
}
