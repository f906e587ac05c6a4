// Stand-in for the YSDK game SDK (com.tencent.ysdk, not served): guest sign-in only, no network.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

/** The outcome of a sign-in: flag 0 is success. */
public class UserLoginRet {
    public static final int SUCC = 0;

    public int flag;
    public ePlatform platform;
}
