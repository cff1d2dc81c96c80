/*
 * Holds the result of one image upload as two strings, with plain getters and setters and no
 * checks.
 */
package com.lanvano.jyj.bean;

/**
 * 上传图片的结果（member_refund/upload_pic、member_evaluate/upload_pic 的 datas）：pic 为预览图地址，
 * file_name 为提交申请时带上的文件名。
 */
public class ImageFileBean {
    /**
     * Kept apart from pic because the submission uses this name rather than the preview address.
     */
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
