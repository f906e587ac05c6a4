/*
 * Wires the views of ChessScoreActivity for ButterKnife. The constructor looks each id up under
 * the source view (the window's decor view by default), casts each view and stores it in the
 * activity's fields, and routes back-button clicks to the activity's onClick. unbind reverses this
 * by nulling the fields and the listener; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class ChessScoreActivity_ViewBinding implements Unbinder {
  private ChessScoreActivity target;

  private View ivBackView;

  public ChessScoreActivity_ViewBinding(ChessScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChessScoreActivity_ViewBinding(final ChessScoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind() {
    ChessScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mRecyclerview = null;
    target.ll_title = null;
    target.topBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
