/*
 * Bean for one store-defined goods class, with static helpers that pick classes out of the
 * store_goods_class JSON array by parent. Both helpers parse the array with fastjson and keep the
 * items whose pid text equals the parent id they are given.
 */
package com.lanvano.jyj.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 店铺自定义的一个商品分类（store/store_goods_class 的 store_goods_class 数组中的一项）：编号、层级、名称、上级编号
 * （一级分类的上级为 0）。
 */
public class StoreGoodsClassList {

    private String id;
    private String level;
    private String name;
    private String pid;

    /** 一级分类 */
    public static ArrayList<StoreGoodsClassList> newInstanceGList(String json) {
        return newInstanceCList(json, 0);
    }

    /** 上级为 parentId 的分类 */
    public static ArrayList<StoreGoodsClassList> newInstanceCList(String json, int parentId) {
        ArrayList<StoreGoodsClassList> found = new ArrayList<StoreGoodsClassList>();
        // Parses the whole array again on each call, so building a tree with one call per parent
        // re-reads the full text each time.
        for (StoreGoodsClassList item : JSON.parseArray(json, StoreGoodsClassList.class)) {
            // Compared as text: parentId 12 becomes "12", so a pid of "12" matches but "012" or
            // null does not. Calling equals on the literal side keeps a null pid from throwing.
            if (String.valueOf(parentId).equals(item.getPid())) {
                found.add(item);
            }
        }
        return found;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
