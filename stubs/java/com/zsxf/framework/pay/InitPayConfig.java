// Stand-in for the billing part of the app maker's framework (com.zsxf.framework, not served): nothing ever pays.
package com.zsxf.framework.pay;

/** Which pay methods are set up, and so offered. */
public class InitPayConfig {
    /** Alipay needs no set-up call. */
    public static boolean ALI_INIT_FLAG = true;
    /** WeChat pay in a web page. */
    public static boolean WX_H5_INIT_FLAG = false;
    /** Set by WXPayUtil.registerApp. */
    public static boolean WX_INIT_FLAG = false;
}
