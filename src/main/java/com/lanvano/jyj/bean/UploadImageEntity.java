/*
 * Single-field bean whose newfile String stays null until its setter or a parser fills it.
 */
package com.lanvano.jyj.bean;

/**
 * 头像上传的返回：服务器保存的文件名，裁剪时交回。
 */
public class UploadImageEntity {

    private String newfile;

    public String getNewfile() {
        return newfile;
    }

    public void setNewfile(String newfile) {
        this.newfile = newfile;
    }
}
