/*
 * Shows a membership purchase screen: it loads the product list from the server, lets the user
 * pick a product and a payment channel, and places an order paid through WeChat (an H5 page or the
 * native SDK) or Alipay. Login state decides whether the profile header shows account data from a
 * user-info request or a login prompt. Tapping the header, or paying while logged out, opens the
 * login screen, and the token it returns is stored before user info is fetched again. Product taps
 * and payment-method taps write the shared fields currentPosition, saleType and mPaymentmethod,
 * which toPay reads to build the order. A per-second Handler countdown and a carousel of orders
 * run alongside.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.NoVipDectineAdapter;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.EvenAddUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.utils.TimeTools;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class NoVipDectineActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag used by every Log call in the activity.
     */
    private String TAG = "NoVipDectineActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.img_user_vip)
    CircleImageView img_user_vip;
    @BindView(R.id.vipName)
    TextView vipName;
    @BindView(R.id.tvZhuce)
    TextView tvZhuce;
    @BindView(R.id.cBoxWixi)
    CheckBox cBoxWixi;
    @BindView(R.id.linBoxWixi)
    LinearLayout linBoxWixi;
    @BindView(R.id.cBoxZfb)
    CheckBox cBoxZfb;
    @BindView(R.id.linBoxZfb)
    LinearLayout linBoxZfb;
    @BindView(R.id.renewBox)
    AnimCheckBox renewBox;
    @BindView(R.id.linRenewBox)
    LinearLayout linRenewBox;
    @BindView(R.id.linRenewal)
    LinearLayout linRenewal;
    @BindView(R.id.textRenewal)
    TextView textRenewal;
    @BindView(R.id.textVipProtocol)
    TextView textVipProtocol;
    @BindView(R.id.linActivateNow)
    LinearLayout linActivateNow;

    //Vip身份
    @BindView(R.id.linSignIn)
    LinearLayout linSignIn;
    @BindView(R.id.imageVip)
    ImageView imageVip;
    @BindView(R.id.txtVipTime)
    TextView txtVipTime;
    @BindView(R.id.viewVipTab)
    View viewVipTab;
    @BindView(R.id.rechage_rec_view)
    RecyclerView rechagerecview;
    @BindView(R.id.textIdentification)
    TextView textIdentification;
    @BindView(R.id.textPrice)
    TextView textPrice;
    @BindView(R.id.my_topbar)
    View my_topbar;
    @BindView(R.id.textPrivacy)
    TextView textPrivacy;
    @BindView(R.id.textProtocol)
    TextView textProtocol;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.txtRenewalContent)
    TextView txtRenewalContent;

    /**
     * Avatar URL taken from the launching intent's "head_portrait" extra when the user is logged
     * in.
     */
    private String head_portrait;
    /**
     * Display name taken from the launching intent's "nickname" extra, shown until getUserInfo
     * replaces it with the server's user name.
     */
    private String nickname;
    /**
     * Chosen payment channel: 0 means none, 1 means WeChat and 2 means Alipay; linActivateNow
     * branches on it, and setVipPay forwards it to the order request as the pay type.
     */
    private int mPaymentmethod;
    /**
     * Index into rechageList of the selected product; it starts at 0 so the first product is used
     * until the user taps another item.
     */
    private int currentPosition = 0;
    /**
     * One dialog instance shows every success or error prompt on this screen and is dismissed in
     * onResume.
     */
    private PromptDialog promptDialog;
    private String userDescString = "开通会员，纵享专属服务！";

    /**
     * Adapter for the horizontal product list; getProductDataList pushes new data into it through
     * updateData.
     */
    private NoVipDectineAdapter adapter;
    /**
     * Products shown and paid for; the product response replaces this reference, and both the
     * click listener and toPay index into the current one.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    /**
     * Format string for the auto-renewal notice; its single %s is filled with the selected
     * product's getSingleAmount() when that product's sign type is 1.
     */
    private final String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买" +
            "连续包月项目，将自动续订，您的当前账户会在到期前24小时" +
            "内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到" +
            "对应的APP里进行退订。";

    /**
     * The selected product's sign type: the first product's when the list arrives, then the
     * tapped product's.
     */
    private int saleType = 0;//sale_type=1 续费产生
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersion bar and action bar are set up before setContentView; view work only starts
        // after ButterKnife.bind.
        super.onCreate(savedInstanceState);
        //自定义导航栏颜色
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)// 需指定导航栏颜色后才能生效,设置自动切换黑白导航栏时才能生效
                .init();
        //判断是否隐藏ActionBar
        ActionBar actionBar = getSupportActionBar();
        // The action bar may be absent under a no-action-bar theme, so the home-as-up arrow is
        // only set when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);// 给左上角图标的左边加上一个返回的图标
        }
        setContentView(R.layout.activity_no_vip_dectine);
        ButterKnife.bind(this);
        //设置状态栏高度
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);

        // Seeds the payment method from the checkboxes' initial layout state; if both start
        // checked, the Alipay check runs second and 2 wins.
        if (cBoxWixi.isChecked()) {
            mPaymentmethod = 1;
        }
        if (cBoxZfb.isChecked()) {
            mPaymentmethod = 2;
        }
        // Each payment row is shown only when its channel was initialised in InitPayConfig; WeChat
        // counts as available if either its H5 or its native flag is set.
        if (InitPayConfig.ALI_INIT_FLAG) {
            linBoxZfb.setVisibility(View.VISIBLE);
        } else {
            linBoxZfb.setVisibility(View.GONE);
        }
        if (InitPayConfig.WX_H5_INIT_FLAG || InitPayConfig.WX_INIT_FLAG) {
            linBoxWixi.setVisibility(View.VISIBLE);
        } else {
            linBoxWixi.setVisibility(View.GONE);
        }
        try {
            //判断用户是否登录
            if (ResponseUtils.isLogin()) {
                getUserInfo();//获取用户信息
                nickname = this.getIntent().getStringExtra("nickname");
                head_portrait = this.getIntent().getStringExtra("head_portrait");
                vipName.setText(nickname);
                Glide.with(getApplicationContext()).load(head_portrait).fitCenter().into(img_user_vip);
            } else {
                vipName.setText("登录/注册");
                Glide.with(getApplicationContext()).load(R.mipmap.default_avatar).fitCenter().into(img_user_vip);
                tvZhuce.setText("登录后查看更多");
                imageVip.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        EvenAddUtils.setEventAdd("象棋四VIP页面");
        // initView starts the product request, and the response later chooses the default product
        // and payment rows.
        initView();
        //轮播
        initFlipper();
        //倒计时
        startCountdown();
    }

    /**
     * 时间
     */
    private long TOTAL_TIME = 1000 * 1000;
    /**
     * Both initial values are placeholders: startCountdown recomputes TOTAL_TIME, and the runnable
     * rewrites countdownTime on every tick.
     */
    private long ONECE_TIME = 0;
    private String countdownTime = "23:59:59后失效";

    /**
     * Computes the remaining time as (24 - hour) hours plus (60 - minute) minutes plus (60 -
     * second) seconds, in milliseconds. Example at 10:30:15: 14, 30 and 45 give 50400000 + 1800000
     * + 45000 = 52245000 ms. The largest possible sum, 90060000, still fits in an int.
     */
    private void startCountdown() {
        try {
            Calendar calendar = Calendar.getInstance();
            //获取系统的日期
            //年
            int year = calendar.get(Calendar.YEAR);
            //月
            int month = calendar.get(Calendar.MONTH);
            //日
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            //获取系统时间
            //小时
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            //分钟
            int minute = calendar.get(Calendar.MINUTE);
            //秒
            int second = calendar.get(Calendar.SECOND);
            //yyyy-MM-dd HH:mm:ss 时间格式
            String str_year = String.valueOf(year);
            String str_month = String.valueOf(month);
            String str_day = String.valueOf(day);
            int int_hour = 24- hour;
            int int_minute = 60- minute;
            int int_second = 60- second;
            // Each product is computed in int arithmetic before the cast; 24 * 60 * 60 * 1000 is
            // 86400000, well inside the int range, so nothing overflows.
            TOTAL_TIME =(long) (((int_hour * 60*60*1000) + (int_minute * 60*1000)) + (int_second * 1000));

            Log.d(TAG,"倒计时总时间: " + TOTAL_TIME);

            // Any tick already queued is removed first, so a second call restarts the countdown
            // instead of running two chains that each subtract a second.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);//每秒执行一次runnable.
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The Handler is created on the thread that builds the activity, the main thread, so the
     * runnable can update txtVipTime directly.
     */
    Handler mHandler = new Handler();
    /**
     * Each run subtracts one second, shows the new remaining time, and re-posts itself while time
     * is left. Once TOTAL_TIME reaches zero or below it shows a toast and stops scheduling;
     * onDestroy also removes any pending run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrementing before formatting means the first displayed value is already one second
            // below the computed total.
            TOTAL_TIME = TOTAL_TIME - 1000;
            countdownTime = TimeTools.getCountTimeByLong(TOTAL_TIME);
            txtVipTime.setText(countdownTime + " 后失效");
            //要做的事情
            if (TOTAL_TIME > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                Toast.makeText(NoVipDectineActivity.this, "运行结束", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 新用户下单成功 展示轮播
     *
     */
    private void initFlipper() {
        // The flipper starts hidden and is passed to SuccOrderUtils together with a request for
        // page 1 of 20 orders under the app id "chess_date".
        flipper.setVisibility(View.GONE);
        ReqOrderBean reqOrderBean = new ReqOrderBean();
        reqOrderBean.setAppId("chess_date");
        reqOrderBean.setPageIndex("1");
        reqOrderBean.setPageSize("20");
        SuccOrderUtils.getSuccOrderList(reqOrderBean, NoVipDectineActivity.this, flipper);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The product list scrolls horizontally. The product request is issued before the adapter
        // is created, and its response callback uses the adapter and the other views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rechagerecview.setLayoutManager(layoutManager);
        getProductDataList();
        adapter = new NoVipDectineAdapter(NoVipDectineActivity.this, rechageList);
        rechagerecview.setAdapter(adapter);
        // The lambda parameter shadows the field, so this.currentPosition is needed to store the
        // tapped index; out-of-range indexes are ignored.
        adapter.setOnItemClickListener(currentPosition -> {
            try {
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    this.currentPosition = currentPosition;
                    RechageBean rechage = rechageList.get(currentPosition);
                    // saleType follows the tapped product so that setVipPay knows whether the
                    // renewal agreement box must be ticked.
                    saleType = rechage.getSignType();
                    textIdentification.setText(rechage.getName());
                    textPrice.setText(rechage.getSalePrice() + "");
                    // Unticking the agreement box on every selection makes the user confirm it
                    // again for the newly chosen product.
                    renewBox.setChecked(false);
                    // Sign type 1 is the auto-renewing product: only Alipay is offered, so Alipay
                    // is forced on, WeChat is hidden and the renewal notice is filled with the
                    // product's single amount.
                    if (rechageList.get(currentPosition).getSignType() == 1) {
                        //隐藏微信支付方式
                        linBoxWixi.setVisibility(View.GONE);
                        linBoxZfb.setVisibility(View.VISIBLE);
                        textRenewal.setVisibility(View.VISIBLE);
                        textVipProtocol.setVisibility(View.GONE);
                        txtRenewalContent.setVisibility(View.VISIBLE);
                        txtRenewalContent.setText(String.format(renewal, rechageList.get(currentPosition).getSingleAmount()));
                        linBoxZfb.setBackgroundResource(R.drawable.vip_zf_bg_item);
                        linBoxWixi.setBackgroundResource(R.drawable.vip_zf_bg_n_item);
                        cBoxWixi.setChecked(false);
                        cBoxZfb.setChecked(true);
                        mPaymentmethod = 2;
                    } else {
                        // When Alipay is configured both rows are shown and the current checkbox
                        // and mPaymentmethod choice is kept. Otherwise only WeChat is shown and it
                        // is forced on, so paying never targets a hidden channel.
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            linBoxWixi.setVisibility(View.VISIBLE);
                            linBoxZfb.setVisibility(View.VISIBLE);
                            textRenewal.setVisibility(View.GONE);
                            textVipProtocol.setVisibility(View.VISIBLE);
                            txtRenewalContent.setVisibility(View.GONE);
                        } else {
                            linBoxWixi.setVisibility(View.VISIBLE);
                            linBoxZfb.setVisibility(View.GONE);
                            textRenewal.setVisibility(View.GONE);
                            textVipProtocol.setVisibility(View.VISIBLE);
                            txtRenewalContent.setVisibility(View.GONE);
                            linBoxWixi.setBackgroundResource(R.drawable.vip_zf_bg_n_item);
                            linBoxZfb.setBackgroundResource(R.drawable.vip_zf_bg_item);
                            cBoxWixi.setChecked(true);
                            cBoxZfb.setChecked(false);
                            mPaymentmethod = 1;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R.id.textProtocol, R.id.textPrivacy, R.id.textVipProtocol, R.id.linActivateNow, R.id.img_user_vip, R.id.linBoxWixi, R.id.cBoxWixi, R.id.linBoxZfb, R.id.cBoxZfb, R.id.iv_back, R.id.linRenewBox, R.id.textRenewal, R.id.linSignIn})
    @Override
    public void onClick(View view) {
        // Every case ends in break, so each tap performs exactly one action.
        switch (view.getId()) {
            case R.id.img_user_vip:
            case R.id.linSignIn:
                // The login screen only opens for a logged-out user. Request code 2457 is the one
                // onActivityResult matches to read the returned token from the "resultKey" extra.
                if (!ResponseUtils.isLogin()) {
                    Intent registlogin = new Intent(this, LoginBaseActivity.class);
                    registlogin.putExtra("myAppId", "chess_date");
                    registlogin.putExtra("requestCode", 2457);
                    registlogin.putExtra("resultKey", "resultKey");
                    registlogin.putExtra("appVersion", "1.5.7");
                    registlogin.putExtra("platform", "android");
                    registlogin.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    startActivityForResult(registlogin, 2457);
                }
                break;
            // Tapping the row and tapping the checkbox act the same way: they keep the two
            // checkboxes mutually exclusive and swap the row backgrounds to mark the selection.
            case R.id.linBoxWixi:
            case R.id.cBoxWixi://微信
                cBoxWixi.setChecked(true);
                cBoxZfb.setChecked(false);
                linBoxWixi.setBackgroundResource(R.drawable.vip_zf_bg_item);
                linBoxZfb.setBackgroundResource(R.drawable.vip_zf_bg_n_item);
                mPaymentmethod = 1;
                break;
            case R.id.linBoxZfb:
            case R.id.cBoxZfb://支付宝
                cBoxWixi.setChecked(false);//默认取消选中
                cBoxZfb.setChecked(true);
                linBoxWixi.setBackgroundResource(R.drawable.vip_zf_bg_n_item);
                linBoxZfb.setBackgroundResource(R.drawable.vip_zf_bg_item);
                mPaymentmethod = 2;
                break;
            case R.id.iv_back://返回
                // Finishing after the transition lets any shared-element animation reverse before
                // the activity closes.
                supportFinishAfterTransition();
                break;
            case R.id.linActivateNow://支付
                try {
                    // A value of 0 means neither channel has been chosen; 1 and 2 are forwarded
                    // unchanged as the order's pay type.
                    if (mPaymentmethod == 0) {
                        promptDialog.showSuccess("请选择支付方式！");
                    } else if (mPaymentmethod == 1) {
                        setVipPay(1);
                    } else if (mPaymentmethod == 2) {
                        setVipPay(2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.linRenewBox://续费框
                // The row toggles the agreement box, so a tap anywhere on it flips the state that
                // setVipPay checks for auto-renewing products.
                renewBox.setChecked(!renewBox.isChecked());
                break;
            case R.id.textRenewal://协议
                Intent intent = new Intent(this, RenewalActivity.class);
                intent.putExtra("agreement", "app.renewal.agreement");
                startActivity(intent);
                break;
            case R.id.textPrivacy://隐私
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                // The shared-element name "zc" must match the transition name on the target
                // activity's view for the animation to connect; "xy" below works the same way for
                // the protocol link.
                Pair privacyPair = new Pair<View, String>(textPrivacy, "zc");
                // Scene transitions exist only from API 21 (Lollipop), so older devices start the
                // page without the animation bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, privacyPair).toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case  R.id.textProtocol://协议
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                Pair protocolPair = new Pair<View, String>(textProtocol, "xy");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, protocolPair).toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.textVipProtocol://协议
                intent = new Intent(this, ServiceProtocolActivity.class);
                intent.putExtra("protocol", "app.vip.service.protocol");
                intent.putExtra("txtTitle", "会员服务协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置支付信息
     *
     * @param payType
     */
    private void setVipPay(int payType) {
        try {
            // Auto-renewing products (saleType 1) are only paid for after the agreement box is
            // ticked; all other products go straight to toPay.
            if (saleType == 1) {
                if (renewBox.isChecked()) {
                    toPay(payType);
                } else {
                    Toast.makeText(NoVipDectineActivity.this, "请勾选相关协议", Toast.LENGTH_SHORT).show();
                }
            } else {
                toPay(payType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取支付产品数据集合
     */
    public void getProductDataList() {
        // Requests the product list with use type "0", app id "chess_date" and app code "1.5.7".
        // Network errors are only logged, so the list stays empty and toPay reports that no
        // product is available.
        try {
            ReqRechageBean reqRechage = new ReqRechageBean();
            reqRechage.setUseType("0");
            reqRechage.setAppId("chess_date");
            reqRechage.setAppCode("1.5.7");
            //调用付费产品信息接口
            RequestGetProductInfo.getData(reqRechage, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // Gson parsing, and all later steps read the unwrapped string.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespRechageBean respRechage = new Gson().fromJson(response, RespRechageBean.class);
                        // Products are applied only when the body passes ResponseUtils.isSuccess,
                        // parses with code "0" and carries non-null data.
                        if (respRechage != null && "0".equals(respRechage.getCode())) {
                            if (respRechage.getData() != null) {
                                // The field is replaced as well as the adapter's data, because the
                                // click listener and toPay index into rechageList and not into the
                                // adapter.
                                NoVipDectineActivity.this.rechageList = respRechage.getData();
                                adapter.updateData(respRechage.getData());
                                // The first product is preselected; item clicks set saleType
                                // to the tapped product's sign type.
                                saleType = respRechage.getData().get(0).getSignType();
                                // Item 0 is read directly, so this step needs the data list to
                                // hold at least one product.
                                textIdentification.setText(respRechage.getData().get(0).getName());
                                textPrice.setText(respRechage.getData().get(0).getSalePrice() + "");
                                // The payment rows for the first product are set with the same
                                // branches as the item-click listener, so the default selection
                                // and a tap on item 0 leave the screen in the same state.
                                if (respRechage.getData().get(0).getSignType() == 1) {
                                    linBoxWixi.setVisibility(View.GONE);
                                    linBoxZfb.setVisibility(View.VISIBLE);
                                    textRenewal.setVisibility(View.VISIBLE);
                                    textVipProtocol.setVisibility(View.GONE);
                                    txtRenewalContent.setVisibility(View.VISIBLE);
                                    txtRenewalContent.setText(String.format(renewal, respRechage.getData().get(0).getSingleAmount()));
                                    linBoxZfb.setBackgroundResource(R.drawable.vip_zf_bg_item);
                                    linBoxWixi.setBackgroundResource(R.drawable.vip_zf_bg_n_item);
                                    cBoxWixi.setChecked(false);
                                    cBoxZfb.setChecked(true);
                                    mPaymentmethod = 2;
                                } else {
                                    if (InitPayConfig.ALI_INIT_FLAG) {
                                        linBoxWixi.setVisibility(View.VISIBLE);
                                        linBoxZfb.setVisibility(View.VISIBLE);
                                        textRenewal.setVisibility(View.GONE);
                                        textVipProtocol.setVisibility(View.VISIBLE);
                                        txtRenewalContent.setVisibility(View.GONE);
                                    } else {
                                        linBoxWixi.setVisibility(View.VISIBLE);
                                        linBoxZfb.setVisibility(View.GONE);
                                        textRenewal.setVisibility(View.GONE);
                                        textVipProtocol.setVisibility(View.VISIBLE);
                                        txtRenewalContent.setVisibility(View.GONE);
                                        linBoxWixi.setBackgroundResource(R.drawable.vip_zf_bg_n_item);
                                        linBoxZfb.setBackgroundResource(R.drawable.vip_zf_bg_item);
                                        cBoxWixi.setChecked(true);
                                        cBoxZfb.setChecked(false);
                                        mPaymentmethod = 1;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "h返回:" + ex);
        }
    }

    /**
     * 执行支付操作
     *
     * @param payType
     */
    private void toPay(int payType) {
        try {
            // An empty list shows the error prompt; execution then continues, and the index bounds
            // check below skips the order request.
            if (rechageList == null || rechageList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            if (ResponseUtils.isLogin()) {
                // The order is built from the selected product's id, the chosen pay type, the
                // stored user token and the channel number saved under "app_channel_no", which
                // defaults to "umeng".
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    reqOrderBean.setPayType(payType);
                    reqOrderBean.setAppId("chess_date");
                    reqOrderBean.setProductId(rechageBean.getProductId());
                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            response = ResponseBaseUtils.getRealResponse(response);
                            // The order response is parsed twice: first as RespCommon to check the
                            // code and read the message, then as RespOrderBean for the payment
                            // data.
                            if (ResponseUtils.isSuccess(response)) {
                                Log.d(TAG, "getPrepayId success=====" + response);
                                if (EmptyUtils.isNotEmpty(response)) {
                                    RespCommon respCommon = new Gson().fromJson(response, RespCommon.class);
                                    if (respCommon != null && "0".equals(respCommon.getCode())) {
                                        RespOrderBean respOrderBean = new Gson().fromJson(response, RespOrderBean.class);
                                        // For WeChat, a non-blank mweb URL means H5 payment in a
                                        // web page launched with request code 2184 together with
                                        // its trade number and domain; otherwise the native WeChat
                                        // SDK is called with the order and the product.
                                        if (payType == 1) {//微信支付
                                            if (!StringUtils.isTrimEmpty(respOrderBean.getData().getMwebUrl())) {//跳转微信H5支付
                                                Intent intent = new Intent(NoVipDectineActivity.this, PayWebBaseActivity.class);
                                                intent.putExtra("appId", "chess_date");
                                                intent.putExtra("title", "正在支付...");
                                                intent.putExtra("url", respOrderBean.getData().getMwebUrl());
                                                intent.putExtra("outTradeNo", respOrderBean.getData().getOutTradeNo());
                                                intent.putExtra("domain", respOrderBean.getData().getPayDomain());
                                                intent.putExtra("requestCode", 2184);
                                                intent.putExtra("resultKey", "resultKey");
                                                startActivityForResult(intent, 2184);
                                            } else {//微信原生支付
                                                WXPayUtil.startPay(respOrderBean, rechageBean);
                                            }
                                        } else if (payType == 2) {//支付宝支付
                                            // For Alipay, the listener's success path notifies the
                                            // server with the prepay id, refreshes the login state
                                            // and reloads user info, so the header switches to
                                            // member status; on failure only an error prompt is
                                            // shown.
                                            new AlipayUtils(NoVipDectineActivity.this, new NotifyListener() {
                                                @Override
                                                public void success(Object o) {
                                                    promptDialog.showSuccess("支付成功");
                                                    AlipayUtils.notifyOrder(respOrderBean.getData().getPrepayid());
                                                    ResponseUtils.updateLogin();
                                                    getUserInfo();
                                                }

                                                @Override
                                                public void error(Object o) {
                                                    promptDialog.showError("支付失败");
                                                }
                                            }).startPay(respOrderBean, rechageBean);
                                        }
                                    } else {
                                        // A parsed response with a non-"0" code shows the server's
                                        // own message.
                                        promptDialog.showError(respCommon.getMsg());
                                    }
                                } else {
                                    promptDialog.showError("支付异常");
                                }
                            }
                        }
                    });
                }
            } else {
                // A logged-out user is sent to the login screen with the same extras and request
                // code as the header tap, so onActivityResult handles the result in the same way.
                Intent registlogin = new Intent(this, LoginBaseActivity.class);
                registlogin.putExtra("myAppId", "chess_date");
                registlogin.putExtra("requestCode", 2457);
                registlogin.putExtra("resultKey", "resultKey");
                registlogin.putExtra("appVersion", "1.5.7");
                registlogin.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                registlogin.putExtra("platform", "android");
                startActivityForResult(registlogin, 2457);
            }
        } catch (Exception ex) {
            // Any exception while building or sending the order ends in a generic retry prompt
            // instead of a crash.
            ex.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng share SDK before the local switch, so its own login
        // and share flows receive them whatever the request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2457://登录
                if (data != null) {
                    try {
                        // The login screen returns the token under the extra key that was passed
                        // to it as "resultKey". An empty token leaves the stored login unchanged.
                        String userToken = data.getStringExtra("resultKey");
                        if (!StringUtils.isEmpty(userToken)) {
                            ResponseUtils.setUserToken(userToken);//设置新的用户标识
                            getUserInfo();//获取用户信息
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Runs only for a logged-in user, using the token stored under "login_token". Any request
        // error logs the user out through ResponseUtils.loginOut.
        try {
            //判断是否登录调接口
            if (ResponseUtils.isLogin()) {
                //设置请求数据模型
                ReqUser user = new ReqUser();
                user.setAppId("chess_date");
                user.setToken(SPUtils.getInstance().getString("login_token", ""));
                //调用获取接口
                RequestGetUserInfo.getUserInfo(user, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //解析接口返回数据
                        response = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + response);
                        if (ResponseUtils.isSuccess(response)) {
                            Gson gson = new Gson();
                            RespUserInfoBean userInfo = gson.fromJson(response, RespUserInfoBean.class);
                            // The user type and end date are written back through ResponseUtils,
                            // so later login and expiry checks elsewhere read the values just
                            // fetched.
                            RespUserInfoBean.UserInfo userData = userInfo.getData();
                            vipName.setText(userData.getUserName());
                            ResponseUtils.setUserType(userData.getUserType());
                            ResponseUtils.setExpiresDate(userData.getEndDate());
                            // An empty avatar URL falls back to the bundled default image instead
                            // of loading nothing.
                            if (TextUtils.isEmpty(userData.getAvatar())) {
                                Glide.with(getApplicationContext()).load(R.mipmap.default_avatar).fitCenter().into(img_user_vip);
                            } else {
                                Glide.with(getApplicationContext()).load(userData.getAvatar()).fitCenter().into(img_user_vip);
                            }
                            // Only user type "1" changes the membership line. For other types the
                            // header keeps the name and avatar set above, and tvZhuce keeps its
                            // current text.
                            if ("1".equals(userData.getUserType())) {//是会员
                                // The expiry is read back through ResponseUtils in "yyyy-MM-dd",
                                // parsed, and formatted again with the same pattern before it is
                                // shown.
                                String expiresDate = ResponseUtils.getExpiresDate("yyyy-MM-dd");
                                if (com.zsxf.framework.util.EmptyUtils.isNotEmpty(expiresDate)) {
                                    Date date = DateUtils.parseDate(expiresDate, "yyyy-MM-dd");
                                    tvZhuce.setVisibility(View.VISIBLE);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    String simpleTime = sdf.format(date);
                                    tvZhuce.setText("会员到期日: " + simpleTime);
                                }
                                // A non-empty end date shows the VIP badge and saves the formatted
                                // expiry under the "mTime" preference. Without one the badge is
                                // hidden and an upsell line is shown.
                                if (EmptyUtils.isNotEmpty(userData.getEndDate())) {
                                    imageVip.setVisibility(View.VISIBLE);
                                    Glide.with(NoVipDectineActivity.this).load(R.mipmap.vip_s).fitCenter().into(imageVip);
                                    SPUtils.getInstance().put("mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                } else {
                                    imageVip.setVisibility(View.GONE);
                                    tvZhuce.setText("开通会员纵享更多权益");
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses use the same transition-aware finish as the back icon.
        supportFinishAfterTransition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any prompt left open, such as a payment result, is dismissed whenever the screen returns
        // to the foreground.
        promptDialog.dismiss();

        //判断用户是否登录
        if (ResponseUtils.isLogin()) {
            //获取用户信息
            getUserInfo();
        } else {
            vipName.setText("登录/注册");
            Glide.with(getApplicationContext()).load(R.mipmap.default_avatar).fitCenter().into(img_user_vip);
            tvZhuce.setText("登录后查看更多");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭定时器
        mHandler.removeCallbacks(runnable);
    }
}
