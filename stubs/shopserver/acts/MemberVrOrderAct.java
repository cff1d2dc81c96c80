/*
 * Serves the buyer's virtual orders from vr_orders: a page of the member's orders sorted newest
 * first by add_time, then order_id; one order's details with its codes; and cancellation, allowed
 * only while order_state is 10. The detail and cancel calls find the order through own, which
 * passes the requesting member as buyer_id, and the list and detail calls share the fields built
 * by view.
 */
package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_vr_order, the buyer's virtual orders
 * ({@code vr_orders}: one goods each, buyer_id, order_state 0 cancelled / 10 awaiting payment / 20
 * paid / 40 done, and vr_codes [{vr_code, vr_state 0 unused / 1 used}] once paid).
 */
public final class MemberVrOrderAct {

    private MemberVrOrderAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page (VirtualListActivity): newest first
        ops.add("member_vr_order", "order_list", req -> {
            JSONObject member = req.member();
            List<JSONObject> orders = req.db().filter("vr_orders", "buyer_id", member.get("member_id"));
            orders.sort(Comparator.comparing((JSONObject order) -> Values.dec(order.getString("add_time")))
                    .thenComparing(order -> Values.dec(order.getString("order_id"))).reversed());
            Page page = Page.of(req, orders);
            JSONArray list = new JSONArray();
            for (JSONObject order : page.rows()) {
                list.add(view(req, order));
            }
            return page.datas(new JSONObject().fluentPut("order_list", list));
        });

        // POST key, order_id: with the payment time and the codes
        ops.add("member_vr_order", "order_info", req -> {
            JSONObject order = own(req);
            JSONObject view = view(req, order);
            view.put("payment_time", MemberOrderAct.time(order.getString("payment_time")));
            JSONArray codes = new JSONArray();
            JSONArray vrCodes = order.getJSONArray("vr_codes");
            for (int i = 0; vrCodes != null && i < vrCodes.size(); i++) {
                JSONObject code = vrCodes.getJSONObject(i);
                codes.add(new JSONObject(true).fluentPut("vr_code", code.getString("vr_code"))
                        .fluentPut("vr_state_text", "1".equals(code.getString("vr_state")) ? "已使用" : "未使用"));
            }
            view.put("code_list", codes);
            return new JSONObject().fluentPut("order_info", view);
        });

        // POST key, order_id: an unpaid order only
        ops.add("member_vr_order", "order_cancel", req -> {
            JSONObject order = own(req);
            if (!"10".equals(order.getString("order_state"))) {
                throw new ApiError("该订单不能取消");
            }
            order.put("order_state", "0");
            order.put("cancel_time", Values.now());
            return "1";
        });
    }

    private static JSONObject own(Req req) {
        return req.db().own("vr_orders", "order_id", req.param("order_id"), "buyer_id", req.member(), "订单不存在");
    }

    private static JSONObject view(Req req, JSONObject order) {
        JSONObject view = new JSONObject(true);
        for (String name : new String[] {"order_id", "order_sn", "store_id", "store_name", "goods_name", "goods_price",
                "goods_num", "order_amount", "order_state"}) {
            view.put(name, order.getString(name));
        }
        view.put("state_desc", stateDesc(order.getString("order_state")));
        view.put("goods_image_url", req.url(order.getString("goods_image")));
        view.put("add_time", MemberOrderAct.time(order.getString("add_time")));
        view.put("if_cancel", "10".equals(order.getString("order_state")));
        return view;
    }

    private static String stateDesc(String state) {
        switch (state) {
            case "0":
                return "已取消";
            case "10":
                return "待付款";
            case "20":
                return "已付款";
            case "40":
                return "已完成";
            default:
                return "";
        }
    }
}
