/*
 * Shows feedback entries, each with a masked phone number, the creation time, the opinion text
 * and, when one exists, a reply. getPhoneString masks the phone number before it is displayed. The
 * constructor keeps the caller's list. updateData replaces its contents in place and addData
 * extends it, and each call then rebinds every row.
 */
package com.elmelio.chessfour_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.component.JustifyTextView;
import com.zsxf.framework.util.EmptyUtils;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<FeedBackBean> mList;
    private int currentPosition = -1;

    private String TAG = "FeedBackListAdapter";

    public FeedBackListAdapter(Activity mActivity, List<FeedBackBean> mList) {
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
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, null);
        // 创建ViewHolder对象
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try{
            FeedBackBean bean = mList.get(position);
            // The phone number is shown only in masked form from getPhoneString, never as stored.
            holder.phone_txt.setText(getPhoneString(bean.getPhone()));
            holder.create_time_txt.setText(bean.getCreateTime());
            holder.opinion_txt.setText(bean.getOpinion());

            // Both branches set visibility because rows are reused. Without the GONE branch, a row
            // that once showed a reply would keep showing it for an entry that has none.
            if (EmptyUtils.isNotEmpty(bean.getReply())){
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(bean.getReply());
            }else {
                holder.reply_container.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // A failing entry is only logged, and its row keeps the text it had before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout opinion_container;
        private LinearLayout reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // 获取视图
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);

            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }

    }

    public void updateData(List<FeedBackBean> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> dataList) {
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first three and last two characters with six asterisks between them, so
     * 12345678901 becomes 123******01. Masking starts at six characters, so 123456 becomes
     * 123******56, which is longer than the input. Null, empty or shorter values are returned
     * unchanged.
     */
    private String getPhoneString(String originalPhone) {
        String phone = originalPhone;
        if (EmptyUtils.isNotEmpty(phone) && phone.length() >= 6) {
            phone = phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        }

        return phone;
    }
}
