// Stand-in for the billing part of the app maker's framework (com.zsxf.framework, not served): nothing ever pays.
package com.zsxf.framework.pay.alipay;

/** Outcome of an Alipay payment; the stand-in always calls error. */
public interface NotifyListener {
    void success(Object result);

    void error(Object result);
}
