// Replacement for the unserved library DKPlayer (com.dueeeke.videocontroller): the controller with the
// usual components (prepare, complete, error, title, control bar, gestures).
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        Context context = getContext();
        TitleView titleView = new TitleView(context);
        titleView.setTitle(title);
        addControlComponent(new PrepareView(context), new CompleteView(context), new ErrorView(context), titleView,
                isLive ? new LiveControlView(context) : new VodControlView(context), new GestureView(context));
        setCanChangePosition(!isLive);
    }

    /** Turning to full screen with the device is not rebuilt: the player has no full-screen mode. */
    public void setEnableOrientation(boolean enableOrientation) {
    }
}
