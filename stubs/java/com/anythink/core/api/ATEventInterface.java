// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.core.api;

/** Common type of the download listeners. */
public interface ATEventInterface {
}
