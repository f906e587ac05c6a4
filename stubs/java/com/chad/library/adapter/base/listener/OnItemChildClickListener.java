// Replacement for the unserved library BaseRecyclerViewAdapterHelper 3.x (com.chad.library): a tap on
// a view inside a row (the app only keeps one in a field).
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
