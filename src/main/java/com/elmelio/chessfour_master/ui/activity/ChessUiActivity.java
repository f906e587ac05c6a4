/*
 * Hosts a chess game screen that wires a board view and its game engine to sound, background
 * music, saved-game restore and ad or membership gates. On creation it binds views, starts an
 * opening-book load once per process, reads preferences, builds a sound pool and restarts the
 * engine either fresh or from the position saved at the last destroy. The engine reports back
 * through the callback methods, which play pooled sounds and post messages and progress changes
 * onto the UI thread. Restart and undo either run directly or, when ads are switched on for
 * non-members, go through a dialog that fires an interstitial ad request alongside the action.
 * Music playback is torn down in onPause and rebuilt in onResume, and the current position is
 * written to preferences in onDestroy.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.elmelio.chessfour_master.MainActivity;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.GameConfig;
import com.elmelio.chessfour_master.game.GameLogic;
import com.elmelio.chessfour_master.game.IGameCallback;
import com.elmelio.chessfour_master.game.Position;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.widget.GameBoardView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.LinkedList;

import okhttp3.Call;

/**
 * Acts both as the engine's callback target and as the click listener for the bottom buttons, so
 * game events and user taps both end up in this one activity.
 */
public class ChessUiActivity extends AppCompatActivity implements IGameCallback, View.OnClickListener {

    /**
     * Log tag used by most log calls here; the music completion listeners log under a separate
     * literal tag.
     */
    private String TAG="ChessUiActivity";
    /**
     * Static, so it outlives this activity instance: once the opening book has loaded in this
     * process, later creations skip the load. It is set only after a load succeeds, so a failed
     * load is retried the next time the screen is created.
     */
    private static boolean mDataLoaded; // 棋谱是否已加载
    /**
     * Read from preferences on every loadDefaultConfig call; postPlaySound checks it before each
     * play, so a settings change takes effect after the next resume.
     */
    private boolean mSoundEnable;
    private int mAILevel;
    /**
     * Handicap choice passed to every restart; it is nonzero only when the launching intent asked
     * for a new game.
     */
    private int mHandicapIndex;
    /**
     * Passed to every restart, and read from the who-moves-first preference.
     */
    private boolean mComputerFlip;
    private int mPieceStyle;
    private SharedPreferences mPreference;
    private SoundPool mSoundPool;
    /**
     * Pool sound IDs in the same order as GameConfig.SOUND_RES_ARRAY, so an engine sound index
     * maps straight to a loaded sample.
     */
    private LinkedList<Integer> mSoundList;
    /**
     * Taken from the board view rather than built here, so board and activity drive the same
     * engine object.
     */
    private GameLogic mGameLogic;
    @BindView(R.id.game_board)
    GameBoardView mGameBoard;
    @BindView(R.id.game_progress)
    ProgressBar mGameProgress;
    @BindView(R.id.mRestart)
    LinearLayout mRestart;
    @BindView(R.id.main_menu_bgmusic)
    LinearLayout bgmusic;
    @BindView(R.id.linter)
    LinearLayout linter;
    @BindView(R.id.bgmusic_img)
    ImageView bgmusic_img;
    @BindView(R.id.player_name)
    TextView player_name;
    @BindView(R.id.player_img)
    ImageView player_img;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tv_huiqi)
    LinearLayout tv_huiqi;
    @BindView(R.id.tv_chongkai)
    LinearLayout tv_chongkai;
    @BindView(R.id.tv_setting)
    LinearLayout tv_setting;

    //bgMusic变量
    private MediaPlayer mMediaPlayer;
    /**
     * Music state: 0 means music is on, 1 means off. It starts at 0 on every creation, so each new
     * screen starts with music playing.
     */
    private int bgmusicType = 0;
    private String playGameName= "玩家";

    /**
     * Stays false through the first onResume so the player started in initView is not started a
     * second time. It becomes true at the end of that call, so every later resume rebuilds and
     * starts the player that onPause released.
     */
    private boolean createFlag=false;
    private CustomDialog customDialog;
    private FrameLayout mExpressContainer;
    private Context context;
    private Activity activity;
    private String headPortrait;
    private String nickname;
    /**
     * Shared by all three ad requests; whichever response arrives last replaces the previous ad
     * object, and onDestroy clears only the listeners of the one held at that point.
     */
    private ATInterstitial mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up before the content view so the status bar uses dark icons from the first frame.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_chess);
        // Must run before anything that touches the bound view fields, including the status bar
        // spacer, initView and the game logic lookup.
        ButterKnife.bind(this);

        // Sizes the top spacer view to the status bar height so the layout starts below the bar.
        StatusBarUtil.setMyBarHeight(topView, this);

        activity = ChessUiActivity.this;
        context = this;
        mExpressContainer = this.findViewById(R.id.express_container);

        // Game, sound and music setup run before the ad and user requests, so the board is usable
        // while network calls are still pending.
        initView();

        // Any exception from the intent reads or request setup is printed and swallowed, so the
        // screen still opens.
        try {
            String aData = getIntent().getStringExtra("aData");
            // The entry interstitial is requested only when the launcher put the string "1" under
            // "aData"; a missing extra or any other value skips it.
            if ("1".equals(aData)) {
                getEntryAd();//加载首页广告
            }
            // Membership data such as avatar, nickname and user type is fetched only for a
            // logged-in user; guests keep the default player name.
            if (ResponseUtils.isLogin()) {
                getUserInfo();//获取用户信息
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView(){
        // bgmusicType is always 0 at this point on a fresh instance, so this shows the music-on
        // icon.
        if (bgmusicType == 0) {
            Glide.with(ChessUiActivity.this)
                    .load(R.mipmap.music)
                    .fitCenter()
                    .into(bgmusic_img);
        } else {
            Glide.with(ChessUiActivity.this)
                    .load(R.mipmap.turn_off_music)
                    .fitCenter()
                    .into(bgmusic_img);
        }
        // Must be assigned before loadDefaultConfig, initGameLogic and onDestroy, all of which
        // read from it.
        mPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        /**
         * 1、加载棋谱
         * 2、加载默认配置
         * 3、初始化声音
         * 4、初始游戏逻辑
         */
        try{
            // The book loads on a background thread, so initGameLogic below may run before the
            // book is ready.
            if(!mDataLoaded){
                loadBook();
            }
            // Order matters: the config fields feed the sound setting, the AI level, the handicap
            // and the piece theme that the next two calls use.
            loadDefaultConfig();
            initSoundPool();
            initGameLogic();
        }catch (Exception e){
            e.printStackTrace();
        }
        //播放背景音乐
        mMediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
        playBgMusic();

        player_name.setText(playGameName);
    }

    /**
     * 播放背景音乐
     */
    private void playBgMusic(){
        try {
            Log.d(TAG,"播放音乐-type"+bgmusicType);
           if (bgmusicType == 0){
               // Recreated on demand because turning music off, onPause or onStop sets the field
               // to null.
               if (mMediaPlayer == null) {
                   mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
               }
               mMediaPlayer.start();
               // On completion the track is restarted and then looping is turned on, so from the
               // second play onward the player loops by itself.
               mMediaPlayer.setOnCompletionListener(mp -> {
                   Log.d("tag","播放完毕");
                   mMediaPlayer.start();
                   mMediaPlayer.setLooping(true);
               });
           }else{
               // Stop and release come before the field is cleared, so the next start path sees
               // null and creates a fresh player; the try block catches any exception thrown here.
               mMediaPlayer.stop();
               mMediaPlayer.release();
               mMediaPlayer = null;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the overflow menu. The restart and undo entries here call the engine directly
     * without the ad gate used by the bottom buttons.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_exit:
                finish();
                break;
            case R.id.main_menu_restart:
                // A menu restart uses the current handicap and side settings, not a saved
                // position.
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                TipDialog.show(ChessUiActivity.this, getString(R.string.new_game_started), 0, 2);
                break;
            case R.id.main_menu_retract:
                mGameLogic.retract();
                break;
            case R.id.main_menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
        // The result of the superclass call is returned for every item, including the handled
        // ones.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The player is rebuilt only when music is on and this is not the first resume, since
        // onPause released it.
        if (bgmusicType == 0 && createFlag){
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xqbeijing);
            }
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mp -> {
                Log.d("tag","播放完毕");
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
            });
        }

        super.onResume();
        // Reloads preferences so changes made in the settings screen apply on return: AI level and
        // piece theme are pushed to the engine and board below.
        loadDefaultConfig();
        mGameLogic.setLevel(mAILevel);

        mGameBoard.setPieceTheme(mPieceStyle);
        // Forces a redraw so a new piece theme shows at once.
        mGameBoard.invalidate();

        Log.d(TAG,"---onResume");
        createFlag=true;
    }

    @Override
    protected void onStop() {
        //关闭bgMusic
        Log.d(TAG,"--onStop-");

        // Releases the player only when music is on; after onPause has already released it the
        // field is null and nothing happens here.
        if (bgmusicType == 0){
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        super.onStop();
        Log.d(TAG,"---onStop");
    }

    @Override
    protected void onPause() {
        // Music stops whenever the screen leaves the foreground, and createFlag lets onResume
        // restart it.
        if (bgmusicType == 0){
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        super.onPause();
        Log.d(TAG,"---onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG,"---onStart");
    }

    @Override
    protected void onDestroy() {
        // The pool is created in initSoundPool; this null check covers the case where
        // initialization threw before it was built.
        if(mSoundPool != null){
            mSoundPool.release();
        }
        // 保存最后一次走子的FEN串
        mPreference.edit().putString("PREF_LAST_FEN",mGameLogic.getCurrentFen()).apply();
        super.onDestroy();

        // Removes the listeners from the last ad object so its callbacks stop reaching this
        // activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * Reads sound, handicap, side, piece style and AI level from default preferences; the stored
     * values are strings, so Integer.parseInt needs numeric text. With chessMode true and a stored
     * handicap of "2", mHandicapIndex becomes 2; with chessMode absent it is always 0.
     */
    private void loadDefaultConfig(){
        mSoundEnable = mPreference.getBoolean(getString(R.string.pref_sound_key), true);
        // The launching intent decides whether the handicap preference is honoured; the extra
        // defaults to false.
        boolean isNewGame = getIntent().getBooleanExtra("chessMode",false);

        if (isNewGame){
            mHandicapIndex = Integer.parseInt(mPreference.getString(getString(R.string.pref_handicap_key), "0"));
        }else{
            mHandicapIndex = 0;
        }

        mComputerFlip = mPreference.getBoolean(getString(R.string.pref_who_first_key), false);
        // Piece style defaults to 3 and AI level to 0 when the preference is unset.
        mPieceStyle = Integer.parseInt(mPreference.getString(getString(R.string.pref_piece_style_key), "3"));
        mAILevel = Integer.parseInt(mPreference.getString(getString(R.string.pref_level_key), "0"));
    }

    /**
     * Builds one pool with as many streams as there are sound resources and loads every resource
     * into it in array order.
     */
    private void initSoundPool(){
        mSoundList = new LinkedList<>();
        int count = GameConfig.SOUND_RES_ARRAY.length;
        // SoundPool.Builder exists from Lollipop on; older systems use the deprecated constructor
        // on the music stream.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mSoundPool = new SoundPool.Builder().setMaxStreams(count).build();
        }else{
            mSoundPool = new SoundPool(count, AudioManager.STREAM_MUSIC, 0);
        }
        for(int sound : GameConfig.SOUND_RES_ARRAY){
            // SoundPool.load returns a sound ID per resource; storing them in order makes
            // mSoundList.get(i) the ID of SOUND_RES_ARRAY[i].
            mSoundList.add(mSoundPool.load(this, sound, 1));
        }
    }

    /**
     * Connects the engine to this activity and applies the loaded settings, then starts a game:
     * with no saved FEN it begins fresh with the handicap, otherwise it resumes from the saved
     * position. For example, an empty "PREF_LAST_FEN" gives restart(flip, handicap), while a
     * stored FEN gives restart(flip, fen) and a toast saying the last game was loaded.
     */
    private void initGameLogic(){
        mGameLogic = mGameBoard.getGameLogic();
        // Context and callback are set before restart so engine sounds and messages during setup
        // already reach this activity.
        mGameLogic.setContext(this);
        mGameLogic.setCallback(this);
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);

        // 根据最后一次 FEN 串决定程序进入是开始新游戏，还是加载上一次的棋局
        String fen = mPreference.getString("PREF_LAST_FEN", "");
        if(StringUtils.isEmpty(fen)){
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
        }else{
            TipDialog.show(ChessUiActivity.this, getString(R.string.load_last_game_finish), 0, 2);
            mGameLogic.restart(mComputerFlip, fen);
        }

    }

    /**
     * Engine sound hook: plays the pooled sample at the given index at full volume with no loop
     * and normal rate, and only when sound is enabled in preferences.
     */
    @Override
    public void postPlaySound(int index) {
        if(mSoundPool != null && mSoundEnable){
            // The index must be within the sound resource array; LinkedList.get throws for an
            // index outside it.
            int sound = mSoundList.get(index);
            mSoundPool.play(sound, 1, 1F, 0, 0, 1F);
        }
    }

    @Override
    public void postShowMessage(String msg) {
        // Hops to the UI thread so the engine can report messages from a worker thread.
        runOnUiThread(() -> showMessage(msg));
    }
    /**
     * Snackbar anchored on the board view, shown for the long duration.
     */
    private void showMessage(String message) {
        SnackbarUtils.with(mGameBoard)
                .setDuration(SnackbarUtils.LENGTH_LONG)
                .setMessage(message)
                .show();
    }

    @Override
    public void postShowMessage(int resId) {
        // Resolves the string resource, then takes the same UI-thread path as the text variant.
        postShowMessage(getString(resId));
    }

    @Override
    public void postStartThink() {
        // The progress bar is visible while the engine is thinking; postEndThink hides it again,
        // and both post to the UI thread.
        runOnUiThread(() -> {
            mGameProgress.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void postEndThink() {
        runOnUiThread(() -> mGameProgress.setVisibility(View.GONE));
    }

    /**
     * 按钮点击事件
     */
    @Override
    @OnClick({R.id.mRestart,R.id.main_menu_bgmusic,R.id.tv_huiqi,R.id.tv_chongkai,R.id.tv_setting})
    public void onClick(View view) {
        // Bottom bar actions. Restart and undo are gated: when ads are switched on and the user is
        // not a member, a dialog offers membership or an ad first; otherwise the action runs at
        // once.
        switch (view.getId()) {
            case R.id.main_menu_bgmusic:
                // Flips the flag first and then calls playBgMusic, which reads the new value: 0 to
                // 1 stops and releases the player, 1 to 0 creates and starts it.
                if (bgmusicType == 0){
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.turn_off_music)
                            .fitCenter()
                            .into(bgmusic_img);
                    bgmusicType = 1;
                    playBgMusic();
                }else {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.music)
                            .fitCenter()
                            .into(bgmusic_img);
                    bgmusicType = 0;
                    playBgMusic();
                }
                break;
            case R.id.mRestart:
                // Closes this screen, letting any shared-element exit transition run.
                supportFinishAfterTransition();
                break;
            case R.id.tv_chongkai:
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser() ) {
                    // Action "2" makes the dialog's watch-ad button run restartWithAd.
                    initDialog("2");
                }else {
                    mGameLogic.restart(mComputerFlip, mHandicapIndex);
                    TipDialog.show(ChessUiActivity.this, getString(R.string.new_game_started), 0, 2);
                }
                break;
            case R.id.tv_huiqi:
                if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser() ) {
                    // Action "1" makes the dialog's watch-ad button run retractWithAd.
                    initDialog("1");
                }else {
                    mGameLogic.retract();
                }
                break;
            case R.id.tv_setting:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 弹框
     */
    private void initDialog(String action){
        try {
            customDialog = CustomDialog.show(this, R.layout.layout_custom_dialog, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView imageClose = v.findViewById(R.id.imageClose);
                    TextView tvOpenVip = v.findViewById(R.id.tvOpenVip);
                    TextView tvWatchAdvertisements = v.findViewById(R.id.tvWatchAdvertisements);

                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is reached through the field, which CustomDialog.show
                            // assigned before any button can be tapped.
                            customDialog.doDismiss();
                        }
                    });

                    tvOpenVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(ChessUiActivity.this, NoVipDectineActivity.class);
                            startActivity(it);
                            customDialog.doDismiss();
                        }
                    });

                    tvWatchAdvertisements.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(action)) {
                                retractWithAd();
                            }else {
                                restartWithAd();
                            }
                            customDialog.doDismiss();
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重开事件
     */
    private void restartWithAd(){
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
            getRestartAd();//加载首页广告
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
            TipDialog.show(ChessUiActivity.this, getString(R.string.new_game_started), 0, 2);
        }
    }

    /**
     * 悔棋
     */
    private void retractWithAd(){
        // Same gate as restartWithAd; the ad request and the undo both start here, with the undo
        // not waiting for the ad.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
            getRetractAd();
            mGameLogic.retract();
        }
    }

    /**
     * 获取广告信息-悔棋
     */
    private void getRetractAd() {
        try {
            ReqPlatAdBean postBean = new ReqPlatAdBean();
            postBean.setAdType("inscreen");
            postBean.setAppId("YOUR_APP_ID");
            postBean.setAdPosition("cap");
            // The channel number comes from a stored value, with a fixed default when none is
            // stored.
            postBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            postBean.setAppCode("1.5.7");
            postBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // A stored "app_aoid" takes priority over the generated device UUID; the UUID is used
            // only when that stored value is empty.
            String curDeviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String deviceId = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(deviceId)) {
                curDeviceId = deviceId;
            }
            postBean.setDeviceNo(curDeviceId);
            // The callback runs once the request completes; errors are only logged, so the game
            // action already taken stands either way.
            RequestPlatAd.getAdsenseData(postBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first; the success check and JSON parsing both
                    // work on the unwrapped text.
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + repData);
                    if (ResponseUtils.isSuccess(repData)) {
                        RespPlatAdBean respData = new Gson().fromJson(repData, RespPlatAdBean.class);
                        if (respData != null && respData.getData() != null ) {
                            // The platform name is compared without case; a match uses the
                            // interstitial SDK directly, and any other platform goes to the shared
                            // helper.
                            if (StringUtils.equalsIgnoreCase(respData.getData().getAdPlatform(), "toponad")) {
                                // The SDK is initialised with the returned code ID and remark
                                // before the interstitial object is built from the same code ID.
                                ATSDK.init(getApplicationContext(), respData.getData().getAdCodeId(), respData.getData().getRemark());
                                mInterstitialAd = new ATInterstitial(context, respData.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        // Shows only if the SDK still reports the ad as ready,
                                        // using the activity reference stored in onCreate.
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show(activity);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });
                                // The load is asynchronous; the listener above shows the ad when
                                // it arrives.
                                mInterstitialAd.load();
                            } else {
                                // The response data object itself is the helper's request bean;
                                // the permission prompt is turned off and the download popup
                                // turned on before it is sent.
                                ReqAdParamBean req = respData.getData();
                                req.setReqPermission(false);
                                req.setDownloadPopup(true);
                                AdCommonUtils.sendAdRequest(req, context, activity, null, null, false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building or sending the request are printed and logged, never passed
            // on to the caller.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * 获取广告信息-重开
     */
    private void getRestartAd() {
        // Same flow as getRetractAd, but for the restart slot: position "index" and an empty
        // app code.
        try {
            ReqPlatAdBean postBean = new ReqPlatAdBean();
            postBean.setAdType("inscreen");
            postBean.setAppId("YOUR_APP_ID");
            postBean.setAdPosition("index");
            postBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            postBean.setAppCode("");
            postBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            String curDeviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String deviceId = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(deviceId)) {
                curDeviceId = deviceId;
            }
            postBean.setDeviceNo(curDeviceId);
            RequestPlatAd.getAdsenseData(postBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + repData);
                    if (ResponseUtils.isSuccess(repData)) {
                        RespPlatAdBean respData = new Gson().fromJson(repData, RespPlatAdBean.class);
                        if (respData != null && respData.getData() != null ) {
                            if (StringUtils.equalsIgnoreCase(respData.getData().getAdPlatform(), "toponad")) {
                                ATSDK.init(getApplicationContext(), respData.getData().getAdCodeId(), respData.getData().getRemark());
                                mInterstitialAd = new ATInterstitial(context, respData.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show(activity);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });
                                mInterstitialAd.load();
                            } else {
                                ReqAdParamBean req = respData.getData();
                                req.setReqPermission(false);
                                req.setDownloadPopup(true);
                                AdCommonUtils.sendAdRequest(req, context, activity, null, null, false);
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

    /**
     * 跳转续费会员界面
     */
    private void goToRechage() {
        // Opens the membership screen; for a logged-in user it adds the avatar and nickname from
        // getUserInfo, which stay null until that response has arrived.
        try {
            if (ResponseUtils.isLogin()) {
                Intent it = new Intent(this, NoVipDectineActivity.class);
                it.putExtra("head_portrait",headPortrait);
                it.putExtra("nickname",nickname);
                startActivity(it);
            }else {
                Intent it = new Intent(this, NoVipDectineActivity.class);
                startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        try {
            if(ResponseUtils.isLogin()){
                ReqUser postBean = new ReqUser();
                postBean.setAppId("YOUR_APP_ID");
                postBean.setToken(SPUtils.getInstance().getString("login_token",""));
                RequestGetUserInfo.getUserInfo(postBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure, network or otherwise, logs the user out.
                        ResponseUtils.loginOut();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        String repData = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(repData)) {
                            RespUserInfoBean returnData = new Gson().fromJson(repData, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = returnData.getData();
                            // Avatar and nickname are kept in fields for goToRechage; user type
                            // and expiry go to ResponseUtils, where the membership checks in this
                            // class read them.
                            headPortrait = userInfo.getAvatar();
                            nickname = userInfo.getUserName();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            //添加过期时间
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                SPUtils.getInstance().put("mTime",ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* 非UI线程，开启线程加载棋谱 */
    private void loadBook(){
        Thread t = new Thread(){
            public void run(){
                try {
                    Position.loadBook(getApplicationContext().getAssets().open("book.dat"));
                    // Set only after loadBook returns without throwing; an exception leaves the
                    // flag false.
                    mDataLoaded = true;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }


    /**
     * Result dialog: 0 gives an encouragement message, 1 a loss message and any other value a win
     * message. Confirm opens the membership screen for non-members and the main screen for
     * members; cancel only closes the dialog.
     */
    private void showResultDialog(int result){
        String content=result==0?"请继续加油哦！":(result==1?"您输了，要不要去名师课堂提升一下技能！":"祝贺你取得胜利！太厉害了");
        SelectDialog.show(ChessUiActivity.this, "温馨提醒", content, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        if (!ResponseUtils.isVipUser()) {
                            Intent intent = new Intent(ChessUiActivity.this, NoVipDectineActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChessUiActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
    }

    /**
     * 获取广告信息
     */
    private void getEntryAd() {
        try {
            ReqPlatAdBean postBean = new ReqPlatAdBean();
            postBean.setAdType("inscreen");
            postBean.setAppId("YOUR_APP_ID");
            postBean.setAdPosition("index");
            postBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            postBean.setAppCode("1.5.7");
            postBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            String curDeviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String deviceId = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(deviceId)) {
                curDeviceId = deviceId;
            }
            postBean.setDeviceNo(curDeviceId);
            RequestPlatAd.getAdsenseData(postBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String repData = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + repData);
                    if (ResponseUtils.isSuccess(repData)) {
                        RespPlatAdBean respData = new Gson().fromJson(repData, RespPlatAdBean.class);
                        if (respData != null && respData.getData() != null ) {
                            // A platform match builds a new interstitial and replaces
                            // mInterstitialAd, the same field the undo and restart requests write.
                            if (StringUtils.equalsIgnoreCase(respData.getData().getAdPlatform(), "toponad")) {
                                ATSDK.init(getApplicationContext(), respData.getData().getAdCodeId(), respData.getData().getRemark());
                                mInterstitialAd = new ATInterstitial(context, respData.getData().getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        // The ad is shown only when the SDK reports it ready at
                                        // load time; otherwise nothing is shown and nothing is
                                        // retried.
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show(activity);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });
                                mInterstitialAd.load();
                            } else {
                                // Non-matching platforms hand the returned bean to the shared
                                // helper with the same permission and popup settings as the other
                                // two ad requests.
                                ReqAdParamBean req = respData.getData();
                                req.setReqPermission(false);
                                req.setDownloadPopup(true);
                                AdCommonUtils.sendAdRequest(req, context, activity, null, null, false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Setup failures are printed and logged under the same message as the other ad
            // requests, so log lines alone do not tell the three apart.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }
}
