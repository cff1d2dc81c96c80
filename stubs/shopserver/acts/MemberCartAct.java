package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

import static shopserver.acts.MemberBuyAct.dec;
import static shopserver.acts.MemberBuyAct.money;

/**
 * Stand-in shop server (replaces the app's backend): act=member_cart, the member's cart (table
 * {@code cart}, filled by cart_add: cart_id, member_id, goods_id, goods_num, contracts_id ("0" for
 * none), remark (the order attributes as sent, "[{name:value}]"), remark_json (their object, "" for
 * none), lease_str (the lease slots, "" for none)). The list groups the lines by store, then by
 * contract, priced as member_buy prices them, with the store's vouchers to take.
 */
public final class MemberCartAct {

    private MemberCartAct() {
    }

    public static void register(Ops ops) {
        // POST key (CartFragment)
        ops.add("member_cart", "cart_list", req -> {
            JSONObject member = req.member();
            Map<String, Map<String, JSONArray>> stores = new LinkedHashMap<>();
            for (JSONObject cart : req.db().filter("cart", "member_id", member.get("member_id"))) {
                JSONObject line = MemberBuyAct.line(req, cart.getString("goods_id"), cart.getString("goods_num"),
                        cart.getString("contracts_id"), cart.getString("remark_json"), cart.getString("lease_str"));
                stores.computeIfAbsent(line.getString("store_id"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(line.getString("contracts_id"), k -> new JSONArray()).add(view(req, cart, line));
            }
            JSONArray cartList = new JSONArray();
            for (Map.Entry<String, Map<String, JSONArray>> store : stores.entrySet()) {
                JSONObject storeRow = req.db().find("stores", "store_id", store.getKey());
                JSONArray groups = new JSONArray();
                for (Map.Entry<String, JSONArray> group : store.getValue().entrySet()) {
                    JSONObject contract = req.db().find("contracts", "contracts_id", group.getKey());
                    JSONObject groupView = new JSONObject(true);
                    groupView.put("contracts_id", group.getKey());
                    groupView.put("contracts_name", contract == null ? "" : contract.getString("contracts_name"));
                    groupView.put("show_money_c", contract == null ? 0 : contract.getIntValue("show_money_c"));
                    groupView.put("goods", group.getValue());
                    groups.add(groupView);
                }
                JSONArray vouchers = vouchers(req, store.getKey());
                JSONObject storeView = new JSONObject(true);
                storeView.put("store_id", store.getKey());
                storeView.put("store_name", storeRow == null ? "" : storeRow.getString("store_name"));
                // the store's vouchers to take ("" when it has none: the cart then hides the row)
                storeView.put("voucher", vouchers.isEmpty() ? "" : vouchers);
                storeView.put("free_freight", "");
                storeView.put("mansong", new JSONArray());
                storeView.put("contracts_goods", groups);
                cartList.add(storeView);
            }
            return new JSONObject().fluentPut("cart_list", cartList);
        });
        // POST key, cart_id, quantity: the line's new quantity within the stock
        ops.add("member_cart", "cart_edit_quantity", req -> {
            JSONObject cart = own(req, req.member(), req.param("cart_id"));
            BigDecimal quantity = dec(req.param("quantity"));
            if (quantity.signum() <= 0) {
                throw new ApiError("购买数量有误");
            }
            JSONObject goods = req.db().find("goods", "goods_id", cart.getString("goods_id"));
            if (goods == null || dec(goods.getString("goods_storage")).compareTo(quantity) < 0) {
                throw new ApiError("库存不足");
            }
            cart.put("goods_num", quantity.stripTrailingZeros().toPlainString());
            JSONObject line = MemberBuyAct.line(req, cart.getString("goods_id"), cart.getString("goods_num"),
                    cart.getString("contracts_id"), cart.getString("remark_json"), cart.getString("lease_str"));
            JSONObject datas = new JSONObject(true);
            datas.put("quantity", line.getString("goods_num"));
            datas.put("goods_price", line.getString("goods_price"));
            datas.put("total_price", line.getString("goods_total"));
            return datas;
        });
        // POST key, cart_id
        ops.add("member_cart", "cart_del", req -> {
            req.db().table("cart").remove(own(req, req.member(), req.param("cart_id")));
            return "1";
        });
    }

    /** The store's vouchers that can still be taken (table voucher_templates: not expired, not all given out). */
    private static JSONArray vouchers(Req req, String storeId) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray vouchers = new JSONArray();
        for (JSONObject template : req.db().filter("voucher_templates", "store_id", storeId)) {
            if (template.getLongValue("voucher_t_end_date") > now
                    && template.getIntValue("voucher_t_giveout") < template.getIntValue("voucher_t_total")) {
                JSONObject voucher = new JSONObject(true);
                for (String name : new String[] {"voucher_t_id", "voucher_t_title", "voucher_t_price", "voucher_t_limit", "voucher_t_end_date"}) {
                    voucher.put(name, template.getString(name));
                }
                vouchers.add(voucher);
            }
        }
        return vouchers;
    }

    private static JSONObject own(Req req, JSONObject member, String cartId) {
        JSONObject cart = req.db().find("cart", "cart_id", cartId);
        if (cart == null || !cart.getString("member_id").equals(member.getString("member_id"))) {
            throw new ApiError("购物车信息有误，请刷新后重试");
        }
        return cart;
    }

    /** A cart line as CartFragment reads it. */
    private static JSONObject view(Req req, JSONObject cart, JSONObject line) {
        JSONObject contract = req.db().find("contracts", "contracts_id", line.getString("contracts_id"));
        String remark = MemberBuyAct.remarkHtml(cart.getString("remark_json"));
        JSONObject view = new JSONObject(true);
        view.put("cart_id", cart.getString("cart_id"));
        view.put("goods_id", line.getString("goods_id"));
        view.put("goods_name", line.getString("goods_name"));
        view.put("goods_spec", line.getString("goods_spec"));
        view.put("goods_image_url", req.url(line.getString("goods_image")));
        view.put("goods_price", line.getString("goods_price"));
        view.put("goods_num", line.getString("goods_num"));
        view.put("goods_total", line.getString("goods_total"));
        view.put("goods_storage", line.getString("goods_storage"));
        view.put("state", line.getBooleanValue("state"));
        view.put("storage_state", line.getBooleanValue("storage_state"));
        view.put("remark", remark.isEmpty() ? MemberBuyAct.remarkHtml(cart.getString("remark")) : remark);
        view.put("remark_json", cart.getString("remark_json") == null ? "" : cart.getString("remark_json"));
        view.put("contracts_id", line.getString("contracts_id"));
        view.put("contracts_name", contract == null ? "" : contract.getString("contracts_name"));
        view.put("lease_str", line.getString("lease_str"));
        view.put("gift_list", new JSONArray());
        return view;
    }
}
