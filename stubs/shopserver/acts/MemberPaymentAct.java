package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

import static shopserver.acts.MemberBuyAct.amount;
import static shopserver.acts.MemberBuyAct.text;
import static shopserver.acts.Values.dec;
import static shopserver.acts.Values.money;

/**
 * Stand-in shop server (replaces the app's backend): act=member_payment, paying the orders of a
 * pay_sn.
 * <ul>
 * <li>pay_new: pays from the member's recharge-card balance (rcb_pay), pre-deposit (pd_pay) and the
 * contract (ct_pay: its balance first, then its credit, see {@link MemberBuyAct#contractMoney}; what
 * the contract covers stays owed on it, what the balances pay of a contract order is paid in to
 * it), in that order, after checking the payment password, the contract password (pwd_type 3) or
 * the verified SMS code (pwd_type 2); the orders become paid (order_state 20; a virtual order gets
 * its codes, vr_codes), each with the member's consumption record (table {@code consume_log}).</li>
 * <li>alipay_app_pay and wx_app_pay3: the order data the Alipay and WeChat SDKs are handed. Those
 * payment services are not rebuilt (their stand-ins in stubs/ never pay), so these only describe the
 * payment; the "sign" is a SHA-256 digest of the parameters standing in for the merchant's
 * signature.</li>
 * </ul>
 */
public final class MemberPaymentAct {

    private static final Random RANDOM = new Random();

    private MemberPaymentAct() {
    }

    public static void register(Ops ops) {
        // POST key, pay_sn, contracts_id, password, rcb_pay, pd_pay, ct_pay, payment_code[, ct_password, pwd_type]
        ops.add("member_payment", "pay_new", req -> {
            JSONObject member = req.member();
            List<JSONObject> orders = MemberBuyAct.unpaidOrders(req, member);
            boolean rcb = "1".equals(req.param("rcb_pay"));
            boolean pd = "1".equals(req.param("pd_pay"));
            boolean ct = "1".equals(req.param("ct_pay"));
            if (!rcb && !pd && !ct) {
                throw new ApiError("请选择支付方式");
            }
            JSONObject contract = null;
            if (ct) {
                contract = MemberBuyAct.ownContract(req, member, orders.get(0).getString("contracts_id"));
            }
            String pwdType = req.param("pwd_type", "1");
            if (rcb || pd || "1".equals(pwdType)) {
                try {
                    MemberBuyAct.checkPayPassword(member, req.param("password"));
                } catch (ApiError e) {
                    throw new ApiError(((JSONObject) e.error()).getString("msg"));
                }
            }
            if (ct && "3".equals(pwdType) && !text(contract, "contracts_pwd", "").equals(req.param("ct_password"))) {
                throw new ApiError("合同支付密码错误");
            }
            if (ct && "2".equals(pwdType)) {
                JSONObject code = MemberBuyAct.lastConPayCode(req, member);
                if (code == null || !"1".equals(code.getString("verified"))) {
                    throw new ApiError("请先验证短信验证码");
                }
                code.put("verified", "used");
            }
            BigDecimal rcbLeft = rcb ? dec(member.getString("available_rc_balance")) : BigDecimal.ZERO;
            BigDecimal pdLeft = pd ? dec(member.getString("available_predeposit")) : BigDecimal.ZERO;
            JSONObject figures = ct ? MemberBuyAct.contractMoney(req, contract, orders) : null;
            BigDecimal ctBalance = ct ? dec(figures.getString("available")) : BigDecimal.ZERO;
            BigDecimal ctCredit = ct ? dec(figures.getString("credit")) : BigDecimal.ZERO;
            boolean overCredit = ct && "1".equals(text(contract, "canOverCredit", "0"));
            BigDecimal total = amount(orders);
            if (!overCredit && rcbLeft.add(pdLeft).add(ctBalance).add(ctCredit.max(BigDecimal.ZERO)).compareTo(total) < 0) {
                throw new ApiError("余额不足，请选择在线支付或至网页端支付");
            }
            String now = Values.now();
            for (JSONObject order : orders) {
                BigDecimal due = dec(order.getString("order_amount"));
                BigDecimal fromRcb = due.min(rcbLeft);
                rcbLeft = rcbLeft.subtract(fromRcb);
                due = due.subtract(fromRcb);
                BigDecimal fromPd = due.min(pdLeft);
                pdLeft = pdLeft.subtract(fromPd);
                due = due.subtract(fromPd);
                BigDecimal fromBalance = due.min(ctBalance);
                ctBalance = ctBalance.subtract(fromBalance);
                due = due.subtract(fromBalance);
                // the rest on the contract's credit (beyond it only when over-credit is allowed)
                ctCredit = ctCredit.subtract(due);
                BigDecimal fromContract = fromBalance.add(due);
                JSONObject orderContract = req.db().find("contracts", "contracts_id", order.getString("contracts_id"));
                if (orderContract != null) {
                    // what the balances pay of a contract order counts as paid in to the contract
                    orderContract.put("paid_money", money(dec(orderContract.getString("paid_money")).add(fromRcb).add(fromPd)));
                }
                order.put("rcb_amount", money(fromRcb));
                order.put("pd_amount", money(fromPd));
                order.put("ct_amount", money(fromContract));
                order.put("payment_code", fromContract.signum() > 0 ? "contract" : "predeposit");
                order.put("payment_time", now);
                order.put("order_state", "20");
                if (isVirtual(req, order)) {
                    JSONArray codes = new JSONArray();
                    for (int i = 0; i < dec(order.getString("goods_num")).intValue(); i++) {
                        codes.add(new JSONObject(true).fluentPut("vr_code", String.format("%012d", Math.abs(RANDOM.nextLong() % 1000000000000L)))
                                .fluentPut("vr_state", "0"));
                    }
                    order.put("vr_codes", codes);
                } else {
                    order.put("state_desc", "待发货");
                }
                // the member's consumption record of this payment
                JSONObject consume = new JSONObject(true);
                consume.put("member_id", member.getString("member_id"));
                consume.put("consume_type", fromContract.signum() > 0 ? "contracts" : "other");
                consume.put("consume_amount", order.getString("order_amount"));
                consume.put("consume_time", now);
                consume.put("consume_remark", (fromContract.signum() > 0 ? "合同订单" : "订单") + order.getString("order_sn") + "支付");
                req.db().insert("consume_log", "consume_id", consume);
            }
            if (rcb) {
                member.put("available_rc_balance", money(rcbLeft));
            }
            if (pd) {
                member.put("available_predeposit", money(pdLeft));
            }
            return "1";
        });
        // POST key, pay_sn (PayAffirmActivity, Alipay)
        ops.add("member_payment", "alipay_app_pay", req -> {
            List<JSONObject> orders = MemberBuyAct.unpaidOrders(req, req.member());
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", req.param("pay_sn"));
            biz.put("total_amount", money(amount(orders)));
            biz.put("subject", "示例商城订单" + req.param("pay_sn"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", "shop-stand-in");
            params.put("biz_content", biz.toJSONString());
            params.put("charset", "utf-8");
            params.put("method", "alipay.trade.app.pay");
            params.put("notify_url", req.url("/mobile/api/payment/alipay/notify_url.php"));
            params.put("sign_type", "RSA2");
            params.put("timestamp", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            params.put("version", "1.0");
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.append(query.length() > 0 ? "&" : "").append(param.getKey()).append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
            String sign = digest(query.toString());
            JSONObject datas = new JSONObject(true);
            datas.putAll(params);
            datas.put("sign", sign);
            datas.put("send", query + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
            return datas;
        });
        // POST key, pay_sn (PayAffirmActivity, WeChat Pay)
        ops.add("member_payment", "wx_app_pay3", req -> {
            List<JSONObject> orders = MemberBuyAct.unpaidOrders(req, req.member());
            Map<String, String> params = new TreeMap<>();
            params.put("appid", "YOUR_WECHAT_APP_ID");
            params.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            params.put("package", "Sign=WXPay");
            params.put("partnerid", "shop-stand-in");
            params.put("prepayid", "wx" + req.param("pay_sn") + money(amount(orders)).replace(".", ""));
            params.put("timestamp", Values.now());
            JSONObject datas = new JSONObject(true);
            datas.putAll(params);
            datas.put("sign", digest(params.toString()).toUpperCase());
            return datas;
        });
    }

    private static boolean isVirtual(Req req, JSONObject order) {
        for (JSONObject row : req.db().table("vr_orders")) {
            if (row == order) {
                return true;
            }
        }
        return false;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
