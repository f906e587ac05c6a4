/*
 * Runs a ranked match against the engine and everything around it: settings, sound effects,
 * background music, undo limits, result dialogs, point submission and interstitial ads. onCreate
 * binds the views and registers for game-over events, then initView loads the opening book, reads
 * settings and takes the GameLogic owned by the board view, either resuming a saved position or
 * starting a game. The match counters (reopen count, undo allowance, resurrection and the
 * live-game flag read by getLostGame) are kept in MusicBeanUtils rather than on the activity. The
 * engine reports through the IGameCallback methods, which hop to the UI thread, and onGameEnd
 * branches to the loss or victory dialogs.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.GameConfig;
import com.elmelio.chessfour_master.game.GameOverEvent;
import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.game.IGameCallback;
import com.elmelio.chessfour_master.game.Position;
import com.elmelio.chessfour_master.request.ChineseChessUtil;
import com.elmelio.chessfour_master.ui.bean.SubmitBean;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.EvenAddUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.widget.GameBoardView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import java.io.InputStream;
import java.util.LinkedList;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ranked-match screen against the engine in GameBoardView. Each new game spends one reopen count
 * and resets the undo allowance to 3. A win submits points, and results arrive as GameOverEvent on
 * the main thread.
 */
public class MatchPatternActivity extends AppCompatActivity implements IGameCallback, View.OnClickListener {
    private static final String TAG = "MatchPatternActivity";
    /**
     * Static, so it survives across instances of this screen in one process. It is set only after
     * the book loads without error, so a failed load is tried again the next time the screen is
     * created.
     */
    private static boolean mDataLoaded;

    @BindView(R.id.topBar)
    View topBar;

    @BindView(R.id.game_board)
    GameBoardView mGameBoard;

    @BindView(R.id.game_progress)
    ProgressBar mGameProgress;

    @BindView(R.id.tv_huiqi)
    LinearLayout mHuiqi;
    @BindView(R.id.mRestart)
    LinearLayout mRestart;
    @BindView(R.id.tv_setting)
    LinearLayout mSetting;
    @BindView(R.id.tv_chongkai)
    LinearLayout mChongkai;

    //游戏设置属性
    private int mPieceStyle;
    /**
     * Stays 0 unless the launching intent sets chessMode, in which case loadDefaultConfig reads it
     * from preferences.
     */
    private int mHandicapIndex;
    private boolean mComputerFlip;
    private boolean mSoundEnable;
    private int mAILevel;
    //游戏逻辑对象
    private GameLogic mGameLogic;

    /**
     * Sound ids in the same order as GameConfig.SOUND_RES_ARRAY, so the index passed to
     * postPlaySound picks the matching sound.
     */
    private LinkedList<Integer> mSoundList;
    private MediaPlayer mMediaPlayer;
    /**
     * 0 means music on, 1 means off. The lifecycle methods and playBgMusic all branch on this
     * value.
     */
    private int bgmusicType = 0;
    private SoundPool mSoundPool;
    private SharedPreferences mPreference;
    /**
     * Last result code from a GameOverEvent. A value above 0 is treated as a loss, anything else
     * as a win.
     */
    private int response;
    private CustomDialog customDialog, victoryDialog,resurrectionDialog,outDialog,failDialog;
    private CustomDialog customDialog04;
    @BindView(R.id.linRepentant01)
    LinearLayout linRepentant01;
    @BindView(R.id.linRepentant02)
    LinearLayout linRepentant02;
    @BindView(R.id.txtRepentantDs01)
    TextView txtRepentantDs01;
    @BindView(R.id.txtRepentantDs02)
    TextView txtRepentantDs02;
    /**
     * Created fresh for each ad response that names the interstitial platform, and its listeners
     * are cleared in onDestroy.
     */
    private ATInterstitial mInterstitialAd;
    private String configId;
    private String difficulty;
    private Context context;
    private Activity activity;
    private String dataCode;
    private String playGameName = "玩家";
    private String headPortrait;
    private boolean updateFlag = false;
    private boolean loginFlag = false;
    /**
     * False until the first onResume finishes, so onResume does not start music again after
     * initView has just started it.
     */
    private boolean createFlag = false;
    private String adet;
    private String nickname;
    @BindView(R.id.player_img)
    ImageView player_img;
    @BindView(R.id.express_container)
    FrameLayout express_container;
    @BindView(R.id.player_name)
    TextView player_name;
    @BindView(R.id.main_menu_bgmusic)
    LinearLayout mainGameMusic;
    @BindView(R.id.bgmusic_img)
    ImageView bgmusic_img;
    @BindView(R.id.txtIntegral)
    TextView txtIntegral;

    @BindView(R.id.imageAd)
    ImageView imageAd;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.color_00000000).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_match_pattern);
        // Must run before any bound view is used: StatusBarUtil and txtIntegral below would
        // otherwise see null fields.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        // Paired with the unregister in onDestroy. Without it the onGameEnd subscriber never
        // receives game results.
        EventBus.getDefault().register(this);

        // Shows the locally stored points total. It changes later only after a successful
        // submission.
        txtIntegral.setText("" + MusicBeanUtils.getTotalIntegral());

        activity = MatchPatternActivity.this;
        context = MatchPatternActivity.this;

        // The activity and context fields are set before initView, since the ad callbacks read
        // them.
        initView();
    }

    private void initView() {
        // Every setup step shares one try, so an exception in any of them skips all the steps
        // after it without notice.
        try {
            difficulty = getIntent().getStringExtra("difficulty");
            promptDialog = new PromptDialog(this);
            // bgmusicType starts at 0 in a new instance, so the music-on icon is what normally
            // shows here.
            if (bgmusicType == 0) {
                Glide.with(this).load(R.mipmap.music).fitCenter().into(bgmusic_img);
            } else {
                Glide.with(this).load(R.mipmap.turn_off_music).fitCenter().into(bgmusic_img);
            }
            // VIP users see no ad badge and an unlimited undo label. initContent repeats this on
            // each undo.
            if (ResponseUtils.isVipUser()){
                imageAd.setVisibility(View.GONE);
                txtRepentantDs02.setText("无限");
            }
            //初始化配置
            mPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Runs on a background thread and returns at once, so the game can start before the
            // book is ready.
            if (!mDataLoaded) {
                loadBook();
            }
            // Without a difficulty the settings are read first, so the game starts with the
            // stored who-moves-first and handicap. With one, loadDefaultConfig starts the counted
            // game and so needs the game logic first.
            if (EmptyUtils.isEmpty(difficulty)) {
                loadDefaultConfig(0);
            }
            //初始化游戏
            initGameLogic();
            //初始化设置
            if (!EmptyUtils.isEmpty(difficulty)) {
                loadDefaultConfig(0);
            }
            //声音池
            initSoundPool();

            // Created here and started by playBgMusic. onPause and onStop release it, and onResume
            // recreates it when needed.
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
            playBgMusic();

            player_name.setText(playGameName);
            Glide.with(getApplicationContext()).load(R.mipmap.game_player).fitCenter().into(player_img);

            // A logged-in user replaces the default player name and the default avatar loaded just
            // above.
            if (ResponseUtils.isLogin()) {
                loginFlag = true;
                player_name.setText(ResponseUtils.getUserName());
                Glide.with(getApplicationContext()).load(ResponseUtils.getUserAvatar()).fitCenter().into(player_img);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void playBgMusic() {
        try {
            // Music on: reuse or create the player and start it. The completion listener restarts
            // it once and then turns on looping, so later plays repeat without further callbacks.
            if (bgmusicType == 0) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
                }
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mp -> {
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                });
            } else {
                // Music off: the player is stopped, released and dropped. The next switch to on
                // creates a new one.
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_exit:
                finish();
                break;
            case R.id.main_menu_restart:
                //重新开始
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                break;
            case R.id.main_menu_retract:
                //悔棋
                mGameLogic.retract();
                break;
            case R.id.main_menu_settings:

                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        // Restarts music only on resumes after the first one, because onPause or onStop released
        // the player.
        if (bgmusicType == 0) {
            if (createFlag) {

                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
                }
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mp -> {
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                });
            }
        }
        super.onResume();
        // Hands the values read by loadDefaultConfig to the engine and the board. With a
        // difficulty this is the first point they reach them.
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        mGameBoard.invalidate();
        createFlag = true;
    }

    @Override
    protected void onStop() {
        // onPause already released the player, so when onStop follows it normally finds it null
        // and does nothing.
        if (bgmusicType == 0) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Releasing here, not just pausing, means the track restarts from the beginning when the
        // screen comes back.
        if (bgmusicType == 0) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Sound pool first, then the current position is saved as PREF_LAST_FEN. initGameLogic
        // reads it on the next start and resumes that position instead of starting fresh.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        //游戏结束保存
        mPreference.edit()
                .putString("PREF_LAST_FEN", mGameLogic.getCurrentFen())
                .apply();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing every listener means later callbacks from the ad SDK no longer reach this
        // finished activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * 加载配置,并判断是否加载保存的对局
     */
    private void loadDefaultConfig(int response) {
        // A parse failure jumps to the catch, so the fields read after it keep their previous
        // values. For example, a non-numeric handicap string leaves mComputerFlip and mPieceStyle
        // unchanged.
        try {

            mSoundEnable = mPreference
                    .getBoolean(getString(R.string.pref_sound_key), true);
            // Handicap comes from preferences only when the intent asks for chessMode. Otherwise
            // the game is played without one.
            if (getIntent().getBooleanExtra("chessMode", false)) {
                mHandicapIndex = Integer.parseInt(mPreference.getString(getString(R.string.pref_handicap_key), "0"));
            } else {
                mHandicapIndex = 0;
            }
            mComputerFlip = mPreference
                    .getBoolean(getString(R.string.pref_who_first_key), false);
            // The preference holds a number as a string. The default "3" is used when it was never
            // set.
            mPieceStyle = Integer.parseInt(mPreference
                    .getString(getString(R.string.pref_piece_style_key), "3"));
            // With a difficulty, the AI level comes from initContent, which also starts a counted
            // game. Without one, the level is read from preferences and no game is counted here.
            if (!EmptyUtils.isEmpty(difficulty)) {
                initContent("begin", response);
            } else {
                mAILevel = Integer.parseInt(mPreference
                        .getString(getString(R.string.pref_level_key), "0"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initSoundPool() {
        // Built once per screen. postPlaySound does nothing while mSoundPool is null, so sounds
        // before this point are dropped.
        mSoundList = new LinkedList<>();
        int soundCount = GameConfig.SOUND_RES_ARRAY.length;
        // The builder API needs Lollipop or later. Older devices use the deprecated constructor.
        // Both allow one stream per sound resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(soundCount).build();
        } else {
            mSoundPool = new SoundPool(soundCount, AudioManager.STREAM_MUSIC, 0);
        }
        for (int resId : GameConfig.SOUND_RES_ARRAY) {
            // load returns the id at once and decodes in the background, so a sound played right
            // after start may not be ready yet.
            int soundId = mSoundPool.load(this, resId, 1);
            mSoundList.add(soundId);
        }
    }

    private void initGameLogic() {
        // The logic object belongs to the board view. The activity only configures it and
        // registers itself as the callback that receives sounds, messages and thinking state.
        mGameLogic = mGameBoard.getGameLogic();
        mGameLogic.setContext(this);
        mGameLogic.setCallback(this);
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);

        // onDestroy always saves a position, so after the first run this usually resumes the
        // previous game. When a difficulty is set, the begin that follows in initView replaces the
        // restored position with a new game.
        String lastFen = mPreference.getString("PREF_LAST_FEN", "");
        if (StringUtils.isEmpty(lastFen)) {
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
        } else {
            TipDialog.show(this, getString(R.string.load_last_game_finish), 0, 2);
            mGameLogic.restart(mComputerFlip, lastFen);
        }
    }

    private void setGameNumber() {
        // Decrements with no lower bound. The callers check that the count is above 0 before
        // starting a counted game.
        MusicBeanUtils.setReopenGame(MusicBeanUtils.getReopenGame() - 1);
    }

    @Override
    public void postPlaySound(int index) {
        // Respects the sound preference. An index outside SOUND_RES_ARRAY throws from the list
        // lookup.
        if (mSoundPool != null && mSoundEnable) {
            int soundId = mSoundList.get(index);
            mSoundPool.play(soundId, 1, 1f, 0, 0, 1);
        }
    }

    @Override
    public void postShowMessage(String message) {
        // Marshals to the UI thread before touching the Snackbar, so the engine may call this from
        // any thread.
        runOnUiThread(() -> showMessage(message));
    }

    private void showMessage(String message) {
        SnackbarUtils.with(mGameBoard)
                .setDuration(SnackbarUtils.LENGTH_LONG)
                .setMessage(message)
                .show();
    }

    @Override
    public void postShowMessage(int resId) {
        postShowMessage(getString(resId));
    }

    @Override
    public void postStartThink() {
        // The progress bar stays visible from postStartThink until postEndThink, both posted to
        // the UI thread.
        runOnUiThread(() -> mGameProgress.setVisibility(View.VISIBLE));
    }

    @Override
    public void postEndThink() {
        runOnUiThread(() -> mGameProgress.setVisibility(View.GONE));
    }

    @OnClick({R.id.mRestart, R.id.main_menu_bgmusic, R.id.tv_huiqi, R.id.tv_setting, R.id.tv_chongkai})
    @Override
    public void onClick(View v) {
        // ButterKnife routes the five bound buttons here through @OnClick. Each case matches one
        // button id.
        switch (v.getId()) {
            case R.id.tv_huiqi://悔棋
                // VIP users undo without limit. Everyone else spends one of the per-game undos,
                // which begin resets to 3, only while the game is live, and an interstitial ad may
                // be requested first when ads are enabled.
                if (ResponseUtils.isVipUser()){
                    initContent("regret", 0);
                }else {
                    // Example: with 1 undo left during a live game, a tap drops the count to 0 and
                    // retracts. The next tap opens the VIP screen instead.
                    if (MusicBeanUtils.getRepentantS()>0){
                        if (InitAdConfig.isOpenFlag()){
                            if (!ResponseUtils.isVipUser()){
                                requestRetractAd();
                            }
                        }
                        if (MusicBeanUtils.getLostGame()) {
                            MusicBeanUtils.setRepentantS(MusicBeanUtils.getRepentantS()-1);
                        }
                        initContent("regret", 0);
                    }else {
                        // With no undos left, a non-VIP user is sent to the upsell screen and
                        // nothing is retracted.
                        startActivity(new Intent(this, NoVipDectineActivity.class));
                    }
                }
                EvenAddUtils.setEventAdd("巅峰赛-悔棋");
                break;
            case R.id.tv_setting://设置
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.mRestart://退出
                setRestartDialog();
                break;
            case R.id.tv_chongkai://重开
                // Example: with a reopen count of 1, the tap starts a game and leaves 0. The next
                // tap shows the out-of-games dialog instead.
                if (MusicBeanUtils.getReopenGame() > 0) {
                    initContent("begin", 0);
                } else {
                    setOutDialog();
                }
                EvenAddUtils.setEventAdd("巅峰赛-重开");
                break;
            case R.id.main_menu_bgmusic://背景音乐
                // The icon and bgmusicType flip first, then playBgMusic applies the new state:
                // starting or recreating the player, or stopping and releasing it.
                if (bgmusicType == 0) {
                    Glide.with(getApplicationContext()).load(R.mipmap.turn_off_music).fitCenter().into(bgmusic_img);
                    bgmusicType = 1;
                    playBgMusic();
                } else {
                    Glide.with(getApplicationContext()).load(R.mipmap.music).fitCenter().into(bgmusic_img);
                    bgmusicType = 0;
                    playBgMusic();
                }
                break;
        }
    }

    private void setRestartDialog() {

        // Confirming leaves the screen. Cancelling does nothing, and the game goes on.
        SelectDialog.show(this, "提示", "退出对局等于认输，会消耗一次挑战次数！是否退出", "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                supportFinishAfterTransition();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * 子线程加载开局库数据
     */
    private void loadBook() {
        // A plain thread with no handle kept, so it cannot be cancelled and keeps running if the
        // activity finishes first.
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream bookStream = getApplicationContext().getAssets().open("book.dat");
                    Position.loadBook(bookStream);
                    // Only a fully loaded book sets the flag. Any exception leaves it false.
                    mDataLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void requestRestartAd() {
        // Ads are requested only when they are enabled and the user is not a VIP. configId keeps
        // the code that was requested.
        if (InitAdConfig.isOpenFlag()){
            if (!ResponseUtils.isVipUser()){
                configId = "YOUR_ADSENSE_CODE";
                getPlatformAd("YOUR_ADSENSE_CODE");
            }
        }
    }

    private void requestRetractAd() {
        if (InitAdConfig.isOpenFlag()){
            if (!ResponseUtils.isVipUser()){
                configId = "YOUR_ADSENSE_CODE";
                getPlatformAd("YOUR_ADSENSE_CODE");
            }
        }
    }

    /**
     * 获取当前的广告
     */
    private void getPlatformAd(String adsenseCode) {
        try {
            // Builds the placement request. The channel falls back to a default when none is
            // stored, and the app code is sent empty.
            ReqPlatAdBean adBean = new ReqPlatAdBean();
            adBean.setAdType("inscreen"); // 广告位类型
            adBean.setAppId("YOUR_APP_ID"); // 平台应用的ID
            adBean.setAdPosition("index"); // 广告位置
            adBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            adBean.setAppCode("");
            adBean.setAdsenseCode(adsenseCode);
            // Prefers the stored OAID as the device number and falls back to the generated device
            // UUID when it is empty.
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid");
            adBean.setDeviceNo(StringUtils.isEmpty(oaid) ? deviceId : oaid);

            Context context = MatchPatternActivity.this;

            RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and only a response that passes isSuccess
                    // is parsed. Network errors are logged and nothing else happens.
                    String responseStr = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + responseStr);
                    if (ResponseUtils.isSuccess(responseStr)) {
                        Gson gson = new Gson();
                        RespPlatAdBean respPlatAdBean = gson.fromJson(responseStr, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            // The platform name is compared case-insensitively. A match
                            // initializes the interstitial SDK and loads an ad, and any other
                            // value is handed to AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                //SDK初始化
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(context, respPlatAdBean.getData().getAdAppId(), respPlatAdBean.getData().getRemark());
                                ATSDK.init(getApplicationContext(), respPlatAdBean.getData().getAdAppId(), respPlatAdBean.getData().getRemark());

                                mInterstitialAd = new ATInterstitial(context, respPlatAdBean.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        WaitDialog.dismiss();
                                        // The ad is shown as soon as it has loaded and reports
                                        // ready. A load failure is only logged, so the game
                                        // continues with no ad.
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show((Activity) context);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo adInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo adInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo adInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });

                                mInterstitialAd.load();

                            } else {
                                // The response data doubles as the request parameters, with
                                // permission requests and the download popup turned off.
                                ReqAdParamBean paramBean = respPlatAdBean.getData();
                                paramBean.setReqPermission(false);
                                paramBean.setDownloadPopup(false);
                                AdCommonUtils.sendAdRequest(paramBean, context, (Activity) context, null, null, false);
                            }

                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }

    }

    private void initContent(final String event, int response) {
        Log.d(TAG, "initContent: " + event);
        // Order matters: the board restarts first, then the counters are reset, so a new game
        // starts live with resurrection available and a fresh undo allowance.
        if ("begin".equals(event)) {//重新开始初始化UI
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
            // Only response 0 spends a reopen count. Every caller in this class passes 0.
            if (response == 0) {
                setGameNumber();//巅峰赛次数--
            }
            MusicBeanUtils.setResurrection(true);
            MusicBeanUtils.setLostGame(true);
            // Uses the stored level preference when present and otherwise parses difficulty as the
            // level.
            mAILevel = Integer.parseInt(mPreference
                    .getString(getString(R.string.pref_level_key), difficulty));
            // Keeps the difficulty of the last counted game in SPUtils under "Reopen".
            SPUtils.getInstance().put("Reopen", difficulty);
            MusicBeanUtils.setWinOrLose(true);
            MusicBeanUtils.setRepentantS(3);
            TipDialog.show(this, getString(R.string.new_game_started), 0, 2);
        } else if ("regret".equals(event)) {//悔棋
            // The label is refreshed after onClick has already spent the undo, so it shows what
            // remains. For example, it reads 2 after the first undo of a new game.
            if (ResponseUtils.isVipUser()){
                imageAd.setVisibility(View.GONE);
                txtRepentantDs02.setText("无限");
            }else{
                imageAd.setVisibility(View.VISIBLE);
                txtRepentantDs02.setText(""+MusicBeanUtils.getRepentantS());
            }
            // Undo works only while the game is live. onGameEnd clears this flag once a result
            // arrives.
            if (MusicBeanUtils.getLostGame()) {
                mGameLogic.retract();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEnd(GameOverEvent message) {
        // Delivered on the main thread, so the dialogs can be shown directly from here.
        response = message.getResponse();
        Log.d(TAG, "EventBus1--:" + response);
        try {
            // Example: a response of 1 is a loss and offers resurrection if it has not been used
            // in this game. A response of 0 or less is a win, which shows the victory dialog and
            // submits points.
            if (response > 0) {
                MusicBeanUtils.setWinOrLose(false);
                if (MusicBeanUtils.getResurrection()) {
                    setResurrectionDialog();
                } else {
                    setFailDialog();
                }
                MusicBeanUtils.setLostGame(false);
            } else {
                // In both branches the live-game flag is cleared last, which blocks undo and lets
                // the back key open the exit dialog.
                MusicBeanUtils.setWinOrLose(false);
                setVictoryDialog();
                setVictory();
                MusicBeanUtils.setLostGame(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points shrink as the running total grows: under 200 gives 50, under 500 gives 40, under 1000
     * gives 30, under 1300 gives 20, 1300 or more gives 10. For example, a total of 650 earns 30.
     */
    private void setVictory() {
        long integral = 50L;
        long totalIntegral = MusicBeanUtils.getTotalIntegral();
        // Example at a boundary: a total of 490 earns 40 and becomes 530 once the submission
        // succeeds, so the next win earns 30.
        if (totalIntegral >= 200) {
            if (totalIntegral < 500) {
                integral = 40;
            } else if (totalIntegral < 1000) {
                integral = 30;
            } else if (totalIntegral < 1300) {
                integral = 20;
            } else {
                integral = 10;
            }
        }
        submitRanking(integral);
    }

    //胜利
    private void setVictoryDialog() {
        victoryDialog = CustomDialog.show(this, R.layout.layout_victory_dialog, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                LinearLayout linGiveUp = v.findViewById(R.id.linGiveUp);
                LinearLayout linOneMoreRound = v.findViewById(R.id.linOneMoreRound);

                linGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        supportFinishAfterTransition();
                        victoryDialog.doDismiss();
                    }
                });
                linOneMoreRound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvenAddUtils.setEventAdd("巅峰赛-重开");
                        if (MusicBeanUtils.getReopenGame() > 0) {
                            initContent("begin", 0);
                        } else {
                            setOutDialog();
                        }
                        victoryDialog.doDismiss();
                    }
                });
            }
        });
        victoryDialog.setCanCancel(true);
    }

    private void submitRanking(long integral) {
        try {
            Log.d(TAG, "提交排行榜数量: " + integral);
            // The reported value is taken before the cap below. A negative amount is sent as "0",
            // and anything up to 50 is sent as is.
            String dataValue = integral >= 0 ? String.valueOf(integral) : "0";
            // Caps what is added to the local total at 50. setVictory never passes more than 50,
            // so the cap leaves its values unchanged.
            if (integral > 50L) integral = 50L;
            long value = integral;

            SubmitBean bean = new SubmitBean();
            bean.setAppId("YOUR_APP_ID");
            bean.setAppCode("1.5.7");

            bean.setChannelNo(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            bean.setDataType("0");
            bean.setDataValue(dataValue);
            bean.setDeviceNo("");

            // Both callbacks run after the request finishes. The captured value is what gets
            // added, not the raw integral.
            ChineseChessUtil.onSubmit(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure only shows a retry tip. No retry is scheduled and the
                    // points are not queued.
                    TipDialog.show(MatchPatternActivity.this, "提交失败，请稍后重试", 0, 2);
                }

                @Override
                public void onResponse(String result, int id) {
                    Log.d(TAG, "提交积分: " + result);
                    if (ResponseUtils.isSuccess(result)) {
                        // The local total grows only after the server reports success. A failure,
                        // here or in onError, leaves it unchanged and only shows a tip.
                        MusicBeanUtils.setTotalIntegral(MusicBeanUtils.getTotalIntegral() + value);
                        txtIntegral.setText("" + MusicBeanUtils.getTotalIntegral());
                        TipDialog.show(MatchPatternActivity.this, "提交成功", 0, 2);
                    } else {
                        TipDialog.show(MatchPatternActivity.this, "提交失败，请稍后重试", 0, 2);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复活弹窗
     */
    private void setResurrectionDialog() {
        // Shown only while resurrection is still available, and offers three ways out: the VIP
        // resurrection, a new counted game, or leaving.
        resurrectionDialog = CustomDialog.show(this, R.layout.layout_fail_dialog, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout vipStartView = v.findViewById(R.id.vipStartView);
                LinearLayout linVipUp = v.findViewById(R.id.linVipUp);
                TextView txtVipData = v.findViewById(R.id.txtVipData);
                LinearLayout linVipTab = v.findViewById(R.id.linVipTab);
                TextView txtVipTab = v.findViewById(R.id.txtVipTab);
                LinearLayout linAdResurrection = v.findViewById(R.id.linAdResurrection);
                LinearLayout linGiveUp = v.findViewById(R.id.linGiveUp);

                // The VIP section appears only when the pay flag is on. Otherwise only the
                // new-game and give-up choices are visible.
                if (InitAdConfig.isOpenPayFlag()) {
                    if (MusicBeanUtils.getResurrection()) {
                        linVipUp.setBackground(ContextCompat.getDrawable(MatchPatternActivity.this, R.drawable.lin_heiqi_btn_bg_item));
                        if (!ResponseUtils.isVipUser()) {
                            txtVipData.setText("开通会员可获得复活");
                            linVipTab.setVisibility(View.VISIBLE);
                        } else {
                            txtVipData.setText("使用复活");
                            linVipTab.setVisibility(View.GONE);
                        }

                    } else {
                        txtVipData.setText("复活机会已使用");
                        linVipUp.setBackground(ContextCompat.getDrawable(MatchPatternActivity.this, R.drawable.lin_heiqi_btn_bg_n_item));
                    }


                    vipStartView.setVisibility(View.VISIBLE);
                } else {
                    vipStartView.setVisibility(View.GONE);
                }


                // The tab text comes from a stored prompt label and is set whether or not the
                // section is visible.
                txtVipTab.setText(SPUtils.getInstance().getString("app.prompt.label"));

                linVipUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvenAddUtils.setEventAdd("会员复活按钮");
                        // A VIP with resurrection still available retracts three times, marks
                        // resurrection used and makes the game live again. A non-VIP is sent to
                        // the upsell screen.
                        if (ResponseUtils.isVipUser()) {//会员复活
                            if (MusicBeanUtils.getResurrection()) {
                                // Three calls to retract in a row. Each one undoes whatever
                                // GameLogic.retract undoes in a single call.
                                for (int i = 0; i < 3; i++) {
                                    mGameLogic.retract();
                                }
                                txtVipData.setText("本局复活机会已使用");
                                linVipUp.setBackground(ContextCompat.getDrawable(MatchPatternActivity.this, R.drawable.lin_heiqi_btn_bg_n_item));
                                MusicBeanUtils.setResurrection(false);
                                resurrectionDialog.doDismiss();
                                MusicBeanUtils.setLostGame(true);
                            }
                        } else {
                            startActivity(new Intent(MatchPatternActivity.this, NoVipDectineActivity.class));
                            resurrectionDialog.doDismiss();
                        }
                    }
                });

                // This button starts a new counted game, not a revival, and spends a reopen count
                // just like the restart button.
                linAdResurrection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvenAddUtils.setEventAdd("巅峰赛-重开");
                        if (MusicBeanUtils.getReopenGame() > 0) {
                            initContent("begin", 0);
                        } else {
                            setOutDialog();
                        }
                        resurrectionDialog.doDismiss();
                    }
                });

                linGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        supportFinishAfterTransition();
                        resurrectionDialog.doDismiss();
                    }
                });


            }
        });
        // Not cancelable, so the player must choose one of the buttons before the board can be
        // used again.
        resurrectionDialog.setCanCancel(false);
    }

    /**
     * 失败弹窗（无复活）
     */
    private void setFailDialog() {
        // Shown for a loss after resurrection has been used. Its one-more-round button follows the
        // same reopen-count check as the restart button.
        failDialog = CustomDialog.show(this, R.layout.layout_fail_s_dialog, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                LinearLayout linGiveUp = v.findViewById(R.id.linGiveUp);
                LinearLayout linOneMoreRound = v.findViewById(R.id.linOneMoreRound);
                linGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        supportFinishAfterTransition();
                        failDialog.doDismiss();
                    }
                });
                linOneMoreRound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvenAddUtils.setEventAdd("巅峰赛-重开");
                        if (MusicBeanUtils.getReopenGame() > 0) {
                            initContent("begin", 0);
                        } else {
                            setOutDialog();
                        }
                        failDialog.doDismiss();
                    }
                });

            }
        });
        failDialog.setCanCancel(true);
    }

    //次数用完
    private void setOutDialog() {
        // Shown when no reopen count is left. Giving up leaves the screen, while the other button
        // only closes the dialog and keeps the finished board.
        outDialog = CustomDialog.show(this, R.layout.layout_out_dialog, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                LinearLayout linGiveUp = v.findViewById(R.id.linGiveUp);
                LinearLayout linOneMoreRound = v.findViewById(R.id.linOneMoreRound);
                linGiveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        supportFinishAfterTransition();
                        outDialog.doDismiss();
                    }
                });
                // Closing the dialog spends nothing and starts no game.
                linOneMoreRound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        outDialog.doDismiss();
                    }
                });

            }
        });
        outDialog.setCanCancel(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown. During a live game it does nothing, and after a
        // result it opens the exit confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if (MusicBeanUtils.getLostGame()) {
                return false;
            } else {
                setRestartDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
