/*
 * Connects FrequentlyActivity's annotated views, and the back image's click handler, to a layout,
 * and clears them again in unbind. The one-argument form looks the views up in the activity's
 * decor view, and each lookup throws when its id is absent. After one unbind the target is null,
 * so a second call throws.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class FrequentlyActivity_ViewBinding implements Unbinder {
  private FrequentlyActivity target;

  private View imageBackView;

  public FrequentlyActivity_ViewBinding(FrequentlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrequentlyActivity_ViewBinding(final FrequentlyActivity target, View source) {
    this.target = target;

    View view;
    target.webPrivacy = Utils.findRequiredViewAsType(source, R.id.web_common_view, "field 'webPrivacy'", WebView.class);
    // A single lookup serves both the field and the click binding, and the message names both, so
    // a missing id is reported for each.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops rapid repeat taps and then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.txtFrequently = Utils.findRequiredViewAsType(source, R.id.txtFrequently, "field 'txtFrequently'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FrequentlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.webPrivacy = null;
    target.imageBack = null;
    target.topBar = null;
    target.txtFrequently = null;
    target.txtTitle = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
