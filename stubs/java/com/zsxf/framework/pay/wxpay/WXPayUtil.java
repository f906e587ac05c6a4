// Stand-in for the billing part of the app maker's framework (com.zsxf.framework, not served): nothing ever pays.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.pay.InitPayConfig;

/**
 * WeChat pay: WeChat is not reached; every payment comes back cancelled, as WeChat itself returns
 * it: a PayResp (errCode -2) sent with the WeChat SDK to the app's .wxapi.WXPayEntryActivity, whose
 * IWXAPI.handleIntent hands it to onResp.
 */
public class WXPayUtil {
    /** The token WeChat adds to what it sends back; IWXAPI.handleIntent takes nothing without it. */
    private static final String WX_TOKEN_KEY = "wx_token_key";
    private static final String WX_TOKEN = "com.tencent.mm.openapi.token";
    private static Context context;

    public static void registerApp(Context context) {
        WXPayUtil.context = context.getApplicationContext();
        InitPayConfig.WX_INIT_FLAG = true;
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        if (context == null) {
            return;
        }
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = order.getData().getPrepayid();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(WX_TOKEN_KEY, WX_TOKEN);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "";
        args.token = WX_TOKEN;
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }
}
