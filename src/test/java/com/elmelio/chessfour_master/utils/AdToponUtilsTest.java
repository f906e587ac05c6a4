/*
 * Checks that AdToponUtils.showATInterstitialAd sends the load report to the listener of the
 * latest screen that asked. A first activity asks and is then destroyed, and a second activity
 * asks with the same arguments. Each listener must hear exactly one onAdLoaded, in the order the
 * screens asked. The SDK classes post their callbacks on the main looper, so the test idles it
 * after each request before it asserts or moves on.
 */
package com.elmelio.chessfour_master.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.interstitial.api.ATInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdToponUtilsTest {

    @Test
    public void interstitialReportsToTheScreenThatAskedLast() {
        List<String> heard = new ArrayList<>();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        AdToponUtils.showATInterstitialAd(first.get(), first.get(), "p1", "s1", "AdToponUtilsTest", recorder(heard, "first"));
        // Runs the posted load callback while the first activity is still alive, so "first" is
        // recorded before that activity goes away.
        shadowOf(Looper.getMainLooper()).idle();
        // Tears the first screen down fully, so the second request comes from a fresh activity
        // while the first listener may still be held.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        AdToponUtils.showATInterstitialAd(second, second, "p1", "s1", "AdToponUtilsTest", recorder(heard, "second"));
        shadowOf(Looper.getMainLooper()).idle();

        // A report that reached the stale first listener would add a second "first", and a failed
        // load would add "... no ad"; either one breaks this equality.
        assertEquals(Arrays.asList("first", "second"), heard);
    }

    /**
     * Tags each event with the caller's name. A failure is recorded as "<name> no ad", so the
     * assertion catches a missing fill as well as a misrouted one.
     */
    private static AdToponUtils.InterstitialListener recorder(List<String> heard, String name) {
        return new AdToponUtils.InterstitialListener() {
            @Override
            public void onAdLoaded(ATInterstitial interstitialAd) {
                heard.add(name);
            }

            @Override
            public void onNoAdError(ATInterstitial interstitialAd) {
                heard.add(name + " no ad");
            }
        };
    }
}
