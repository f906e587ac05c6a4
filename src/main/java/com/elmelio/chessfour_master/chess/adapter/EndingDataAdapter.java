/*
 * Binds ItemBean names to RecyclerView rows, one title per row, with the same tap flow as the
 * image list: the tapped position is stored, passed to the optional listener, and then every row
 * is rebound. The list passed to the constructor is held by reference, and updateData and addData
 * change it in place.
 */
package com.elmelio.chessfour_master.chess.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.chess.bean.ItemBean;

import java.util.List;

public class EndingDataAdapter extends RecyclerView.Adapter<EndingDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<ItemBean> mList;
    private OnItemClickListener onItemClickListener;

    private int currentPosition = 0;

    /**
     * mList must not be null, because its size is logged first.
     */
    public EndingDataAdapter(Activity mActivity, List<ItemBean> mList) {
        Log.d("TAG--", "" + mList.size());
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_ending_data, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            // An exception while attaching the handler is discarded without being printed.
            viewHolder.itemContainer.setOnClickListener(v -> {
                    // Read at tap time. It can be RecyclerView.NO_POSITION (-1) while updates are
                    // pending.
                    int position = viewHolder.getAdapterPosition();
                    currentPosition = position;

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }

                    notifyDataSetChanged();
                });
        } catch (Exception e) {

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Keeps the holder out of RecyclerView's pool of reusable views.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        // There is no try block here, so a bad position or a failing getName() throws into
        // RecyclerView's layout pass.
        holder.endingTitle.setText(mList.get(position).getName());
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemContainer;
        private TextView endingTitle;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            endingTitle = itemView.findViewById(R.id.endingTitle);

            itemContainer = itemView.findViewById(R.id.itemContainer);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Changes only the stored position and rebinds; the list is untouched.
     */
    public void updatePos(int pos) {
        this.currentPosition = pos;
        notifyDataSetChanged();
    }

    public void updateData(List<ItemBean> dataList) {
        try {
            mList.clear();
            mList.addAll(dataList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends after the current items. An exception from addAll, such as one from a null list,
     * reaches the caller.
     */
    public void addData(List<ItemBean> dataList) {
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return mList.size();
    }

}
