/*
 * Binds FeedBackActivity's eight annotated view fields to views in its layout and routes clicks on
 * submit, back and the more button to the activity's onClick. Each of those three click views is
 * also kept in a field of its own so unbind can remove its listener. unbind clears all the target
 * fields and works only once.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * submitClick, backClick and moreBtnClick each keep a clicked view only so that unbind can
   * remove its listener.
   */
  private View submitClick;

  private View backClick;

  private View moreBtnClick;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'feedbackContact'", EditText.class);
    target.feedbackComment = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'feedbackComment'", EditText.class);
    // Each required lookup throws, naming the field, if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'feedbackSubmit' and method 'onClick'");
    target.feedbackSubmit = Utils.castView(view, R.id.tv_submit, "field 'feedbackSubmit'", TextView.class);
    submitClick = view;
    // All three listeners are ButterKnife's DebouncingOnClickListener, which drops rapid repeat
    // clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title layout and the top bar are bound without listeners.
    target.feedback_title = Utils.findRequiredViewAsType(source, R.id.feedback_title, "field 'feedback_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_more_btn, "field 'feedbackMoreBtn' and method 'onClick'");
    target.feedbackMoreBtn = Utils.castView(view, R.id.feedback_more_btn, "field 'feedbackMoreBtn'", TextView.class);
    moreBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.leftNum, "field 'leftNum'", TextView.class);
    target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Clearing target first makes a second call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContact = null;
    target.feedbackComment = null;
    target.feedbackSubmit = null;
    target.ivBack = null;
    target.feedback_title = null;
    target.feedbackMoreBtn = null;
    target.leftNum = null;
    target.my_topbar = null;

    // Removing each listener stops these views from keeping a reference to the activity after
    // unbinding.
    submitClick.setOnClickListener(null);
    submitClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    moreBtnClick.setOnClickListener(null);
    moreBtnClick = null;
  }
}
