/*
 * Connects the views of ServiceProtocolActivity's layout to its annotated fields and sends
 * back-image taps to its onClick. Every lookup is required, so a layout missing one of these ids
 * fails while the activity is being bound. unbind releases the references exactly once.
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

public class ServiceProtocolActivity_ViewBinding implements Unbinder {
  private ServiceProtocolActivity target;

  private View imageBackView;

  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceProtocolActivity_ViewBinding(final ServiceProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.webPrivacy = Utils.findRequiredViewAsType(source, R.id.web_common_view, "field 'webPrivacy'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing wrapper passes one tap per posted frame, so a fast double tap closes the
    // screen only once.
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
    ServiceProtocolActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webPrivacy = null;
    target.imageBack = null;
    target.topBar = null;
    target.txtFrequently = null;
    target.txtTitle = null;

    // Removing the listener drops the view's hold on the activity captured in the click handler.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
