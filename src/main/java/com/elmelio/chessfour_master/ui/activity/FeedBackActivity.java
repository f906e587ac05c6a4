/*
 * Collects a contact and a feedback text, checks them, and posts them to the feedback service.
 * initView installs a watcher that keeps the comment at or below wordLimitNum characters and
 * updates the counter. onClick sends submit taps to submitFeedBack, which requires both fields to
 * be non-empty and the contact to be a phone number or an email, then calls sendMsg after 500 ms.
 * sendMsg builds a ReqFeedBack and posts it. A response that passes ResponseUtils.isSuccess and
 * has code 0 clears the fields and opens FeedBackResultActivity; every other outcome shows a
 * failure message.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.EmptyUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;
import com.zsxf.framework.util.ValidUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These fields are filled by the generated binding during ButterKnife.bind in onCreate.
     */
    @BindView(R.id.et_contact)
    EditText feedbackContact;
    @BindView(R.id.comment_edit)
    EditText feedbackComment;
    @BindView(R.id.tv_submit)
    TextView feedbackSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.feedback_title)
    LinearLayout feedback_title;
    @BindView(R.id.feedback_more_btn)
    TextView feedbackMoreBtn;
    @BindView(R.id.leftNum)
    TextView leftNum;
    @BindView(R.id.my_topbar)
    View my_topbar;

    private PromptDialog promptDialog;

    private String TAG = "FeedBackActivity";
    /**
     * The counter text in afterTextChanged also shows "/200字", so both must change together.
     */
    private int wordLimitNum = 200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_feedback);
        // Binding must come before setMyBarHeight and initView, which both use bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000L);
        initView();
    }

    //点击事件触发
    @OnClick({R.id.tv_submit,R.id.iv_back,R.id.feedback_more_btn})
    @Override
    public void onClick(View view) {
        // The switch has no default case, so clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.tv_submit:
                submitFeedBack();
            break;

            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.feedback_more_btn:
                Intent intent = new Intent(this,FeedBackResultActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * System back takes the same exit path as the back icon.
     */
    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    //提交信息事件触发
    private void submitFeedBack(){
        Log.d("submitFeedBack -- ","=====");
        //发送反馈信息
        String contact = String.valueOf(feedbackContact.getText());    //获取联系方式

        // Checks run in order (empty contact, empty comment, contact format), and only the first
        // failure is shown.
        if (TextUtils.isEmpty(feedbackContact.getText())) {
            promptDialog.showError("联系方式不能为空");
            //如果不存在联系方式，说明用户没有填写；就进行提示
        } else if (TextUtils.isEmpty(feedbackComment.getText())) {
            //验证评论描述是否合法
            promptDialog.showError("意见描述不能为空");
        } else if (ValidUtils.isPhone(contact) || ValidUtils.isEmail(contact)) {

            //联系方式为手机号码或电子邮箱，就可以进行发送了
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMsg();
                }
            },500L);

        } else {
            promptDialog.showError("请输入正确的联系方式");
        }

    }


    private void sendMsg(){
        try {
            // The loading dialog is dismissed in both network callbacks before any result message
            // is shown.
            promptDialog.showLoading("提交中...");
            ReqFeedBack params = new ReqFeedBack();
            String appId = "YOUR_APP_ID";
            // The same id is set through both setters of the request.
            params.setAppId(appId);
            params.setApp_id(appId);
            params.setFeed_back(feedbackComment.getText().toString());
            params.setPhone_num(feedbackContact.getText().toString());
            // The device field gets the id saved under "app_aoid" when present, and the device
            // UUID otherwise.
            String uuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid","");
            if(StringUtils.isEmpty(oaid)){
                params.setImei(uuid);
            }else {
                params.setImei(oaid);
            }
            params.setAppCode("1.5.7");
            params.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","Umeng"));
            // The token is an empty string when the user is not logged in.
            params.setToken(SPUtils.getInstance().getString("login_token",""));
            Log.d(TAG, "params: " + params.toString());
            //获取接口信息
            RequsetFeedBack.addData(params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG,"errr:"+e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    Log.e(TAG,"resp : " + resp);
                    // Three paths show the same failure text: isSuccess is false, the body is
                    // empty, or code is not 0.
                    if(ResponseUtils.isSuccess(resp)) {
                        if (!EmptyUtils.isEmpty(resp)) {
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(resp, JsonObject.class);
                            if (jsonObject.get("code").getAsInt() == 0) {
                                promptDialog.showSuccess("反馈成功");
                                // Clearing the text makes the watcher run again, so the counter
                                // drops to 0/200字.
                                feedbackComment.setText("");
                                feedbackContact.setText("");
                                Intent intent = new Intent(FeedBackActivity.this, FeedBackResultActivity.class);
                                startActivity(intent);
                            } else {
                                promptDialog.showError("反馈失败");
                            }
                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e.getMessage());
            promptDialog.showError("反馈失败");
        }
    }

    private void initView() {
        // Holds the text from onTextChanged so that afterTextChanged can compare its length with
        // the limit.
        feedbackComment.addTextChangedListener(new TextWatcher() {

            private CharSequence enterWords;
            private int remainingWords;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a limit of 200 and 150 typed, remainingWords is 50, and the counter shows
                // "150/200字".
                remainingWords = wordLimitNum - s.length();
                // The limit minus the remaining count is just the current length, so 150
                // characters show "150/200字".
                leftNum.setText(wordLimitNum - remainingWords + "/200字");
                selectionStart = feedbackComment.getSelectionStart();
                selectionEnd = feedbackComment.getSelectionEnd();
                // If one character makes the text 201 long with the cursor at 201, delete(200,
                // 201) removes it and leaves 200. setText runs this watcher again, and that pass
                // sees 200 characters and stops.
                if (enterWords.length() > wordLimitNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // The cursor end is saved because setText resets the selection; restoring it
                    // puts the cursor back where the removed character was.
                    int tempSelection = selectionEnd;
                    feedbackComment.setText(s);
                    feedbackComment.setSelection(tempSelection);
                }
            }
        });
    }
}
