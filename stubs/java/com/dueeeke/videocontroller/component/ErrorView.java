// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): shown when the video
// cannot be played; a tap tries again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends FrameLayout implements IControlComponent {

    private final int shownInState;
    private BaseVideoController controller;

    public ErrorView(Context context) {
        this(context, "视频播放出错，点击重试", VideoView.STATE_ERROR);
    }

    /** A full-size message, shown only in the given play state; a tap starts the player. */
    ErrorView(Context context, String message, int shownInState) {
        super(context);
        this.shownInState = shownInState;
        setBackgroundColor(Color.argb(0xAA, 0, 0, 0));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (controller != null && controller.getPlayer() != null) {
                controller.getPlayer().start();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == shownInState ? VISIBLE : GONE);
    }
}
