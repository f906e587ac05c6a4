/*
 * Connects a HomePageFragment to the views of its inflated layout. The constructor looks up each
 * bound id, casts the view to the field's type and stores it on the fragment. It also attaches
 * click listeners to the four shortcut images that forward to the fragment's onClick. The image
 * views are kept here as well, so unbind can clear the fragment's fields and detach those
 * listeners.
 */
package com.elmelio.chessfour_master.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.chessfour_master.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View imgActualCombatView;
    private View imgChessScoreView;
    private View imgChessPlayingView;
    private View imgInitiationView;

    /**
     * Runs on the UI thread. An id missing from source, or a view of the wrong type, throws at
     * once with the field name in the message, so the layout and the annotated fields must stay in
     * step.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.imgActualCombat, "field 'imgActualCombat' and method 'onClick'");
        target.imgActualCombat = Utils.castView(view, R.id.imgActualCombat, "field 'imgActualCombat'", ImageView.class);
        imgActualCombatView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then hands the view to onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgChessScore, "field 'imgChessScore' and method 'onClick'");
        target.imgChessScore = Utils.castView(view, R.id.imgChessScore, "field 'imgChessScore'", ImageView.class);
        imgChessScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgChessPlaying, "field 'imgChessPlaying' and method 'onClick'");
        target.imgChessPlaying = Utils.castView(view, R.id.imgChessPlaying, "field 'imgChessPlaying'", ImageView.class);
        imgChessPlayingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgInitiation, "field 'imgInitiation' and method 'onClick'");
        target.imgInitiation = Utils.castView(view, R.id.imgInitiation, "field 'imgInitiation'", ImageView.class);
        imgInitiationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.freeView = Utils.findRequiredViewAsType(source, R.id.freeView, "field 'freeView'", RecyclerView.class);
    }

    /**
     * Can run only once: target is cleared first, so a second call throws IllegalStateException.
     * Afterwards the fragment's bound fields are null and the four images no longer call onClick.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.mExpressContainer = null;
        target.imgActualCombat = null;
        target.imgChessScore = null;
        target.imgChessPlaying = null;
        target.imgInitiation = null;
        target.mRecyclerview = null;
        target.refreshLayout = null;
        target.freeView = null;

        imgActualCombatView.setOnClickListener(null);
        imgActualCombatView = null;
        imgChessScoreView.setOnClickListener(null);
        imgChessScoreView = null;
        imgChessPlayingView.setOnClickListener(null);
        imgChessPlayingView = null;
        imgInitiationView.setOnClickListener(null);
        imgInitiationView = null;
    }
}
