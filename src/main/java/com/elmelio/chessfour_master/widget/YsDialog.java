/*
 * Shows a one-time consent dialog before the app continues. showYsDialog reads the stored "ysxy"
 * flag through SPUtils and, unless it equals "1", builds the dialog with Builder, calls create()
 * and shows it. Ticking the checkbox and pressing the confirm view stores "1" and calls success().
 * The other button calls error() and stores nothing. The context passed in must be an Activity,
 * because the Builder casts it.
 */
package com.elmelio.chessfour_master.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.AgreementActivity;

import me.leefeng.promptlibrary.PromptDialog;

public class YsDialog extends Dialog {
 
    /**
     * Private, so instances are made only by Builder.
     */
    private YsDialog(Context context, int theme){
        super(context, theme);
    }

    public static void showYsDialog(Context context, YsDialogListener listener){

        // A missing key reads as "0", so any value other than "1" counts as not yet agreed and the
        // dialog is shown again.
        String ysxy = SPUtils.getInstance().getString("ysxy","0");
        if (!ysxy.equals("1")){
            // create() has to run before show(), because the click handlers and the description
            // text are attached there.
            new Builder(context,listener).create().show();
        }else {
            if (listener!=null){
                listener.success();
            }
        }

    }
 
    /**
     * The constructor inflates dialog_yinsi and finds its views. create() then wires those views
     * and returns the same dialog.
     */
    public static class Builder{
        private Context mContext;
        private YsDialog mDialog;
        private View mLayout;
        private TextView mClose,mFinish,mDescribe;
        private AnimCheckBox  yszcBox;
        private TextView mTvYS, mTvYH;
        private FrameLayout rl_splash;
        private  YsDialogListener  mlistener;
        private PromptDialog promptDialog;
 
        public Builder(Context context,YsDialogListener  listener){
            mContext = context;
            mlistener = listener;
            // Throws ClassCastException if the context is not an Activity.
            promptDialog = new PromptDialog((Activity)mContext);
            mDialog = new YsDialog(mContext, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_yinsi, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            mClose = mLayout.findViewById(R.id.tv_close);
            mFinish = mLayout.findViewById(R.id.tv_finish);
            mDescribe = mLayout.findViewById(R.id.tv_desc);
            yszcBox = mLayout.findViewById(R.id.yszcBox);
            mTvYS = mLayout.findViewById(R.id.tv_ys);
            mTvYH = mLayout.findViewById(R.id.tv_yh);


        }
 
        public YsDialog create(){
 
            // Confirming works only while the checkbox is ticked. Otherwise a toast appears and
            // the dialog stays open. On success the dialog is dismissed, the flag is stored and
            // the listener is called, in that order.
            mClose.setOnClickListener(view -> {
                if (yszcBox.isChecked()){
                    mDialog.dismiss();
                    SPUtils.getInstance().put("ysxy","1");
                    if (mlistener!=null){
                        mlistener.success();
                    }
                } else {
                    Toast.makeText(mContext,"请勾选隐私政策和用户协议",Toast.LENGTH_SHORT).show();
                }
            });
            // Declining dismisses the dialog without touching the stored flag, so the next
            // showYsDialog call shows it again.
            mFinish.setOnClickListener(view -> {
                mDialog.dismiss();
                if (mlistener!=null){
                    mlistener.error();
                }
            });
 

            mDescribe.setText("  欢迎使用本产品!\n"
            +"请您先阅读并了解《用户协议》和《隐私协议》我们将严格按照上述协议为你提供服务，为向您提供安全稳定的服务、保障您的账户财产安全、预防冒名登录，我们需要记录您的设备型号、MAC地址、IP地址、设备软件版本信息、设备序列号、设备传感器数据、唯一移动设备识别码（IMEI、IMSI、MEID、Android ID、UUID、IDFA、IDFV 、ICCID、OAID、SIM卡序列号）、已安装APP信息或运行中的进程信息。如果您不同意我们记录前述信息，可能无法完成风控验证，而无法使用我们的软件，点击同意表示您已阅读并同意全部条款，可以继续使用我们的产品和服务\n");


            // setContentView replaces the content added in the constructor with the same layout
            // view.
            mDialog.setContentView(mLayout);
            // The back key can still cancel the dialog. That path calls neither listener method
            // and stores nothing, while touches outside the dialog are ignored.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);

            // Opens AgreementActivity, passing a title and a "keyword" extra, on top of the open
            // dialog.
            mTvYS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mContext, AgreementActivity.class);
                    in.putExtra("title","隐私政策");
                    in.putExtra("keyword","app.privacy.url");
                    mContext.startActivity(in);
                }
            });
            mTvYH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mContext, AgreementActivity.class);
                    in.putExtra("title","用户协议");
                    in.putExtra("keyword","app.protocol.url");
                    mContext.startActivity(in);
                }
            });


            return mDialog;
        }
    }
 
    //设置dialog的监听事件
    public interface YsDialogListener{
        /**
         * Called once consent is stored, or immediately when it was already stored.
         */
        void success();
        /**
         * Called only when the decline button is pressed.
         */
        void error();
    }
}
