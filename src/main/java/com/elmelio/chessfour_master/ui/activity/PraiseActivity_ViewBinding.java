/*
 * Binds the views of PraiseActivity's layout to its fields and routes clicks on three of them to
 * PraiseActivity.onClick. The constructor looks each view up by id in the given root and casts it
 * to the field's type. Each clickable view is also kept in a private field so unbind can later
 * detach its listener. unbind clears the activity's fields and the listeners, and may run only
 * once per instance.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class PraiseActivity_ViewBinding implements Unbinder {
    private PraiseActivity target;

    /**
     * Kept only so unbind can remove the click listener after the activity's field has been
     * cleared; the two fields below serve the same purpose.
     */
    private View imageBackView;

    private View linPraiseView;

    private View dialogDownloadView;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run or the
     * required lookups fail.
     */
    public PraiseActivity_ViewBinding(PraiseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        // findRequiredView throws when the id is absent; the quoted description is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // The debouncing listener drops a rapid repeat click before forwarding it, so onClick runs
        // once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linPraise, "field 'linPraise' and method 'onClick'");
        target.linPraise = Utils.castView(view, R.id.linPraise, "field 'linPraise'", LinearLayout.class);
        linPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.qq_qrcode = Utils.findRequiredViewAsType(source, R.id.qq_qrcode, "field 'qq_qrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dialogDownload, "field 'dialogDownload' and method 'onClick'");
        target.dialogDownload = Utils.castView(view, R.id.dialogDownload, "field 'dialogDownload'", LinearLayout.class);
        dialogDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PraiseActivity target = this.target;
        // A second unbind throws instead of silently clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.imageBack = null;
        target.linPraise = null;
        target.qq_qrcode = null;
        target.dialogDownload = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        linPraiseView.setOnClickListener(null);
        linPraiseView = null;
        dialogDownloadView.setOnClickListener(null);
        dialogDownloadView = null;
    }
}
