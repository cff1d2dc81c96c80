/*
 * Mutable entry of the sort box holding a title and an int state; the setter stores any int as
 * given, with no check on its range.
 */
package com.lanvano.jyj.bean;

/**
 * 排序框中的一项：title 为名称，state 为排序方向（0 未排序，1、2 为两个方向）。
 */
public class SortState {

    private String title;
    private int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
