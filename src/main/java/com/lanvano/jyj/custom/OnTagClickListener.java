/*
 * Callback for a plain tap on a FlowTagLayout item, by position.
 */
package com.lanvano.jyj.custom;

import android.view.View;

/**
 * 按正常处理的点击事件
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
