/*
 * Receives a request's raw response body, or the failure's exception.
 */
package com.lanvano.jyj.core.http;

public interface JsonCallBack {

    void onSuccess(String json);

    void onFailed(Exception e);
}
