/*
 * Home menu fragment for a chess game. Every tap first needs the guest SDK login flag, and most
 * menu actions also need an account login, opened through LoginBaseActivity with request code
 * 2457. It routes taps to the AI, match, ranking, rules and extra-modes screens, and runs the
 * daily sign-in that awards points. The challenge count, rank name and season countdown are read
 * from MusicBeanUtils when the view is created, on resume and after login returns.
 * onActivityResult saves the returned token and then fetches user info and the current score;
 * their callbacks write into ResponseUtils and MusicBeanUtils. A match start loads the opening
 * book on a worker thread and then opens MatchPatternActivity on the UI thread.
 */
package com.elmelio.chessfour_master.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.Position;
import com.elmelio.chessfour_master.request.ChineseChessUtil;
import com.elmelio.chessfour_master.request.SignInUtils;
import com.elmelio.chessfour_master.ui.activity.AIPatternActivity;
import com.elmelio.chessfour_master.ui.activity.GeneralizationActivity;
import com.elmelio.chessfour_master.ui.activity.MatchPatternActivity;
import com.elmelio.chessfour_master.ui.activity.PlayingMethodActivity;
import com.elmelio.chessfour_master.ui.activity.RankingActivity;
import com.elmelio.chessfour_master.ui.bean.CurrentRankBean;
import com.elmelio.chessfour_master.ui.bean.RsRanKingBean;
import com.elmelio.chessfour_master.ui.bean.SignInBean;
import com.elmelio.chessfour_master.ui.bean.SubmitBean;
import com.elmelio.chessfour_master.utils.CMUtil;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.DialogViewUtils;
import com.elmelio.chessfour_master.utils.EvenAddUtils;
import com.elmelio.chessfour_master.utils.GameTimeUtil;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.RoleNameUtil;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.elmelio.chessfour_master.view.BaseFragment;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pl.droidsonroids.gif.GifImageView;

/**
 * ButterKnife binds the views and also routes the six menu views' clicks into onClick, which this
 * class implements itself.
 */
public class CompleteFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key under which newInstance stores its string in the arguments bundle.
     */
    private static final String SECTION_STRING = "fragment_string";
    private static String TAG = "CompleteFragment";
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.viewGen)
    View viewGen;
    private int pageIndex = 1;
    private int pageSize = 80;
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private List<VideoInfoBean> otherList = new ArrayList<>();
    private View view;

    @BindView(R.id.linAIPattern)
    LinearLayout linAIPattern;
    @BindView(R.id.linMatchPattern)
    LinearLayout linMatchPattern;
    @BindView(R.id.linRankingList)
    LinearLayout linRankingList;
    @BindView(R.id.linPlayingMethod)
    LinearLayout linPlayingMethod;
    @BindView(R.id.linGeneralization)
    LinearLayout linGeneralization;
    @BindView(R.id.imgPlayingMethod)
    ImageView imgPlayingMethod;
    /**
     * Text comes from RoleNameUtil applied to the stored total score, so it must be redrawn
     * whenever that score changes.
     */
    @BindView(R.id.txtRoleName) // 段位名称
            TextView txtRoleName;
    @BindView(R.id.txtNumberChallenges) // 次数挑战
            TextView txtNumberChallenges;
    @BindView(R.id.txtCompetitionTime) // 赛季结算倒计时
            TextView txtCompetitionTime;
    @BindView(R.id.linSignIn)
    LinearLayout linSignIn;
    @BindView(R.id.imgInJossStick)
    GifImageView  imgInJossStick;

    private CustomDialog customDialog, customDialog03;
    /**
     * Difficulty passed to the match screen, a string from "0" to "4". onClick recomputes it from
     * the total score on every match tap, and the value stays in the field between taps.
     */
    private String level = "0";

    public static CompleteFragment newInstance(String string) {
        // The string goes into the arguments bundle rather than a constructor, because Android
        // re-creates fragments through the no-argument constructor and restores only the
        // arguments.
        CompleteFragment fragment = new CompleteFragment();
        Bundle args = new Bundle();
        args.putString(SECTION_STRING, string);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onSubViewLoaded(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = layoutInflater.inflate(R.layout.complete_fragment_itme, viewGroup, false);
        // Binding must finish before onViewCreated calls initView, which reads the bound text
        // views and layouts.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bar styling runs each time the view is created, before initView fills in the labels.
        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setStatusBar(getActivity(), R.color.color_00000000, true);
        StatusBarUtil.setMyBarHeight(topBar, getContext());
        initView();
    }

    private void initView() {
        // The extra-modes entry and its divider view show only when the ad config flag is on. GONE
        // removes them from the layout, so the remaining entries close the gap.
        if (InitAdConfig.isGeneralization()) {
            linGeneralization.setVisibility(View.VISIBLE);
            viewGen.setVisibility(View.VISIBLE);
        } else {
            linGeneralization.setVisibility(View.GONE);
            viewGen.setVisibility(View.GONE);
        }

        // The empty string turns the number into text. Passing a bare int to setText would be read
        // as a string resource id.
        txtNumberChallenges.setText(MusicBeanUtils.getReopenGame() + "");
        txtRoleName.setText(RoleNameUtil.getRoleName(MusicBeanUtils.getTotalIntegral()));
        // Any exception while computing the countdown is caught and printed, and the label keeps
        // its layout text. The two labels above are already set by then.
        try {
            txtCompetitionTime.setText("赛季结算倒计时:" + GameTimeUtil.getTimeLeft(MusicBeanUtils.getGameTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // One try covers all the steps, so an exception in an earlier call skips the label updates
        // after it.
        try {
            ResponseUtils.setUserDataUpdate("1");
            txtNumberChallenges.setText(MusicBeanUtils.getReopenGame() + "");
            txtRoleName.setText(RoleNameUtil.getRoleName(MusicBeanUtils.getTotalIntegral()));

            txtCompetitionTime.setText("赛季结算倒计时:" + GameTimeUtil.getTimeLeft(MusicBeanUtils.getGameTime()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.linAIPattern, R.id.linMatchPattern, R.id.linPlayingMethod,
            R.id.linGeneralization, R.id.linRankingList,R.id.linSignIn})
    @Override
    public void onClick(View v) {
        // Without the SDK login flag, every tap, including rules and extra modes, only starts a
        // guest login and returns. setAntiAddictGameStart at the end is not reached in that case.
        if (!CMUtil.isLogin) {
            YSDKApi.login(ePlatform.Guest);
            return;
        }
        switch (v.getId()) {
            // Sign-in needs an account login. Otherwise the same login screen as the other cases
            // opens, and its result returns through onActivityResult under request code 2457.
            case R.id.linSignIn:  // 立即签到
                if (ResponseUtils.isLogin()) {
                    setSignIns();
                } else {
                    // The token comes back in the result Intent under the extra named by
                    // "resultKey", which onActivityResult reads.
                    Intent intentLogin = new Intent(getActivity(), LoginBaseActivity.class);
                    intentLogin.putExtra("myAppId", "chess_date");
                    intentLogin.putExtra("requestCode", 2457);
                    intentLogin.putExtra("resultKey", "resultKey");
                    intentLogin.putExtra("appVersion", "1.5.7");
                    intentLogin.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intentLogin.putExtra("platform", "android");
                    startActivityForResult(intentLogin, 2457);
                }
                break;
            case R.id.linAIPattern:
                if (ResponseUtils.isLogin()) {
                    // The mode flag is set to false for training. The match case sets it to true
                    // instead.
                    MusicBeanUtils.setMode(false);
                    EvenAddUtils.setEventAdd("人机训练按钮");
                    setAIPattern();
                } else {
                    Intent intentLogin = new Intent(getActivity(), LoginBaseActivity.class);
                    intentLogin.putExtra("myAppId", "chess_date");
                    intentLogin.putExtra("requestCode", 2457);
                    intentLogin.putExtra("resultKey", "resultKey");
                    intentLogin.putExtra("appVersion", "1.5.7");
                    intentLogin.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intentLogin.putExtra("platform", "android");
                    startActivityForResult(intentLogin, 2457);
                }
                break;
            case R.id.linMatchPattern:
                if (ResponseUtils.isLogin()) {
                    // A match needs at least one remaining challenge. With zero or fewer, only a
                    // tip dialog is shown.
                    if (MusicBeanUtils.getReopenGame() > 0) {
                        // The checks run in order and the first match wins. For example, a score
                        // of 750 fails "< 300" and "< 600", then meets ">= 600 && < 1000", so
                        // level is "2". A score of 1300 or more gives "4".
                        if (MusicBeanUtils.getTotalIntegral() < 300){
                            level = "0";
                        } else if (MusicBeanUtils.getTotalIntegral() >= 300 && MusicBeanUtils.getTotalIntegral() < 600){
                            level = "1";
                        } else if (MusicBeanUtils.getTotalIntegral() >= 600 && MusicBeanUtils.getTotalIntegral() < 1000){
                            level = "2";
                        } else if (MusicBeanUtils.getTotalIntegral() >= 1000 && MusicBeanUtils.getTotalIntegral() < 1300){
                            level = "3";
                        } else if (MusicBeanUtils.getTotalIntegral() >= 1300){
                            level = "4";
                        }
                        EvenAddUtils.setEventAdd("快速开始");
                        // setPeakRace returns as soon as the worker thread starts, so
                        // setMode(true) runs before the match screen opens.
                        setPeakRace(level, "0");
                        MusicBeanUtils.setMode(true);
                    } else {
                        TipDialog.show(getContext(), "今日挑战次数已用尽", 0, 0);
                    }
                } else {
                    Intent intentLogin = new Intent(getActivity(), LoginBaseActivity.class);
                    intentLogin.putExtra("myAppId", "chess_date");
                    intentLogin.putExtra("requestCode", 2457);
                    intentLogin.putExtra("resultKey", "resultKey");
                    intentLogin.putExtra("appVersion", "1.5.7");
                    intentLogin.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    intentLogin.putExtra("platform", "android");
                    startActivityForResult(intentLogin, 2457);
                }
                break;
            case R.id.linPlayingMethod:
                // Rules and extra modes need only the SDK login flag, not an account login.
                EvenAddUtils.setEventAdd("规则");
                startActivity(new Intent(getContext(), PlayingMethodActivity.class));
                break;
            case R.id.linGeneralization:
                EvenAddUtils.setEventAdd("更多玩法");
                startActivity(new Intent(getContext(), GeneralizationActivity.class));
                break;
            case R.id.linRankingList:
                // The ranking screen needs an account login. Otherwise the login screen opens the
                // same way as in the cases above.
                if (ResponseUtils.isLogin()) {
                    EvenAddUtils.setEventAdd("排行榜");
                    setRanking();
                } else {
                    Intent intentLogin = new Intent(getActivity(), LoginBaseActivity.class);
                    intentLogin.putExtra("myAppId", "chess_date");
                    intentLogin.putExtra("requestCode", 2457);
                    intentLogin.putExtra("resultKey", "resultKey");
                    intentLogin.putExtra("appVersion", "1.5.7");
                    intentLogin.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intentLogin.putExtra("platform", "android");
                    startActivityForResult(intentLogin, 2457);
                }
                break;
        }
        // Runs for every tap that passes the SDK-login check, including taps that only opened the
        // login screen or showed a tip.
        YSDKApi.setAntiAddictGameStart();
    }

    // region 签到判断是否可以签到
    private void setSignIns() {
        // True while today's sign-in is still available. submitPoints sets it false after the server
        // accepts the points.
        if (MusicBeanUtils.getSignIn()) {
            // VIP users get 20 points with no prompt. Other users first confirm a dialog, and only
            // its confirm callback submits 10 points.
            if (ResponseUtils.isVipUser()) {
                submitPoints(20);
            } else {
                DialogViewUtils.setSignInDialog(getContext(), new DialogViewUtils.SignInConfirmListener() {
                    @Override
                    public void result() {
                        submitPoints(10);
                    }
                });
            }
        } else {
            // Shown when the stored flag says today's sign-in was already used.
            TipDialog.show(getContext(), "今天已签到", 0, 0);
        }
    }
    // endregion

    // region 使用接口签到
    private void submitPoints(long dataValue) {
        try {
            // A negative amount is sent as "0". Both callers pass 10 or 20.
            String value = dataValue >= 0 ? String.valueOf(dataValue) : "0";
            SubmitBean bean = new SubmitBean();
            bean.setAppId("chess_date");
            bean.setAppCode("1.5.7");
            bean.setChannelNo(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            // Data type "0" and an empty device number are fixed for sign-in submissions.
            bean.setDataType("0");
            bean.setDataValue(value);
            bean.setDeviceNo("");
            // The request runs asynchronously. Until a callback arrives the sign-in flag stays
            // true, so another tap can submit again.
            ChineseChessUtil.onSubmit(bean, new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the flag is left true, so the user can sign in again
                    // later.
                    TipDialog.show(getContext(), "签到失败，请稍后重试", 0, 1);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "提交积分: " + response);
                    if (ResponseUtils.isSuccess(response)) {
                        // The flag is cleared and the points added only after the server reports
                        // success. For example, a non-VIP total of 450 becomes 460.
                        MusicBeanUtils.setSignIn(false);
                        MusicBeanUtils.setTotalIntegral(MusicBeanUtils.getTotalIntegral() + dataValue);
                        // The success dialog depends on VIP status, matching the two point amounts
                        // chosen in setSignIns.
                        if (ResponseUtils.isVipUser()) {
                            DialogViewUtils.setSignInSuccessDialog(getContext());
                        } else {
                            DialogViewUtils.setSuccessDialog(getContext());
                        }


                    } else {
                        TipDialog.show(getContext(), "签到失败，请稍后重试", 0, 2);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region 请求接口签到
    private void setSignIn() {
        try {
            SignInBean params = new SignInBean();
            // 固定参数
            params.setAppId("chess_date");
            params.setAppCode("1.5.7");
            params.setChannelNo(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            params.setNonceStr(String.valueOf(System.currentTimeMillis()));

            SignInUtils.setCheckSignIn(params, new SignInUtils.SignInListener() {
                @Override
                public void result(int code) {
                    if (code != 1) {
                        if (ResponseUtils.isVipUser()) {
                            setSignInAdd(params);
                        } else {
                            DialogViewUtils.setSignInDialog(getContext(), new DialogViewUtils.SignInConfirmListener() {
                                @Override
                                public void result() {
                                    setSignInAdd(params);
                                }
                            });
                        }
                    } else {
                        TipDialog.show(getContext(), "今日已签到", 0, 0);
                    }
                }

                @Override
                public void error(String error) {
                    TipDialog.show(getContext(), error, 0, 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSignInAdd(SignInBean params) {
        try {
            SignInUtils.setSignInAdd(params, new SignInUtils.SignInAddListener() {
                @Override
                public void result() {
                    if (ResponseUtils.isVipUser()) {
                        DialogViewUtils.setSignInSuccessDialog(getContext());
                    } else {
                        DialogViewUtils.setSuccessDialog(getContext());
                    }

                }

                @Override
                public void error(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSignInTask(SignInBean params){
        SignInUtils.setSignInTask(params, new SignInUtils.SignInTaskListener<List<String>>() {
            @Override
            public void result(List<String> mList) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    //endregion

    // 人机训练
    private void setAIPattern() {
        startActivity(new Intent(getContext(), AIPatternActivity.class));
    }

    // 排行榜
    private void setRanking() {
        startActivity(new Intent(getContext(), RankingActivity.class));
    }

    // 以人会战
    private void setPeakRace(final String difficulty, final String adet) {
        // Match start always goes through the opening-book load first.
        loadBookAndStartGameMatchPattern(difficulty, adet);
    }

    private void loadBookAndStartGameMatchPattern(final String difficulty, final String adet) {

        // The opening book is read from assets on a worker thread to keep file IO off the UI
        // thread. The match is then started back on the UI thread, unless the user has left the
        // screen meanwhile. The activity is taken first, as the fragment may be detached from it
        // by the time the thread runs.
        final Activity activity = getActivity();
        new Thread() {
            @Override
            public void run() {
                try {
                    // If the asset cannot be opened or read, the exception is printed and the
                    // match still starts below.
                    Position.loadBook(activity.getAssets().open("book.dat"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The lambda is posted to the UI thread even when loading failed.
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        startMatchPattern(difficulty, adet);
                    }
                });
            }
        }.start();
    }

    private void startMatchPattern(String difficulty, String adet) {
        // Both flags are set to true before every match launch, so the match screen always starts
        // with them set.
        MusicBeanUtils.setResurrection(true);
        MusicBeanUtils.setLostGame(true);
        Intent startIntent = new Intent(getContext(), MatchPatternActivity.class);
        // The difficulty string from onClick and the second argument travel as extras. chessMode
        // is always false on this path.
        startIntent.putExtra("difficulty", difficulty);
        startIntent.putExtra("adet", adet);
        startIntent.putExtra("chessMode", false);
        ActivityUtils.startActivity(startIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code is handled. Data can be null when the login screen finishes
        // without setting a result, and then nothing changes.
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    String resultKey = data.getStringExtra("resultKey");
                    // An empty or missing token is ignored, and the user stays logged out.
                    if (!StringUtils.isEmpty(resultKey)) {
                        // The token is saved first because getUserInfo and setCurrentRank both
                        // read it back through ResponseUtils.getUserToken.
                        ResponseUtils.setUserToken(resultKey);
                        getUserInfo();
                        setCurrentRank(getContext());
                        // The challenge count and countdown update at once. The rank label waits
                        // for setCurrentRank's response.
                        txtNumberChallenges.setText(MusicBeanUtils.getReopenGame() + "");
                        txtCompetitionTime.setText("赛季结算倒计时:" + GameTimeUtil.getTimeLeft(MusicBeanUtils.getGameTime()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 获取用户总功德
    public void setCurrentRank(Context context) {
        // Any exception while building or sending the request is logged, and the stored score
        // stays as it was.
        try {
            RsRanKingBean bean = new RsRanKingBean();
            bean.setAppCode("1.5.7");
            bean.setAppId("chess_date");
            bean.setChannelNo(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            // The device number prefers the stored "app_aoid" value and falls back to the device
            // UUID when that value is empty.
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String aoidDeviceNo = SPUtils.getInstance().getString("app_aoid");
            bean.setDeviceNo(!StringUtils.isEmpty(aoidDeviceNo) ? aoidDeviceNo : deviceId);
            // The request carries the token saved in onActivityResult.
            bean.setToken(ResponseUtils.getUserToken());
            ChineseChessUtil.onCurrentRank(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "总功德: " + response);
                    // The body is parsed only when ResponseUtils reports success. An error
                    // response leaves the score unchanged.
                    if (ResponseUtils.isSuccess(response)) {
                        CurrentRankBean currentRank = new Gson().fromJson(response, CurrentRankBean.class);
                        // Both rows and data must be non-null before the score is replaced.
                        if (currentRank.getRows() != null && currentRank.getData() != null) {
                            // The server's reqTimes value overwrites the local total score instead
                            // of being added to it. The rank label is then redrawn from the new
                            // total.
                            MusicBeanUtils.setTotalIntegral(currentRank.getData().getReqTimes());
                            txtRoleName.setText(RoleNameUtil.getRoleName(MusicBeanUtils.getTotalIntegral()));
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        try {
            // Without a login nothing is requested, so the user fields in ResponseUtils keep their
            // earlier values.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("chess_date");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error logs the user out, so a failed fetch right after login
                        // undoes that login.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The wrapped response is unwrapped first, and both the success check and
                        // the JSON parse use the unwrapped text.
                        String respData = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(respData)) {
                            RespUserInfoBean data = new Gson().fromJson(respData, RespUserInfoBean.class);
                            // Type, end date, name and avatar are each copied into ResponseUtils.
                            // The VIP checks in the sign-in flow read the user type from there.
                            RespUserInfoBean.UserInfo userInfo = data.getData();
                            // 用户类型，1：vip用户
                            ResponseUtils.setUserType(userInfo.getUserType());
                            // 到期时间
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // 用户名称
                            ResponseUtils.setUserName(userInfo.getUserName());
                            // 头像
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            // 保存到期时间
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                // The end date is also saved under "mTime" as yyyy-MM-dd, but only
                                // for user type "1" with a non-empty end date. For other users the
                                // old "mTime" value stays.
                                SPUtils.getInstance().put("mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
