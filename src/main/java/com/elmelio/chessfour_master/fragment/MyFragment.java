/*
 * Shows the account card and the entry rows on the "my" page. Views are bound in onCreateView, and
 * onViewCreated fills the contact texts and the QQ-row visibility from stored config. Each
 * onResume, and each time MainActivity shows this tab again, updateUser draws from locally stored
 * values, then refreshes from the server when logged in. The server reply is written back through
 * ResponseUtils and redrawn, but only while the fragment is attached. Tapping the avatar or name
 * while logged out starts the login page for result 2457. A returned token is stored and triggers
 * that same refresh.
 */
package com.elmelio.chessfour_master.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.ui.activity.FeedBackActivity;
import com.elmelio.chessfour_master.ui.activity.FrequentlyActivity;
import com.elmelio.chessfour_master.ui.activity.NoVipDectineActivity;
import com.elmelio.chessfour_master.ui.activity.PraiseActivity;
import com.elmelio.chessfour_master.ui.activity.SetUpActivity;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

/**
 * 我的：头像昵称（未登录时点击登录）、会员到期日，以及会员、反馈、设置、常见问题、QQ群、专属福利入口
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.linVipBar)
    LinearLayout linVipBar;
    @BindView(R.id.relat_title)
    LinearLayout relat_title;
    @BindView(R.id.linFeedback)
    LinearLayout linFeedback;
    @BindView(R.id.linSetUp)
    LinearLayout linSetUp;
    @BindView(R.id.headPortrait)
    CircleImageView headPortrait;
    @BindView(R.id.myName)
    TextView userName;
    @BindView(R.id.imgVip)
    ImageView imgVip;
    @BindView(R.id.qqCustomerService)
    TextView qqCustomerService;
    @BindView(R.id.tvMailbox)
    TextView tvMailbox;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.linAddQQ)
    LinearLayout linAddQQ;
    @BindView(R.id.linExclusive)
    LinearLayout linExclusive;
    @BindView(R.id.linProblem)
    LinearLayout linProblem;
    @BindView(R.id.tvZhuce)
    TextView tvZhuce;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.my_fragment_itme, container, false);
        // Binding happens before the view is returned, so every field is set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setMyBarHeight(topBar, getContext());
        // 启动时读取的配置：QQ群、联系方式，QQ群开关为 "0" 时显示
        qqCustomerService.setText(SPUtils.getInstance().getString("app.contact.qq.url", ""));
        tvMailbox.setText(SPUtils.getInstance().getString("app.contact.url", ""));
        // Only the exact stored value "0" shows the row. A missing key reads as an empty string
        // and hides it.
        linAddQQ.setVisibility("0".equals(SPUtils.getInstance().getString("app.qq.group.switch")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on return from the login, membership and settings screens, so changes made there
        // appear at once.
        updateUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // MainActivity switches tabs with hide and show, which do not call onResume. This
            // callback is the refresh path when the tab is selected again.
            updateUser();
        }
    }

    /**
     * 先显示本地的用户信息，已登录时再向服务器取最新的
     */
    private void updateUser() {
        // Drawn from local values first, so the card is filled without waiting for the network.
        showUser();
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        }
    }

    private void showUser() {
        if (ResponseUtils.isLogin()) {
            userName.setText(ResponseUtils.getUserName());
            String avatar = ResponseUtils.getUserAvatar();
            if (TextUtils.isEmpty(avatar)) {
                Glide.with(this).load(R.mipmap.default_avatar).fitCenter().into(headPortrait);
            } else {
                Glide.with(this).load(avatar).fitCenter().into(headPortrait);
            }
            if (ResponseUtils.isVipUser()) {
                imgVip.setVisibility(View.VISIBLE);
                // mTime is written only by getUserInfo. If that has never stored it, the text is
                // the prefix followed by an empty string.
                tvZhuce.setText("会员到期日: " + SPUtils.getInstance().getString("mTime"));
            } else {
                imgVip.setVisibility(View.GONE);
                tvZhuce.setText("开通会员纵享更多权益");
            }
        } else {
            userName.setText("登录/注册");
            Glide.with(this).load(R.mipmap.default_avatar).fitCenter().into(headPortrait);
            imgVip.setVisibility(View.GONE);
            tvZhuce.setText("登录后查看更多");
        }
    }

    @OnClick({R.id.linVipBar, R.id.linFeedback, R.id.linSetUp, R.id.headPortrait, R.id.myName,
            R.id.linAddQQ, R.id.linExclusive, R.id.linProblem})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.headPortrait:
            case R.id.myName:
                // When already logged in, tapping the avatar or name does nothing.
                if (!ResponseUtils.isLogin()) {
                    intent = new Intent(getActivity(), LoginBaseActivity.class);
                    intent.putExtra("myAppId", "chess_date");
                    // The same code is passed to startActivityForResult and checked in
                    // onActivityResult, so the three must stay equal.
                    intent.putExtra("requestCode", 2457);
                    // Names the result extra that onActivityResult reads the token from.
                    intent.putExtra("resultKey", "resultKey");
                    intent.putExtra("appVersion", "1.5.7");
                    // initConfig writes app_channel_no. If it has not run yet, the literal default
                    // is sent instead.
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intent.putExtra("platform", "android");
                    // Started from the fragment, so the result is delivered to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, 2457);
                }
                break;
            case R.id.linVipBar:
                intent = new Intent(getActivity(), NoVipDectineActivity.class);
                // When logged out, the membership page is opened with no profile extras.
                if (ResponseUtils.isLogin()) {
                    intent.putExtra("head_portrait", ResponseUtils.getUserAvatar());
                    intent.putExtra("nickname", ResponseUtils.getUserName());
                }
                startActivity(intent);
                break;
            case R.id.linFeedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.linSetUp:
                startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;
            case R.id.linProblem:
                intent = new Intent(getActivity(), FrequentlyActivity.class);
                intent.putExtra("txtTitle", "常见问题");
                intent.putExtra("frequently", "app.frequently.switch");
                startActivity(intent);
                break;
            case R.id.linAddQQ:
                intent = new Intent(getActivity(), PraiseActivity.class);
                // Read without a default, so a missing key passes an empty url.
                intent.putExtra("url", SPUtils.getInstance().getString("app.contact.qq.url"));
                startActivity(intent);
                break;
            case R.id.linExclusive:
                intent = new Intent(getActivity(), PraiseActivity.class);
                intent.putExtra("url", SPUtils.getInstance().getString("app.positive.reviews"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any return carrying a non-empty token under resultKey counts
        // as a login.
        if (requestCode == 2457 && data != null) {
            String token = data.getStringExtra("resultKey");
            if (!StringUtils.isEmpty(token)) {
                // Stored before the request because getUserInfo reads the token back through
                // ResponseUtils.getUserToken.
                ResponseUtils.setUserToken(token);
                getUserInfo();
            }
        }
    }

    /**
     * 取用户信息：类型、到期时间、昵称、头像，会员保存到期日 "mTime"
     */
    private void getUserInfo() {
        ReqUser reqUser = new ReqUser();
        reqUser.setAppId("chess_date");
        reqUser.setToken(ResponseUtils.getUserToken());
        RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request failure, a network error included, goes to loginOut, and no redraw
                // happens here.
                ResponseUtils.loginOut();
            }

            @Override
            public void onResponse(String response, int id) {
                // The success check and the parsing both use this processed body, not the raw
                // response.
                String respData = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(respData)) {
                    // The fields are copied into ResponseUtils because showUser reads only from
                    // there.
                    RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(respData, RespUserInfoBean.class).getData();
                    ResponseUtils.setUserType(userInfo.getUserType());
                    ResponseUtils.setExpiresDate(userInfo.getEndDate());
                    ResponseUtils.setUserName(userInfo.getUserName());
                    ResponseUtils.setUserAvatar(userInfo.getAvatar());
                    // The expiry is saved only for user type "1" with a non-empty end date,
                    // formatted as yyyy-MM-dd. Otherwise an earlier mTime stays in place.
                    if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                        SPUtils.getInstance().put("mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                    }
                    // The reply can arrive after the fragment is detached. Redrawing is skipped
                    // then, and the next updateUser shows the stored values.
                    if (isAdded()) {
                        showUser();
                    }
                }
            }
        });
    }
}
