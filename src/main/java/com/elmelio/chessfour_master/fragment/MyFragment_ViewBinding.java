/*
 * Connects a MyFragment to its inflated layout. The constructor looks up fourteen views by id
 * inside source, casts them and stores them in the fragment's fields. It also wires eight of those
 * views so that a tap on any of them calls the fragment's single onClick. Those eight views are
 * kept here as well, so that unbind can detach their listeners. The constructor must run first,
 * and unbind may run only once afterwards, because a second call throws.
 */
package com.elmelio.chessfour_master.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the bindings as cleared, which is what the guard
   * at the start of unbind checks.
   */
  private MyFragment target;

  /**
   * Each clickable view is held here as a plain View so that unbind can still clear its listener
   * after the fragment's own typed field has been set to null.
   */
  private View linVipBarView;
  private View linFeedbackView;
  private View linSetUpView;
  private View headPortraitView;
  private View userNameView;
  private View linAddQQView;
  private View linExclusiveView;
  private View linProblemView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from this description when
    // the id is absent from source, so a layout missing any id fails binding instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.linVipBar, "field 'linVipBar' and method 'onClick'");
    // castView checks that the view really is a LinearLayout, and a different widget under this id
    // makes binding fail.
    target.linVipBar = Utils.castView(view, R.id.linVipBar, "field 'linVipBar'", LinearLayout.class);
    linVipBarView = view;
    // All eight clickable views route to the same target.onClick, which must tell them apart by
    // v's id. The debouncing listener filters out repeated quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they need no View
    // field here.
    target.relat_title = Utils.findRequiredViewAsType(source, R.id.relat_title, "field 'relat_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linFeedback, "field 'linFeedback' and method 'onClick'");
    target.linFeedback = Utils.castView(view, R.id.linFeedback, "field 'linFeedback'", LinearLayout.class);
    linFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSetUp, "field 'linSetUp' and method 'onClick'");
    target.linSetUp = Utils.castView(view, R.id.linSetUp, "field 'linSetUp'", LinearLayout.class);
    linSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headPortrait, "field 'headPortrait' and method 'onClick'");
    target.headPortrait = Utils.castView(view, R.id.headPortrait, "field 'headPortrait'", CircleImageView.class);
    headPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named userName but binds the id myName, so renaming either one must keep this
    // pairing.
    view = Utils.findRequiredView(source, R.id.myName, "field 'userName' and method 'onClick'");
    target.userName = Utils.castView(view, R.id.myName, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.imgVip, "field 'imgVip'", ImageView.class);
    target.qqCustomerService = Utils.findRequiredViewAsType(source, R.id.qqCustomerService, "field 'qqCustomerService'", TextView.class);
    target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tvMailbox, "field 'tvMailbox'", TextView.class);
    // topBar stays a plain View, so any widget type under this id binds.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.linAddQQ, "field 'linAddQQ' and method 'onClick'");
    target.linAddQQ = Utils.castView(view, R.id.linAddQQ, "field 'linAddQQ'", LinearLayout.class);
    linAddQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linExclusive, "field 'linExclusive' and method 'onClick'");
    target.linExclusive = Utils.castView(view, R.id.linExclusive, "field 'linExclusive'", LinearLayout.class);
    linExclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linProblem, "field 'linProblem' and method 'onClick'");
    target.linProblem = Utils.castView(view, R.id.linProblem, "field 'linProblem'", LinearLayout.class);
    linProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZhuce = Utils.findRequiredViewAsType(source, R.id.tvZhuce, "field 'tvZhuce'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before the field is cleared, so that the fragment's fields can still be
    // nulled through it.
    MyFragment target = this.target;
    // A second call to unbind ends here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be freed while the fragment object
    // lives on, and any later use of these fields in the fragment meets null.
    target.linVipBar = null;
    target.relat_title = null;
    target.linFeedback = null;
    target.linSetUp = null;
    target.headPortrait = null;
    target.userName = null;
    target.imgVip = null;
    target.qqCustomerService = null;
    target.tvMailbox = null;
    target.topBar = null;
    target.linAddQQ = null;
    target.linExclusive = null;
    target.linProblem = null;
    target.tvZhuce = null;

    // Removing each listener drops the view's reference to the anonymous class, which itself holds
    // target.
    linVipBarView.setOnClickListener(null);
    linVipBarView = null;
    linFeedbackView.setOnClickListener(null);
    linFeedbackView = null;
    linSetUpView.setOnClickListener(null);
    linSetUpView = null;
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    linAddQQView.setOnClickListener(null);
    linAddQQView = null;
    linExclusiveView.setOnClickListener(null);
    linExclusiveView = null;
    linProblemView.setOnClickListener(null);
    linProblemView = null;
  }
}
