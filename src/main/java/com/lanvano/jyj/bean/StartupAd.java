/*
 * Single-field bean; imageUrl stays null until the setter or a parser fills it.
 */
package com.lanvano.jyj.bean;

/**
 * 启动广告：图片地址。
 */
public class StartupAd {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
