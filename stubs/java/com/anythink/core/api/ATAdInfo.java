// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.core.api;

/** What the stand-in tells about the ad it showed. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", network=stand-in}";
    }
}
