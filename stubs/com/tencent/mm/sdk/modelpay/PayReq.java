// Stands in for PayReq of the WeChat SDK (com.tencent.mm.sdk), which no registry serves; the
// WeChat payment service is not rebuilt (see WXAPIFactory).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A WeChat payment request, filled from the shop server's prepay answer. */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
