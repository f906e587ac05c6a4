/*
 * Looks up every view that RankingActivity declares as a bound field inside a given root view and
 * stores each one on the activity, then routes clicks on the back image to the activity's onClick.
 * The constructor does all the lookups in a single pass. unbind reverses that work: it clears each
 * field and the click listener so the activity drops its view references. unbind may run only once
 * per binding, because a second call finds target already null and throws.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private RankingActivity target;

    /**
     * Kept apart from target.imageBack so that unbind can still detach the listener after the
     * activity's field has been cleared.
     */
    private View imageBackView;

    /**
     * Uses the window's decor view as the search root, so the activity must have called
     * setContentView before this runs, or the required lookups fail.
     */
    public RankingActivity_ViewBinding(RankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankingActivity_ViewBinding(final RankingActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // from source. The AsType variants also throw when the view has another class, so a layout
        // change shows up here rather than later as a null field.
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        target.userRankView = Utils.findRequiredViewAsType(source, R.id.userRankView, "field 'userRankView'", RecyclerView.class);
        target.myUserHead01 = Utils.findRequiredViewAsType(source, R.id.myUserHead01, "field 'myUserHead01'", CircleImageView.class);
        target.myUserHead02 = Utils.findRequiredViewAsType(source, R.id.myUserHead02, "field 'myUserHead02'", CircleImageView.class);
        target.myUserHead03 = Utils.findRequiredViewAsType(source, R.id.myUserHead03, "field 'myUserHead03'", CircleImageView.class);
        target.myUserHead = Utils.findRequiredViewAsType(source, R.id.myUserHead, "field 'myUserHead'", CircleImageView.class);
        target.txtRankingName01 = Utils.findRequiredViewAsType(source, R.id.txtRankingName01, "field 'txtRankingName01'", TextView.class);
        target.txtRankingName02 = Utils.findRequiredViewAsType(source, R.id.txtRankingName02, "field 'txtRankingName02'", TextView.class);
        target.txtRankingName03 = Utils.findRequiredViewAsType(source, R.id.txtRankingName03, "field 'txtRankingName03'", TextView.class);
        target.txtIntegral01 = Utils.findRequiredViewAsType(source, R.id.txtIntegral01, "field 'txtIntegral01'", TextView.class);
        target.txtIntegral02 = Utils.findRequiredViewAsType(source, R.id.txtIntegral02, "field 'txtIntegral02'", TextView.class);
        target.txtIntegral03 = Utils.findRequiredViewAsType(source, R.id.txtIntegral03, "field 'txtIntegral03'", TextView.class);
        target.txtRank01 = Utils.findRequiredViewAsType(source, R.id.txtRank01, "field 'txtRank01'", TextView.class);
        target.txtRank02 = Utils.findRequiredViewAsType(source, R.id.txtRank02, "field 'txtRank02'", TextView.class);
        target.txtRank03 = Utils.findRequiredViewAsType(source, R.id.txtRank03, "field 'txtRank03'", TextView.class);
        target.txtPersonalRanking = Utils.findRequiredViewAsType(source, R.id.txtPersonalRanking, "field 'txtPersonalRanking'", TextView.class);
        target.txtPersonalName = Utils.findRequiredViewAsType(source, R.id.txtPersonalName, "field 'txtPersonalName'", TextView.class);
        target.txtPersonalIntegral = Utils.findRequiredViewAsType(source, R.id.txtPersonalIntegral, "field 'txtPersonalIntegral'", TextView.class);
        target.txtPersonalRank = Utils.findRequiredViewAsType(source, R.id.txtPersonalRank, "field 'txtPersonalRank'", TextView.class);
        target.linRanking = Utils.findRequiredViewAsType(source, R.id.linRanking, "field 'linRanking'", LinearLayout.class);
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid repeated taps on the back image do not each reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This uses the final constructor parameter, not the field, so it still works
                // after unbind nulls this.target; only detaching the listener in unbind stops it.
                target.onClick(clicked);
            }
        });
        target.relativeRank01 = Utils.findRequiredViewAsType(source, R.id.relativeRank01, "field 'relativeRank01'", RelativeLayout.class);
        target.relativeRank02 = Utils.findRequiredViewAsType(source, R.id.relativeRank02, "field 'relativeRank02'", RelativeLayout.class);
        target.relativeRank03 = Utils.findRequiredViewAsType(source, R.id.relativeRank03, "field 'relativeRank03'", RelativeLayout.class);
        target.linPersonalRank = Utils.findRequiredViewAsType(source, R.id.linPersonalRank, "field 'linPersonalRank'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before anything else, so a second unbind fails
        // fast with the exception instead of clearing the fields twice.
        RankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.userRankView = null;
        target.myUserHead01 = null;
        target.myUserHead02 = null;
        target.myUserHead03 = null;
        target.myUserHead = null;
        target.txtRankingName01 = null;
        target.txtRankingName02 = null;
        target.txtRankingName03 = null;
        target.txtIntegral01 = null;
        target.txtIntegral02 = null;
        target.txtIntegral03 = null;
        target.txtRank01 = null;
        target.txtRank02 = null;
        target.txtRank03 = null;
        target.txtPersonalRanking = null;
        target.txtPersonalName = null;
        target.txtPersonalIntegral = null;
        target.txtPersonalRank = null;
        target.linRanking = null;
        target.imageBack = null;
        target.relativeRank01 = null;
        target.relativeRank02 = null;
        target.relativeRank03 = null;
        target.linPersonalRank = null;

        // Removing the listener drops the anonymous class and its captured activity, so the
        // activity no longer stays reachable through this view.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
    }
}
