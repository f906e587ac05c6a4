/*
 * Shows the training menu: onCreate reads the endgame collections from the bundled JSON asset into
 * toolsList and lists them in a one-column grid, and a tap on a row starts EndingActivity with
 * that row's title and file name as extras. The back arrow and the two text links are routed to
 * onClick by the ButterKnife binding, which must be bound before initView so that topBar and
 * endingView are set.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.chessfour_master.R;
import com.elmelio.chessfour_master.chess.adapter.EndingAdapter;
import com.elmelio.chessfour_master.chess.bean.ToolsBean;
import com.elmelio.chessfour_master.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 人机训练: the endgame collections of assets/chess/tools.json; a tap opens the collection's list
 * in EndingActivity. Above them, the piece moves (GoSonActivity) and the record videos
 * (ChessScoreActivity).
 */
public class AIPatternActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.txtGoSon)
    TextView txtGoSon;
    @BindView(R.id.txtChessScore)
    TextView txtChessScore;
    @BindView(R.id.endingView)
    RecyclerView endingView;

    /**
     * Starts empty so the adapter and the click handler still have a list when the asset is
     * missing or blank; it is replaced only by the parsed asset.
     */
    private List<ToolsBean> toolsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before the layout is inflated; setMyBarHeight runs after
        // binding because it needs the bound topBar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        setContentView(R.layout.activity_ai_pattern);
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        initView();
    }

    private void initView() {
        String dataStr = ResourceUtils.readAssets2String("chess/tools.json", "utf-8");
        if (!StringUtils.isEmpty(dataStr)) {
            // The TypeToken keeps the ToolsBean element type for Gson; without it the rows would
            // come back as generic maps.
            toolsList = new Gson().fromJson(dataStr, new TypeToken<List<ToolsBean>>() {}.getType());
        }
        EndingAdapter adapter = new EndingAdapter(this, toolsList);
        endingView.setLayoutManager(new GridLayoutManager(this, 1));
        endingView.setAdapter(adapter);
        // toolsList is read at tap time by adapter position; it is the same list object the
        // adapter was given, so positions line up.
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, EndingActivity.class);
            intent.putExtra("title", toolsList.get(position).getTitle());
            intent.putExtra("fileName", toolsList.get(position).getFileName());
            startActivity(intent);
        });
    }

    @OnClick({R.id.imageBack, R.id.txtGoSon, R.id.txtChessScore})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // Finishes with any shared-element return transition rather than a plain finish.
                supportFinishAfterTransition();
                break;
            case R.id.txtGoSon:
                startActivity(new Intent(this, GoSonActivity.class));
                break;
            case R.id.txtChessScore:
                startActivity(new Intent(this, ChessScoreActivity.class));
                break;
        }
    }
}
