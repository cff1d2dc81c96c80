package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_statistics, the completed-order
 * statistics, computed from the buyer's orders: a record for each order placed (type 1, at its
 * add_time, its amount), each order cancelled (type 2, at the cancel time) and each order with a
 * refund (type 3, the refund_amount). The remark names the order number, the store and the contract.
 */
public final class MemberStatisticsAct {

    private MemberStatisticsAct() {
    }

    public static void register(Ops ops) {
        // key, order_type ("" all, 1, 2, 3), consume_remark (a part of the remark), curpage, page
        // (CompleteOrderActivity); count_num and sum_amount cover every matching record
        ops.add("member_statistics", "statistics_list", req -> {
            JSONObject member = req.member();
            String type = req.param("order_type");
            String remark = req.param("consume_remark").trim();
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject order : req.db().filter("orders", "buyer_id", member.get("member_id"))) {
                JSONObject contract = req.db().find("contracts", "contracts_id", order.get("contracts_id"));
                String about = "订单编号" + order.getString("order_sn") + "，" + order.getString("store_name")
                        + (contract == null ? "" : "，合同：" + contract.getString("contracts_name"));
                records.add(record("1", order.getString("add_time"), order.getString("order_amount"), "下单：" + about));
                if ("0".equals(order.getString("order_state"))) {
                    JSONObject close = order.getJSONObject("close_info");
                    String time = close == null ? order.getString("add_time") : close.getString("log_time");
                    records.add(record("2", time, order.getString("order_amount"), "取消订单：" + about));
                }
                if (Values.dec(order.getString("refund_amount")).signum() > 0) {
                    String time = MemberOrderAct.isEmpty(order.getString("refund_time"))
                            ? order.getString("add_time") : order.getString("refund_time");
                    records.add(record("3", time, order.getString("refund_amount"), "退款：" + about));
                }
            }
            records.removeIf(row -> !(type.isEmpty() || type.equals(row.getString("type")))
                    || !row.getString("consume_remark").contains(remark));
            records.sort(Comparator.comparing((JSONObject row) -> Values.dec(row.getString("consume_time"))).reversed());
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject row : records) {
                sum = sum.add(Values.dec(row.getString("consume_amount")));
            }
            Page page = Page.of(req, records);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject row : page.rows()) {
                JSONObject item = new JSONObject(true);
                item.putAll(row);
                item.remove("type");
                list.add(item);
            }
            return page.datas(new JSONObject(true).fluentPut("consume_list", list)
                    .fluentPut("sum_amount", Values.money(sum)).fluentPut("count_num", String.valueOf(records.size())));
        });
    }

    private static JSONObject record(String type, String time, String amount, String remark) {
        return new JSONObject(true).fluentPut("type", type).fluentPut("consume_time", time)
                .fluentPut("consume_amount", Values.money(Values.dec(amount)))
                .fluentPut("consume_remark", remark);
    }
}
