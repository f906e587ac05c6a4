// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): the video's title along
// the top while it plays or is paused.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class TitleView extends FrameLayout implements IControlComponent {

    private final TextView title;

    public TitleView(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * DKPlayer's TitleView appears only in full screen. This one shows whenever the player is in
     * playback, since this player has no full screen.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(VodControlView.inPlayback(playState) ? VISIBLE : GONE);
    }
}
