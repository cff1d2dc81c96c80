/*
 * Holds a gift's goods id and image address as text, filled through setters; the id, not the
 * image, identifies which goods page to open.
 */
package com.lanvano.jyj.bean;

/**
 * 订单的赠品（zengpin_list 项）：点击图片打开赠品的商品详情。
 */
public class Donation {
    private String goods_id;
    private String goods_image_url;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }
}
