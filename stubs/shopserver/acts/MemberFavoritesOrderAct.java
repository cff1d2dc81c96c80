package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites_order, the buyer's
 * favourite orders, kept in {@code favorites_order} (member_id, fav_id = the order's id, fav_time).
 * The order lists show them as fav_state "1".
 */
public final class MemberFavoritesOrderAct {

    private MemberFavoritesOrderAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page (FavOrderListActivity): the favourite orders, grouped by payment
        // (pay_sn) as the order list shows them, the latest favourite first
        ops.add("member_favorites_order", "index", req -> {
            JSONObject member = req.member();
            List<JSONObject> orders = new ArrayList<>();
            List<JSONObject> favs = req.db().filter("favorites_order", "member_id", member.get("member_id"));
            for (int i = favs.size() - 1; i >= 0; i--) {
                JSONObject order = req.db().find("orders", "order_id", favs.get(i).get("fav_id"));
                if (order != null && member.getString("member_id").equals(order.getString("buyer_id"))) {
                    orders.add(order);
                }
            }
            Page page = Page.of(req, MemberOrderAct.groups(orders));
            JSONArray groups = new JSONArray();
            for (JSONObject group : page.rows()) {
                groups.add(MemberOrderAct.groupView(req, group));
            }
            return page.datas(new JSONObject().fluentPut("order_group_list", groups));
        });

        // POST key, fav_id (an order of the buyer): adding one already there changes nothing
        ops.add("member_favorites_order", "addfav", req -> {
            JSONObject order = favOrder(req);
            if (find(req, order) == null) {
                req.db().table("favorites_order").add(new JSONObject(true).fluentPut("member_id", order.getString("buyer_id"))
                        .fluentPut("fav_id", order.getString("order_id")).fluentPut("fav_time", Values.now()));
            }
            return "1";
        });

        // POST key, fav_id
        ops.add("member_favorites_order", "delfav", req -> {
            req.db().table("favorites_order").remove(find(req, favOrder(req)));
            return "1";
        });
    }

    /** The buyer's order that fav_id names, or the refusal. */
    private static JSONObject favOrder(Req req) {
        return MemberOrderAct.own(req, req.param("fav_id"));
    }

    private static JSONObject find(Req req, JSONObject order) {
        for (JSONObject row : req.db().filter("favorites_order", "fav_id", order.get("order_id"))) {
            if (order.getString("buyer_id").equals(row.getString("member_id"))) {
                return row;
            }
        }
        return null;
    }
}
