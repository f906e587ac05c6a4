/*
 * Hosts a bottom tab bar. Each addTab call appends a tab view and its fragment to two parallel
 * lists, so a tapped view is mapped to its fragment by list position. selectTab hides the visible
 * fragment, then adds the target on its first selection or shows it after that. It commits
 * synchronously, recolours both tabs and records the new index in current. The playing tab is
 * optional, which shifts the later indices: with it, the complete tab is index 3, and without it
 * index 2.
 */
package com.elmelio.chessfour_master;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.data.Constants;
import com.elmelio.chessfour_master.fragment.CompleteFragment;
import com.elmelio.chessfour_master.fragment.HomePageFragment;
import com.elmelio.chessfour_master.fragment.MyFragment;
import com.elmelio.chessfour_master.fragment.PlayingChessFragment;
import com.elmelio.chessfour_master.fragment.TeachingFragment;
import com.elmelio.chessfour_master.view.OnColorChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部标签切换各页面，页面第一次选中时加入，之后显示/隐藏
 */
public class MainActivity extends AppCompatActivity implements OnColorChangeListener, View.OnClickListener {

    /**
     * Kept in step with fragments: index i here is the tab for fragments.get(i).
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means nothing is shown yet. The first selectTab call therefore skips the
     * hide-and-recolour step and only adds.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 页面由下面重新创建，不恢复系统保存的旧页面
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // 标签顺序：首页、教学、下棋（仅 app.as.game 为 "0" 时）、竞技、我的
        addTab(R.id.tab_home, new HomePageFragment(this));
        addTab(R.id.tab_teaching, TeachingFragment.newInstance(getString(R.string.tab_teaching)));
        if ("0".equals(SPUtils.getInstance().getString(Constants.APP_AS_GAME))) {
            addTab(R.id.tab_playing, PlayingChessFragment.newInstance(getString(R.string.tab_playing)));
        }
        addTab(R.id.tab_complete, CompleteFragment.newInstance(getString(R.string.tab_complete)));
        addTab(R.id.tab_my, new MyFragment());
        // Index 0 is always the home page, because it is the first tab added.
        selectTab(0);
    }

    private void addTab(int tabId, Fragment fragment) {
        TextView tab = findViewById(tabId);
        // Only tabs passed through addTab become visible and clickable. When the playing tab is
        // skipped, its view is left as the layout defines it.
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(this);
        tabs.add(tab);
        fragments.add(fragment);
    }

    @Override
    public void onClick(View view) {
        // indexOf returns -1 for a view that is not in tabs, and selectTab rejects that.
        selectTab(tabs.indexOf(view));
    }

    /**
     * 选中第 index 个标签
     */
    @Override
    public void selectTab(int index) {
        // Tapping the tab that is already current returns here, so the same fragment is never
        // hidden and shown again.
        if (index < 0 || index >= fragments.size() || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            tabs.get(current).setTextColor(ContextCompat.getColor(this, R.color.color_4E4E4E));
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // commitNow applies the transaction before returning. fragment.isAdded() is therefore
        // already true on the next selection, and a fragment is never added twice.
        transaction.commitNow();
        tabs.get(index).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        current = index;
    }
}
