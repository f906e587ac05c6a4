/*
 * Shows leaderboard rows from UserRankBean.UserRankRowsBean items, numbered upward from ranking.
 * Binding masks names that look like mobile numbers, loads the avatar or a default icon with
 * Glide, and hides the nickname background for a placeholder name. It also abbreviates reqTimes
 * with 万 or 亿 and shows a role name from RoleNameUtil beside it. updateData replaces the rows and
 * addData appends more, and both rebind all rows. A tap on itemUserRank records the position,
 * reports it to the listener and rebinds.
 */
package com.elmelio.chessfour_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.bean.UserRankBean;
import com.elmelio.chessfour_master.utils.RoleNameUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RecyclerViewHolder> {

    private static final String TAG = "RanKingListAdapter";
    private int currentPosition = 0;
    private Activity mActivity;
    private List<UserRankBean.UserRankRowsBean> mList = null;
    /**
     * The rank shown for position 0; position n shows ranking + n, so position 2 shows 6.
     */
    private int ranking = 4;
    /**
     * mList must not be null, as its size is logged at once; the list object is kept, so
     * updateData and addData change the caller's list.
     */
    public RankingAdapter(Activity mActivity, List<UserRankBean.UserRankRowsBean> mList) {
        Log.d("TAG--",""+mList.size());
        this.mActivity = mActivity;
        this.mList = mList;

    }

    /**
     * 单击监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG--","onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_ranking_data, null);

        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // Reads the position when tapped, because rows shift after updateData or addData.
            holder.itemUserRank.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                currentPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();
            });
        }catch (Exception e){

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        Log.d("TAG---index",String.valueOf(position));

            int rankNumber = ranking+ position;
            holder.txtUserRank.setText(rankNumber+"");

        // An 11-digit match keeps characters 0 to 2 and those from index 7 on, which hides the
        // middle four: 15900001111 becomes 159****1111. The name must not be null, since
        // Pattern.matcher throws on null.
        if(isMobileNum(mList.get(position).getName())){
            String phone = mList.get(position).getName().substring(0, 3) + "****"
                    + mList.get(position).getName().substring(7, mList.get(position).getName().length());

            holder.txtRankName.setText(phone);
        }else{
            holder.txtRankName.setText(mList.get(position).getName());
        }


        // A null or empty avatar falls back to the bundled icon_sonter image.
        if(StringUtils.isEmpty(mList.get(position).getAvatar())){
            Glide.with(mActivity).load(R.mipmap.icon_sonter).fitCenter().into(holder.imgUserHead);
        }else{
            Glide.with(mActivity).load(mList.get(position).getAvatar()).fitCenter().into(holder.imgUserHead);
        }
        // A row whose name is the placeholder text 虚位以待 hides its nickname background.
        if("虚位以待".equals(mList.get(position).getName())){
            holder.linNicknameBg.setVisibility(View.GONE);
        }else{
            holder.linNicknameBg.setVisibility(View.VISIBLE);
        }


        long reqTimes =mList.get(position).getReqTimes();
        Log.d(TAG,"ReqTimes + a: "+(reqTimes));
        // The digit length of the count picks the unit; for a negative count the minus sign is
        // counted as a character.
        int digitCount = String.valueOf(reqTimes).length();
        Log.d(TAG,"ReqTimes + cache: "+(digitCount));


        // For nine or more digits the count is scaled by 100000000 in float, then rounded half-up
        // to two decimals: 123456789 gives about 1.2345679, shown as 1.23 亿.
        if(digitCount>=9){
            double scaled =mList.get(position).getReqTimes()*1.0f/100000000f;
            Log.d(TAG,"ReqTimes1: "+(scaled));
            BigDecimal decimal = new BigDecimal(scaled);
            double rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.txtIntegral.setText(rounded+" 亿");
        }else if(digitCount>=5){
            double scaled =mList.get(position).getReqTimes()*1.0f/10000f;
            Log.d(TAG,"ReqTimes2: "+(scaled));
            BigDecimal decimal = new BigDecimal(scaled);
            double rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.txtIntegral.setText(rounded+" 万");
        }else{
            holder.txtIntegral.setText(mList.get(position).getReqTimes()+"");
        }

        holder.textRank.setText(RoleNameUtil.getRoleName(mList.get(position).getReqTimes()));
    }


    /**
     * A null list throws only after clear has run; the exception is printed and
     * notifyDataSetChanged is skipped.
     */
    public void updateData(List<UserRankBean.UserRankRowsBean> list) {
        try {

            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Appends a further page with nothing caught, so a null list throws; the whole list is
     * rebound, not only the new range.
     */
    public void addData(List<UserRankBean.UserRankRowsBean> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Caches the views of one item_ranking_data row.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUserRank;
        private TextView txtRankName;
        private TextView txtIntegral;
        private TextView textRank;
        private LinearLayout itemUserRank;
        private LinearLayout linNicknameBg;
        private ImageView imgUserHead;

        public RecyclerViewHolder(View view) {
            super(view);
            txtUserRank = view.findViewById(R.id.txtUserRank);
            linNicknameBg = view.findViewById(R.id.linNicknameBg);
            txtRankName = view.findViewById(R.id.txtRankName);
            txtIntegral = view.findViewById(R.id.txtIntegral);
            textRank = view.findViewById(R.id.textRank);
            itemUserRank = view.findViewById(R.id.itemUserRank);
            imgUserHead = view.findViewById(R.id.imgUserHead);


        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /*
        验证手机号码
     */
    public static boolean isMobileNum(String mobiles) {
        // Matches exactly 11 digits that start with 13, 15 or 18; after 15 any digit except 4 is
        // allowed, since [^4,\D] excludes 4, the comma and non-digits. The pattern is compiled
        // again on each call.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
