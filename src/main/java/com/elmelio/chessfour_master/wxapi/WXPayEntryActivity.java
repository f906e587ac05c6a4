/*
 * Receives WeChat payment callbacks. onCreate and onNewIntent hand each launching intent to an
 * IWXAPI built with WXConfig.WECHAT_APP_ID, which reports results to onResp. onResp reacts only to
 * payment responses: it shows a prompt, sets RESULT_OK and finishes. onCreate also writes static
 * DialogSettings fields, which affect dialogs beyond this activity.
 */
package com.elmelio.chessfour_master.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.kongzue.dialog.v2.DialogSettings;
import com.elmelio.chessfour_master.data.WXConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.leefeng.promptlibrary.PromptDialog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXConfig.WECHAT_APP_ID);
        // handleIntent routes the WeChat payload in the intent to this handler's onReq or onResp.
        api.handleIntent(getIntent(), this);
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent after the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "Luke = "+baseResp.toString() );
        PromptDialog promptDialog = new     PromptDialog(this);
        //支付消息返回  COMMAND_PAY_BY_WX = 5;
        if (baseResp.getType() == 5) {
            // errCode 0 also calls ResponseUtils.updateLogin before finishing. Codes -1 and -2,
            // and any other value, only log, show a message and finish.
            switch (baseResp.errCode) {
                case 0:
                    Log.d(TAG, "======支付成功======");
                    setResult(RESULT_OK);
                    promptDialog.showSuccess("支付成功");
                    //更新登录
                    ResponseUtils.updateLogin();
                    finish();
                    break;
                case -1:
                    Log.e(TAG, "======支付失败======");
                    promptDialog.showSuccess("支付失败");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case -2:
                    Log.d(TAG, "======支付取消======");
                    promptDialog.showSuccess("支付取消");
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    Log.e(TAG, "======支付失败======");
                    promptDialog.showSuccess("支付失败");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
