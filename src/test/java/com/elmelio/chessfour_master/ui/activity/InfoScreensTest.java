package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elmelio.chessfour_master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    private static ShadowWebView web(android.app.Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void faqShowsTheRemotePageWhenItsSwitchIsOnElseTheLocalText() {
        Intent intent = new Intent().putExtra("txtTitle", "常见问题").putExtra("frequently", "app.frequently.switch");
        FrequentlyActivity remote = Robolectric.buildActivity(FrequentlyActivity.class, intent).setup().get();
        waitUntil(() -> web(remote, R.id.web_common_view).getLastLoadedUrl() != null);
        assertTrue(web(remote, R.id.web_common_view).getLastLoadedUrl().endsWith("page/faq"));
        assertEquals(View.GONE, remote.findViewById(R.id.txtFrequently).getVisibility());

        intent.putExtra("frequently", "app.merits.switch");
        FrequentlyActivity local = Robolectric.buildActivity(FrequentlyActivity.class, intent).setup().get();
        waitUntil(() -> local.findViewById(R.id.txtFrequently).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, local.findViewById(R.id.web_common_view).getVisibility());
    }

    @Test
    public void agreementPagesLoadTheirConfigUrls() {
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class,
                new Intent().putExtra("agreement", "app.renewal.agreement")).setup().get();
        ServiceProtocolActivity vip = Robolectric.buildActivity(ServiceProtocolActivity.class,
                new Intent().putExtra("protocol", "app.vip.service.protocol").putExtra("txtTitle", "会员服务协议")).setup().get();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitUntil(() -> web(renewal, R.id.renewalWebView).getLastLoadedUrl() != null
                && web(vip, R.id.web_common_view).getLastLoadedUrl() != null
                && web(about, R.id.web_common_view).getLastLoadedUrl() != null);
        assertTrue(web(renewal, R.id.renewalWebView).getLastLoadedUrl().endsWith("page/renewal"));
        assertTrue(web(vip, R.id.web_common_view).getLastLoadedUrl().endsWith("page/vip"));
        assertTrue(web(about, R.id.web_common_view).getLastLoadedUrl().endsWith("page/contact"));
    }
}
