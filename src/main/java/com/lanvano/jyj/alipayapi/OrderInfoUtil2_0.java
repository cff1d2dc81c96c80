/*
 * Turns Alipay order parameters from the server into the unsigned order string. buildOrderParamMap
 * copies the eight parameter fields into a map. buildOrderParam then sorts the keys, drops empty
 * values and joins the rest as key=value pairs with URL-encoded values, separated by '&'. The
 * signature is not part of the map.
 */
package com.lanvano.jyj.alipayapi;

import com.lanvano.jyj.bean.AliPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝订单串：服务器给出的订单参数按键名排序，拼成 key=value&amp;...（值做 URL 编码），之后再接上签名。
 */
public class OrderInfoUtil2_0 {

    /** 服务器返回的订单参数（不含签名） */
    public static Map<String, String> buildOrderParamMap(AliPay.DatasBean info) {
        // LinkedHashMap keeps insertion order, but buildOrderParam sorts anyway, so the order of
        // these puts does not affect the output.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("app_id", info.getApp_id());
        params.put("biz_content", info.getBiz_content());
        params.put("charset", info.getCharset());
        params.put("method", info.getMethod());
        params.put("notify_url", info.getNotify_url());
        params.put("sign_type", info.getSign_type());
        params.put("timestamp", info.getTimestamp());
        params.put("version", info.getVersion());
        return params;
    }

    /** 按键名排序拼接订单参数，空值的参数不拼 */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Natural String order gives app_id, biz_content, charset, method, notify_url, sign_type,
        // timestamp, version.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = map.get(key);
            // A null or empty value skips both the key and the separator, so a missing notify_url
            // leaves no "notify_url=" pair at all.
            if (value == null || value.length() == 0) {
                continue;
            }
            // '&' goes only between written pairs, even when the first sorted keys were skipped.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded and keys are written as they are; URLEncoder turns a space
            // into '+', so "a b/c" becomes "a+b%2Fc".
            sb.append(key).append('=').append(encode(value));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support UTF-8, so this fallback to the raw value
            // is not expected to run.
            return value;
        }
    }
}
