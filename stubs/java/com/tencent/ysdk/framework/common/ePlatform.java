// Stand-in for the YSDK game SDK (com.tencent.ysdk, not served): guest sign-in only, no network.
package com.tencent.ysdk.framework.common;

/** The account platform of a sign-in. */
public enum ePlatform {
    Guest
}
