package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertTrue;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elmelio.chessfour_master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayingMethodActivityTest {

    @Test
    public void showsTheRulesImageOfTheIndexGameList() {
        StubServer.start();
        PlayingMethodActivity activity = Robolectric.buildActivity(PlayingMethodActivity.class).setup().get();
        SubsamplingScaleImageView image = activity.findViewById(R.id.imageView);
        ServerTestSupport.waitUntil(image::hasImage);
        assertTrue(image.hasImage());
    }
}
