// Plain stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app), which no registry serves. The
// Alipay payment service is not rebuilt: a payment never succeeds, it always ends as cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Alipay with no Alipay service: every payment comes back unpaid (status 6001, cancelled). */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys resultStatus, result and memo: status "6001" (the user cancelled), an
     * empty result, and a memo saying so. Never "9000" (paid).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
