/*
 * Binds the views of a ScoreDetailsActivity layout to that activity's fields and sends taps on the
 * back image to its onClick. The constructor must run after the activity's content view is set,
 * because every lookup is required and fails on a missing id. unbind undoes the binding once and
 * throws if it is called again.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class ScoreDetailsActivity_ViewBinding implements Unbinder {
  private ScoreDetailsActivity target;

  private View imageBackView;

  public ScoreDetailsActivity_ViewBinding(ScoreDetailsActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreDetailsActivity_ViewBinding(final ScoreDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.details_title = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'details_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    // Kept here so unbind can still detach the listener after the target's own reference to the
    // view has been cleared.
    imageBackView = view;
    // The debouncing wrapper lets only one tap through per posted frame, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.execlTitles = Utils.findRequiredViewAsType(source, R.id.execlTitles, "field 'execlTitles'", TextView.class);
    target.up_vote = Utils.findRequiredViewAsType(source, R.id.up_vote, "field 'up_vote'", TextView.class);
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind() {
    ScoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_title = null;
    target.imageBack = null;
    target.mRecyclerView = null;
    target.execlTitles = null;
    target.up_vote = null;
    target.topBar = null;

    // The listener captures the activity, so removing it drops that last reference from the view.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
