/*
 * Logs, under one debug tag, every play state by the names DebugInfoView gives, every raw
 * player-state number and every progress report, and returns no view.
 */
package com.elmelio.chessfour_master.widget.component;

import android.util.Log;
import android.view.View;

import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * Control component without a view that logs the player's states and progress.
 */
public class PlayerMonitor implements IControlComponent {

    private static final String TAG = "PlayerMonitor";

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        Log.d(TAG, "play state: " + DebugInfoView.stateName(playState));
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        Log.d(TAG, "player state: " + playerState);
    }

    @Override
    public void setProgress(int duration, int position) {
        // The arguments arrive as duration then position but are printed position first, for
        // example "progress: 3000 / 60000".
        Log.d(TAG, "progress: " + position + " / " + duration);
    }
}
