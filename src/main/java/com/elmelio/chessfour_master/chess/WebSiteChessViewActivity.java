/*
 * Loads a single endgame onto the board and lets the user play it. onCreate binds views and reads
 * the title and FEN extras. It reads the sound, piece-style and level preferences and preloads one
 * SoundPool sound for each GameConfig.SOUND_RES_ARRAY entry. Last, it takes the board's GameLogic,
 * registers itself as the callback and starts from the stored FEN. GameLogic reports back through
 * IGameCallback: sounds by index into mSoundIds, and messages as snackbars. The retract and
 * restart buttons forward to GameLogic, and onDestroy releases the SoundPool.
 */
package com.elmelio.chessfour_master.chess;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SnackbarUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.GameConfig;
import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.game.IGameCallback;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.widget.GameBoardView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * One endgame of an EndingActivity list: the position of the "content" extra (FEN) on the board,
 * played by the user as red against the engine. 重来 sets the position up again.
 */
public class WebSiteChessViewActivity extends AppCompatActivity implements IGameCallback, View.OnClickListener {

    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.game_board)
    GameBoardView mGameBoard;
    @BindView(R.id.txtRetract)
    TextView txtRetract;
    @BindView(R.id.txtRestart)
    TextView txtRestart;

    private GameLogic mGameLogic;
    private String content;
    private SoundPool mSoundPool;
    /**
     * Sized to match the resource array, so the index passed to postPlaySound selects the sound
     * loaded from that same resource position.
     */
    private final int[] mSoundIds = new int[GameConfig.SOUND_RES_ARRAY.length];
    private boolean mSoundEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        setContentView(R.layout.activity_web_site_chess_view);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Kept in a field so the restart button sets up exactly the position passed in the intent.
        content = getIntent().getStringExtra("content");

        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mSoundEnable = preference.getBoolean(getString(R.string.pref_sound_key), true);
        // The stream limit equals the number of sounds, so all of them can sound at once.
        mSoundPool = new SoundPool.Builder().setMaxStreams(mSoundIds.length).build();
        for (int i = 0; i < mSoundIds.length; i++) {
            // Each returned id is stored at its resource's position. SoundPool loads in the
            // background, so a sound requested immediately after start may not play.
            mSoundIds[i] = mSoundPool.load(this, GameConfig.SOUND_RES_ARRAY[i], 1);
        }
        // The preference is stored as a string and defaults to "3". A value that is not numeric
        // makes parseInt throw here.
        mGameBoard.setPieceTheme(Integer.parseInt(preference.getString(getString(R.string.pref_piece_style_key), "3")));
        mGameLogic = mGameBoard.getGameLogic();
        // Context and callback are set before restart, so any sound or message produced while the
        // position is set up reaches this activity.
        mGameLogic.setContext(this);
        mGameLogic.setCallback(this);
        // Same string-to-int parsing as the piece theme, with default level "0".
        mGameLogic.setLevel(Integer.parseInt(preference.getString(getString(R.string.pref_level_key), "0")));
        mGameLogic.restart(false, content);
    }

    @Override
    protected void onDestroy() {
        mSoundPool.release();
        super.onDestroy();
    }

    @OnClick({R.id.imageBack, R.id.txtRetract, R.id.txtRestart})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
            case R.id.txtRetract:
                mGameLogic.retract();
                break;
            case R.id.txtRestart:
                mGameLogic.restart(false, content);
                break;
        }
    }

    @Override
    public void postPlaySound(int index) {
        if (mSoundEnable) {
            // Plays at full left and right volume with priority 0, loop 0 (play once) and rate 1
            // (normal speed).
            mSoundPool.play(mSoundIds[index], 1, 1, 0, 0, 1);
        }
    }

    @Override
    public void postShowMessage(String msg) {
        // Posted through runOnUiThread so the snackbar is shown safely whichever thread GameLogic
        // calls from. It is anchored on the board view.
        runOnUiThread(() -> SnackbarUtils.with(mGameBoard).setDuration(SnackbarUtils.LENGTH_LONG).setMessage(msg).show());
    }

    @Override
    public void postShowMessage(int resId) {
        postShowMessage(getString(resId));
    }

    @Override
    public void postStartThink() {
    }

    @Override
    public void postEndThink() {
    }
}
