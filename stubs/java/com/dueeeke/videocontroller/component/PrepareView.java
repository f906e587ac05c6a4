// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): the cover image
// (R.id.thumb) with a play button before playback, and a spinner while the video prepares.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.elmelio.chessfour_master.R;

public class PrepareView extends FrameLayout implements IControlComponent {

    private final TextView play;
    private final ProgressBar loading;
    private BaseVideoController controller;

    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        play = new TextView(context);
        play.setText("▶");
        play.setTextSize(40);
        play.setTextColor(Color.WHITE);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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

    /**
     * DKPlayer's prepare view also shows a mobile-network warning in its start-abort state. This
     * player has no such state, so only the cover, the play button and the spinner ever appear.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        boolean preparing = playState == VideoView.STATE_PREPARING;
        setVisibility(playState == VideoView.STATE_IDLE || preparing ? VISIBLE : GONE);
        play.setVisibility(preparing ? GONE : VISIBLE);
        loading.setVisibility(preparing ? VISIBLE : GONE);
    }
}
