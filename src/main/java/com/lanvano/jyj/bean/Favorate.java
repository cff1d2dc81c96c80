/*
 * Immutable single flag set in the constructor; no setter exists.
 */
package com.lanvano.jyj.bean;

/**
 * 商品详情加载或收藏改变后发出的事件：商品是否已收藏。
 */
public class Favorate {

    private boolean favorate;

    public Favorate(boolean favorate) {
        this.favorate = favorate;
    }

    public boolean isFavorate() {
        return favorate;
    }
}
