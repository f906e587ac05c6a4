/*
 * Wires a GoSonActivity to its layout through ButterKnife. The constructor finds six required
 * views under a root view, casts them to the declared field types and puts a click listener on the
 * back icon that forwards to the activity's onClick. unbind reverses this once, nulling the fields
 * and detaching the listener.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class GoSonActivity_ViewBinding implements Unbinder {
  private GoSonActivity target;

  private View ivBackView;

  /**
   * Searches from the decor view, so any view in the activity's window can be matched.
   */
  public GoSonActivity_ViewBinding(GoSonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoSonActivity_ViewBinding(final GoSonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // message names the field.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.agrTitle, "field 'tv_title'", TextView.class);
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind() {
    GoSonActivity target = this.target;
    // target is cleared first, so a second call fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.recyclerView = null;
    target.tv_des = null;
    target.iv_back = null;
    target.tv_title = null;
    target.topBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
