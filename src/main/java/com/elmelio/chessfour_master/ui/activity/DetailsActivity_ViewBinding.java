/*
 * Connects each view field of DetailsActivity to its view in the layout by id, and routes four
 * clickable views to the activity's single onClick. ButterKnife.bind in the activity's onCreate
 * reaches this class. The constructor fills every field and throws if a required view is missing
 * or has the wrong class. unbind undoes all of it once: it clears the fields and removes the four
 * listeners.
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

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners later.
   */
  private View imageBackView;

  private View icPlayBtnView;

  private View linIntroduceView;

  private View linCatalogueView;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout; setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the given text names the field in the
    // message. The AsType and castView forms also throw when the view has a different class.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. All four listeners
    // forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_show_set_back, "field 'txtTitle'", TextView.class);
    target.dkPlayer = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dkPlayer'", VideoCacheView.class);
    target.currVideoImg = Utils.findRequiredViewAsType(source, R.id.curr_video_img, "field 'currVideoImg'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_detail_container, "field 'videoContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_play_btn, "field 'icPlayBtn' and method 'onClick'");
    target.icPlayBtn = Utils.castView(view, R.id.ic_play_btn, "field 'icPlayBtn'", ImageView.class);
    icPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linIntroduce, "field 'linIntroduce' and method 'onClick'");
    target.linIntroduce = Utils.castView(view, R.id.linIntroduce, "field 'linIntroduce'", LinearLayout.class);
    linIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are bound directly and keep no reference here.
    target.txtIntroduce = Utils.findRequiredViewAsType(source, R.id.txtIntroduce, "field 'txtIntroduce'", TextView.class);
    target.viewIntroduce = Utils.findRequiredView(source, R.id.viewIntroduce, "field 'viewIntroduce'");
    view = Utils.findRequiredView(source, R.id.linCatalogue, "field 'linCatalogue' and method 'onClick'");
    target.linCatalogue = Utils.castView(view, R.id.linCatalogue, "field 'linCatalogue'", LinearLayout.class);
    linCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtCatalogue = Utils.findRequiredViewAsType(source, R.id.txtCatalogue, "field 'txtCatalogue'", TextView.class);
    target.viewCatalogue = Utils.findRequiredView(source, R.id.viewCatalogue, "field 'viewCatalogue'");
    target.linDetailView = Utils.findRequiredViewAsType(source, R.id.linDetailView, "field 'linDetailView'", LinearLayout.class);
    target.detailTabView = Utils.findRequiredViewAsType(source, R.id.detailView, "field 'detailTabView'", RecyclerView.class);
    target.linIntroduceData = Utils.findRequiredViewAsType(source, R.id.linIntroduceData, "field 'linIntroduceData'", LinearLayout.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txtVideoTitle, "field 'txtVideoTitle'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'txtQuantity'", TextView.class);
    target.worksView = Utils.findRequiredViewAsType(source, R.id.worksView, "field 'worksView'", RecyclerView.class);
    target.txtBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.txtBriefIntroduction, "field 'txtBriefIntroduction'", JustifyTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the old views.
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
    target.refreshLayout = null;

    // Removing the listeners stops the old views from calling back into the activity after
    // unbinding.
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
