/*
 * Two-field bean whose String fields are named exactly like the datas keys; both are null until
 * set, and the class has no logic of its own.
 */
package com.lanvano.jyj.bean;

/**
 * 上传的冲账凭证（seller_contracts/upload_pic 的 datas）：file_name 为提交时用的文件名，pic 为图片地址。
 */
public class UploadPicEntity {

    private String file_name;
    private String pic;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
