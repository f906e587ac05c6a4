/*
 * Lists recharge options from RechageBean items and highlights at most one of them. The index in
 * currentPosition picks the row that gets the dark-text style, and every other row gets white text
 * on another background. A tap stores the tapped index, reports it to the listener, then rebinds
 * all rows, so the highlight moves in one step. Each row shows the name, a struck-through original
 * price, the sale price, the difference between the two and, when present, a description badge.
 */
package com.elmelio.chessfour_master.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * vip选项列表
 */
public class NoVipDectineAdapter extends RecyclerView.Adapter<NoVipDectineAdapter.RecyclerViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before any tap; only the click handler
     * changes it.
     */
    private int currentPosition = 0;
    @SuppressLint("StaticFieldLeak")
    private Activity mActivity;
    private String type;
    private List<RechageBean> mList = null;
    /**
     * mList must not be null, since its size is logged at once; the same list object is kept, so
     * updateData also changes the caller's list.
     */
    public NoVipDectineAdapter(Activity mActivity, List<RechageBean> mList) {
        Log.d("TAG--",""+mList.size());
        this.mActivity = mActivity;
        this.mList = mList;

    }

    /**
     * 单击监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        // Inflated with no parent, so the root view's layout_ attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.no_vip_dectine_item, null);

        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // Reads the position at tap time rather than at creation, because the row this holder
        // shows can change after the list is updated.
        holder.itemContainer.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            currentPosition = position;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
            // Rebinding every row redraws both the old and the new highlighted row.
            notifyDataSetChanged();
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's reuse pool, so a scrolled-off row is not handed
        // to another position.
        holder.setIsRecyclable(false);
        Log.d("TAG---",String.valueOf(position));
        // Any exception while binding is printed, and the row keeps whatever it showed before.
        try {
            String description = mList.get(position).getDescription();
            // Both branches set the same texts; only the background drawable and the text colour
            // differ, with color_333333 for the selected row and white for the others.
            if (currentPosition == position) {

                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥"+mList.get(position).getSalePrice());
                // The saving is worked out here, not read from the bean: price 30 and sale price
                // 18 give 12.0, shown as 立省 12.0 元.
                double saving = mList.get(position).getPrice() - mList.get(position).getSalePrice();
                holder.priceViewBar.setText("立省 "+saving+" 元");
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // original price is drawn crossed out.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG );


                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceViewBar.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥"+mList.get(position).getSalePrice()+"");
                double saving = mList.get(position).getPrice() - mList.get(position).getSalePrice();
                holder.priceViewBar.setText("立省 "+saving+" 元");
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG );
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_no));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.priceViewBar.setTextColor(mActivity.getResources().getColor(R.color.white));
            }
            // The badge is shown with the description as its text only when the description is
            // non-empty; otherwise linTueijian is removed from the layout.
            if(EmptyUtils.isEmpty(description)){
                holder.linTueijian.setVisibility(View.GONE);

            }else {
                holder.linTueijian.setVisibility(View.VISIBLE);
                holder.tvTueijian.setText(description);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one no_vip_dectine_item row; priceViewBar carries the saving text and
     * linTueijian wraps the description badge.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private TextView priceViewBar;
        private LinearLayout itemContainer;
        private LinearLayout linTueijian;
        private TextView tvTueijian;


        public RecyclerViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.rechage_item_title);
            priceView = view.findViewById(R.id.rechage_item_price);
            salePriceView = view.findViewById(R.id.rechage_item_sale_price);
            itemContainer = view.findViewById(R.id.rechage_item_container);
            linTueijian = view.findViewById(R.id.linTueijian);
            tvTueijian = view.findViewById(R.id.tvTuerijan);
            priceViewBar = view.findViewById(R.id.rechage_item_price_no);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Empties the held list and copies list into it, then rebinds everything; list must not be
     * null, and passing the held list itself leaves it empty because clear runs first.
     */
    public void updateData(List<RechageBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
