/*
 * Shows video entries as rows of a cover image and a title, with a placeholder image when an entry
 * has no cover. The adapter works on the list passed to its constructor, so updateData and addData
 * change the caller's list and redraw all rows. A tap on itemDetailUp stores the row index, passes
 * it to the registered listener and redraws the list.
 */
package com.elmelio.chessfour_master.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DetailUpAdapter extends RecyclerView.Adapter<DetailUpAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    /**
     * Index of the row tapped last. It is written only in the click handler and then handed to the
     * listener.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public DetailUpAdapter(Context context,
                           List<VideoInfoBean> datas) {
        this.mContext = context;
        this.mDataList = datas;
    }

    /**
     * Clears and refills the same list object before a full redraw.
     */
    public void updateData(List<VideoInfoBean> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_up, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            //传递到自定义的接口
            viewHolder.itemDetailUp.setOnClickListener(v -> {
                // Returns -1 (NO_POSITION) while the adapter has changes not yet laid out, and
                // that is the value the listener then receives.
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
    public void onBindViewHolder(@NonNull DetailUpAdapter.RecyclerViewHolder holder, int position) {
        try {
            // A null or empty cover URL loads no_network1, so a reused holder never keeps the
            // previous entry's picture.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.mipmap.no_network1).into(holder.imgDetailUp);
            } else {
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.imgDetailUp);
            }
            EmptyUtils.isEmpty(mDataList.get(position).getUpVote());
            holder.txtDetailUp.setText(mDataList.get(position).getTitle());
        } catch (Exception e) {
            // An error in one row is printed and skipped, and that row's views keep what they held
            // before the failing step.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * 设置Item的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds the three row views once per holder, so binding only sets their content.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txtDetailUp;
        NiceImageView imgDetailUp;
        LinearLayout itemDetailUp;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txtDetailUp = itemView.findViewById(R.id.txtDetailUp);
            imgDetailUp = itemView.findViewById(R.id.imgDetailUp);
            itemDetailUp = itemView.findViewById(R.id.itemDetailUp);
        }
    }
}
