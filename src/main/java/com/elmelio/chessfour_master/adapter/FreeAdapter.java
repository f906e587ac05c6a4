/*
 * Shows one card per VideoInfoBean with the item's title and the same free_img picture on every
 * row. Taps on the itemFreeVideo area are reported through OnItemClickListener. A tap stores the
 * row's adapter position in currentPosition, calls the listener, then rebinds every row. The
 * constructor keeps the caller's list, and updateData and addData change it in place.
 */
package com.elmelio.chessfour_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private int currentPosition = 0;

    public FreeAdapter(Activity mActivity, List<VideoInfoBean> mList) {
        // This reads mList.size(), so a null list throws here.
        Log.d("TAG--", "" + mList.size());
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * This listener's type comes from the BaseQuickAdapter library, not from the nested
     * OnItemClickListener used for row taps.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取子视图
        Log.d("TAG--", "onCreateViewHolder");
        // Inflating without the parent means the root's layout_width and layout_height in
        // free_data_item are not applied to the card.
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.free_data_item, null);
        // 创建ViewHolder对象
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        // 设置监听事件
        holder.itemFreeVideo.setOnClickListener(v -> {
            // The position is read at tap time because the holder may now show a different row
            // than when it was created. RecyclerView.NO_POSITION (-1) is possible while an update
            // is pending, and the listener receives it unchanged.
            currentPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                Log.d("onclick", currentPosition + "");
                onItemClickListener.onItemClick(currentPosition);
            }
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Rows marked this way are not returned to the recycle pool, so scrolling creates new
        // holders instead of reusing these.
        holder.setIsRecyclable(false);
        Log.d("TAG---", String.valueOf(position));
        try {
            // The picture does not depend on the item; only the title changes from row to row.
            Glide.with(mActivity)
                    .load(R.drawable.free_img)
                    .into(holder.imageView);

            holder.titleView.setText(mList.get(position).getTitle());
        } catch (Exception e) {
            // A failure, such as a position past the end of mList, is only logged, and the row
            // keeps its earlier title.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list contents and so the rows shown.
     */
    public void updateData(List<VideoInfoBean> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and then rebinds all rows, not only the new ones.
     */
    public void addData(List<VideoInfoBean> dataList) {
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * One card for each entry of mList.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        public TextView titleView;
        public CardView itemCardView;
        private RelativeLayout itemContainer;
        private LinearLayout itemFreeVideo;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // 获取视图
            imageView = itemView.findViewById(R.id.class_course_item_img);
            titleView = itemView.findViewById(R.id.class_course_item_title);
            itemCardView = itemView.findViewById(R.id.class_course_item_cardView);
            itemContainer = itemView.findViewById(R.id.class_course_item_container);
            itemFreeVideo = itemView.findViewById(R.id.itemFreeVideo);
        }
    }

}
