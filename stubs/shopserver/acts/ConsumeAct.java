package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=consume, the member's consumption records
 * (table {@code consume_log}: member_id, consume_type "contracts" for contract purchases or "other",
 * consume_amount, consume_time in seconds, consume_remark), newest first.
 */
public final class ConsumeAct {

    private ConsumeAct() {
    }

    public static void register(Ops ops) {
        // POST (query) member_id, state_type ("" all, "contracts", "other"), curpage, page, key
        // (ConsumptionFragment); the records are those of the key's member
        ops.add("consume", "index", req -> {
            Object memberId = req.member().get("member_id");
            String type = req.param("state_type");
            List<JSONObject> rows = req.db().filter("consume_log", row ->
                    row.getString("member_id").equals(String.valueOf(memberId))
                            && (type.isEmpty() || type.equals(row.getString("consume_type"))));
            rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("consume_time")).reversed());
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject item = new JSONObject(true);
                item.put("consume_time", dateTime(row.getString("consume_time")));
                item.put("consume_amount", row.getString("consume_amount"));
                item.put("consume_remark", row.getString("consume_remark"));
                list.add(item);
            }
            return page.datas(list);
        });
    }

    /** Seconds as "yyyy-MM-dd HH:mm:ss" (empty for none). */
    static String dateTime(String seconds) {
        if (seconds == null || seconds.isEmpty() || "0".equals(seconds)) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
