/*
 * Binds a list of VideoInfoBean items to rows that show a cover image, a view-count line and a
 * description. A tap on a row's lin_getting area is reported through OnItemClickListener. The
 * constructor keeps the caller's list object, so updateData and addData change that same list and
 * then ask RecyclerView to rebind every row. A tap stores the row's adapter position in
 * currentPosition, calls the listener, then rebinds all rows.
 */
package com.elmelio.chessfour_master.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.RecyclerViewHolder> {

    private Context mContext;
    /**
     * The empty list set here is replaced by whatever the constructor receives, including null,
     * and getItemCount counts null as zero rows.
     */
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private int currentPosition = 0;

    public DetailsAdapter(Context context, List<VideoInfoBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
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

    private DetailsAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(DetailsAdapter.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without the parent means the root's layout_width and layout_height in
        // item_details_ms are not applied to the row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_details_ms, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        try{
            holder.lin_getting.setOnClickListener(v -> {
                // The position is read at tap time because a holder is rebound to other positions
                // as it is reused. While a data change is pending it can be
                // RecyclerView.NO_POSITION (-1), and the listener receives that value unchanged.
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
        try {
            // A null or empty cover URL shows the no_network image without trying to load
            // anything.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())){
                Glide.with(mContext)
                        .load(R.mipmap.no_network)
                        .into(holder.mImg);
            }else {
                Glide.with(mContext)
                        .load(mDataList.get(position).getCoverImage())
                        .fitCenter()
                        .into(holder.mImg);
            }

            String watchNum = mDataList.get(position).getUpVote();
            // A missing vote count prints as zero, so the row reads 已有 0 次观看. A value of "12"
            // gives 已有 12 次观看.
            if (EmptyUtils.isEmpty(watchNum)){
                watchNum = "0";
            }
            holder.tv_hinr.setText("已有 "+watchNum+" 次观看");

            // A null description leaves the text empty, not the one a reused row last held.
            holder.mTextView.setText(mDataList.get(position).getDescription());
        } catch (Exception e) {
            // Any failure, such as a position past the end of the list, is only logged, and the
            // row keeps the views it was last bound with.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        NiceImageView mImg;
        TextView tv_hinr;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_active);
            mImg = itemView.findViewById(R.id.img_active);
            tv_hinr = itemView.findViewById(R.id.tv_hinr);
            lin_getting = itemView.findViewById(R.id.lin_getting);
        }
    }

}
