/*
 * Exercises NoVipDectineActivity against StubServer. open() loads the product list and waits until
 * all four rows are bound. The tests then pick a product, tick the agreement, switch the payment
 * checkboxes, follow agreement links, or start a payment and follow the answer into
 * WXPayEntryActivity. Sign-in state is set with ServerTestSupport.login or ResponseUtils.loginOut
 * before open(), and every test ends with the user still not VIP.
 */
package com.elmelio.chessfour_master.ui.activity;

import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.screenText;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.tap;
import static com.elmelio.chessfour_master.ui.activity.ServerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.wxapi.WXPayEntryActivity;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoVipDectineActivityTest {

    /**
     * Kept so that a test can drive the lifecycle later, as pause().resume() does.
     */
    private static ActivityController<NoVipDectineActivity> page;

    private static NoVipDectineActivity open() {
        StubServer.start();
        // Registers the payment library with the application before the page is built.
        WXPayUtil.registerApp(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(NoVipDectineActivity.class).setup();
        NoVipDectineActivity activity = page.get();
        RecyclerView products = activity.findViewById(R.id.rechage_rec_view);
        // Both conditions are needed, because a count of four alone does not mean row 3 has a view
        // holder that can be clicked.
        waitUntil(() -> products.getAdapter().getItemCount() == 4 && products.findViewHolderForAdapterPosition(3) != null);
        return activity;
    }

    private static String started(NoVipDectineActivity activity, int clickId) {
        tap(activity.findViewById(clickId));
        // Returns the class name of the activity the tap started. If the tap started nothing,
        // getNextStartedActivity returns null and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aSigningProductNeedsTheTickAndItsPurchaseEndsUnpaid() {
        ServerTestSupport.login("13922223333");
        NoVipDectineActivity activity = open();
        RecyclerView products = activity.findViewById(R.id.rechage_rec_view);
        // Choosing row 3 hides linBoxWixi and leaves cBoxZfb checked.
        products.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linBoxWixi).getVisibility());
        assertTrue(((CheckBox) activity.findViewById(R.id.cBoxZfb)).isChecked());

        // Without the agreement tick, activation only shows a toast.
        tap(activity.findViewById(R.id.linActivateNow));
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());

        // Tapping linRenewBox supplies the tick, and the purchase then ends with the failure text
        // on screen.
        tap(activity.findViewById(R.id.linRenewBox));
        tap(activity.findViewById(R.id.linActivateNow));
        waitUntil(() -> screenText(activity).contains("支付失败"));
        // Pausing and resuming refreshes the user section, which the phone number showing up
        // confirms. The user is still not VIP and no expiry line appears.
        page.pause().resume();
        waitUntil(() -> screenText(activity).contains("13922223333"));
        assertFalse(ResponseUtils.isVipUser());
        assertFalse(screenText(activity).contains("会员到期日"));
    }

    @Test
    public void payNeedsLoginMethodsSwitchAndAgreementsOpen() {
        ResponseUtils.loginOut();
        NoVipDectineActivity activity = open();
        // The two method boxes are exclusive: checking linBoxWixi unchecks cBoxZfb.
        tap(activity.findViewById(R.id.linBoxZfb));
        assertTrue(((CheckBox) activity.findViewById(R.id.cBoxZfb)).isChecked());
        tap(activity.findViewById(R.id.linBoxWixi));
        assertTrue(((CheckBox) activity.findViewById(R.id.cBoxWixi)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cBoxZfb)).isChecked());

        // While logged out, activation opens the sign-in screen instead of paying.
        assertEquals(LoginBaseActivity.class.getName(), started(activity, R.id.linActivateNow));
        assertEquals(ServiceProtocolActivity.class.getName(), started(activity, R.id.textVipProtocol));
        assertEquals(AgreementActivity.class.getName(), started(activity, R.id.textPrivacy));
        assertEquals(AgreementActivity.class.getName(), started(activity, R.id.textProtocol));
        // The renewal link is checked by its agreement extra rather than by target class.
        tap(activity.findViewById(R.id.textRenewal));
        Intent renewal = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.renewal.agreement", renewal.getStringExtra("agreement"));
    }

    @Test
    public void theWeChatAnswerReachesWXPayEntryActivityAsARefusedPayment() {
        ServerTestSupport.login("13933334444");
        NoVipDectineActivity activity = open();
        tap(activity.findViewById(R.id.linActivateNow));
        Intent[] answer = new Intent[1];
        // The payment answer arrives later, so the test polls the application's started intents
        // until one appears.
        waitUntil(() -> (answer[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());

        // Built with that intent, WXPayEntryActivity finishes at once and shows the cancelled
        // text.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get();
        assertTrue(entry.isFinishing());
        assertTrue(screenText(entry).contains("支付取消"));
        assertFalse(ResponseUtils.isVipUser());
    }
}
