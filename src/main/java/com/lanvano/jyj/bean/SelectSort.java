/*
 * An immutable pair of ints fixed at construction. There is no range check, so any int is stored.
 */
package com.lanvano.jyj.bean;

/**
 * 排序弹窗（SortDialog）选中的一项：position 为选项的位置（0 为默认排序），state 为方向（0 未排序，1 升序，2 降序）。
 */
public class SelectSort {
    private int position;
    private int state;

    public SelectSort(int position, int state) {
        this.position = position;
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }
}
