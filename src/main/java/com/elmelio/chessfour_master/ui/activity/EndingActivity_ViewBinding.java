/*
 * Binds EndingActivity's four annotated view fields to views in its layout and forwards back-image
 * clicks to the activity's onClick. unbind reverses this: it clears the fields, detaches the
 * listener, and can run only once.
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

public class EndingActivity_ViewBinding implements Unbinder {
  private EndingActivity target;

  private View imageBackView;

  public EndingActivity_ViewBinding(EndingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EndingActivity_ViewBinding(final EndingActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // A missing required view throws an exception whose message names the field.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    imageBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.endingDataView = Utils.findRequiredViewAsType(source, R.id.endingDataView, "field 'endingDataView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndingActivity target = this.target;
    // A second call throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.txtTitle = null;
    target.endingDataView = null;

    // Removing the listener means the view no longer holds a reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
