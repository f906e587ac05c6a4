// Stand-in for the sign-in part of the app maker's framework (com.zsxf.framework, not served): a phone number signs in.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.util.ValidUtils;

import okhttp3.Call;

/**
 * Sign-in by phone number (no code is sent): the server's login answers a token, which goes back as
 * RESULT_OK in the extra named by the "resultKey" extra. Extras read: "myAppId", "resultKey".
 */
public class LoginBaseActivity extends Activity {
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 96, 48, 48);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText("手机号登录");
        title.setTextSize(20);
        phone = new EditText(this);
        phone.setId(android.R.id.edit);
        phone.setHint("手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText("登录");
        login.setOnClickListener(v -> login());
        root.addView(title);
        root.addView(phone);
        root.addView(login);
        setContentView(root);
    }

    private void login() {
        String number = phone.getText().toString().trim();
        if (!ValidUtils.isPhone(number)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqUser reqUser = new ReqUser();
        reqUser.setAppId(getIntent().getStringExtra("myAppId"));
        reqUser.setPhone(number);
        RequestGetUserInfo.login(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginBaseActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject answer = JsonParser.parseString(ResponseBaseUtils.getRealResponse(response)).getAsJsonObject();
                if (!"0".equals(answer.get("code").getAsString())) {
                    Toast.makeText(LoginBaseActivity.this, answer.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String token = answer.getAsJsonObject("data").get("token").getAsString();
                setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"), token));
                finish();
            }
        });
    }
}
