// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): shown when the video has
// played to its end; a tap plays it again.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends ErrorView {

    public CompleteView(Context context) {
        super(context, "↻ 重新播放", VideoView.STATE_PLAYBACK_COMPLETED);
    }
}
