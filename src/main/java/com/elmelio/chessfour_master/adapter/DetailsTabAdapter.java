/*
 * Lists VideoInfoBean entries as numbered rows with titles and highlights the selected row, using
 * the same item_detail_tab layout as DetailTabAdapter. The selection is kept in currentPosition. A
 * tap sets it, calls the listener and redraws every row, and updateData(int) sets it from outside
 * without calling the listener. Both updateData(List) and addData change the constructor's list in
 * place.
 */
package com.elmelio.chessfour_master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class DetailsTabAdapter extends RecyclerView.Adapter<DetailsTabAdapter.RecyclerViewHolder> {

    private final Activity mActivity;
    private int currentPosition = 0;
    private final List<VideoInfoBean> mList;
    private OnItemClickListener onItemClickListener;


    public DetailsTabAdapter(Activity context,
                             List<VideoInfoBean> datas) {
        // A null datas throws here on size().
        Log.d("TAG--", datas.size() + "");
        this.mActivity = context;
        this.mList = datas;
    }

    //需要在activity中调用这个方法设置点击事件的监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        // Binding uses all five views that the holder finds in this layout.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_detail_tab, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            //传递到自定义的接口
            viewHolder.itemContainer.setOnClickListener(v -> {
                // -1 (NO_POSITION) comes back while an update is pending. It is stored and passed
                // on, and then matches no row.
                currentPosition = viewHolder.getAdapterPosition();

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsTabAdapter.RecyclerViewHolder holder, int position) {
        // Holders are not recycled, so one that scrolls off is discarded rather than bound to
        // another index.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        holder.titleView.setText(mList.get(position).getTitle());
        // The serial number is one-based: position 4 shows "5".
        holder.txtSerialNumber.setText("" + (position + 1));
        // The selected row gets #E1561F text, the item_course1 background and imgIdentification0,
        // with imgIdentification1 hidden. Other rows get #666666 text, item_course2 and no
        // imgIdentification0. Every row is rebound on a change, so the old highlight is cleared.
        if (currentPosition == position) {
            holder.txtSerialNumber.setTextColor(Color.parseColor("#E1561F"));
            holder.titleView.setTextColor(Color.parseColor("#E1561F"));
            holder.itemContainer.setBackgroundResource(R.drawable.item_course1);
            holder.imgIdentification0.setVisibility(View.VISIBLE);
            holder.imgIdentification1.setVisibility(View.GONE);
        } else {
            holder.txtSerialNumber.setTextColor(Color.parseColor("#666666"));
            holder.titleView.setTextColor(Color.parseColor("#666666"));
            holder.itemContainer.setBackgroundResource(R.drawable.item_course2);
            holder.imgIdentification0.setVisibility(View.GONE);

        }


    }

    /**
     * 设置Item的接口
     */
    public interface OnItemClickListener {
        //通过回调，将Item的position传递出去
        void onItemClick(int position);
    }

    /**
     * 提供的更新数据方法
     *
     * @param index 选择的那个选项的id index
     */
    public void updateData(int index) {
        // Moves the highlight without calling the listener.
        try {
            currentPosition = index;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提供的更新数据方法
     *
     * @param datas 已完成的数据源list
     */
    public void updateData(List<VideoInfoBean> datas) {
        // The same list object is kept, and an exception from clear or addAll is printed, not
        // thrown.
        try {
            mList.clear();
            mList.addAll(datas);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends with no try block, so a failure reaches the caller, and all rows redraw.
     */
    public void addData(List<VideoInfoBean> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the five row views, found once when the holder is created.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtSerialNumber;
        private final TextView titleView;
        private final ImageView imgIdentification0;
        private final ImageView imgIdentification1;
        private final LinearLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtSerialNumber = itemView.findViewById(R.id.txtSerialNumber);
            titleView = itemView.findViewById(R.id.index_cai_title);
            imgIdentification0 = itemView.findViewById(R.id.imgIdentification0);
            imgIdentification1 = itemView.findViewById(R.id.imgIdentification1);
            itemContainer = itemView.findViewById(R.id.itemContainer);
        }
    }
}
