/*
 * Binds ToolsBean items to RecyclerView rows that each show a cover image, a title and a count
 * line. The list passed to the constructor is kept by reference, and updateData and addData change
 * it in place. A row tap stores its position, hands it to the optional listener, then rebinds
 * every row. Covers come from a ten-entry drawable table, indexed by each bean's image value.
 */
package com.elmelio.chessfour_master.chess.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.chess.bean.ToolsBean;

import java.util.List;

public class EndingAdapter extends RecyclerView.Adapter<EndingAdapter.RecyclerViewHolder> {

    /**
     * Starts at 0. A row tap overwrites it, as do the updateData and addData overloads that take a
     * position.
     */
    private int currentPosition = 0;

    private Activity mActivity;
    private List<ToolsBean> mList;
    private EndingAdapter.OnItemClickListener onItemClickListener;
    /**
     * Indexed by ToolsBean.getImage(): a value of 3 selects end_game4, and only 0 to 9 have an
     * entry.
     */
    private int[] image = new int[]{R.drawable.end_game1,R.drawable.end_game2,R.drawable.end_game3,R.drawable.end_game4,
            R.drawable.end_game5,R.drawable.end_game6,R.drawable.end_game7,R.drawable.end_game8,
            R.drawable.end_game9,R.drawable.end_game10};

    /**
     * mList must not be null, because its size is logged before anything is stored.
     */
    public EndingAdapter(Activity mActivity, List<ToolsBean> mList) {
        Log.d("TAG--", "" + mList.size());
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EndingAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_enfing_game, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            viewHolder.itemMoto.setOnClickListener(v -> {
                // The position is read at tap time, not when the holder is made. While updates are
                // pending it can be RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                int position = viewHolder.getAdapterPosition();
                currentPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                // The full rebind runs after the listener, so any list changes the listener makes
                // are shown too.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final EndingAdapter.RecyclerViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its pool of reusable
        // views.
        holder.setIsRecyclable(false);
        // One try covers all three views. An out-of-range image value throws before the title and
        // count are set, so that row keeps its inflated text.
        try {
            Glide.with(mActivity).load(image[mList.get(position).getImage()]).into(holder.imageMoto);

            holder.txtTitle.setText(mList.get(position).getTitle());

            // An up-vote value of 12 gives 共12节.
            holder.txtNumber.setText("共" + mList.get(position).getUpVote() + "节");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageMoto;
        private TextView txtNumber;
        private TextView txtTitle;
        private LinearLayout itemMoto;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageMoto = itemView.findViewById(R.id.imageMoto);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtTitle = itemView.findViewById(R.id.txtTitle);

            itemMoto = itemView.findViewById(R.id.itemMoto);
        }
    }

    public void updateData(List<ToolsBean> dataList, int currentPosition) {
        try {
            mList.clear();
            mList.addAll(dataList);
            this.currentPosition = currentPosition;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateData(int currentPosition) {
        try {
            this.currentPosition = currentPosition;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateData(List<ToolsBean> dataList) {
        try {
            mList.clear();
            mList.addAll(dataList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the updateData overloads, this has no try block, so an exception from addAll, such as
     * one from a null list, reaches the caller.
     */
    public void addData(List<ToolsBean> dataList, int currentPosition) {
        this.currentPosition = currentPosition;
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<ToolsBean> dataList) {
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
