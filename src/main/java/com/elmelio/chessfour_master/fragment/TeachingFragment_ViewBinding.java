package com.elmelio.chessfour_master.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

/**
 * Binds TeachingFragment's grid and status-bar placeholder; each lookup is required and fails at
 * bind time with the quoted field name if the layout lacks the id.
 */
public class TeachingFragment_ViewBinding implements Unbinder {
    private TeachingFragment target;

    @UiThread
    public TeachingFragment_ViewBinding(TeachingFragment target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.topBar = null;
    }
}
