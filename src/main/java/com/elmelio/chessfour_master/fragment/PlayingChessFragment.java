/*
 * Shows four difficulty choices and starts ChessUiActivity when the chosen level is allowed,
 * passing a flag string in the aData extra. Taps go through onClick, which checks the ad and pay
 * switches from InitAdConfig and the VIP state from ResponseUtils. It then either starts the game
 * through setYouXi, shows a confirm dialog through setVipShow, or opens NoVipDectineActivity
 * through goToRechage. Until one load succeeds, each game start first reads the opening book into
 * Position, and the static mDataLoaded tracks this. For logged-in users, getUserInfo fetches the
 * profile once the view exists, keeping the avatar and nickname for the recharge screen.
 */
package com.elmelio.chessfour_master.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.game.Position;
import com.elmelio.chessfour_master.ui.activity.ChessUiActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import okhttp3.Call;

public class PlayingChessFragment extends Fragment implements View.OnClickListener {

    public static final String BUNDLE_TITLE = "title";
    private String TAG = "HomePageFragment";
    private View view;

    private TextView mPrimary;
    private TextView mIntermediate;
    private TextView mSenior;
    private TextView mMaster;
    /**
     * Static, so it is shared by every instance in the process: once any instance's background
     * load has set it, later taps from any instance start the game directly. It is written on the
     * loader thread and read on the UI thread.
     */
    private static boolean mDataLoaded;
    /**
     * Filled by getUserInfo's response and passed on to NoVipDectineActivity. Both stay null until
     * that response arrives, and for a user who is not logged in.
     */
    private String headPortrait;
    private String nickname;

    /**
     * The title goes into the arguments Bundle, so it is kept when the system re-creates the
     * fragment.
     */
    public static PlayingChessFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, s);
        PlayingChessFragment fragment = new PlayingChessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.playing_chess_fragment_itme, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPrimary = view.findViewById(R.id.mPrimary);
        mIntermediate = view.findViewById(R.id.mIntermediate);
        mSenior = view.findViewById(R.id.mSenior);
        mMaster = view.findViewById(R.id.mMaster);

        mPrimary.setOnClickListener(this);
        mIntermediate.setOnClickListener(this);
        mSenior.setOnClickListener(this);
        mMaster.setOnClickListener(this);

        // Only logged-in users trigger the profile request, so anonymous users keep null avatar
        // and nickname.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The first level is never gated by the ad or pay switches. A tap leads to a game with
            // flag 0, loading the book first if needed.
            case R.id.mPrimary:
                try {
                    if (mDataLoaded)
                        startGame("0");
                    else
                        loadBookAndStartGame("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mIntermediate:
                try {
                    // Example outcomes for the second level: ad on, pay on and non-VIP gives
                    // dialog case 1 (upgrade or free unlock). Ad on, pay off and non-VIP gives
                    // dialog case 2. Ad off, pay on and non-VIP gives dialog case 3. A VIP, or
                    // anyone with both switches off, plays at once with flag 0.
                    if (InitAdConfig.isOpenFlag()) {
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            //弹窗-------先判断是否开启广告，然后再判断是否开启支付
                            setVipShow("该视频需观看短暂的广告才能解锁\n开通VIP直接解锁,是否继续？", "升级VIP", "免费解锁", "1");
                        } else if (ResponseUtils.isVipUser()) {
                            setYouXi("0");
                        } else {
                            setVipShow("该视频需观看短暂的广告才能解锁\n是否继续？", "免费解锁", "取消", "2");
                        }
                    } else {
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            setVipShow("该视频需开通VIP才能解锁\n是否继续？", "升级VIP", "取消", "3");
                        } else {
                            setYouXi("0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The two highest levels share one branch. With the pay switch on, a non-VIP user goes
            // to the recharge screen, and otherwise the game starts with flag 0. The ad switch
            // plays no part here.
            case R.id.mSenior:
            case R.id.mMaster:
                try {
                    if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                        //弹窗----如果用户登录，则将头像和昵称传入进行充值
                        goToRechage();
                    } else {
                        setYouXi("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Starts a game, reading the book first unless an earlier load in this process succeeded.
     */
    private void setYouXi(String flag) {
        //加载下棋
        if (mDataLoaded)
            startGame(flag);
        else
            loadBookAndStartGame(flag);
    }

    /**
     * flag travels as the aData extra. The click paths pass 0, and only the free-unlock choice in
     * setVipShow passes 1.
     */
    private void startGame(String flag) {
        Intent intent = new Intent(getContext(), ChessUiActivity.class);
        intent.putExtra("aData", flag);
        startActivity(intent);
    }

    /**
     * Reads book.dat on a background thread. The game is then started on the UI thread whether or
     * not loading succeeded, because startGame comes after the catch, unless the user has left
     * the screen meanwhile. The activity is taken before the thread starts, as the fragment may
     * be detached from it by the time the thread runs.
     */
    private void loadBookAndStartGame(String aData) {
        Activity activity = getActivity();
        new Thread() {
            @Override
            public void run() {
                try {
                    // mDataLoaded is set only after loadBook returns without throwing, so a failed
                    // load is tried again on the next tap.
                    Position.loadBook(activity.getAssets().open("book.dat"));
                    mDataLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    // Checked on the UI thread just before use because startActivity on a fragment
                    // that is no longer attached throws.
                    if (isAdded()) {
                        startGame(aData);
                    }
                });
            }
        }.start();
    }

    /**
     * aData picks what the buttons do. In case 1 the left button opens recharge and the right one
     * unlocks for free. In case 2 the left button unlocks for free and the right one only closes
     * the dialog.
     */
    private void setVipShow(String mlText, String leftText, String rightText, String aData) {
        SelectDialog.show(getContext(), "温馨提醒", mlText, leftText, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if ("1".equals(aData)) {
                    //充值
                    goToRechage();
                } else if ("2".equals(aData)) {
                    //观看广告解锁
                    setYouXi("1");
                }
            }
        }, rightText, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if ("1".equals(aData)) {
                    //观看广告解锁
                    setYouXi("1");
                }
            }
        }).setCanCancel(true);
    }

    /**
     * Logged-in users get the cached avatar and nickname as extras, which may still be null if
     * getUserInfo has not answered yet.
     */
    private void goToRechage() {
        try {
            //用户登录则传递头像和昵称
            if (ResponseUtils.isLogin()) {
                Intent intent = new Intent(getContext(), NoVipDectineActivity.class);
                intent.putExtra("head_portrait", headPortrait);
                intent.putExtra("nickname", nickname);
                startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), NoVipDectineActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("chess_date");
                // The saved login token authenticates the request, and an empty string is sent if
                // none was stored.
                reqUser.setToken(SPUtils.getInstance().getString("login_token", ""));

                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any request error calls loginOut, not only a rejected token.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        // Only a success response updates state, and a failed one leaves the
                        // avatar, nickname and VIP data as they were.
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean bean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = bean.getData();
                            headPortrait = userInfo.getAvatar();
                            nickname = userInfo.getUserName();
                            // User type and end date are stored through ResponseUtils, the same
                            // helper the click handlers ask for VIP state.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // The expiry is cached under mTime only for user type 1 with a
                            // non-empty end date, formatted by getExpiresDate as yyyy-MM-dd.
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate()))
                                SPUtils.getInstance().put("mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
