package com.elmelio.chessfour_master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.bean.GoSonBean;

import java.util.List;

/**
 * A row of selectable items. The item at currentPosition shows its getZiS image, white text and the
 * go_son_bg background. The rest show getZiN, color_4E4E4E text and color_EDEDED.
 */
public class GoSonAdapter extends RecyclerView.Adapter<GoSonAdapter.ViewHolder> {
    private Context mContext;
    private List<GoSonBean> mDataList;
    /**
     * Starts at 0, so the first item is selected before any tap.
     */
    private int currentPosition = 0;

    public GoSonAdapter(Context context, List<GoSonBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    private GoSonAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(GoSonAdapter.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    public GoSonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.go_son_item, parent, false);
        GoSonAdapter.ViewHolder holder = new ViewHolder(view);
        // The listener runs first, with currentPosition already holding the new index. The tapped holder
        // is then painted as selected, and every row is rebound so the former selection returns to
        // the normal look. The index is the row's place in the last layout, which a tap before
        // that rebind still has (its adapter position is unknown until then).
        holder.card_main_11.setOnClickListener(v -> {
            currentPosition = holder.getLayoutPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition);
            }
            holder.imageView.setBackgroundResource(mDataList.get(currentPosition).getZiS());
            holder.another.setText(mDataList.get(currentPosition).getZiAnother());
            holder.another.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ll_zi.setBackground(mContext.getResources().getDrawable(R.drawable.go_son_bg));
            notifyDataSetChanged();
        });
        return holder;
    }

    public void onBindViewHolder(GoSonAdapter.ViewHolder holder, int position) {

        // These lines set a base state. The branch below always overwrites the image and
        // background and also sets the text color, so a reused holder does not keep the white text
        // of a former selection.
        holder.imageView.setBackgroundResource(mDataList.get(position).getZiN());
        holder.another.setText(mDataList.get(position).getZiAnother());
        holder.ll_zi.setBackgroundColor(mContext.getResources().getColor(R.color.color_DCDCDC));
        if (position == currentPosition) {
            holder.imageView.setBackgroundResource(mDataList.get(position).getZiS());
            holder.another.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ll_zi.setBackground(mContext.getResources().getDrawable(R.drawable.go_son_bg));
        } else {
            holder.imageView.setBackgroundResource(mDataList.get(position).getZiN());
            holder.another.setTextColor(mContext.getResources().getColor(R.color.color_4E4E4E));
            holder.ll_zi.setBackgroundColor(mContext.getResources().getColor(R.color.color_EDEDED));
        }
    }

    public int getItemCount() {
        return this.mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout ll_zi;
        TextView another;
        CardView card_main_11;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.another = itemView.findViewById(R.id.tv_another);
            this.card_main_11 = itemView.findViewById(R.id.card_main_11);
            ll_zi = itemView.findViewById(R.id.ll_zi);
        }
    }
}
