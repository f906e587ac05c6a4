/*
 * Binds RenewalActivity's top bar, back image, web view and text view from a root view, and routes
 * back-image clicks to the activity's onClick. unbind clears those fields and the listener, and it
 * throws if it is called a second time.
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

public class RenewalActivity_ViewBinding implements Unbinder {
    private RenewalActivity target;

    private View imageBackView;

    public RenewalActivity_ViewBinding(RenewalActivity target) {
        // The decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        // Looked up once and used both as the imageBack field and as the click source.
        View view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.renewalWebView = Utils.findRequiredViewAsType(source, R.id.renewalWebView, "field 'renewalWebView'", WebView.class);
        target.txtRenewalData = Utils.findRequiredViewAsType(source, R.id.txtRenewalData, "field 'txtRenewalData'", TextView.class);
    }

    @Override
    public void unbind() {
        RenewalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.imageBack = null;
        target.renewalWebView = null;
        target.txtRenewalData = null;

        // Detaching the listener releases the activity reference it captured. The listener holds
        // the constructor's final target rather than the cleared field, so nulling the fields
        // alone would not drop that reference.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
