/*
 * Copies the three string entries of the raw result map into fields; a null map leaves all three
 * null.
 */
package com.lanvano.jyj.alipayapi;

import java.util.Map;

/**
 * 支付宝 SDK（PayTask.payV2）返回的支付结果：resultStatus 为状态码（9000 成功，8000 确认中，6001 用户取消），
 * result 为结果串，memo 为说明。
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys absent from the map also give null fields.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
