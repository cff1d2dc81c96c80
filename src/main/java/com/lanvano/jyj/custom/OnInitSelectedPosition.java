package com.lanvano.jyj.custom;

/**
 * 初始化已经选中的位置
 */
public interface OnInitSelectedPosition {

    /**
     * 初始化选中位置
     *
     * @param position
     * @return
     */
    boolean isSelectedPosition(int position);
}
