/*
 * Checks that ToastUtils.show can be called from a non-main thread without throwing, and that the
 * toast text appears after the main looper runs.
 */
package com.elmelio.chessfour_master.cutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showFromAWorkerThread() throws InterruptedException {
        // The worker stores anything it throws here, because an exception on that thread would not
        // fail the test.
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                ToastUtils.show("已保存");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        worker.start();
        worker.join();
        // Runs the main-thread work the call queued, so the toast is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(thrown[0]);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
