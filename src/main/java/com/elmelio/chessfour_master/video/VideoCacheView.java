package com.elmelio.chessfour_master.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The player view of the course detail screens (R.id.dk_player).
 */
public class VideoCacheView extends VideoView {

    public VideoCacheView(Context context) {
        super(context);
    }

    public VideoCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
