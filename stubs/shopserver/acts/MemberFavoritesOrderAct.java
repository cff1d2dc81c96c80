package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites_order, the member's
 * favourite orders (table {@code favorites_order}: member_id, order_id).
 */
public final class MemberFavoritesOrderAct {

    private MemberFavoritesOrderAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page (FavOrderListActivity): the member's favourite orders, grouped by
        // payment (pay_sn) as the order list shows them, the latest favourite first
        ops.add("member_favorites_order", "index", req -> {
            JSONObject member = req.member();
            List<JSONObject> orders = new ArrayList<>();
            List<JSONObject> favs = req.db().filter("favorites_order", "member_id", member.get("member_id"));
            for (int i = favs.size() - 1; i >= 0; i--) {
                JSONObject order = req.db().find("orders", "order_id", favs.get(i).get("order_id"));
                if (order != null && order.getString("buyer_id").equals(member.getString("member_id"))) {
                    orders.add(order);
                }
            }
            Page page = Page.of(req, groups(req, orders));
            return page.datas(new JSONObject().fluentPut("order_group_list", new JSONArray(new ArrayList<Object>(page.rows()))));
        });
    }

    /**
     * The orders grouped by pay_sn, in the order given: each group has pay_sn, add_time, pay_amount
     * (what is still to pay: the amounts of its orders awaiting payment, state 10) and order_list.
     * Each order is its row with fav_state "1", its contract's sn, name and show_money_c, and
     * extend_order_goods (its goods, rec_id = order_goods_id, with goods_image_url).
     */
    private static List<JSONObject> groups(Req req, List<JSONObject> orders) {
        Db db = req.db();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject order : orders) {
            JSONObject group = groups.get(order.getString("pay_sn"));
            if (group == null) {
                group = new JSONObject(true);
                group.put("pay_sn", order.getString("pay_sn"));
                group.put("add_time", order.getString("add_time"));
                group.put("pay_amount", "0.00");
                group.put("order_list", new JSONArray());
                groups.put(order.getString("pay_sn"), group);
            }
            JSONObject view = new JSONObject(true);
            view.putAll(order);
            view.put("fav_state", "1");
            JSONObject contract = db.find("contracts", "contracts_id", order.get("contracts_id"));
            view.put("contracts_sn", contract == null ? "" : contract.getString("contracts_sn"));
            view.put("contracts_name", contract == null ? "" : contract.getString("contracts_name"));
            view.put("show_money_c", contract == null ? 0 : contract.getIntValue("show_money_c"));
            JSONArray goods = new JSONArray();
            for (JSONObject row : db.filter("order_goods", "order_id", order.get("order_id"))) {
                JSONObject item = new JSONObject(true);
                item.putAll(row);
                item.put("rec_id", row.getString("order_goods_id"));
                item.put("goods_image_url", req.url(row.getString("goods_image")));
                goods.add(item);
            }
            view.put("extend_order_goods", goods);
            group.getJSONArray("order_list").add(view);
            if ("10".equals(order.getString("order_state"))) {
                group.put("pay_amount", new BigDecimal(group.getString("pay_amount"))
                        .add(new BigDecimal(order.getString("order_amount"))).toPlainString());
            }
        }
        return new ArrayList<>(groups.values());
    }
}
