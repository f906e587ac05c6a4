/*
 * Shows a small yellow text overlay on the video that a BaseVideoController updates on each
 * play-state change. The text names the state and, once the component is attached to a controller
 * that has a player, adds the size the player reports. The package-level stateName lookup is also
 * used by PlayerMonitor, so both print the same names.
 */
package com.elmelio.chessfour_master.widget.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Control component that writes the player's state and video size at the left of the video, clear of the title along its top.
 */
public class DebugInfoView extends AppCompatTextView implements IControlComponent {

    /**
     * Set by attach; it stays null until then, and onPlayStateChanged then prints the state alone.
     */
    private BaseVideoController controller;

    public DebugInfoView(Context context) {
        super(context);
        setTextColor(Color.YELLOW);
        // The single-argument setTextSize is in sp, while the padding below is in raw pixels.
        setTextSize(10);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setPadding(8, 8, 8, 8);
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
        // The text is rebuilt on every call, so it only ever shows the latest state.
        StringBuilder info = new StringBuilder("state: ").append(stateName(playState));
        // Both the controller and its player may be missing, so the size line appears only when
        // both exist.
        VideoView player = controller == null ? null : controller.getPlayer();
        if (player != null) {
            int[] size = player.getVideoSize();
            // The two entries of getVideoSize are printed in order, for example "size: 1280 x
            // 720".
            info.append("\nsize: ").append(size[0]).append(" x ").append(size[1]);
        }
        setText(info);
    }

    /**
     * Any value not listed, including an unknown constant, reads as "idle".
     */
    static String stateName(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
                return "error";
            case VideoView.STATE_PREPARING:
                return "preparing";
            case VideoView.STATE_PREPARED:
                return "prepared";
            case VideoView.STATE_PLAYING:
                return "playing";
            case VideoView.STATE_PAUSED:
                return "paused";
            case VideoView.STATE_PLAYBACK_COMPLETED:
                return "completed";
            case VideoView.STATE_BUFFERING:
                return "buffering";
            default:
                return "idle";
        }
    }
}
