// Replacement for the unserved library DKPlayer (com.dueeeke.videoplayer): a part of a video controller.
// attach hands it its controller (controller.getPlayer() is the VideoView once the controller is set on
// one); it then hears every play state and, while playing, the progress about once a second.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    /** The view laid over the video (full size, so place its content by gravity), or null. */
    View getView();

    default void attach(BaseVideoController controller) {
    }

    /** One of the VideoView.STATE_* values. */
    default void onPlayStateChanged(int playState) {
    }

    /** VideoView.PLAYER_NORMAL: this player has no full-screen mode. */
    default void onPlayerStateChanged(int playerState) {
    }

    /** Both in milliseconds. */
    default void setProgress(int duration, int position) {
    }
}
