package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_voucher. Taking a store voucher makes
 * a voucher of the member (vouchers: voucher_id, voucher_t_id, voucher_title, voucher_price,
 * voucher_limit, voucher_state "1" unused, voucher_end_date, voucher_owner_id, store_id, store_name)
 * from one of the store's voucher_templates, within its total and per-member limit.
 */
public final class MemberVoucherAct {

    private MemberVoucherAct() {
    }

    public static void register(Ops ops) {
        // POST key, tid (the voucher template)
        ops.add("member_voucher", "voucher_freeex", req -> {
            JSONObject member = req.member();
            JSONObject template = req.db().find("voucher_templates", "voucher_t_id", req.param("tid"));
            if (template == null) {
                throw new ApiError("代金券不存在");
            }
            if (template.getLongValue("voucher_t_end_date") <= System.currentTimeMillis() / 1000) {
                throw new ApiError("代金券已过期");
            }
            if (template.getIntValue("voucher_t_giveout") >= template.getIntValue("voucher_t_total")) {
                throw new ApiError("代金券已领完");
            }
            long taken = req.db().filter("vouchers", "voucher_owner_id", member.get("member_id")).stream()
                    .filter(v -> v.getString("voucher_t_id").equals(template.getString("voucher_t_id"))).count();
            if (taken >= template.getIntValue("voucher_t_eachlimit")) {
                throw new ApiError("您已领取过该代金券");
            }
            JSONObject store = req.db().find("stores", "store_id", template.get("store_id"));
            JSONObject voucher = new JSONObject(true);
            voucher.put("voucher_t_id", template.getString("voucher_t_id"));
            voucher.put("voucher_title", template.getString("voucher_t_title"));
            voucher.put("voucher_price", template.getString("voucher_t_price"));
            voucher.put("voucher_limit", template.getString("voucher_t_limit"));
            voucher.put("voucher_state", "1");
            voucher.put("voucher_end_date", template.getString("voucher_t_end_date"));
            voucher.put("voucher_owner_id", member.getString("member_id"));
            voucher.put("store_id", store.getString("store_id"));
            voucher.put("store_name", store.getString("store_name"));
            voucher.put("voucher_t_customimg", store.getString("store_avatar"));
            req.db().insert("vouchers", "voucher_id", voucher);
            template.put("voucher_t_giveout", String.valueOf(template.getIntValue("voucher_t_giveout") + 1));
            return "1";
        });
    }
}
