// Stand-in for the billing part of the app maker's framework (com.zsxf.framework, not served): nothing ever pays.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

/** Alipay: every payment ends as one the user cancelled ("6001"), on the main looper. */
public class AlipayUtils {
    public static final String RESULT_USER_CANCEL = "6001";
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error(RESULT_USER_CANCEL));
    }

    /** Tells the server an order was paid; no order is ever paid here, so there is nothing to tell. */
    public static void notifyOrder(String prepayId) {
    }
}
