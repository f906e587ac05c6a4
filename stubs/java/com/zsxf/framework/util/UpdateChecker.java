// Replacement for the maker's unserved framework: asks the server for the newest version of the app and
// offers its download page when it differs from the running one.
package com.zsxf.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.HttpConfig;

import okhttp3.Call;

public class UpdateChecker {

    private final Activity activity;
    private final ReqVersion reqVersion;

    private UpdateChecker(Activity activity, ReqVersion reqVersion) {
        this.activity = activity;
        this.reqVersion = reqVersion;
    }

    public static UpdateChecker getInstance(Activity activity, ReqVersion reqVersion) {
        return new UpdateChecker(activity, reqVersion);
    }

    public void checkForUpdates() {
        HttpConfig.post("api/version", reqVersion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                JsonObject data = json.getAsJsonObject("data");
                if (!"0".equals(json.get("code").getAsString()) || data == null
                        || reqVersion.getAppCode().equals(data.get("versionName").getAsString())) {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = data.get("downloadUrl").getAsString();
                new AlertDialog.Builder(activity).setTitle("发现新版本 " + data.get("versionName").getAsString())
                        .setPositiveButton("更新", (d, w) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                        .setNegativeButton("取消", null).show();
            }
        });
    }
}
