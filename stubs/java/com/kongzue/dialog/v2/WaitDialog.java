// Replacement for the unserved library kongzue DialogV2 (com.kongzue.dialog.v2): a spinner with a
// text until WaitDialog.dismiss() closes it (one at a time), on android.app.Dialog.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    private static Dialog current;

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        boolean dark = DialogSettings.tip_theme == 1;
        LinearLayout box = TipDialog.box(context, dark);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(dark ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        current = TipDialog.window(context, box);
        current.show();
        return new WaitDialog();
    }

    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the activity that showed it is already gone, and its window with it
        }
    }
}
