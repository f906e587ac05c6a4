/*
 * Shows video entries as list rows, each with a Glide-loaded cover, a view-count line and the
 * description in two text views. The adapter holds the list passed to its constructor, not a copy,
 * so updateData and addData change the caller's list and then redraw every row. A tap on a row's
 * lin_getting stores the row index, reports it to the listener and redraws all rows.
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

public class ChessScoreAdapter extends RecyclerView.Adapter<ChessScoreAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    /**
     * Index of the row tapped last. It starts at 0, is written only by the click handler and is
     * then passed to the listener.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;

    public ChessScoreAdapter(Context context,
                             List<VideoInfoBean> datas) {
        this.mContext = context;
        this.mDataList = datas;

    }

    /**
     * Clears and refills the same list object, then a full notifyDataSetChanged rebinds every
     * visible row.
     */
    public void updateData(List<VideoInfoBean> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, yet all rows are redrawn, not only the new ones.
     */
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chess_score, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // The click handler is set once per holder here, not in onBindViewHolder, so a reused
        // holder keeps a single listener.
        try {
            //传递到自定义的接口
            viewHolder.lin_getting.setOnClickListener(v -> {
                // The index is read at click time, not bind time: the row's place in the last
                // layout, which a tap before the rebind that follows a full data change still has.
                currentPosition = viewHolder.getLayoutPosition();
                // With no listener registered, a tap still updates currentPosition and redraws the
                // list.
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
    public void onBindViewHolder(@NonNull ChessScoreAdapter.RecyclerViewHolder holder, int position) {
        try {
            // A null or empty cover URL loads the bundled no_network image, so a reused holder
            // does not keep the previous row's picture.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())) {
                Glide.with(mContext).load(R.mipmap.no_network).into(holder.mImg);
            } else {
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.mImg);
            }
            String clickCount = mDataList.get(position).getUpVote();
            // A missing count shows as "已有 0 次观看".
            if (EmptyUtils.isEmpty(clickCount)) {
                clickCount = "0";
            }
            holder.tv_hinr.setText("已有 " + clickCount + " 次观看");
            holder.tv_content.setText(mDataList.get(position).getDescription());
            // A null description leaves mTextView empty, not with the text from whatever row this
            // holder last showed.
            holder.mTextView.setText(mDataList.get(position).getDescription());
        } catch (Exception e) {
            // An exception in one row is printed and swallowed, and that row's views keep whatever
            // they held before the failing step.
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

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        NiceImageView mImg;
        TextView tv_hinr;
        LinearLayout lin_getting;
        TextView tv_content;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_active);
            mImg  = itemView.findViewById(R.id.img_active);
            tv_hinr = itemView.findViewById(R.id.tv_hinr);
            lin_getting = itemView.findViewById(R.id.lin_getting);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
