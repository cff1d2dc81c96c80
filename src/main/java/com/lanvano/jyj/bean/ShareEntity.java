/*
 * Holds four share strings with plain setters and getters. Every field is null until set, and no
 * value is checked.
 */
package com.lanvano.jyj.bean;

/**
 * 分享内容：标题、描述、链接和图片（ShareDialog 分享到 QQ 时使用，未设置时分享应用本身）。
 */
public class ShareEntity {

    private String title;
    private String description;
    /**
     * Stored as given. Nothing here checks that it is a well-formed link.
     */
    private String appUrl;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
