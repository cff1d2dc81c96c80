/*
 * Holds one delivery address row, with every field a string: the id, the recipient name, area and
 * city ids, area text, street address, two phones and a default flag. newInstanceList parses a
 * JSON array of such rows with fastjson into an ArrayList.
 */
package com.lanvano.jyj.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 收货地址（member_address/address_list 的 address_list 一行）。
 */
public class AddressList {

    /**
     * The field names match the JSON keys, and the getters and setters keep those names, so a key
     * such as "address_id" binds to setAddress_id.
     */
    private String address_id;
    private String true_name;
    private String area_id;
    private String city_id;
    private String area_info;
    private String address;
    private String tel_phone;
    private String mob_phone;
    /**
     * The default flag is a string, so checks must compare text rather than a boolean.
     */
    private String is_default;

    /** 解析地址数组的 JSON 文本 */
    public static ArrayList<AddressList> newInstanceList(String json) {
        // JSON.parseArray returns a List; copying it into a new ArrayList gives callers the
        // declared mutable type.
        return new ArrayList<AddressList>(JSON.parseArray(json, AddressList.class));
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public void setTel_phone(String tel_phone) {
        this.tel_phone = tel_phone;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public void setMob_phone(String mob_phone) {
        this.mob_phone = mob_phone;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
