/*
 * Routes fragment view creation through onSubViewLoaded, so each subclass only inflates and
 * returns its own layout. The saved-state bundle is not passed on to it.
 */
package com.elmelio.chessfour_master.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：子类在 onSubViewLoaded 中加载自己的布局
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onSubViewLoaded(inflater, container);
    }

    /**
     * 加载并返回子类的布局
     */
    protected abstract View onSubViewLoaded(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
