/*
 * Connects SetUpActivity's seventeen annotated fields to views under a root view and sends clicks
 * on the clickable ones to the activity's single onClick, which tells them apart by view id.
 * Lookups run in declaration order and each throws as soon as an id is missing or a view has
 * another class, so a layout change stops binding at the first bad view. unbind undoes everything
 * once: it nulls the activity's fields and detaches the listeners through the extra view
 * references kept here.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.chessfour_master.R;

/**
 * Binds SetUpActivity's fields and routes clicks on nine of them to target.onClick.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as spent.
   */
  private SetUpActivity target;
  /**
   * References kept only for the clickable views, so unbind can still remove their listeners after
   * the activity's own fields are nulled.
   */
  private View iv_backView;
  private View signOutView;
  private View mAbout_usView;
  private View mCache_cleanupView;
  private View mVersionView;
  private View cancellationView;
  private View linFilingNumberView;
  private View linUserAgreementView;
  private View linPrivacyPolicyView;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the decor view as the root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView does the lookup and castView the type check, kept apart so the untyped view
    // can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    iv_backView = view;
    // Debounced: a second click arriving before the first has been handled on the main thread is
    // dropped, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signOut, "field 'signOut' and method 'onClick'");
    target.signOut = Utils.castView(view, R.id.signOut, "field 'signOut'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAbout_us, "field 'mAbout_us' and method 'onClick'");
    target.mAbout_us = Utils.castView(view, R.id.mAbout_us, "field 'mAbout_us'", LinearLayout.class);
    mAbout_usView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCache_cleanup, "field 'mCache_cleanup' and method 'onClick'");
    target.mCache_cleanup = Utils.castView(view, R.id.mCache_cleanup, "field 'mCache_cleanup'", LinearLayout.class);
    mCache_cleanupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one call and get no kept reference,
    // since unbind has no listener to remove from them.
    target.tvCleanup = Utils.findRequiredViewAsType(source, R.id.tvCleanup, "field 'tvCleanup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mVersion, "field 'mVersion' and method 'onClick'");
    target.mVersion = Utils.castView(view, R.id.mVersion, "field 'mVersion'", LinearLayout.class);
    mVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tvBanben, "field 'tvBanben'", TextView.class);
    // linSignOut and linCancellation are bound as fields only; clicks are taken on the signOut and
    // cancellation views instead.
    target.linSignOut = Utils.findRequiredViewAsType(source, R.id.linSignOut, "field 'linSignOut'", LinearLayout.class);
    target.linCancellation = Utils.findRequiredViewAsType(source, R.id.linCancellation, "field 'linCancellation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClick'");
    target.cancellation = Utils.castView(view, R.id.cancellation, "field 'cancellation'", TextView.class);
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relat_title = Utils.findRequiredViewAsType(source, R.id.relat_title, "field 'relat_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linFilingNumber, "field 'linFilingNumber' and method 'onClick'");
    target.linFilingNumber = Utils.castView(view, R.id.linFilingNumber, "field 'linFilingNumber'", LinearLayout.class);
    linFilingNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The user agreement and privacy policy rows both reach the same onClick; only their distinct
    // ids let it tell them apart.
    view = Utils.findRequiredView(source, R.id.linUserAgreement, "field 'linUserAgreement' and method 'onClick'");
    target.linUserAgreement = Utils.castView(view, R.id.linUserAgreement, "field 'linUserAgreement'", LinearLayout.class);
    linUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPrivacyPolicy, "field 'linPrivacyPolicy' and method 'onClick'");
    target.linPrivacyPolicy = Utils.castView(view, R.id.linPrivacyPolicy, "field 'linPrivacyPolicy'", LinearLayout.class);
    linPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtFilingNumber = Utils.findRequiredViewAsType(source, R.id.txtFilingNumber, "field 'txtFilingNumber'", TextView.class);
    // The layout view must be a Switch, or the cast check throws here.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    // Bound as a plain View, so any view class in the layout fits.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even if the activity object is still
    // referenced.
    target.iv_back = null;
    target.signOut = null;
    target.mAbout_us = null;
    target.mCache_cleanup = null;
    target.tvCleanup = null;
    target.mVersion = null;
    target.tvBanben = null;
    target.linSignOut = null;
    target.linCancellation = null;
    target.cancellation = null;
    target.relat_title = null;
    target.linFilingNumber = null;
    target.linUserAgreement = null;
    target.linPrivacyPolicy = null;
    target.txtFilingNumber = null;
    target.switcher = null;
    target.topBar = null;

    // Each listener holds the activity through target, so it is detached before the kept view
    // reference is dropped.
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    mAbout_usView.setOnClickListener(null);
    mAbout_usView = null;
    mCache_cleanupView.setOnClickListener(null);
    mCache_cleanupView = null;
    mVersionView.setOnClickListener(null);
    mVersionView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    linFilingNumberView.setOnClickListener(null);
    linFilingNumberView = null;
    linUserAgreementView.setOnClickListener(null);
    linUserAgreementView = null;
    linPrivacyPolicyView.setOnClickListener(null);
    linPrivacyPolicyView = null;
  }
}
