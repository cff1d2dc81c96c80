/*
 * Represents one red packet from a JSON array and offers a factory that turns the whole array into
 * an ArrayList. All fields are strings and are set by fastjson through the setters.
 */
package com.lanvano.jyj.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包（member_redpacket/redpacket_list 的 redpacket_list）中的一个：名称、面额、
 * 使用门槛和到期时间（秒）。
 */
public class RedpacketInfo {

    private String rp_title;
    private String rp_price;
    private String rp_limit;
    /**
     * The end date is kept as the string the server sends; convert it to a time only where one is
     * needed.
     */
    private String rp_end_date;

    /** 由 redpacket_list 的 JSON 数组得到红包列表，空文字为空列表 */
    public static ArrayList<RedpacketInfo> newInstanceList(String json) {
        List<RedpacketInfo> list = JSON.parseArray(json, RedpacketInfo.class);
        return list == null ? new ArrayList<RedpacketInfo>() : new ArrayList<RedpacketInfo>(list);
    }

    public String getRp_title() {
        return rp_title;
    }

    public void setRp_title(String rp_title) {
        this.rp_title = rp_title;
    }

    public String getRp_price() {
        return rp_price;
    }

    public void setRp_price(String rp_price) {
        this.rp_price = rp_price;
    }

    public String getRp_limit() {
        return rp_limit;
    }

    public void setRp_limit(String rp_limit) {
        this.rp_limit = rp_limit;
    }

    public String getRp_end_date() {
        return rp_end_date;
    }

    public void setRp_end_date(String rp_end_date) {
        this.rp_end_date = rp_end_date;
    }
}
