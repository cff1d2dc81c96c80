package com.lanvano.jyj.custom;

import java.util.List;

/**
 * 点击后显示反选
 */
public interface OnTagSelectListener {
    /**
     * 每次选中反选后都返回当前选中位置
     *
     * @param parent   父控件
     * @param selectes 选中项位置
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectes);
}
