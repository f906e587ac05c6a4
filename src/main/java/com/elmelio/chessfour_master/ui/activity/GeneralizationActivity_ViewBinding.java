/*
 * Connects a GeneralizationActivity to its views through ButterKnife. The constructor looks up the
 * top bar, the back image and the RecyclerView under a root view, stores them in the activity's
 * fields and sends back-image clicks to the activity's onClick. unbind later clears those fields
 * and the listener, and it may run only once.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class GeneralizationActivity_ViewBinding implements Unbinder {
  private GeneralizationActivity target;

  private View imageBackView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * can be found.
   */
  public GeneralizationActivity_ViewBinding(GeneralizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralizationActivity_ViewBinding(final GeneralizationActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    // The raw view is kept in its own field so unbind can still detach its listener after the
    // activity's field has been nulled.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.generaView = Utils.findRequiredViewAsType(source, R.id.generaView, "field 'generaView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeneralizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.generaView = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
