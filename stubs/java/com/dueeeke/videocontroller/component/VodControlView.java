// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): the bar along the bottom
// for a video on demand: play/pause, the time played, a progress bar that seeks (when the controller
// allows it) and the length.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * DKPlayer's bar also has a full-screen button, and a thin progress line that stays when the
 * controls hide. This one has neither.
 */
public class VodControlView extends FrameLayout implements IControlComponent {

    private final TextView playPause;
    private final TextView position;
    private final SeekBar seekBar;
    private final TextView duration;
    private BaseVideoController controller;
    private boolean tracking;

    public VodControlView(Context context) {
        this(context, false);
    }

    /** live: a bar with play/pause alone. */
    VodControlView(Context context, boolean live) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playPause = text(bar, "▶");
        playPause.setTextSize(20);
        playPause.setPadding(pad, 0, pad, 0);
        playPause.setOnClickListener(v -> {
            VideoView player = controller == null ? null : controller.getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
            } else if (player != null) {
                player.start();
            }
        });
        position = text(bar, "00:00");
        seekBar = new SeekBar(context);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        duration = text(bar, "00:00");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    position.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (controller != null && controller.getPlayer() != null) {
                    controller.getPlayer().seekTo(bar.getProgress());
                }
            }
        });
        if (live) {
            position.setVisibility(GONE);
            seekBar.setVisibility(INVISIBLE);
            duration.setVisibility(GONE);
        }
    }

    private static TextView text(LinearLayout bar, String value) {
        TextView text = new TextView(bar.getContext());
        text.setText(value);
        text.setTextColor(Color.WHITE);
        bar.addView(text);
        return text;
    }

    static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Prepared, playing, paused or buffering. */
    static boolean inPlayback(int playState) {
        return playState >= VideoView.STATE_PREPARED && playState != VideoView.STATE_PLAYBACK_COMPLETED;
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
        setVisibility(inPlayback(playState) ? VISIBLE : GONE);
        playPause.setText(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERING ? "❚❚" : "▶");
        seekBar.setEnabled(controller != null && controller.isCanChangePosition());
    }

    /**
     * DKPlayer also sets the seek bar's secondary progress to the buffered share. Here nothing
     * shows how much is buffered.
     */
    @Override
    public void setProgress(int durationMillis, int positionMillis) {
        if (!tracking) {
            seekBar.setMax(durationMillis);
            seekBar.setProgress(positionMillis);
            position.setText(time(positionMillis));
        }
        duration.setText(time(durationMillis));
    }
}
