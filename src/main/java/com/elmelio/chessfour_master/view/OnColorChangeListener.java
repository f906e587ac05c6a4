package com.elmelio.chessfour_master.view;

/**
 * 首页切换底部标签的回调，由 MainActivity 实现
 */
public interface OnColorChangeListener {

    /**
     * 选中第 index 个标签
     */
    void selectTab(int index);
}
