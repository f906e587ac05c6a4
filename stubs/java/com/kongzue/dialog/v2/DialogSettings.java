// Replacement for the unserved library kongzue DialogV2 (com.kongzue.dialog.v2): the global settings
// of its dialogs. dialog_theme picks a light (0) or dark (1) SelectDialog, tip_theme a light (0) or
// dark (1) TipDialog; use_blur and style (the look of another platform) are kept but not drawn.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur = false;
    public static int style = 0;
    public static int tip_theme = 0;
    public static int dialog_theme = 0;
}
