/*
 * Shows a two-column grid of entries parsed from the JSON asset named by the "fileName" intent
 * extra, and decides where a tapped entry leads. onCreate sets up the bars and the prompt dialog,
 * binds views, then calls initView, which reads the extras, fills dataList from the asset and
 * wires the adapter's click handler to setEndingGame. An entry with a sub file name reopens this
 * activity on that asset; any other entry opens WebSiteChessViewActivity; a non-logged-in user is
 * sent to a login screen for a result instead. onActivityResult stores the returned token and
 * calls getUserInfo, which also runs on every onResume while logged in.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.chess.WebSiteChessViewActivity;
import com.elmelio.chessfour_master.chess.adapter.EndingDataAdapter;
import com.elmelio.chessfour_master.chess.bean.ItemBean;
import com.elmelio.chessfour_master.utils.EvenAddUtils;
import com.elmelio.chessfour_master.utils.InitAdConfig;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so the back image can be handled in onClick; the generated
 * binding forwards that view's clicks here.
 */
public class EndingActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The four view fields are filled by the generated binding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.endingDataView)
    RecyclerView endingDataView;

    private static final String TAG = "EndingActivity";

    private PromptDialog promptDialog;
    /**
     * The adapter and the click handler both use this same list, so a tap position from the
     * adapter indexes straight into it; it stays empty if the asset read gives an empty string.
     */
    private List<ItemBean> dataList = new ArrayList<>();
    private EndingDataAdapter adapter;
    /**
     * Base name of the asset that was read, also passed on to WebSiteChessViewActivity together
     * with the tapped position.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view for each required id.
        setContentView(R.layout.activity_ending);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000L);
        // Runs after binding because it writes to txtTitle and configures endingDataView.
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("fileName");
        if(!StringUtils.isEmpty(title)){
            txtTitle.setText(title);
        }
        // initView is only called from onCreate and the field starts as an empty list, so on each
        // new instance this check passes and the asset is read.
        if(dataList==null || dataList.size()==0) {
            //读取残局数据
            String dataStr = ResourceUtils.readAssets2String("chess/data/" + fileName + ".json", "utf-8");
            if(!StringUtils.isEmpty(dataStr)){
                dataList = new Gson().fromJson(dataStr, new TypeToken<List<ItemBean>>() {}.getType());
            }

        }
        // Two columns per row.
        GridLayoutManager gridManager = new GridLayoutManager(this,2);
        adapter = new EndingDataAdapter(this,dataList);
        endingDataView.setLayoutManager(gridManager);
        endingDataView.setAdapter(adapter);
        endingDataView.setFocusable(false);
        endingDataView.setNestedScrollingEnabled(false);
        // The event is recorded after setEndingGame returns, whichever of its branches ran,
        // including the login and VIP redirects.
        adapter.setOnItemClickListener(position -> {
            setEndingGame(dataList.get(position), position);
            EvenAddUtils.setEventAdd("残局练习");
        });
    }

    /**
     * Picks one of four targets: logged in without VIP while the pay flag is on goes to
     * NoVipDectineActivity; logged in otherwise opens the entry or a nested list; not logged in
     * starts the login screen. Any exception is printed and swallowed, so the user stays on this
     * screen.
     */
    private void setEndingGame(ItemBean item,int position){
        try {
            if(ResponseUtils.isLogin()){
                if(!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()){
                    startActivity(new Intent(this, NoVipDectineActivity.class));
                }else {
                    // A non-empty sub file name makes the entry a nested list: this activity is
                    // started again on that asset, so lists can nest to any depth.
                    String subFileName = item.getSubFileName();
                    if(StringUtils.isEmpty(subFileName)){
                        Intent intent = new Intent(this, WebSiteChessViewActivity.class);
                        // dataList.get(position) is the same object as item, because the click
                        // handler passes dataList.get(position); the position is sent as a string.
                        intent.putExtra("title",dataList.get(position).getName());
                        intent.putExtra("content",dataList.get(position).getContent());
                        intent.putExtra("position",""+position);
                        intent.putExtra("fileName",fileName);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this, EndingActivity.class);
                        intent.putExtra("title",dataList.get(position).getName());
                        intent.putExtra("fileName",subFileName);
                        startActivity(intent);
                    }
                }
            }else {
                // The requestCode extra, the code given to startActivityForResult and the check in
                // onActivityResult must all be the same value, and "resultKey" names the extra
                // that onActivityResult reads the user id from.
                Intent intent = new Intent(this, LoginBaseActivity.class);
                intent.putExtra("myAppId","YOUR_APP_ID");
                intent.putExtra("requestCode",2457);
                intent.putExtra("resultKey","resultKey");
                intent.putExtra("appVersion","1.5.7");
                intent.putExtra("channelNo",SPUtils.getInstance().getString("app_channel_no","Umeng"));
                intent.putExtra("platform","android");
                startActivityForResult(intent,2457);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        // Only the back image is handled; any other id falls through to default and does nothing.
        switch (v.getId()){
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) { // LoginBaseActivity的requestCode
            if (data != null) {
                try {
                    // The returned value is stored as the user token, and the profile is refreshed
                    // only when it is non-empty; otherwise nothing changes.
                    String userId = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(userId)) {
                        ResponseUtils.setUserToken(userId);
                        getUserInfo();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Refreshes the cached profile only while logged in. A non-success response or a failed
     * request leaves the cache as it is.
     */
    private void getUserInfo(){
        try {
            if(ResponseUtils.isLogin()) {
                ReqUser body = new ReqUser();
                body.setAppId("YOUR_APP_ID");
                // The request carries the token saved under "login_token", or an empty string when
                // none is stored.
                String token = SPUtils.getInstance().getString("login_token", "");
                body.setToken(token);
                RequestGetUserInfo.getUserInfo(body, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "getUserInfo onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is unwrapped by ResponseBaseUtils before the success check
                        // and the parse use it.
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            Gson gson = new Gson();
                            RespUserInfoBean bean = gson.fromJson(resp, RespUserInfoBean.class);
                            // The name, type, end date and avatar are copied into ResponseUtils,
                            // then the update flag is set to "1".
                            RespUserInfoBean.UserInfo info = bean.getData();
                            ResponseUtils.setUserName(info.getUserName());
                            ResponseUtils.setUserType(info.getUserType());
                            ResponseUtils.setExpiresDate(info.getEndDate());
                            ResponseUtils.setUserAvatar(info.getAvatar());
                            ResponseUtils.setUserDataUpdate("1");
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Android calls onActivityResult before onResume, so coming back from a successful login can
     * send two profile requests: one from onActivityResult and one from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(ResponseUtils.isLogin()){
            getUserInfo();
        }
    }
}
