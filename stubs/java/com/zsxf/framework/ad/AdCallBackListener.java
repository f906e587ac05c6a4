// Stand-in for the ad part of the app maker's framework (com.zsxf.framework, not served): a plain placeholder, no real ads.
package com.zsxf.framework.ad;

/** Outcome of AdCommonUtils.sendAdRequest; the stand-in sends success, then close. */
public interface AdCallBackListener {
    void success(String code);

    void fail(String code);

    void error(String msg);

    void onTimeout(String code);

    void close(String closeStatus);
}
