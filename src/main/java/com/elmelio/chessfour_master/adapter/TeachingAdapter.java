/*
 * Binds VideoInfoBean items into rows of the layout given to the constructor through
 * BaseQuickAdapter, which creates and reuses the holders, showing each title in txtTitle and its
 * cover, loaded by Glide, in itemImage.
 */
package com.elmelio.chessfour_master.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TeachingAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {
    public TeachingAdapter(int layoutResId, @Nullable List<VideoInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * The layout must hold an ImageView with id itemImage, as the view is cast before Glide loads
     * into it.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder holder, VideoInfoBean item) {
        holder.setText(R.id.txtTitle,item.getTitle());
        Glide.with(getContext()).load(item.getCoverImage()).into((ImageView) holder.getView(R.id.itemImage));
    }
}
