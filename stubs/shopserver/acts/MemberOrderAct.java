package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_order, the member's orders.
 * getRedPack: after paying, the red packet the payment earns (table {@code red_packs}: the packet
 * of the highest min_amount that the paid amount reaches), granted once per pay_sn (table
 * {@code red_pack_grants}); its url is where the buyer takes it (the app shows it as a QR code).
 */
public final class MemberOrderAct {

    private static final Random RANDOM = new Random();

    private MemberOrderAct() {
    }

    public static void register(Ops ops) {
        // POST key, pay_sn (PayAffirmActivity, after paying)
        ops.add("member_order", "getRedPack", req -> {
            JSONObject member = req.member();
            String paySn = req.param("pay_sn");
            List<JSONObject> orders = MemberBuyAct.payOrders(req, paySn);
            orders.removeIf(o -> !member.getString("member_id").equals(o.getString("buyer_id")));
            BigDecimal paid = BigDecimal.ZERO;
            for (JSONObject order : orders) {
                if ("10".equals(order.getString("order_state")) || "0".equals(order.getString("order_state"))) {
                    throw new ApiError("订单未支付");
                }
                paid = paid.add(MemberBuyAct.dec(order.getString("order_amount")));
            }
            if (orders.isEmpty()) {
                throw new ApiError("订单不存在");
            }
            JSONObject grant = req.db().find("red_pack_grants", "pay_sn", paySn);
            if (grant == null) {
                JSONObject pack = null;
                for (JSONObject candidate : req.db().table("red_packs")) {
                    BigDecimal min = MemberBuyAct.dec(candidate.getString("min_amount"));
                    if (min.compareTo(paid) <= 0 && (pack == null || min.compareTo(MemberBuyAct.dec(pack.getString("min_amount"))) > 0)) {
                        pack = candidate;
                    }
                }
                if (pack == null) {
                    return new JSONObject().fluentPut("url", "");
                }
                grant = new JSONObject(true);
                grant.put("pay_sn", paySn);
                grant.put("member_id", member.getString("member_id"));
                grant.put("rp_id", pack.getString("rp_id"));
                grant.put("code", Long.toHexString(RANDOM.nextLong()));
                req.db().insert("red_pack_grants", "grant_id", grant);
            }
            return new JSONObject().fluentPut("url", req.url("/wap/redpacket.html?code=" + grant.getString("code")));
        });
    }
}
