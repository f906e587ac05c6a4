// Replacement for the unserved library promptlibrary (me.leefeng.promptlibrary): a message box laid
// over the activity's content. showLoading stays (and blocks taps) until dismiss or the next message;
// the others close by themselves after two seconds.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private static final long SHOW_TIME = 2000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::dismiss;
    private final FrameLayout overlay;
    private final TextView mark;
    private final ProgressBar progress;
    private final TextView text;
    private long animDuration = 300;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad * 2, pad, pad * 2, pad);
        box.setMinimumWidth(pad * 8);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xDD, 0x22, 0x22, 0x22));
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        mark = new TextView(activity);
        mark.setTextSize(32);
        mark.setGravity(Gravity.CENTER);
        box.addView(mark);
        progress = new ProgressBar(activity);
        box.addView(progress);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        overlay = new FrameLayout(activity);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** How long the box takes to fade in, in milliseconds. */
    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String msg) {
        show(null, 0, msg);
    }

    public void showSuccess(String msg) {
        show("✓", Color.rgb(0x40, 0xB0, 0x60), msg);
    }

    public void showError(String msg) {
        show("✕", Color.rgb(0xE0, 0x40, 0x40), msg);
    }

    public void showWarn(String msg) {
        show("!", Color.rgb(0xF0, 0xA0, 0x20), msg);
    }

    public void showInfo(String msg) {
        show("i", Color.rgb(0x40, 0x90, 0xE0), msg);
    }

    private void show(String markText, int markColor, String msg) {
        handler.removeCallbacks(hide);
        boolean loading = markText == null;
        mark.setVisibility(loading ? View.GONE : View.VISIBLE);
        mark.setText(markText);
        mark.setTextColor(markColor);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(msg);
        // a loading box takes the taps meant for the screen below it
        overlay.setClickable(loading);
        if (overlay.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            overlay.setAlpha(0f);
            overlay.animate().alpha(1f).setDuration(animDuration);
        }
        if (!loading) {
            handler.postDelayed(hide, SHOW_TIME);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (overlay.getParent() != null) {
            overlay.animate().cancel();
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
