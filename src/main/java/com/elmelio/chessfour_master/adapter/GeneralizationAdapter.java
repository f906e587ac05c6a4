/*
 * Binds each VideoInfoBean to a row of the layout the caller supplies. The title sets the app
 * name, getParams1 picks a background picture and getCoverImage supplies the logo.
 * BaseQuickAdapter calls convert once per bound row, so the layout must contain txtAppName,
 * imgGeneraBg and imageLogo.
 */
package com.elmelio.chessfour_master.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelio.chessfour_master.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class GeneralizationAdapter extends BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {
    public GeneralizationAdapter(int layoutResId, List<VideoInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfoBean item) {
        helper.setText(R.id.txtAppName,item.getTitle());
       // The literal comes first so that a null getParams1 does not throw. Null and any value not
       // listed fall through to muyu_bg_pic, the same picture used for wooden.
       if ("wooden".equals(item.getParams1())){
            Glide.with(getContext()).load(R.drawable.muyu_bg_pic).into((ImageView) helper.getView(R.id.imgGeneraBg));
        }else if ("chess".equals(item.getParams1())){
           Glide.with(getContext()).load(R.drawable.guoji_bg_pic).into((ImageView) helper.getView(R.id.imgGeneraBg));
        }else if ("military_chess".equals(item.getParams1())){
           Glide.with(getContext()).load(R.drawable.jun_bg_pic).into((ImageView) helper.getView(R.id.imgGeneraBg));
        }else if ("chinese_weiqi".equals(item.getParams1())){
           Glide.with(getContext()).load(R.drawable.wei_bg_pic).into((ImageView) helper.getView(R.id.imgGeneraBg));
        }else if ("chinese_chess".equals(item.getParams1())){
           Glide.with(getContext()).load(R.drawable.xiang_bg_pic).into((ImageView) helper.getView(R.id.imgGeneraBg));
        }else {
           Glide.with(getContext()).load(R.drawable.muyu_bg_pic).into((ImageView) helper.getView(R.id.imgGeneraBg));
        }
        Glide.with(getContext()).load(item.getCoverImage()).into((ImageView) helper.getView(R.id.imageLogo));
    }
}
