/*
 * Connects PlayingMethodActivity's layout to its four view fields and forwards taps on imageBack
 * to the activity's onClick. unbind clears those fields and the listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elmelio.chessfour_master.R;

public class PlayingMethodActivity_ViewBinding implements Unbinder {
  private PlayingMethodActivity target;

  /**
   * Keeps imageBack's view so its listener can be removed after the activity's field is nulled.
   */
  private View imageBackView;

  public PlayingMethodActivity_ViewBinding(PlayingMethodActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlayingMethodActivity_ViewBinding(final PlayingMethodActivity target, View source) {
    this.target = target;

    View view;
    // topBar is bound as an untyped View, and a missing id throws IllegalStateException.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops a quick second tap until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPlaying = Utils.findRequiredViewAsType(source, R.id.imgPlaying, "field 'imgPlaying'", ImageView.class);
    // The field name differs from the layout id, which is R.id.imageView.
    target.subsamplingScaleImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'subsamplingScaleImageView'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    PlayingMethodActivity target = this.target;
    // The null target marks bindings already cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.imgPlaying = null;
    target.subsamplingScaleImageView = null;

    // The listener is removed through the kept reference, since target.imageBack is already null.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
