package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=member_voucher, the member's store vouchers
 * (table {@code vouchers}: voucher_id, member_id, store_id, voucher_price, voucher_limit,
 * voucher_end_date in seconds, voucher_state "1" unused or "2" used; an unused voucher past its end
 * date counts as "3" expired). Taking a store voucher makes one from the store's voucher_templates,
 * within its total and per-member limit.
 */
public final class MemberVoucherAct {

    private MemberVoucherAct() {
    }

    public static void register(Ops ops) {
        // GET curpage, page, key, voucher_state (VoucherUseFragment)
        ops.add("member_voucher", "voucher_list", req -> {
            Object memberId = req.member().get("member_id");
            String wanted = req.param("voucher_state");
            List<JSONObject> rows = req.db().filter("vouchers", row ->
                    row.getString("member_id").equals(String.valueOf(memberId))
                            && (wanted.isEmpty() || wanted.equals(state(row, "voucher_state", "voucher_end_date"))));
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject store = req.db().find("stores", "store_id", row.get("store_id"));
                JSONObject item = new JSONObject(true);
                item.put("voucher_id", row.getString("voucher_id"));
                item.put("voucher_t_customimg", store == null ? "" : req.url(store.getString("store_avatar")));
                item.put("store_name", store == null ? "" : store.getString("store_name"));
                item.put("voucher_price", row.getString("voucher_price"));
                item.put("voucher_limit", row.getString("voucher_limit"));
                item.put("voucher_end_date", row.getString("voucher_end_date"));
                list.add(item);
            }
            return page.datas(new JSONObject().fluentPut("voucher_list", list));
        });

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
            long taken = req.db().filter("vouchers", "member_id", member.get("member_id")).stream()
                    .filter(v -> v.getString("voucher_t_id") != null && v.getString("voucher_t_id").equals(template.getString("voucher_t_id"))).count();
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
            voucher.put("member_id", member.getString("member_id"));
            voucher.put("store_id", store.getString("store_id"));
            voucher.put("store_name", store.getString("store_name"));
            voucher.put("voucher_t_customimg", store.getString("store_avatar"));
            req.db().insert("vouchers", "voucher_id", voucher);
            template.put("voucher_t_giveout", String.valueOf(template.getIntValue("voucher_t_giveout") + 1));
            return "1";
        });
    }

    /**
     * The state of a voucher or red packet: its stored state ("1" unused, "2" used), or "3" (expired)
     * for an unused one whose end date (seconds) has passed.
     */
    static String state(JSONObject row, String stateField, String endField) {
        String state = row.getString(stateField);
        if ("1".equals(state) && row.getLongValue(endField) < System.currentTimeMillis() / 1000) {
            return "3";
        }
        return state;
    }
}
