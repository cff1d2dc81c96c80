/*
 * Collects the values of one goods search filter, each an optional String that stays null until
 * chosen, together with a selection flag. The per-field notes give sample values such as 255, 1,
 * 10 and 300; nothing here parses, validates or combines them.
 */
package com.lanvano.jyj.bean;

public class SrceenGoods {
    private String gc_id_2;//搜索第二分类

    private String area_id;//发货地 255
    private String ci;//是否爆款 1
    private String own_shop;//自营
    private String preferential;//榜单

    private String xianshi;//限时折扣
    private String groupbuy;//拼团
    private String gift;//赠品

    /**
     * Price bounds are independent Strings; nothing stops price_from from exceeding price_to, for
     * example "300" and "10", so any range check belongs to the caller.
     */
    private String price_from;//最低价 10
    private String price_to;//最高价 300

    /**
     * Not a filter value; it starts false and changes only through setIsCheck, while its getter is
     * named isCheck.
     */
    private boolean isCheck;

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public String getGc_id_2() {
        return gc_id_2;
    }

    public void setGc_id_2(String gc_id_2) {
        this.gc_id_2 = gc_id_2;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getGroupbuy() {
        return groupbuy;
    }

    public void setGroupbuy(String groupbuy) {
        this.groupbuy = groupbuy;
    }

    public String getXianshi() {
        return xianshi;
    }

    public void setXianshi(String xianshi) {
        this.xianshi = xianshi;
    }

    public String getOwn_shop() {
        return own_shop;
    }

    public void setOwn_shop(String own_shop) {
        this.own_shop = own_shop;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getPrice_from() {
        return price_from;
    }

    public void setPrice_from(String price_from) {
        this.price_from = price_from;
    }

    public String getPrice_to() {
        return price_to;
    }

    public void setPrice_to(String price_to) {
        this.price_to = price_to;
    }
}
