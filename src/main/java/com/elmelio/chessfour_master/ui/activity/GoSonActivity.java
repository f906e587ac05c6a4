/*
 * Shows the movement rules for the seven Chinese chess piece types. onCreate inflates the layout,
 * binds the views and sizes the top bar, then initData builds one GoSonBean per piece from
 * parallel arrays: two image sets, a bracketed piece name and a rule text. setData shows the beans
 * in a four-column grid, and tapping an item writes that piece's rule text into tv_des. The back
 * icon finishes the activity.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.adapter.GoSonAdapter;
import com.elmelio.chessfour_master.ui.bean.GoSonBean;
import com.elmelio.chessfour_master.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 走子规则
 */

public class GoSonActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.agrTitle)
    TextView tv_title;

    @BindView(R.id.topBar)
    View topBar;

    private List<GoSonBean> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置刘海适配
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_go_son);
        // Binding must come after setContentView so the views exist. It must also come before the
        // two calls below, which use topBar, recyclerView and tv_des; otherwise those fields are
        // still null.
        ButterKnife.bind(this);

        StatusBarUtil.setMyBarHeight(topBar, this);
        initData();
    }

    private void initData() {

        // The four arrays are parallel, so index i describes the same piece in each. The loop
        // below needs at least seven entries in each array, and each holds exactly seven.
        int[] zi_imageN = {R.mipmap.take_n, R.mipmap.scholar_n, R.mipmap.as_n, R.mipmap.vehicle_n, R.mipmap.cannon_n, R.mipmap.horse_n, R.mipmap.pawn_n};
        int[] zi_imageS = {R.mipmap.take, R.mipmap.scholar, R.mipmap.as, R.mipmap.vehicle, R.mipmap.cannon, R.mipmap.horse, R.mipmap.pawn};
        String[] zi_another = {"【帅】", "【仕】", "【相】", "【車】", "【炮】", "【马】", "【卒】"};
        String[] zi_des = {"将（帅）是棋中的首脑，是双方竭力争夺的目标。它只能在九宫之内活动，可上可下，可左可右，每次走动只能按竖线或横线走动一格。帅与将不能在同一直线上直接对面，否则走方判负。",
                "士（仕）是将（帅）的贴身保镖，它也只能在九宫内走动。它的行棋路径只有九宫内的四条斜线。",
                "象（相）的主要作用是防守，保护自己的将（帅）。它的走法是每次循对角线走两格，俗称“象飞田”。象（相）的活动范围限于河界以内的本方阵地，不能过河，且如果它走的田字中央有一个棋子，就不能走，俗称“塞象眼”。",
                "车在象棋中威力最大，无论横线、竖线均可行走，只要无子阻拦，步数不受限制。因此，一车可以控制十七个点，故有“一车十子寒”之称。",
                "炮在不吃子的时候，移动与车完全相同。当吃子时，己方和对方的棋子中间必须间隔1个棋子（无论对方或己方棋子），炮是象棋中唯一可以越子的棋种。",
                "马走动的方法是一直一斜，即先横着或直着走一格，然后再斜着走一个对角线，俗称“马走日”。马一次可走的选择点可以达到四周的八个点，故有“八面威风”之说。如果在要去的方向有别的棋子挡住，马就无法走过去，俗称“蹩马腿”。",
                "卒（兵）在未过河前，只能向前一步步走，过河以后，除不能后退外，允许左右移动，但也只能一次一步，即使这样，卒（兵）的威力也大大增强，故有“过河的卒子顶半个车”之说。"};

        // The bound of 7 is fixed rather than taken from an array length, so adding a piece means
        // changing all four arrays and this number together.
        for (int i = 0; i < 7; i++) {
            GoSonBean goSonBean = new GoSonBean();
            goSonBean.setZiN(zi_imageN[i]);
            goSonBean.setZiS(zi_imageS[i]);
            goSonBean.setZiAnother(zi_another[i]);
            goSonBean.setZiDes(zi_des[i]);
            mDataList.add(goSonBean);
        }

        setData();
    }

    private void setData() {
        //绑定数据
        GoSonAdapter rawRuleAdapter = new GoSonAdapter(this, mDataList);
        //设置适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rawRuleAdapter);

        // The listener reads from mDataList, the same list the adapter was given, so position p
        // shows zi_des[p]. For example, position 3 shows the fourth rule text, the one about 車.
        rawRuleAdapter.setOnItemClickListener(position -> tv_des.setText(mDataList.get(position).getZiDes()));
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Finishes the activity, first reversing an activity transition if one was used to
            // enter it.
            supportFinishAfterTransition();
        }
    }
}
