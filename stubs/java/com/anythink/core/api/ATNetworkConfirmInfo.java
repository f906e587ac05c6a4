// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.core.api;

/** Download confirmation info; the stand-in asks for no download. */
public class ATNetworkConfirmInfo {
}
