/*
 * Shows a ranking screen filled by two independent server requests started in onCreate.
 * getUserRank requests one page of ranked users; on the first page the first three rows fill the
 * podium views through updateTopData, and the remaining rows, padded to seven, feed the
 * RankingAdapter list. getCurrentRank requests the current user's own rank and fills the personal
 * panel, hiding it when the request fails. Shared state is the adapter and its row list, the
 * accumulated podium rows and the page number that selects how a response is split.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.WaitDialog;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.RankingAdapter;
import com.elmelio.chessfour_master.request.ChineseChessUtil;
import com.elmelio.chessfour_master.ui.bean.CurrentRankBean;
import com.elmelio.chessfour_master.ui.bean.RsRanKingBean;
import com.elmelio.chessfour_master.ui.bean.UserRankBean;
import com.elmelio.chessfour_master.utils.DeviceUuidFactory;
import com.elmelio.chessfour_master.utils.MusicBeanUtils;
import com.elmelio.chessfour_master.utils.ProvinceUtils;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.elmelio.chessfour_master.utils.RoleNameUtil;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag shared by both request callbacks and their catch blocks.
     */
    private final static String TAG            = "RankingActivity";
    /**
     * Assigned by ButterKnife.bind in onCreate; the 01, 02 and 03 groups show rows 0, 1 and 2 of
     * the first page, and the Personal group shows the current user's own rank.
     */
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.relativeRank02)
    RelativeLayout relativeRank02;
    @BindView(R.id.myUserHead02)
    CircleImageView myUserHead02;
    @BindView(R.id.txtRank02)
    TextView txtRank02;
    @BindView(R.id.txtRankingName02)
    TextView txtRankingName02;
    @BindView(R.id.txtIntegral02)
    TextView txtIntegral02;
    @BindView(R.id.relativeRank01)
    RelativeLayout relativeRank01;
    @BindView(R.id.myUserHead01)
    CircleImageView myUserHead01;
    @BindView(R.id.txtRank01)
    TextView txtRank01;
    @BindView(R.id.txtRankingName01)
    TextView txtRankingName01;
    @BindView(R.id.txtIntegral01)
    TextView txtIntegral01;
    @BindView(R.id.relativeRank03)
    RelativeLayout relativeRank03;
    @BindView(R.id.myUserHead03)
    CircleImageView myUserHead03;
    @BindView(R.id.txtRank03)
    TextView txtRank03;
    @BindView(R.id.txtRankingName03)
    TextView txtRankingName03;
    @BindView(R.id.txtIntegral03)
    TextView txtIntegral03;
    @BindView(R.id.linRanking)
    LinearLayout linRanking;
    @BindView(R.id.myUserHead)
    CircleImageView myUserHead;
    @BindView(R.id.txtPersonalRank)
    TextView txtPersonalRank;
    @BindView(R.id.txtPersonalName)
    TextView txtPersonalName;
    @BindView(R.id.txtPersonalIntegral)
    TextView txtPersonalIntegral;
    @BindView(R.id.txtPersonalRanking)
    TextView txtPersonalRanking;
    @BindView(R.id.linPersonalRank)
    LinearLayout linPersonalRank;
    @BindView(R.id.userRankView)
    RecyclerView userRankView;
    /**
     * Created in setUserRank; the list request's callback calls updateData or addData on it, so it
     * must exist before any response is handled.
     */
    private RankingAdapter adapter;
    /**
     * Typeface applied to the first podium name only in the single-entry case of updateTopData.
     */
    private Typeface type;
    /**
     * Podium rows from a first-page response are appended here, and updateTopData reads entries 0
     * to 2 of this list.
     */
    private List<UserRankBean.UserRankRowsBean> totalList = new ArrayList<>();
    /**
     * Rows shown below the podium; the reference is replaced by the padded list on the first page,
     * and later pages append to it.
     */
    private List<UserRankBean.UserRankRowsBean> rankList = new ArrayList<>();
    /**
     * Sent as the page number; the value 1 selects the branch that splits rows between podium and
     * list.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; a full page of 10 gives 3 podium rows and exactly 7 list rows, so
     * no padding is needed.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the navigation bar transparent and lets the bar icons switch to a dark style when
        // the bar colour is light.
        ImmersionBar.with(RankingActivity.this)
                .navigationBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true)
                .init();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true); // 设置在toolbar上显示返回键
        }
        // setContentView must precede ButterKnife.bind, because binding looks the views up in the
        // decor view and throws for a missing required id.
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        // The list request and the personal-rank request are independent; neither callback reads
        // what the other sets.
        setUserRank();
        getCurrentRank();
    }

    @Override
    @OnClick({R.id.imageBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                supportFinishAfterTransition();
                break;
        }
    }

    /**
     * Starts the list request, then builds the single-column list around rankList.
     */
    private void setUserRank() {
        getUserRank();
        // A span count of 1 lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        adapter = new RankingAdapter(this, rankList);
        userRankView.setLayoutManager(gridLayoutManager);
        userRankView.setAdapter(adapter);
        // Keeping the list unfocusable and without nested scrolling stops it from grabbing focus
        // or driving its own scroll inside the layout.
        userRankView.setFocusable(false);
        userRankView.setNestedScrollingEnabled(false);
    }

    private void getUserRank() {
        try {
            // The dialog is dismissed at the end of updateTopData, in the unsuccessful-response
            // branch below or on a request error.
            WaitDialog.show(this, "加载中...");
            // The device number is sent empty here, unlike getCurrentRank, which sends a device
            // identifier.
            RsRanKingBean rsRanKingBean = new RsRanKingBean();
            rsRanKingBean.setAppCode("1.5.7");
            rsRanKingBean.setAppId("chess_date");
            // The channel is read from the value stored under app_channel_no, with a fixed default
            // when none is stored.
            rsRanKingBean.setChannelNo(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            rsRanKingBean.setDeviceNo("");
            rsRanKingBean.setPageIndex(pageIndex);
            rsRanKingBean.setPageSize(pageSize);
            rsRanKingBean.setToken(ResponseUtils.getUserToken());
            ChineseChessUtil.onUserRank(rsRanKingBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError1: " + e.getMessage());
                    WaitDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "onResponse1: " + response);
                    // The raw response string is checked with ResponseUtils.isSuccess before it is
                    // parsed into UserRankBean.
                    if (ResponseUtils.isSuccess(response)) {
                        UserRankBean userRankBean = new Gson().fromJson(response, UserRankBean.class);
                        if (userRankBean.getRows() != null) {
                            // On the first page, rows at index 0 to 2 go to the podium and every
                            // later row goes to the list.
                            if (pageIndex == 1) {
                                List<UserRankBean.UserRankRowsBean> topData = new ArrayList<>();
                                List<UserRankBean.UserRankRowsBean> rankData = new ArrayList<>();
                                for (int i = 0; i < userRankBean.getRows().size(); i++) {
                                    if (i <= 2) {
                                        topData.add(userRankBean.getRows().get(i));
                                    } else {
                                        rankData.add(userRankBean.getRows().get(i));
                                    }
                                }
                                //补齐数据
                                int surTotal = 7 - rankData.size();
                                // Pads the list to seven entries with placeholder rows that have
                                // zero reqTimes and an empty avatar. Example: 5 rows give 2 list
                                // rows, so surTotal is 5 and 5 placeholders are added; with more
                                // than 10 rows surTotal is negative and the loop does not run.
                                for (int j = 0; j < surTotal; j++) {
                                    UserRankBean.UserRankRowsBean userRankRowsBean = new UserRankBean.UserRankRowsBean();
                                    userRankRowsBean.setName("虚位以待");
                                    userRankRowsBean.setDataId("暂无上榜");
                                    userRankRowsBean.setReqTimes(0L);
                                    userRankRowsBean.setAvatar("");
                                    rankData.add(userRankRowsBean);
                                }
                                // The podium rows go through totalList, and updateTopData, which
                                // reads its first three entries, also closes the wait dialog.
                                totalList.addAll(topData);
                                updateTopData(totalList);
                                // Later page responses append to this same padded list, after the
                                // placeholders.
                                rankList = rankData;
                                adapter.updateData(rankData);
                            } else {
                                // Later pages skip the podium split and the padding, and append
                                // every row to the list.
                                rankList.addAll(userRankBean.getRows());
                                adapter.addData(userRankBean.getRows());
                            }
                        }
                    } else {
                        WaitDialog.dismiss();
                        // When the response is unsuccessful, the three podium names and scores
                        // show placeholder text instead of data.
                        txtRankingName02.setText("虚位以待");
                        txtIntegral02.setText("暂无上榜");
                        txtRankingName01.setText("虚位以待");
                        txtIntegral01.setText("暂无上榜");
                        txtRankingName03.setText("虚位以待");
                        txtIntegral03.setText("暂无上榜");

                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Error1: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Requests the current user's own rank and fills the personal panel, hiding it on a request
     * error or when the request cannot be built.
     */
    private void getCurrentRank() {
        try {
            RsRanKingBean rsRanKingBean = new RsRanKingBean();
            rsRanKingBean.setAppCode("1.5.7");
            rsRanKingBean.setAppId("chess_date");
            rsRanKingBean.setChannelNo(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            String device_no = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String oaid = SPUtils.getInstance().getString("app_aoid");
            // A non-empty value stored under app_aoid replaces the identifier from
            // DeviceUuidFactory.
            if (!StringUtils.isEmpty(oaid)) {
                device_no = oaid;
            }
            rsRanKingBean.setDeviceNo(device_no);
            rsRanKingBean.setToken(ResponseUtils.getUserToken());
            ChineseChessUtil.onCurrentRank(rsRanKingBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError2: " + e.getMessage());
                    // A failed request hides the personal panel rather than leaving it empty.
                    linPersonalRank.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "onResponse2: " + response);
                    if (ResponseUtils.isSuccess(response)) {
                        CurrentRankBean currentRankBean = new Gson().fromJson(response, CurrentRankBean.class);
                        // The rows field only gates the update; every displayed value is read from
                        // getData().
                        if (currentRankBean.getRows() != null) {
                            // Any failure while filling the panel is printed and does not leave
                            // the callback; fields set before the failure keep their values.
                            try {
                                linPersonalRank.setVisibility(View.VISIBLE);
                                if (StringUtils.isEmpty(currentRankBean.getData().getAvatar())) {
                                    Glide.with(RankingActivity.this)
                                            .load(R.mipmap.icon_sonter)
                                            .fitCenter()
                                            .into(myUserHead);
                                } else {
                                    Glide.with(RankingActivity.this)
                                            .load(currentRankBean.getData().getAvatar())
                                            .fitCenter()
                                            .into(myUserHead);
                                }
                                // The score is stored first because txtPersonalRank reads it back
                                // through MusicBeanUtils.getTotalIntegral to choose the role name.
                                MusicBeanUtils.setTotalIntegral(currentRankBean.getData().getReqTimes());
                                txtPersonalIntegral.setText(ProvinceUtils.RqTimes(currentRankBean.getData().getReqTimes()));
                                txtPersonalName.setText(currentRankBean.getData().getName());
                                // Appending "" turns the rank into text, so setText never treats
                                // it as a numeric resource id.
                                txtPersonalRanking.setText(currentRankBean.getData().getRank() + "");
                                txtPersonalRank.setText(RoleNameUtil.getRoleName(MusicBeanUtils.getTotalIntegral()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Error2: " + e.getMessage());
            // Failures while building or sending the request hide the panel, as a request error
            // does.
            linPersonalRank.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Fills the podium from the first three entries of rowsBeans, choosing a case by size. Three
     * or more fill all slots, two leave slot 03 as placeholder text, and one leaves slots 02 and
     * 03 as placeholders. An empty list hides the podium. The wait dialog is dismissed in both the
     * filled and the empty case.
     */
    private void updateTopData(List<UserRankBean.UserRankRowsBean> rowsBeans) {
        try {
            if (!rowsBeans.isEmpty()) {
                linRanking.setVisibility(View.VISIBLE);
                if (rowsBeans.size() > 2) {
                    // An empty avatar falls back to the bundled default icon; otherwise the avatar
                    // value is loaded into the circular image.
                    if (StringUtils.isEmpty(rowsBeans.get(0).getAvatar())) {
                        Glide.with(RankingActivity.this)
                                .load(R.mipmap.icon_sonter)
                                .fitCenter()
                                .into(myUserHead01);
                    } else {
                        Glide.with(RankingActivity.this)
                                .load(rowsBeans.get(0).getAvatar())
                                .fitCenter()
                                .into(myUserHead01);
                    }
                    // Names that ProvinceUtils.isMobileNum accepts are masked by keeping the first
                    // 3 characters, adding four asterisks and keeping everything from index 7.
                    // Example: 12345678901 becomes 123****8901.
                    if (ProvinceUtils.isMobileNum(rowsBeans.get(0).getName())) {
                        String maskedName = rowsBeans.get(0).getName().substring(0, 3);
                        maskedName = maskedName + "****" + rowsBeans.get(0).getName().substring(7, rowsBeans.get(0).getName().length());
                        txtRankingName01.setText(maskedName);
                    } else {
                        txtRankingName01.setText(rowsBeans.get(0).getName());
                    }
                    // The score text and the rank title are both derived from the same reqTimes
                    // value.
                    txtIntegral01.setText(ProvinceUtils.RqTimes(rowsBeans.get(0).getReqTimes()));
                    txtRank01.setText(RoleNameUtil.getRoleName(rowsBeans.get(0).getReqTimes()));

                    if (StringUtils.isEmpty(rowsBeans.get(1).getAvatar())) {
                        Glide.with(RankingActivity.this)
                                .load(R.mipmap.icon_sonter)
                                .fitCenter()
                                .into(myUserHead02);
                    } else {
                        Glide.with(RankingActivity.this)
                                .load(rowsBeans.get(1).getAvatar())
                                .fitCenter()
                                .into(myUserHead02);
                    }
                    // Same masking as the first slot, applied to the second row's name.
                    if (ProvinceUtils.isMobileNum(rowsBeans.get(1).getName())) {
                        String maskedName = rowsBeans.get(1).getName().substring(0, 3);
                        maskedName = maskedName + "****" + rowsBeans.get(1).getName().substring(7, rowsBeans.get(1).getName().length());
                        txtRankingName02.setText(maskedName);
                    } else {
                        txtRankingName02.setText(rowsBeans.get(1).getName());
                    }
                    txtIntegral02.setText(ProvinceUtils.RqTimes(rowsBeans.get(1).getReqTimes()));
                    txtRank02.setText(RoleNameUtil.getRoleName(rowsBeans.get(1).getReqTimes()));

                    if (StringUtils.isEmpty(rowsBeans.get(2).getAvatar())) {
                        Glide.with(RankingActivity.this)
                                .load(R.mipmap.icon_sonter)
                                .fitCenter()
                                .into(myUserHead03);
                    } else {
                        Glide.with(RankingActivity.this)
                                .load(rowsBeans.get(2).getAvatar())
                                .fitCenter()
                                .into(myUserHead03);
                    }
                    // Same masking applied to the third row's name.
                    if (ProvinceUtils.isMobileNum(rowsBeans.get(2).getName())) {
                        String maskedName = rowsBeans.get(2).getName().substring(0, 3);
                        maskedName = maskedName + "****" + rowsBeans.get(2).getName().substring(7, rowsBeans.get(2).getName().length());
                        txtRankingName03.setText(maskedName);
                    } else {
                        txtRankingName03.setText(rowsBeans.get(2).getName());
                    }
                    txtIntegral03.setText(ProvinceUtils.RqTimes(rowsBeans.get(2).getReqTimes()));
                    txtRank03.setText(RoleNameUtil.getRoleName(rowsBeans.get(2).getReqTimes()));
                } else if (rowsBeans.size() > 1) {
                    if (StringUtils.isEmpty(rowsBeans.get(0).getAvatar())) {
                        Glide.with(RankingActivity.this)
                                .load(R.mipmap.icon_sonter)
                                .fitCenter()
                                .into(myUserHead01);
                    } else {
                        Glide.with(RankingActivity.this)
                                .load(rowsBeans.get(0).getAvatar())
                                .fitCenter()
                                .into(myUserHead01);
                    }
                    txtRankingName01.setText(rowsBeans.get(0).getName());
                    txtIntegral01.setText(ProvinceUtils.RqTimes(rowsBeans.get(0).getReqTimes()));
                    txtRank01.setText(RoleNameUtil.getRoleName(rowsBeans.get(0).getReqTimes()));

                    if (StringUtils.isEmpty(rowsBeans.get(1).getAvatar())) {
                        Glide.with(RankingActivity.this)
                                .load(R.mipmap.icon_sonter)
                                .fitCenter()
                                .into(myUserHead02);
                    } else {
                        Glide.with(RankingActivity.this)
                                .load(rowsBeans.get(1).getAvatar())
                                .fitCenter()
                                .into(myUserHead02);
                    }
                    txtRankingName02.setText(rowsBeans.get(1).getName());
                    txtIntegral02.setText(ProvinceUtils.RqTimes(rowsBeans.get(1).getReqTimes()));
                    txtRank02.setText(RoleNameUtil.getRoleName(rowsBeans.get(1).getReqTimes()));

                    txtRankingName03.setText("虚位以待");
                    txtIntegral03.setText("虚位以待");
                    txtRank03.setText("虚位以待");
                } else {
                    // Exactly one entry: only slot 01 is filled, and its name also gets the stored
                    // typeface.
                    if (StringUtils.isEmpty(rowsBeans.get(0).getAvatar())) {
                        Glide.with(RankingActivity.this)
                                .load(R.mipmap.icon_sonter)
                                .fitCenter()
                                .into(myUserHead01);
                    } else {
                        Glide.with(RankingActivity.this)
                                .load(rowsBeans.get(0).getAvatar())
                                .fitCenter()
                                .into(myUserHead01);
                    }
                    txtRankingName01.setText(rowsBeans.get(0).getName());
                    txtRankingName01.setTypeface(type);
                    txtIntegral01.setText(ProvinceUtils.RqTimes(rowsBeans.get(0).getReqTimes()));
                    txtRank01.setText(RoleNameUtil.getRoleName(rowsBeans.get(0).getReqTimes()));

                    // Slots 02 and 03 show placeholder text in their name, score and title.
                    txtRankingName02.setText("虚位以待");
                    txtIntegral02.setText("虚位以待");
                    txtRank02.setText("虚位以待");
                    txtRankingName03.setText("虚位以待");
                    txtIntegral03.setText("虚位以待");
                    txtRank03.setText("虚位以待");
                }
                // Dismissed only after all podium views are set, so the loading dialog covers the
                // whole update.
                WaitDialog.dismiss();
            } else {
                linRanking.setVisibility(View.GONE);
                WaitDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception while filling the podium is printed, and the method returns without
            // rethrowing.
            e.printStackTrace();
        }

    }
}
