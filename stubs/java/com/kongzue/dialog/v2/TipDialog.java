// Replacement for the unserved library kongzue DialogV2 (com.kongzue.dialog.v2): a short message with
// a mark for its type that closes by itself, on android.app.Dialog.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog {

    private final Dialog dialog;

    private TipDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * howLong: 0 shows about 1.5 s, any other value about 3 s. type: 0 warning, 1 error, 2 finish.
     */
    public static TipDialog show(Context context, String tip, int howLong, int type) {
        boolean dark = DialogSettings.tip_theme == 1;
        int textColor = dark ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33);
        LinearLayout box = box(context, dark);
        TextView mark = new TextView(context);
        mark.setText(type == 0 ? "!" : (type == 1 ? "✕" : "✓"));
        mark.setTextSize(32);
        mark.setTextColor(type == 0 ? Color.rgb(0xF0, 0xA0, 0x20)
                : (type == 1 ? Color.rgb(0xE0, 0x40, 0x40) : Color.rgb(0x40, 0xB0, 0x60)));
        mark.setGravity(Gravity.CENTER);
        box.addView(mark);
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER);
        box.addView(text);

        TipDialog tipDialog = new TipDialog(window(context, box));
        tipDialog.dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(tipDialog::dismiss, howLong == 0 ? 1500 : 3000);
        return tipDialog;
    }

    private void dismiss() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the activity that showed it is already gone, and its window with it
        }
    }

    /** The rounded box the tip and wait dialogs draw their content in. */
    static LinearLayout box(Context context, boolean dark) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad * 2, pad, pad * 2, pad);
        box.setMinimumWidth(pad * 8);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? Color.argb(0xDD, 0x22, 0x22, 0x22) : Color.argb(0xF2, 0xFF, 0xFF, 0xFF));
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        return box;
    }

    static Dialog window(Context context, LinearLayout box) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
