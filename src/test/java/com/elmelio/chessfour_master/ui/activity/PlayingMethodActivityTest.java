/*
 * Checks that PlayingMethodActivity fetches its rules image through the ad list and shows it, and
 * that a cover answering with a non-image body leaves the view empty. The second test runs its own
 * HttpServer and points the app at it through the chess.server.url property. It restores the old
 * base URL and stops the server in finally.
 */
package com.elmelio.chessfour_master.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elmelio.chessfour_master.R;
import com.sun.net.httpserver.HttpServer;
import com.zsxf.framework.request.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayingMethodActivityTest {

    @Test
    public void showsTheRulesImageOfTheIndexGameList() {
        StubServer.start();
        PlayingMethodActivity activity = Robolectric.buildActivity(PlayingMethodActivity.class).setup().get();
        SubsamplingScaleImageView image = activity.findViewById(R.id.imageView);
        // The image loads asynchronously, so the wait ends only once the view holds a decoded
        // image.
        ServerTestSupport.waitUntil(image::hasImage);
        assertTrue(image.hasImage());
    }

    @Test
    public void aCoverThatIsNoImageShowsNothing() throws Exception {
        // a server whose ad list names a cover that answers 200 with a web page
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 in create() asks for any free port, which is read back here to build the base
        // URL.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        boolean[] coverServed = new boolean[1];
        server.createContext("/", ex -> {
            boolean list = ex.getRequestURI().getPath().equals("/api/ad/list");
            byte[] body = (list ? "{\"code\":\"0\",\"data\":{\"dataList\":[{\"coverImage\":\"" + base + "rules.png\"}]}}"
                    : "<html><body>rules</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // Set only after a non-list request has been answered and closed, so the wait below
            // knows the cover bytes were sent.
            coverServed[0] |= !list;
        });
        server.start();
        // as on a device, a body that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        String url = HttpConfig.getBaseUrl();
        System.setProperty("chess.server.url", base);
        try {
            PlayingMethodActivity activity = Robolectric.buildActivity(PlayingMethodActivity.class).setup().get();
            ServerTestSupport.waitUntil(() -> coverServed[0]);
            // The pause gives the decode of the HTML body time to finish. Idling then runs
            // whatever result it posted to the main looper.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(((SubsamplingScaleImageView) activity.findViewById(R.id.imageView)).hasImage());
        } finally {
            System.setProperty("chess.server.url", url);
            server.stop(0);
        }
    }
}
