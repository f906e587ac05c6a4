// Stand-in for the YSDK game SDK (com.tencent.ysdk, not served): guest sign-in only, no network.
package com.tencent.ysdk.module.user;

/** Told the outcome of each YSDKApi.login. */
public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);
}
