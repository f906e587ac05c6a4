// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): gestures on the video
// where no other control takes the touch: a double tap plays or pauses, a sideways drag seeks (when
// the controller allows it). It has no view of its own.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * DKPlayer's gestures also set volume and brightness with vertical drags and show a panel while
 * dragging. This one has no view, and vertical drags do nothing.
 */
public class GestureView implements IControlComponent {

    private final Context context;

    public GestureView(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void attach(BaseVideoController controller) {
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            private long startPosition;

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                VideoView player = controller.getPlayer();
                startPosition = player == null ? 0 : player.getCurrentPosition();
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                VideoView player = controller.getPlayer();
                if (player != null && player.isPlaying()) {
                    player.pause();
                } else if (player != null) {
                    player.start();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, @NonNull MotionEvent e, float dx, float dy) {
                VideoView player = controller.getPlayer();
                if (down == null || player == null || !controller.isCanChangePosition() || controller.getWidth() == 0) {
                    return false;
                }
                long duration = player.getDuration();
                long target = startPosition + (long) ((e.getX() - down.getX()) / controller.getWidth() * duration);
                // DKPlayer seeks once, when the finger lifts. This stub seeks on every scroll
                // event of the drag.
                player.seekTo(Math.max(0, Math.min(duration, target)));
                return true;
            }
        });
        controller.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
