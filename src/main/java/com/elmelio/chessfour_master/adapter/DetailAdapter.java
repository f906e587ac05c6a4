/*
 * Renders a strip of part tabs labelled P1, P2 and so on from the row index, with a frame image
 * marking the selected tab. The selection lives in currentPosition. A tap sets it and calls the
 * listener, while updateData(int) sets it from outside without calling the listener, and both
 * redraw every row. The constructor's list is held as is and edited in place by updateData(List)
 * and addData.
 */
package com.elmelio.chessfour_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

/**
 * 下方scrollview的图标
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.RecyclerViewHolder> {

    private final Activity mActivity;
    private int currentPosition = 0;
    private final List<VideoExtBean> mList;
    private OnItemClickListener onItemClickListener;


    public DetailAdapter(Activity context,
                         List<VideoExtBean> datas) {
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_detail, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            //传递到自定义的接口
            viewHolder.itemContainer.setOnClickListener(v -> {
                // getAdapterPosition returns -1 (NO_POSITION) while the adapter has changes not
                // yet laid out. In that case -1 is stored and passed to the listener, and no row
                // matches it on the next bind.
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
    public void onBindViewHolder(@NonNull DetailAdapter.RecyclerViewHolder holder, int position) {
        // The holder is marked non-recyclable, so RecyclerView drops it once it scrolls away
        // rather than reusing it for another index.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));

        holder.txtTabData.setText("P" + (position + 1));
        // With currentPosition 2, for example, only the tab labelled P3 gets play_frame_s and
        // every other tab gets play_frame_n, so each rebind also clears an old highlight.
        if (currentPosition == position) {
            Glide.with(mActivity).load(R.drawable.play_frame_s).into(holder.imgPlayFrame);
        } else {
            Glide.with(mActivity).load(R.drawable.play_frame_n).into(holder.imgPlayFrame);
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
        // Sets the highlight without calling the listener, which lets a caller sync the strip with
        // a choice made elsewhere.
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
    public void updateData(List<VideoExtBean> datas) {
        // The same list object is kept, and any exception from clear or addAll is printed, not
        // thrown.
        try {
            mList.clear();
            mList.addAll(datas);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(List<VideoExtBean> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTabData;
        private final ImageView imgPlayFrame;
        private final RelativeLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtTabData = itemView.findViewById(R.id.txtTabData);
            imgPlayFrame = itemView.findViewById(R.id.imgPlayFrame);
            itemContainer = itemView.findViewById(R.id.itemContainer);
        }
    }
}
