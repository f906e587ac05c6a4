// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): the bar along the bottom
// for a live stream: play/pause alone.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class LiveControlView extends VodControlView {

    public LiveControlView(Context context) {
        super(context, true);
    }
}
