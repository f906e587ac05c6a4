/*
 * Lays out one tab per VideoInfoBean, labelled P1, P2 and so on by position. The tab at
 * currentPosition gets the play_frame_s frame and every other tab gets play_frame_n.
 * currentPosition starts at 0 and changes in two ways: when a tab is tapped, which also calls
 * OnItemClickListener, or when updateData(int) is called. Both paths then rebind every row, so the
 * old highlight is cleared. The constructor keeps the caller's list, and the list versions of
 * updateData and addData edit it in place.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class DetailsEpisodeAdapter extends RecyclerView.Adapter<DetailsEpisodeAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private int currentPosition = 0;

    public DetailsEpisodeAdapter(Activity mActivity, List<VideoInfoBean> mList) {
        // This reads mList.size(), so a null list throws here.
        Log.d("TAG--", "" + mList.size());
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取子视图
        Log.d("TAG--", "onCreateViewHolder");
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_detail, null);
        // 创建ViewHolder对象
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        // 设置监听事件
        try{
            holder.itemContainer.setOnClickListener(v -> {
                // The tapped tab's adapter position becomes the highlighted one before the
                // listener is called.
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Rows marked this way are not returned to the recycle pool when they scroll off, so
        // scrolling creates new holders instead of reusing these.
        holder.setIsRecyclable(false);
        Log.d("TAG---index",String.valueOf(position));
        // The label comes from the position, not from the bean: the third row reads P3 whatever
        // its data holds.
        holder.txtTabData.setText("P"+(position+1));
        if (currentPosition == position){
            Glide.with(mActivity)
                    .load(R.drawable.play_frame_s)
                    .into(holder.imgPlayFrame);
        }else {
            Glide.with(mActivity)
                    .load(R.drawable.play_frame_n)
                    .into(holder.imgPlayFrame);
        }
    }

    /**
     * Moves the highlight without calling the listener. A value outside 0 to getItemCount()-1
     * leaves no tab highlighted.
     */
    public void updateData(int position) {
        try{
            currentPosition = position;
            notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Replaces the entries in place. If an exception is thrown it is only logged, and the list may
     * already have been cleared.
     */
    public void updateData(List<VideoInfoBean> dataList) {
        try{
            mList.clear();
            mList.addAll(dataList);
            notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}
    }

    public void addData(List<VideoInfoBean> dataList) {
        mList.addAll(dataList);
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
            // 获取视图
            txtTabData = itemView.findViewById(R.id.txtTabData);
            imgPlayFrame = itemView.findViewById(R.id.imgPlayFrame);
            itemContainer = itemView.findViewById(R.id.itemContainer);
        }

    }
}
