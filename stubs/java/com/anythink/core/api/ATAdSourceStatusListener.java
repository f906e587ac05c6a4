// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.core.api;

/** Per-source bidding and loading events; the stand-in has no ad sources and sends none. */
public interface ATAdSourceStatusListener {
    void onAdSourceBiddingAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingFilled(ATAdInfo adInfo);

    void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError);

    void onAdSourceAttempt(ATAdInfo adInfo);

    void onAdSourceLoadFilled(ATAdInfo adInfo);

    void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError);
}
