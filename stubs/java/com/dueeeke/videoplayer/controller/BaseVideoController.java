// Replacement for the unserved library DKPlayer (com.dueeeke.videoplayer): the layer over a VideoView
// that holds the control components, passes them the player's states and, while it plays, the progress.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * DKPlayer's controller shows and hides its components on a tap and hides them again after a few
 * seconds. Here each component's visibility follows the play state alone, with no tap toggling and
 * no timeout.
 */
public class BaseVideoController extends FrameLayout {

    private final List<IControlComponent> components = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView player;
    private boolean canChangePosition = true;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                int duration = (int) player.getDuration();
                int position = (int) player.getCurrentPosition();
                for (IControlComponent component : components) {
                    component.setProgress(duration, position);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... controlComponents) {
        for (IControlComponent component : controlComponents) {
            components.add(component);
            View view = component.getView();
            if (view != null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            component.attach(this);
            component.onPlayStateChanged(player == null ? VideoView.STATE_IDLE : player.getCurrentPlayState());
        }
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(VideoView player) {
        this.player = player;
        setPlayState(player.getCurrentPlayState());
        for (IControlComponent component : components) {
            component.onPlayerStateChanged(VideoView.PLAYER_NORMAL);
        }
    }

    public VideoView getPlayer() {
        return player;
    }

    /** Whether the progress bar and gestures may seek. */
    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public boolean isCanChangePosition() {
        return canChangePosition;
    }

    /** Called by the VideoView on each play state. */
    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        handler.removeCallbacks(progress);
        if (playState == VideoView.STATE_PLAYING) {
            handler.post(progress);
        }
    }
}
