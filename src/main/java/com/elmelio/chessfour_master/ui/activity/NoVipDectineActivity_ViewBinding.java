/*
 * Connects NoVipDectineActivity's layout to the activity's fields and click handling, and undoes
 * this in unbind. The constructor looks up each view id under a root view, casts it to the field's
 * type and stores it on the activity. Thirteen of those views also get a debouncing click listener
 * that forwards to the activity's single onClick(View), which then tells them apart by view. The
 * binding keeps its own reference to each clickable view, because unbind nulls the activity's
 * fields first and still has to detach the listeners afterwards. unbind works once: a second call
 * throws IllegalStateException.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.elmelio.chessfour_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoVipDectineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private NoVipDectineActivity target;

  /**
   * Each of these *View fields keeps a clickable view apart from the activity's field, so unbind
   * can still reach it after the activity's fields are nulled.
   */
  private View cBoxWixiView;

  private View cBoxZfbView;

  private View linBoxWixiView;

  private View linBoxZfbView;

  private View imgUserVipView;

  private View linActivateNowView;

  private View ivBackView;

  private View linSignInView;

  private View textRenewalView;

  private View linRenewBoxView;

  private View textProtocolView;

  private View textPrivacyView;

  private View textVipProtocolView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The activity must already have called setContentView, or each required lookup fails.
   */
  public NoVipDectineActivity_ViewBinding(NoVipDectineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has the wrong type.
   * The quoted field and method text is used only in that exception's message.
   */
  public NoVipDectineActivity_ViewBinding(final NoVipDectineActivity target, View source) {
    this.target = target;

    View view;
    // Every clickable view follows the same steps: find it once, cast it into the activity field,
    // keep the raw view, then attach a listener that calls target.onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.cBoxWixi, "field 'cBoxWixi' and method 'onClick'");
    target.cBoxWixi = Utils.castView(view, R.id.cBoxWixi, "field 'cBoxWixi'", CheckBox.class);
    cBoxWixiView = view;
    // DebouncingOnClickListener is shared by every bound view, so a quick second tap, on this view
    // or any other, is dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cBoxZfb, "field 'cBoxZfb' and method 'onClick'");
    target.cBoxZfb = Utils.castView(view, R.id.cBoxZfb, "field 'cBoxZfb'", CheckBox.class);
    cBoxZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBoxWixi, "field 'linBoxWixi' and method 'onClick'");
    target.linBoxWixi = Utils.castView(view, R.id.linBoxWixi, "field 'linBoxWixi'", LinearLayout.class);
    linBoxWixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBoxZfb, "field 'linBoxZfb' and method 'onClick'");
    target.linBoxZfb = Utils.castView(view, R.id.linBoxZfb, "field 'linBoxZfb'", LinearLayout.class);
    linBoxZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_vip, "field 'img_user_vip' and method 'onClick'");
    target.img_user_vip = Utils.castView(view, R.id.img_user_vip, "field 'img_user_vip'", CircleImageView.class);
    imgUserVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no click handler are found and cast in one call, and the binding keeps no
    // reference of its own to them.
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vipName, "field 'vipName'", TextView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.imageVip, "field 'imageVip'", ImageView.class);
    // viewVipTab is stored as a plain View, so no cast or type check happens for it.
    target.viewVipTab = Utils.findRequiredView(source, R.id.viewVipTab, "field 'viewVipTab'");
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.textIdentification = Utils.findRequiredViewAsType(source, R.id.textIdentification, "field 'textIdentification'", TextView.class);
    target.linRenewal = Utils.findRequiredViewAsType(source, R.id.linRenewal, "field 'linRenewal'", LinearLayout.class);
    target.rechagerecview = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechagerecview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linActivateNow, "field 'linActivateNow' and method 'onClick'");
    target.linActivateNow = Utils.castView(view, R.id.linActivateNow, "field 'linActivateNow'", LinearLayout.class);
    linActivateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSignIn, "field 'linSignIn' and method 'onClick'");
    target.linSignIn = Utils.castView(view, R.id.linSignIn, "field 'linSignIn'", LinearLayout.class);
    linSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // my_topbar, like viewVipTab, is bound as an untyped View.
    target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.textRenewal, "field 'textRenewal' and method 'onClick'");
    target.textRenewal = Utils.castView(view, R.id.textRenewal, "field 'textRenewal'", TextView.class);
    textRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linRenewBox, "field 'linRenewBox' and method 'onClick'");
    target.linRenewBox = Utils.castView(view, R.id.linRenewBox, "field 'linRenewBox'", LinearLayout.class);
    linRenewBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // renewBox is bound for reading and changing state only. Taps on it get no listener here,
    // while its container linRenewBox forwards clicks.
    target.renewBox = Utils.findRequiredViewAsType(source, R.id.renewBox, "field 'renewBox'", AnimCheckBox.class);
    view = Utils.findRequiredView(source, R.id.textProtocol, "field 'textProtocol' and method 'onClick'");
    target.textProtocol = Utils.castView(view, R.id.textProtocol, "field 'textProtocol'", TextView.class);
    textProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textPrivacy, "field 'textPrivacy' and method 'onClick'");
    target.textPrivacy = Utils.castView(view, R.id.textPrivacy, "field 'textPrivacy'", TextView.class);
    textPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZhuce = Utils.findRequiredViewAsType(source, R.id.tvZhuce, "field 'tvZhuce'", TextView.class);
    target.txtRenewalContent = Utils.findRequiredViewAsType(source, R.id.txtRenewalContent, "field 'txtRenewalContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textVipProtocol, "field 'textVipProtocol' and method 'onClick'");
    target.textVipProtocol = Utils.castView(view, R.id.textVipProtocol, "field 'textVipProtocol'", TextView.class);
    textVipProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtVipTime = Utils.findRequiredViewAsType(source, R.id.txtVipTime, "field 'txtVipTime'", TextView.class);
  }

  /**
   * Clears every field this binding set on the activity and removes the click listeners, so the
   * views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    NoVipDectineActivity target = this.target;
    // Fails fast on a second unbind instead of dereferencing the null views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the layout's views.
    target.cBoxWixi = null;
    target.cBoxZfb = null;
    target.linBoxWixi = null;
    target.linBoxZfb = null;
    target.img_user_vip = null;
    target.vipName = null;
    target.imageVip = null;
    target.viewVipTab = null;
    target.textPrice = null;
    target.textIdentification = null;
    target.linRenewal = null;
    target.rechagerecview = null;
    target.linActivateNow = null;
    target.iv_back = null;
    target.linSignIn = null;
    target.my_topbar = null;
    target.flipper = null;
    target.textRenewal = null;
    target.linRenewBox = null;
    target.renewBox = null;
    target.textProtocol = null;
    target.textPrivacy = null;
    target.tvZhuce = null;
    target.txtRenewalContent = null;
    target.textVipProtocol = null;
    target.txtVipTime = null;

    // Listeners are removed through the binding's own kept references, since the activity's fields
    // were nulled above.
    cBoxWixiView.setOnClickListener(null);
    cBoxWixiView = null;
    cBoxZfbView.setOnClickListener(null);
    cBoxZfbView = null;
    linBoxWixiView.setOnClickListener(null);
    linBoxWixiView = null;
    linBoxZfbView.setOnClickListener(null);
    linBoxZfbView = null;
    imgUserVipView.setOnClickListener(null);
    imgUserVipView = null;
    linActivateNowView.setOnClickListener(null);
    linActivateNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linSignInView.setOnClickListener(null);
    linSignInView = null;
    textRenewalView.setOnClickListener(null);
    textRenewalView = null;
    linRenewBoxView.setOnClickListener(null);
    linRenewBoxView = null;
    textProtocolView.setOnClickListener(null);
    textProtocolView = null;
    textPrivacyView.setOnClickListener(null);
    textPrivacyView = null;
    textVipProtocolView.setOnClickListener(null);
    textVipProtocolView = null;
  }
}
