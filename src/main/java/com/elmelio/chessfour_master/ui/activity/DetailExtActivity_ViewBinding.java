/*
 * Binds views of the detail screen's layout to fields of a DetailExtActivity and sends clicks on
 * four of those views to the activity's onClick. The constructor looks up each view by id with
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type. It also
 * keeps the four clickable views in its own fields, so unbind can still detach their listeners
 * after the activity's fields are cleared. One instance is meant to bind once and unbind once; a
 * second unbind throws.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.video.VideoCacheView;
import com.zsxf.framework.component.JustifyTextView;

public class DetailExtActivity_ViewBinding implements Unbinder {
  private DetailExtActivity target;

  /**
   * Same view object as target.imageBack, kept here so unbind can remove its listener. The next
   * three fields play the same role for the other clickable views.
   */
  private View imageBackView;

  private View icPlayBtnView;

  private View linIntroduceView;

  private View linCatalogueView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public DetailExtActivity_ViewBinding(DetailExtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailExtActivity_ViewBinding(final DetailExtActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type check is made for this one.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // The description names both the field and the click method, so an error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so the activity must tell the views apart, for
        // example by v.getId().
        target.onClick(v);
      }
    });
    // The field txtTitle is bound to the id txt_show_set_back, so the field name and the id
    // differ.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_show_set_back, "field 'txtTitle'", TextView.class);
    target.dkPlayer = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dkPlayer'", VideoCacheView.class);
    target.currVideoImg = Utils.findRequiredViewAsType(source, R.id.curr_video_img, "field 'currVideoImg'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_detail_container, "field 'videoContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_play_btn, "field 'icPlayBtn' and method 'onClick'");
    target.icPlayBtn = Utils.castView(view, R.id.ic_play_btn, "field 'icPlayBtn'", ImageView.class);
    icPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linIntroduce, "field 'linIntroduce' and method 'onClick'");
    target.linIntroduce = Utils.castView(view, R.id.linIntroduce, "field 'linIntroduce'", LinearLayout.class);
    linIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtIntroduce = Utils.findRequiredViewAsType(source, R.id.txtIntroduce, "field 'txtIntroduce'", TextView.class);
    target.viewIntroduce = Utils.findRequiredView(source, R.id.viewIntroduce, "field 'viewIntroduce'");
    view = Utils.findRequiredView(source, R.id.linCatalogue, "field 'linCatalogue' and method 'onClick'");
    target.linCatalogue = Utils.castView(view, R.id.linCatalogue, "field 'linCatalogue'", LinearLayout.class);
    linCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtCatalogue = Utils.findRequiredViewAsType(source, R.id.txtCatalogue, "field 'txtCatalogue'", TextView.class);
    target.viewCatalogue = Utils.findRequiredView(source, R.id.viewCatalogue, "field 'viewCatalogue'");
    target.linDetailView = Utils.findRequiredViewAsType(source, R.id.linDetailView, "field 'linDetailView'", LinearLayout.class);
    // Field detailTabView takes id detailView, while field detailView takes id detail_rec_view, so
    // editing by name alone would swap the two lists.
    target.detailTabView = Utils.findRequiredViewAsType(source, R.id.detailView, "field 'detailTabView'", RecyclerView.class);
    target.linIntroduceData = Utils.findRequiredViewAsType(source, R.id.linIntroduceData, "field 'linIntroduceData'", LinearLayout.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txtVideoTitle, "field 'txtVideoTitle'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'txtQuantity'", TextView.class);
    target.worksView = Utils.findRequiredViewAsType(source, R.id.worksView, "field 'worksView'", RecyclerView.class);
    // Checked against JustifyTextView, so the layout must use that class here and not a plain
    // TextView.
    target.txtBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.txtBriefIntroduction, "field 'txtBriefIntroduction'", JustifyTextView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_rec_view, "field 'detailView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared first and any later call finds it null.
    DetailExtActivity target = this.target;
    // This makes a second unbind fail fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views, so they are not
    // kept past unbinding.
    target.topBar = null;
    target.imageBack = null;
    target.txtTitle = null;
    target.dkPlayer = null;
    target.currVideoImg = null;
    target.videoContainer = null;
    target.icPlayBtn = null;
    target.linIntroduce = null;
    target.txtIntroduce = null;
    target.viewIntroduce = null;
    target.linCatalogue = null;
    target.txtCatalogue = null;
    target.viewCatalogue = null;
    target.linDetailView = null;
    target.detailTabView = null;
    target.linIntroduceData = null;
    target.txtVideoTitle = null;
    target.txtQuantity = null;
    target.worksView = null;
    target.txtBriefIntroduction = null;
    target.detailView = null;
    target.refreshLayout = null;

    // Each listener captures target, so a view that kept its listener would keep the activity
    // reachable.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    icPlayBtnView.setOnClickListener(null);
    icPlayBtnView = null;
    linIntroduceView.setOnClickListener(null);
    linIntroduceView = null;
    linCatalogueView.setOnClickListener(null);
    linCatalogueView = null;
  }
}
