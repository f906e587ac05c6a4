/*
 * Connects CompleteFragment's annotated fields to views under the fragment's root view and sends
 * clicks on six entries to target.onClick. Thirteen fields are assigned in total: two plain views,
 * six clickable LinearLayouts and five display views. The clickable ones each go through the same
 * find, cast, keep and listen steps. unbind reverses this by nulling the fields and detaching the
 * six listeners, and a second call throws. Binding must happen after the layout is inflated,
 * because every lookup is required.
 */
package com.elmelio.chessfour_master.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the match hub's views. The six entries are kept so unbind can detach their listeners.
 */
public class CompleteFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses a null here to detect a repeated call.
     */
    private CompleteFragment target;
    /**
     * These six hold the same objects as the matching target fields. Keeping them here lets unbind
     * detach listeners after the target's fields are already nulled.
     */
    private View linAIPatternView;
    private View linMatchPatternView;
    private View linRankingListView;
    private View linPlayingMethodView;
    private View linGeneralizationView;
    private View linSignInView;

    /**
     * source is the root of the fragment's inflated layout. Each view is looked up under it by id.
     */
    @UiThread
    public CompleteFragment_ViewBinding(final CompleteFragment target, View source) {
        this.target = target;

        View view;
        // Plain View fields need no cast. findRequiredView throws if the id is absent, with a
        // message that names the field.
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        target.viewGen = Utils.findRequiredView(source, R.id.viewGen, "field 'viewGen'");
        // castView throws if the found view is not a LinearLayout. The uncast reference in view is
        // the one kept for unbind.
        view = Utils.findRequiredView(source, R.id.linAIPattern, "field 'linAIPattern' and method 'onClick'");
        target.linAIPattern = Utils.castView(view, R.id.linAIPattern, "field 'linAIPattern'", LinearLayout.class);
        linAIPatternView = view;
        // Each entry gets its own listener, but all six call the same target.onClick, which tells
        // them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same find, cast, keep and listen steps as linAIPattern. The local view is reused, so its
        // reference must be saved to a field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.linMatchPattern, "field 'linMatchPattern' and method 'onClick'");
        target.linMatchPattern = Utils.castView(view, R.id.linMatchPattern, "field 'linMatchPattern'", LinearLayout.class);
        linMatchPatternView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reassigning view here is safe only because linMatchPatternView already holds the
        // previous lookup.
        view = Utils.findRequiredView(source, R.id.linRankingList, "field 'linRankingList' and method 'onClick'");
        target.linRankingList = Utils.castView(view, R.id.linRankingList, "field 'linRankingList'", LinearLayout.class);
        linRankingListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the other entries, for the playing-method entry.
        view = Utils.findRequiredView(source, R.id.linPlayingMethod, "field 'linPlayingMethod' and method 'onClick'");
        target.linPlayingMethod = Utils.castView(view, R.id.linPlayingMethod, "field 'linPlayingMethod'", LinearLayout.class);
        linPlayingMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern, for the generalization entry.
        view = Utils.findRequiredView(source, R.id.linGeneralization, "field 'linGeneralization' and method 'onClick'");
        target.linGeneralization = Utils.castView(view, R.id.linGeneralization, "field 'linGeneralization'", LinearLayout.class);
        linGeneralizationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last clickable entry. After this, view is no longer used.
        view = Utils.findRequiredView(source, R.id.linSignIn, "field 'linSignIn' and method 'onClick'");
        target.linSignIn = Utils.castView(view, R.id.linSignIn, "field 'linSignIn'", LinearLayout.class);
        linSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The five display fields get no listener, so unbind only nulls them.
        target.imgPlayingMethod = Utils.findRequiredViewAsType(source, R.id.imgPlayingMethod, "field 'imgPlayingMethod'", ImageView.class);
        target.txtRoleName = Utils.findRequiredViewAsType(source, R.id.txtRoleName, "field 'txtRoleName'", TextView.class);
        target.txtNumberChallenges = Utils.findRequiredViewAsType(source, R.id.txtNumberChallenges, "field 'txtNumberChallenges'", TextView.class);
        target.txtCompetitionTime = Utils.findRequiredViewAsType(source, R.id.txtCompetitionTime, "field 'txtCompetitionTime'", TextView.class);
        // The typed lookup fails if this view is not a GifImageView from the gif library.
        target.imgInJossStick = Utils.findRequiredViewAsType(source, R.id.imgInJossStick, "field 'imgInJossStick'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteFragment target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on
        // references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled on the fragment so it no longer holds views from a destroyed layout.
        target.topBar = null;
        target.viewGen = null;
        target.linAIPattern = null;
        target.linMatchPattern = null;
        target.linRankingList = null;
        target.linPlayingMethod = null;
        target.linGeneralization = null;
        target.linSignIn = null;
        target.imgPlayingMethod = null;
        target.txtRoleName = null;
        target.txtNumberChallenges = null;
        target.txtCompetitionTime = null;
        target.imgInJossStick = null;

        // Detaching each listener releases the anonymous class that captured target. The kept
        // reference is then dropped as well.
        linAIPatternView.setOnClickListener(null);
        linAIPatternView = null;
        linMatchPatternView.setOnClickListener(null);
        linMatchPatternView = null;
        linRankingListView.setOnClickListener(null);
        linRankingListView = null;
        linPlayingMethodView.setOnClickListener(null);
        linPlayingMethodView = null;
        linGeneralizationView.setOnClickListener(null);
        linGeneralizationView = null;
        linSignInView.setOnClickListener(null);
        linSignInView = null;
    }
}
