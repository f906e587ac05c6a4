/*
 * Wires WebSiteChessViewActivity's annotated fields to views found under a root view. Clicks on
 * back, retract and restart are routed to target.onClick. The one-argument constructor uses the
 * window's decor view as the root, so it only finds views after setContentView has run. unbind
 * nulls every field and detaches every listener, and it can succeed only once.
 */
package com.elmelio.chessfour_master.chess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.chessfour_master.widget.GameBoardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

/**
 * Binds the endgame board's views; the three clickable ones are kept so unbind can detach them.
 */
public class WebSiteChessViewActivity_ViewBinding implements Unbinder {
  private WebSiteChessViewActivity target;

  private View imageBackView;
  private View txtRetractView;
  private View txtRestartView;

  public WebSiteChessViewActivity_ViewBinding(WebSiteChessViewActivity target) {
    // The decor view is the root that contains the whole content layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WebSiteChessViewActivity_ViewBinding(final WebSiteChessViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, so a layout missing any bound view
    // fails during binding rather than later.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
    // The found view stays in view so the same object can be cast for the field, given the
    // listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick, which tells the
    // buttons apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRetract, "field 'txtRetract' and method 'onClick'");
    target.txtRetract = Utils.castView(view, R.id.txtRetract, "field 'txtRetract'", TextView.class);
    txtRetractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRestart, "field 'txtRestart' and method 'onClick'");
    target.txtRestart = Utils.castView(view, R.id.txtRestart, "field 'txtRestart'", TextView.class);
    txtRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebSiteChessViewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure partway through counts as unbound.
    this.target = null;

    target.topBar = null;
    target.txtTitle = null;
    target.mGameBoard = null;
    target.imageBack = null;
    target.txtRetract = null;
    target.txtRestart = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    txtRetractView.setOnClickListener(null);
    txtRetractView = null;
    txtRestartView.setOnClickListener(null);
    txtRestartView = null;
  }
}
