// Replacement for the unserved library kongzue DialogV2 (com.kongzue.dialog.v2): a title, a message
// and two buttons (OK = BUTTON_POSITIVE, cancel = BUTTON_NEGATIVE), on android.app.AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String content,
                                    String okButtonCaption, DialogInterface.OnClickListener okButtonClickListener,
                                    String cancelButtonCaption, DialogInterface.OnClickListener cancelButtonClickListener) {
        int theme = DialogSettings.dialog_theme == 1
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog dialog = new AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okButtonCaption, okButtonClickListener)
                .setNegativeButton(cancelButtonCaption, cancelButtonClickListener)
                .create();
        SelectDialog selectDialog = new SelectDialog(dialog);
        selectDialog.setCanCancel(false);
        dialog.show();
        return selectDialog;
    }

    /** Whether Back and a touch outside close the dialog. */
    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }
}
