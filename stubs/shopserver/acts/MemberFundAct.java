package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=member_fund, the member's withdrawals of
 * pre-deposit (table {@code pd_cash}: pdc_id, member_id, pdc_sn, pdc_amount, pdc_bank_name,
 * pdc_bank_no, pdc_bank_user, pdc_add_time and pdc_payment_time in seconds, pdc_payment_state "1"
 * when paid out, else "0").
 */
public final class MemberFundAct {

    private MemberFundAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page (MyAssetActivity's withdrawals): newest first
        ops.add("member_fund", "pdcashlist", req -> {
            List<JSONObject> rows = req.db().filter("pd_cash", "member_id", req.member().get("member_id"));
            rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("pdc_add_time")).reversed());
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject item = new JSONObject(true);
                item.put("pdc_id", row.getString("pdc_id"));
                item.put("pdc_sn", row.getString("pdc_sn"));
                item.put("pdc_amount", row.getString("pdc_amount"));
                item.put("pdc_add_time_text", ConsumeAct.dateTime(row.getString("pdc_add_time")));
                item.put("pdc_payment_state_text", stateText(row));
                list.add(item);
            }
            return page.datas(new JSONObject().fluentPut("list", list));
        });
        // POST (query) pdc_id, key (PdcashDtActivity): one withdrawal of the key's member
        ops.add("member_fund", "pdcashinfo", req -> {
            JSONObject row = req.db().find("pd_cash", "pdc_id", req.param("pdc_id"));
            if (row == null || !row.getString("member_id").equals(req.member().getString("member_id"))) {
                throw new ApiError("提现记录不存在");
            }
            JSONObject info = new JSONObject(true);
            for (String name : new String[] {"pdc_sn", "pdc_amount", "pdc_bank_name", "pdc_bank_no", "pdc_bank_user",
                    "pdc_payment_state"}) {
                info.put(name, row.getString(name));
            }
            info.put("pdc_add_time_text", ConsumeAct.dateTime(row.getString("pdc_add_time")));
            info.put("pdc_payment_state_text", stateText(row));
            info.put("pdc_payment_time_text", ConsumeAct.dateTime(row.getString("pdc_payment_time")));
            return new JSONObject().fluentPut("info", info);
        });
    }

    private static String stateText(JSONObject row) {
        return "1".equals(row.getString("pdc_payment_state")) ? "已支付" : "未支付";
    }
}
