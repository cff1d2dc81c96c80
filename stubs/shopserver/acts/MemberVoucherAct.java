package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=member_voucher, the member's store vouchers
 * (table {@code vouchers}: voucher_id, member_id, store_id, voucher_price, voucher_limit,
 * voucher_end_date in seconds, voucher_state "1" unused or "2" used; an unused voucher past its end
 * date counts as "3" expired).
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
