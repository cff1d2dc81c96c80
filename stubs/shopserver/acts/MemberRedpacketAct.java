package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=member_redpacket, the member's red packets
 * (table {@code redpackets}: rp_id, member_id, rp_title, rp_price, rp_limit, rp_end_date in seconds,
 * rp_state "1" unused or "2" used; an unused one past its end date counts as "3" expired).
 */
public final class MemberRedpacketAct {

    private MemberRedpacketAct() {
    }

    public static void register(Ops ops) {
        // GET curpage, page, key, rp_state (RedpacketUseFragment)
        ops.add("member_redpacket", "redpacket_list", req -> {
            Object memberId = req.member().get("member_id");
            String wanted = req.param("rp_state");
            List<JSONObject> rows = req.db().filter("redpackets", row ->
                    row.getString("member_id").equals(String.valueOf(memberId))
                            && (wanted.isEmpty() || wanted.equals(MemberVoucherAct.state(row, "rp_state", "rp_end_date"))));
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject item = new JSONObject(true);
                for (String name : new String[] {"rp_id", "rp_title", "rp_price", "rp_limit", "rp_end_date"}) {
                    item.put(name, row.getString(name));
                }
                list.add(item);
            }
            return page.datas(new JSONObject().fluentPut("redpacket_list", list));
        });
    }
}
