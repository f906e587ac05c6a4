/*
 * Binds category names into a BaseQuickAdapter list and marks one selected row: that row gets
 * white title text and a visible linSortBg, and every other row gets #333333 text and a hidden
 * linSortBg.
 */
package com.elmelio.chessfour_master.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.CategoryBean;

import java.util.List;

public class CourseSortAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * Index of the selected row. It is 0 by default, so the first category starts highlighted.
     */
    private int position = 0;
    public CourseSortAdapter(int layoutResId, List<CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean item) {
        holder.setText(R.id.title, item.getCategoryName());
        TextView title = holder.getView(R.id.title);
        LinearLayout linSortBg = holder.getView(R.id.linSortBg);
        if (holder.getAbsoluteAdapterPosition() == position) {
            title.setTextColor(Color.parseColor("#FFFFFF"));

            linSortBg.setVisibility(View.VISIBLE);

        } else {
            title.setTextColor(Color.parseColor("#333333"));
            linSortBg.setVisibility(View.GONE);
        }

    }

    /**
     * Moves the highlight to pos and rebinds all rows, so the old row is cleared and the new one
     * marked in the same pass.
     */
    public void update(int pos) {
        position = pos;
        notifyDataSetChanged();
    }
}
