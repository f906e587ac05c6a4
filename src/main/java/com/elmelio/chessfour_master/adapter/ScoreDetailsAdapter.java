/*
 * Shows videos as rows with a cover, the description and a view count, reading VideoInfoBean items
 * from mDataList by position. updateData and addData change that list in place and then rebind all
 * rows, so the adapter keeps no separate copy. Binding runs inside a try, so a bad item or a
 * missing view only prints a stack trace.
 */
package com.elmelio.chessfour_master.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shehuan.niv.NiceImageView;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list adapter whose rows report clicks on lin_getting. A list from the constructor
 * replaces the default empty one.
 */
public class ScoreDetailsAdapter extends RecyclerView.Adapter<ScoreDetailsAdapter.RecyclerViewHolder> {
        private List<VideoInfoBean> mDataList = new ArrayList<>();
        private int currentPosition = 0;

        /**
         * Passing the held list itself leaves it empty, since clear runs before addAll; a null
         * list throws after the clear has already run.
         */
        public void updateData(List<VideoInfoBean> videoBeanList) {
                mDataList.clear();
                mDataList.addAll(videoBeanList);
                notifyDataSetChanged();
        }
        /**
         * Appends, for example a next page, and rebinds every row rather than only the new range.
         */
        public void addData(List<VideoInfoBean> videoBeanList){
                mDataList.addAll(videoBeanList);
                notifyDataSetChanged();
        }
        private Context mContext;

        /**
         * mDataList may be null, and the default empty list is then kept, for updateData and
         * addData to fill. Otherwise the same list object is kept, so updateData clears the
         * caller's list.
         */
        public ScoreDetailsAdapter(Context mContext, List<VideoInfoBean> mDataList) {
                this.mContext = mContext;
                if (mDataList != null)
                        this.mDataList = mDataList;
        }

        @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the root's layout_ attributes in the XML are
                // dropped.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_score_details, null);


                RecyclerViewHolder holder = new RecyclerViewHolder(view);
                // If lin_getting is missing from the layout, the exception is printed and the
                // holder is returned with no click handler.
                try {

                // Stores the tapped position in currentPosition, calls the listener, then rebinds
                // all rows.
                holder.lin_getting.setOnClickListener(v -> {
                        int position = holder.getAdapterPosition();
                        currentPosition=position;
                        if(onItemClickListener!=null){
                                onItemClickListener.onItemClick(position);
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

                        // A null or empty cover URL loads the no_network image without fitCenter;
                        // otherwise the URL is loaded with fitCenter.
                        if (TextUtils.isEmpty(mDataList.get(position).getCoverImage()))
                                Glide.with(mContext).load(R.mipmap.no_network).into(holder.mImg);
                        else {
                                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.mImg);
                        }

                // A missing view count shows as 0, giving 已有 0 次观看.
                String upVote = mDataList.get(position).getUpVote();
                if(EmptyUtils.isEmpty(upVote)){
                        upVote = "0";
                }
                        // The same description goes to both tv_content and mTextView.
                        holder.tv_content.setText(mDataList.get(position).getDescription());
                        holder.tv_hinr.setText("已有 " + upVote + " 次观看");
                        // A null description leaves mTextView empty, not with the text a reused
                        // row last held.
                        holder.mTextView.setText(mDataList.get(position).getDescription());
                }catch (Exception e){
                e.printStackTrace();
        }
        }

        @Override
        public int getItemCount() {
                return mDataList != null ? mDataList.size() : 0;
        }

        /**
         * Caches one item_score_details row: the img_active cover, the tv_active and tv_content
         * texts, the tv_hinr count and the lin_getting click target.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder {

                NiceImageView  mImg;
                LinearLayout lin_getting;

                TextView mTextView, tv_content, tv_hinr;

                public RecyclerViewHolder(View itemView) {
                        super(itemView);
                        mTextView = itemView.findViewById(R.id.tv_active);
                        mImg = itemView.findViewById(R.id.img_active);
                        tv_hinr = itemView.findViewById(R.id.tv_hinr);
                        tv_content = itemView.findViewById(R.id.tv_content);
                        lin_getting = itemView.findViewById(R.id.lin_getting);

                }
        }

        /**
         * 单击监听事件
         */
        public interface OnItemClickListener {

                void onItemClick(int position);
        }



        /**
         * Null until set; the click handler checks for null before calling it.
         */
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.onItemClickListener = onItemClickListener;
        }

}
