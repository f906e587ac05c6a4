// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.splashad.api;

/** A splash ad that shrinks into a corner after the splash; the stand-in makes none. */
public interface IATSplashEyeAd {
}
