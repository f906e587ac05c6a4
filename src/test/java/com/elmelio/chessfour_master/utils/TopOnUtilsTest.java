/*
 * Robolectric tests of TopOnUtils. The first test checks that an interstitial load report goes to
 * the screen that asked last. The second checks that one showATRewardVideoAd call both loads and
 * plays the video and relays every event in order. The third checks that loading the same
 * placement again reports to the new listener only. Each request is followed by idling the main
 * looper, where the SDK classes post their callbacks. The recorder turns each event into a word,
 * so a whole sequence can be compared as one list.
 */
package com.elmelio.chessfour_master.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnUtilsTest {

    @Test
    public void interstitialReportsToTheScreenThatAskedLast() {
        List<String> heard = new ArrayList<>();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The listener here is a lambda, so its type has a single abstract method. It records
        // which screen's callback ran.
        TopOnUtils.showATInterstitialAd(first.get(), first.get(), "p1", "v1", ad -> heard.add("first"));
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen is gone before the second asks, so a report routed by the old listener
        // would still be recorded as "first".
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        TopOnUtils.showATInterstitialAd(second, second, "p1", "v1", ad -> heard.add("second"));
        shadowOf(Looper.getMainLooper()).idle();

        // The expected list allows exactly one report per screen, in the order they asked.
        assertEquals(Arrays.asList("first", "second"), heard);
    }

    @Test
    public void showRewardVideoPlaysItAndReports() {
        List<String> heard = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No separate load call is made, so the "loaded" entry must come from this single call.
        TopOnUtils.showATRewardVideoAd(activity, "v1", recorder(heard));
        shadowOf(Looper.getMainLooper()).idle();

        // Any "failed", "playFailed" or "clicked" entry, or a changed order of play end and
        // reward, breaks this list.
        assertEquals(Arrays.asList("loaded", "start", "end", "reward", "closed"), heard);
    }

    @Test
    public void loadRewardVideoAgainReportsToTheNewListener() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopOnUtils.loadRewardVideoAd(activity, "a1", "v1", recorder(first));
        shadowOf(Looper.getMainLooper()).idle();
        // The same two ids are loaded again on the same activity, with only the listener changed.
        TopOnUtils.loadRewardVideoAd(activity, "a1", "v1", recorder(second));
        shadowOf(Looper.getMainLooper()).idle();

        // The first listener must not hear the second load, and the second must hear its own
        // exactly once.
        assertEquals(Collections.singletonList("loaded"), first);
        assertEquals(Collections.singletonList("loaded"), second);
    }

    /**
     * All eight callbacks are recorded, including the ones no test expects, so an unexpected event
     * shows up as an extra word in the compared list.
     */
    private static TopOnUtils.RewardVideoListener recorder(List<String> heard) {
        return new TopOnUtils.RewardVideoListener() {
            @Override
            public void onAdLoaded(ATRewardVideoAd ad) {
                heard.add("loaded");
            }

            @Override
            public void onAdFailed(ATRewardVideoAd ad) {
                heard.add("failed");
            }

            @Override
            public void onAdPlayStart(ATRewardVideoAd ad) {
                heard.add("start");
            }

            @Override
            public void onAdPlayEnd(ATRewardVideoAd ad) {
                heard.add("end");
            }

            @Override
            public void onAdPlayFailed(ATRewardVideoAd ad) {
                heard.add("playFailed");
            }

            @Override
            public void onAdClosed(ATRewardVideoAd ad) {
                heard.add("closed");
            }

            @Override
            public void onAdReward(ATRewardVideoAd ad) {
                heard.add("reward");
            }

            @Override
            public void onAdPlayClicked(ATRewardVideoAd ad) {
                heard.add("clicked");
            }
        };
    }
}
