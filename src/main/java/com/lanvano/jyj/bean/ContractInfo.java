/*
 * Describes one service item by id and name; newInstanceList parses a JSON array text with
 * fastjson, matching keys to these fields by name.
 */
package com.lanvano.jyj.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 特色服务（消费者保障）项目，筛选时按它过滤商品（index/search_adv 的 contract_list）：编号与名称。
 */
public class ContractInfo {

    private String id;
    private String name;

    /** 解析 contract_list 数组 */
    public static ArrayList<ContractInfo> newInstanceList(String json) {
        // Copying into a new ArrayList yields the concrete mutable type the signature declares.
        return new ArrayList<ContractInfo>(JSON.parseArray(json, ContractInfo.class));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
