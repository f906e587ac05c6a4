package com.elmelio.chessfour_master.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmelio.chessfour_master.R;
import com.kongzue.dialog.v2.CustomDialog;

/**
 * The daily sign-in dialogs of the match hub.
 */
public class DialogViewUtils {

    /**
     * Told when the user confirms the sign-in.
     */
    public interface SignInConfirmListener {
        void result();
    }

    /**
     * Asks a non-VIP user to sign in for 10 points; 签到 dismisses it and tells the listener.
     */
    public static void setSignInDialog(Context context, SignInConfirmListener listener) {
        CustomDialog.show(context, R.layout.layout_sign_in_dialog, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.txtSignInCancel).setOnClickListener(view -> dialog.doDismiss());
                v.findViewById(R.id.txtSignInNow).setOnClickListener(view -> {
                    dialog.doDismiss();
                    listener.result();
                });
            }
        }).setCanCancel(true);
    }

    /**
     * A VIP's sign-in went through: 20 points.
     */
    public static void setSignInSuccessDialog(Context context) {
        showSuccess(context, "会员签到 +20积分");
    }

    /**
     * A non-VIP's sign-in went through: 10 points.
     */
    public static void setSuccessDialog(Context context) {
        showSuccess(context, "+10积分");
    }

    private static void showSuccess(Context context, String points) {
        CustomDialog.show(context, R.layout.layout_sign_in_success_dialog, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.txtSignInPoints)).setText(points);
                v.findViewById(R.id.txtSignInConfirm).setOnClickListener(view -> dialog.doDismiss());
            }
        }).setCanCancel(true);
    }
}
