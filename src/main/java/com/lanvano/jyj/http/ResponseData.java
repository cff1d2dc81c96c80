/*
 * Read-only result of one RemoteDataHandler request: the API code or CODE_NETWORK_ERROR, the datas
 * part as JSON text, and the hasmore paging flag.
 */
package com.lanvano.jyj.http;

/**
 * RemoteDataHandler 的回调数据：code 为接口返回码，json 为其中的 datas 部分，hasMore 表示列表是否还有下一页。
 */
public class ResponseData {

    private int code;
    private String json;
    private boolean hasMore;

    public ResponseData(int code, String json, boolean hasMore) {
        this.code = code;
        this.json = json;
        this.hasMore = hasMore;
    }

    public int getCode() {
        return code;
    }

    public String getJson() {
        return json;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
