/*
 * Bean for one class group on the store search page: id and name describe the top class, and
 * childs holds its sub-classes as StoreGoodsClassList items.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 店铺搜索页的一组分类：一级分类和它的下级分类。
 */
public class StoreGoodsClass {

    private String id;
    private String level;
    private String name;
    private String pid;
    /**
     * Null until setChilds runs, so an unset group differs from an empty one; check for null
     * before looping.
     */
    private List<StoreGoodsClassList> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<StoreGoodsClassList> getChilds() {
        return childs;
    }

    public void setChilds(List<StoreGoodsClassList> childs) {
        this.childs = childs;
    }
}
