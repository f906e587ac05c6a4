/*
 * Connects AIPatternActivity's annotated fields to views found under a root view and wires three
 * of them to the activity's onClick. The constructor looks up each view by id and fails at once if
 * one is missing or of the wrong class; unbind later clears the fields and listeners, and may run
 * only once.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

/**
 * Binds the training list's views; the three clickable ones are kept so unbind can detach them.
 */
public class AIPatternActivity_ViewBinding implements Unbinder {
  private AIPatternActivity target;

  private View imageBackView;
  private View txtGoSonView;
  private View txtChessScoreView;

  public AIPatternActivity_ViewBinding(AIPatternActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public AIPatternActivity_ViewBinding(final AIPatternActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.endingView = Utils.findRequiredViewAsType(source, R.id.endingView, "field 'endingView'", RecyclerView.class);
    // The description string appears in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending on
    // the main thread, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGoSon, "field 'txtGoSon' and method 'onClick'");
    target.txtGoSon = Utils.castView(view, R.id.txtGoSon, "field 'txtGoSon'", TextView.class);
    txtGoSonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtChessScore, "field 'txtChessScore' and method 'onClick'");
    target.txtChessScore = Utils.castView(view, R.id.txtChessScore, "field 'txtChessScore'", TextView.class);
    txtChessScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first so a second unbind hits the IllegalStateException instead of
    // clearing twice.
    AIPatternActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.endingView = null;
    target.imageBack = null;
    target.txtGoSon = null;
    target.txtChessScore = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them would
    // keep it reachable through the views.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    txtGoSonView.setOnClickListener(null);
    txtGoSonView = null;
    txtChessScoreView.setOnClickListener(null);
    txtChessScoreView = null;
  }
}
