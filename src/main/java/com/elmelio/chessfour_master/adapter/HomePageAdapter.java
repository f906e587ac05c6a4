/*
 * Shows one row per VideoInfoBean with its title and a picture picked by position from a fixed set
 * of eight drawables. Taps on lin_getting are reported through OnItemClickListener. A tap records
 * the adapter position in currentPosition, calls the listener, then rebinds every row. The
 * constructor keeps the caller's list, and updateData and addData edit it in place.
 */
package com.elmelio.chessfour_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Pictures follow the row index, not the item, so after the list is reordered each place keeps
     * the same picture.
     */
    private int[] image;

    public HomePageAdapter(Context context, List<VideoInfoBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
        image = new int[]{R.drawable.killi_method1, R.drawable.killi_method2, R.drawable.killi_method3,
                R.drawable.killi_method4, R.drawable.killi_method5, R.drawable.killi_method6, R.drawable.killi_method7, R.drawable.killi_method8};
    }

    public void updateData(List<VideoInfoBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    private HomePageAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(HomePageAdapter.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without the parent means the root's layout_width and layout_height in
        // home_page_mase_itme are not applied to the row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.home_page_mase_itme, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try {
            holder.lin_getting.setOnClickListener(v -> {
                // The position is read at tap time because holders are reused for other rows.
                // RecyclerView.NO_POSITION (-1) can reach the listener while an update is pending.
                currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {

            // Rows past the eighth reuse the first picture: position 7 gets killi_method8, and
            // position 8 and beyond get killi_method1.
            if (position >= image.length) {
                Glide.with(mContext).load(image[0]).into(holder.mImg);
            } else {
                Glide.with(mContext).load(image[position]).into(holder.mImg);
            }
            holder.tvTitles.setText(mDataList.get(position).getTitle());
        } catch (Exception e) {
            // A failure, such as a position past the end of mDataList, is only logged, and the row
            // keeps its earlier picture and title.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDataList != null ? mDataList.size() : 0;
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitles;
        NiceImageView mImg;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvTitles = itemView.findViewById(R.id.tv_active);
            mImg = itemView.findViewById(R.id.img_active);
            lin_getting = itemView.findViewById(R.id.lin_getting);
        }
    }

}
