package com.elmelio.chessfour_master.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @Description: 微信回调类，必须放在".wxapi"包下，否则接收不到微信返回
 */
public class WXEntryActivity  extends WXCallbackActivity {

}
