/*
 * Connects a MatchPatternActivity to its game screen views through ButterKnife. The constructor
 * looks up the top bar, a GameBoardView, five clickable LinearLayouts (restart, huiqi, chongkai,
 * setting and background music) and eleven display views such as the progress bar, the integral
 * text and the repentant rows, storing each one in the activity's fields. All five clickable views
 * share one handler, the activity's onClick, which must tell them apart by view id. unbind may run
 * only once; it nulls all eighteen fields and removes the five listeners.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.widget.GameBoardView;

public class MatchPatternActivity_ViewBinding implements Unbinder {
  private MatchPatternActivity target;

  /**
   * These five View fields hold the clickable views so unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View mRestartView;

  private View mHuiqiView;

  private View mChongkaiView;

  private View mSettingView;

  private View mainGameMusicView;

  /**
   * Searches from the decor view, which covers the whole window content.
   */
  public MatchPatternActivity_ViewBinding(MatchPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchPatternActivity_ViewBinding(final MatchPatternActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
    // view is reused for each clickable lookup. Each listener captures target, not view, so
    // reusing it does not change which handler runs.
    View view;
    // The description names both the field and the method because this view feeds both. It appears
    // in the exception message if R.id.mRestart is missing.
    view = Utils.findRequiredView(source, R.id.mRestart, "field 'mRestart' and method 'onClick'");
    target.mRestart = Utils.castView(view, R.id.mRestart, "field 'mRestart'", LinearLayout.class);
    mRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field mHuiqi is bound to id tv_huiqi and cast to LinearLayout, so the layout element
    // with that id must be a LinearLayout or castView throws. The same holds for tv_chongkai and
    // tv_setting below.
    view = Utils.findRequiredView(source, R.id.tv_huiqi, "field 'mHuiqi' and method 'onClick'");
    target.mHuiqi = Utils.castView(view, R.id.tv_huiqi, "field 'mHuiqi'", LinearLayout.class);
    mHuiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongkai, "field 'mChongkai' and method 'onClick'");
    target.mChongkai = Utils.castView(view, R.id.tv_chongkai, "field 'mChongkai'", LinearLayout.class);
    mChongkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = Utils.castView(view, R.id.tv_setting, "field 'mSetting'", LinearLayout.class);
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu_bgmusic, "field 'mainGameMusic' and method 'onClick'");
    target.mainGameMusic = Utils.castView(view, R.id.main_menu_bgmusic, "field 'mainGameMusic'", LinearLayout.class);
    mainGameMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views get no listener; each is only looked up, type-checked and stored.
    target.bgmusic_img = Utils.findRequiredViewAsType(source, R.id.bgmusic_img, "field 'bgmusic_img'", ImageView.class);
    target.player_name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'player_name'", TextView.class);
    target.player_img = Utils.findRequiredViewAsType(source, R.id.player_img, "field 'player_img'", ImageView.class);
    target.mGameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
    target.express_container = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'express_container'", FrameLayout.class);
    target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txtIntegral, "field 'txtIntegral'", TextView.class);
    target.linRepentant01 = Utils.findRequiredViewAsType(source, R.id.linRepentant01, "field 'linRepentant01'", LinearLayout.class);
    target.linRepentant02 = Utils.findRequiredViewAsType(source, R.id.linRepentant02, "field 'linRepentant02'", LinearLayout.class);
    target.txtRepentantDs01 = Utils.findRequiredViewAsType(source, R.id.txtRepentantDs01, "field 'txtRepentantDs01'", TextView.class);
    target.txtRepentantDs02 = Utils.findRequiredViewAsType(source, R.id.txtRepentantDs02, "field 'txtRepentantDs02'", TextView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.imageAd, "field 'imageAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchPatternActivity target = this.target;
    // this.target is nulled before the fields are cleared, so a repeated call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mGameBoard = null;
    target.mRestart = null;
    target.mHuiqi = null;
    target.mChongkai = null;
    target.mSetting = null;
    target.mainGameMusic = null;
    target.bgmusic_img = null;
    target.player_name = null;
    target.player_img = null;
    target.mGameProgress = null;
    target.express_container = null;
    target.txtIntegral = null;
    target.linRepentant01 = null;
    target.linRepentant02 = null;
    target.txtRepentantDs01 = null;
    target.txtRepentantDs02 = null;
    target.imageAd = null;

    // Each anonymous listener holds target, so detaching them stops these views from referring
    // back to the activity after unbind.
    mRestartView.setOnClickListener(null);
    mRestartView = null;
    mHuiqiView.setOnClickListener(null);
    mHuiqiView = null;
    mChongkaiView.setOnClickListener(null);
    mChongkaiView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mainGameMusicView.setOnClickListener(null);
    mainGameMusicView = null;
  }
}
