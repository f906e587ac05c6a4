/*
 * Tests ResponseUtils and InitAdConfig against the default SPUtils preferences that they read and
 * write. The tests cover how a server reply is judged a success, the login and VIP state built
 * from a stored token, user type and expiry, and the ad, pay and generalization switches plus the
 * filing number. The preferences are wiped before each test, so no stored value carries over from
 * one test to the next.
 */
package com.elmelio.chessfour_master.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseUtilsTest {

    @Before
    public void clear() {
        // The token, user type, expiry and switches all persist in the same preferences, so
        // without this wipe the test order would change the results.
        SPUtils.getInstance().clear();
    }

    @Test
    public void successIsCodeZero() {
        // Code 0 counts as success whether it arrives as the string "0" or as a number.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"data\":[]}"));
        assertTrue(ResponseUtils.isSuccess("{\"code\":0}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"66\"}"));
        // A reply with no code, text that is not JSON, and null all must give false rather than
        // throw.
        assertFalse(ResponseUtils.isSuccess("{\"msg\":\"ok\"}"));
        assertFalse(ResponseUtils.isSuccess("<html>"));
        assertFalse(ResponseUtils.isSuccess(null));
    }

    @Test
    public void vipNeedsTypeOneAndAnExpiryNotPassed() {
        ResponseUtils.setUserToken("t1");
        // The token is expected under the key "login_token", where other code can read it
        // directly.
        assertEquals("t1", SPUtils.getInstance().getString("login_token"));
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2999-01-02 03:04:05");
        assertTrue(ResponseUtils.isLogin());
        assertTrue(ResponseUtils.isVipUser());
        // The stored full timestamp is reformatted with the given pattern, so "2999-01-02
        // 03:04:05" with "yyyy-MM-dd" gives "2999-01-02".
        assertEquals("2999-01-02", ResponseUtils.getExpiresDate("yyyy-MM-dd"));

        // A date-only expiry is also accepted. An expiry in the past makes VIP false even though
        // the type is "1".
        ResponseUtils.setExpiresDate("2001-01-01");
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setExpiresDate("2999-01-02");
        // A future expiry with type "0" is not VIP either, so VIP needs both conditions.
        ResponseUtils.setUserType("0");
        assertFalse(ResponseUtils.isVipUser());

        ResponseUtils.setUserType("1");
        // The type is set back to "1" first, so the false results below come from loginOut and not
        // from the type.
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void switchesAreOnOnlyAtZero() {
        // On wiped preferences the ad switch reads as off, so a missing value counts as off.
        assertFalse(InitAdConfig.isOpenFlag());
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("app.pay.switch", "1");
        // Only "0" turns a switch on. Both "1" and "-1" leave it off.
        SPUtils.getInstance().put("app.generalization.switch", "-1");
        assertTrue(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        assertFalse(InitAdConfig.isGeneralization());
        // A missing filing number comes back as an empty string, not null.
        assertEquals("", InitAdConfig.getFilingNumber());
        SPUtils.getInstance().put("app.filing.switch", "京ICP备00000000号");
        assertEquals("京ICP备00000000号", InitAdConfig.getFilingNumber());
    }
}
