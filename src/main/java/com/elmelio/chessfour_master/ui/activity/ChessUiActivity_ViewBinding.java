/*
 * Wires the views of ChessUiActivity for ButterKnife. Each id is found under the source view, cast
 * to its declared type and stored in the activity's fields. Five of these views also get a click
 * listener that calls the activity's single onClick(View) with the clicked view. Those five are
 * kept in fields of their own so unbind can detach them. unbind nulls every field and listener and
 * may run once; a second call throws IllegalStateException.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.widget.GameBoardView;

public class ChessUiActivity_ViewBinding implements Unbinder {
  private ChessUiActivity target;

  private View tv_huiqiView;

  private View tv_chongkaiView;

  private View tv_settingView;

  private View mRestartView;

  private View bgmusicView;

  /**
   * Uses the window's decor view as root, so setContentView must already have run.
   */
  public ChessUiActivity_ViewBinding(ChessUiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChessUiActivity_ViewBinding(final ChessUiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type, so the layout must hold every id used here.
    target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
    target.mGameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_huiqi, "field 'tv_huiqi' and method 'onClick'");
    target.tv_huiqi = Utils.castView(view, R.id.tv_huiqi, "field 'tv_huiqi'", LinearLayout.class);
    tv_huiqiView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongkai, "field 'tv_chongkai' and method 'onClick'");
    target.tv_chongkai = Utils.castView(view, R.id.tv_chongkai, "field 'tv_chongkai'", LinearLayout.class);
    tv_chongkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onClick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", LinearLayout.class);
    tv_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRestart, "field 'mRestart' and method 'onClick'");
    target.mRestart = Utils.castView(view, R.id.mRestart, "field 'mRestart'", LinearLayout.class);
    mRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linter = Utils.findRequiredViewAsType(source, R.id.linter, "field 'linter'", LinearLayout.class);
    // The field bgmusic is bound to the id main_menu_bgmusic, not to an id of its own name.
    view = Utils.findRequiredView(source, R.id.main_menu_bgmusic, "field 'bgmusic' and method 'onClick'");
    target.bgmusic = Utils.castView(view, R.id.main_menu_bgmusic, "field 'bgmusic'", LinearLayout.class);
    bgmusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bgmusic_img = Utils.findRequiredViewAsType(source, R.id.bgmusic_img, "field 'bgmusic_img'", ImageView.class);
    target.player_name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'player_name'", TextView.class);
    target.player_img = Utils.findRequiredViewAsType(source, R.id.player_img, "field 'player_img'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
  }

  @Override
  public void unbind() {
    ChessUiActivity target = this.target;
    // Fails fast on a second unbind, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameBoard = null;
    target.mGameProgress = null;
    target.tv_huiqi = null;
    target.tv_chongkai = null;
    target.tv_setting = null;
    target.mRestart = null;
    target.linter = null;
    target.bgmusic = null;
    target.bgmusic_img = null;
    target.player_name = null;
    target.player_img = null;
    target.topView = null;

    // Removing the listeners means the views no longer hold anonymous handlers that reference the
    // activity.
    tv_huiqiView.setOnClickListener(null);
    tv_huiqiView = null;
    tv_chongkaiView.setOnClickListener(null);
    tv_chongkaiView = null;
    tv_settingView.setOnClickListener(null);
    tv_settingView = null;
    mRestartView.setOnClickListener(null);
    mRestartView = null;
    bgmusicView.setOnClickListener(null);
    bgmusicView = null;
  }
}
