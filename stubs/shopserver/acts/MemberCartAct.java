/*
 * Registers the member_cart handlers with Ops. cart_add checks the goods and the quantity, then
 * prices the line from the goods, then from a contract, then from lease slots, so a lease price
 * wins over a contract price. With cart_id it rewrites that line of the member with the new
 * quantity; otherwise it adds the quantity to a matching unleased line. Either way it checks stock
 * against the resulting total. The combo and bundle paths check stock for every goods before
 * adding one of each, so one short goods adds none. cart_list groups lines by store, then by
 * contract, in first-seen order; quantity edits and deletes find the line through own.
 */
package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Req;
import java.util.LinkedHashMap;
import java.util.Map;
import static shopserver.acts.Values.dec;
import static shopserver.acts.Values.money;

/**
 * Stand-in shop server (replaces the app's backend): act=member_cart, the member's cart. A cart row:
 * cart_id, member_id, store_id, store_name, goods_id, goods_name, goods_image, goods_price (the unit
 * price when added: contract price under a contract, the mean slot price for a lease), goods_num,
 * contracts_id ("0" for none), remark (the order attributes as sent, "[{name:value}]"), remark_json
 * (their object, "" for none), lease_str (the lease slots as sent, "" for none), add_time, and bl_id
 * (the bundle a line was added with, "" for none; such a line's price is the bundle's bl_goods_price).
 * The promotions' ways into the cart: a combo (add_comb) and a bundle (cart_add with bl_id).
 */
public final class MemberCartAct {

    private MemberCartAct() {
    }

    public static void register(Ops ops) {
        // POST key, goods_id, quantity, contracts_id, htprice, remark, lease_time, cart_id (a line to rewrite)
        // or POST bl_id, key (BundingAdapter): the bundle branch
        ops.add("member_cart", "cart_add", req -> {
            if (!req.param("bl_id").isEmpty()) {
                return addBundling(req);
            }
            Db db = req.db();
            JSONObject member = req.member();
            JSONObject goods = GoodsAct.goods(req);
            if (!GoodsAct.onSale(goods)) {
                throw new ApiError("商品已下架或违规销售");
            }
            if ("1".equals(goods.getString("is_virtual"))) {
                throw new ApiError("虚拟商品不能加入购物车");
            }
            BigDecimal quantity;
            try {
                quantity = new BigDecimal(req.param("quantity").trim());
            } catch (NumberFormatException e) {
                quantity = BigDecimal.ZERO;
            }
            if (quantity.signum() <= 0) {
                throw new ApiError("请输入正确的购买数量");
            }
            String contractsId = req.param("contracts_id", "0");
            String price = GoodsAct.price(goods);
            if (!contractsId.equals("0")) {
                price = contractPrice(db, member, goods, contractsId);
            }
            String lease = req.param("lease_time");
            if (!lease.isEmpty()) {
                price = leasePrice(db, goods, lease);
            }
            String remark = req.param("remark");

            JSONObject line;
            if (!req.param("cart_id").isEmpty()) {
                line = db.find("cart", "cart_id", req.param("cart_id"));
                if (line == null || !line.getString("member_id").equals(member.getString("member_id"))) {
                    throw new ApiError("购物车中没有该商品");
                }
            } else {
                line = sameLine(db, member, goods, contractsId, remark, lease);
                if (line != null) {
                    quantity = quantity.add(new BigDecimal(line.getString("goods_num")));
                }
            }
            if (quantity.compareTo(new BigDecimal(goods.getString("goods_storage"))) > 0) {
                throw new ApiError("库存不足");
            }
            if (line == null) {
                line = db.insert("cart", "cart_id", new JSONObject(true).fluentPut("member_id", member.getString("member_id")));
            }
            JSONObject store = db.find("stores", "store_id", goods.get("store_id"));
            line.put("store_id", store.getString("store_id"));
            line.put("store_name", store.getString("store_name"));
            line.put("goods_id", goods.getString("goods_id"));
            line.put("goods_name", goods.getString("goods_name"));
            line.put("goods_image", goods.getString("goods_image"));
            line.put("goods_price", price);
            line.put("goods_num", quantity.stripTrailingZeros().toPlainString());
            line.put("contracts_id", contractsId);
            line.put("remark", remark);
            line.put("remark_json", remarkJson(remark));
            line.put("lease_str", lease);
            line.put("add_time", Values.now());
            return "1";
        });

        // POST goods_ids ("<main>|<id>|<id>"), key (ComboActivity): the main goods and the ticked combo
        // goods, one of each
        ops.add("member_cart", "add_comb", req -> {
            JSONObject member = req.member();
            List<JSONObject> goodsList = new ArrayList<>();
            for (String goodsId : req.param("goods_ids").split("\\|")) {
                JSONObject goods = onSale(req.db(), goodsId);
                checkStock(goods, line(req.db(), member, goods, ""));
                goodsList.add(goods);
            }
            for (JSONObject goods : goodsList) {
                addLine(req.db(), member, goods, "", goods.getString("goods_price"));
            }
            return "1";
        });

        // POST key (CartFragment)
        ops.add("member_cart", "cart_list", req -> {
            JSONObject member = req.member();
            Map<String, Map<String, JSONArray>> stores = new LinkedHashMap<>();
            for (JSONObject cart : req.db().filter("cart", "member_id", member.get("member_id"))) {
                JSONObject line = MemberBuyAct.cartLine(req, cart, cart.getString("goods_num"));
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
                JSONArray vouchers = GoodsAct.vouchers(req.db(), store.getKey());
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
            JSONObject line = MemberBuyAct.cartLine(req, cart, cart.getString("goods_num"));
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

    /** The price of the goods under one of the member's contracts with its store; refuses any other contract. */
    private static String contractPrice(Db db, JSONObject member, JSONObject goods, String contractsId) {
        JSONObject contract = db.find("contracts", "contracts_id", contractsId);
        if (contract != null && contract.getString("buyer_id").equals(member.getString("member_id"))) {
            for (JSONObject line : db.filter("contracts_goods", "contracts_id", contractsId)) {
                if (line.getString("goods_id").equals(goods.getString("goods_id"))) {
                    return line.getString("price");
                }
            }
        }
        throw new ApiError("合同不存在或不包含该商品");
    }

    /**
     * The mean price of the chosen lease slots ([{lo_date, lab_id, lease_time "19,20", lease_price
     * "150,150,"}]); refuses a goods that is not leased and slots already taken.
     */
    private static String leasePrice(Db db, JSONObject goods, String lease) {
        if (!"1".equals(goods.getString("is_lease"))) {
            throw new ApiError("该商品不能租赁");
        }
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (Object item : JSON.parseArray(lease)) {
            JSONObject day = (JSONObject) item;
            for (JSONObject taken : db.filter("lease_booked", "goods_id", goods.get("goods_id"))) {
                if (taken.getString("lo_date").equals(day.getString("lo_date")) && taken.getString("lab_id").equals(day.getString("lab_id"))) {
                    List<String> takenSlots = Arrays.asList(taken.getString("lease_time").split(","));
                    for (String slot : day.getString("lease_time").split(",")) {
                        if (takenSlots.contains(slot)) {
                            throw new ApiError("所选租赁时段已被租用");
                        }
                    }
                }
            }
            for (String slotPrice : day.getString("lease_price").split(",")) {
                if (!slotPrice.isEmpty()) {
                    total = total.add(new BigDecimal(slotPrice));
                    count++;
                }
            }
        }
        if (count == 0) {
            throw new ApiError("您还没有选择租赁时段");
        }
        return total.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The member's line for the same goods, contract and attributes, not leased, that a new quantity adds to. */
    private static JSONObject sameLine(Db db, JSONObject member, JSONObject goods, String contractsId, String remark, String lease) {
        if (!lease.isEmpty()) {
            return null;
        }
        for (JSONObject line : db.filter("cart", "member_id", member.get("member_id"))) {
            if (line.getString("goods_id").equals(goods.getString("goods_id")) && line.getString("contracts_id").equals(contractsId)
                    && line.getString("remark").equals(remark) && line.getString("lease_str").isEmpty()) {
                return line;
            }
        }
        return null;
    }

    /** The attributes object of "[{name:value}]", "" when there are none. */
    private static String remarkJson(String remark) {
        try {
            JSONArray array = JSON.parseArray(remark);
            if (array != null && !array.isEmpty() && !array.getJSONObject(0).isEmpty()) {
                return array.getJSONObject(0).toJSONString();
            }
        } catch (RuntimeException e) {
            return "";
        }
        return "";
    }

    /** Adds one of each goods of the bundle bl_id to the member's cart. */
    public static Object addBundling(Req req) {
        JSONObject member = req.member();
        JSONObject bundling = req.db().find("bundlings", "bl_id", req.param("bl_id"));
        if (bundling == null || !"1".equals(bundling.getString("bl_state"))) {
            throw new ApiError("该套餐已失效");
        }
        List<JSONObject> parts = bundling.getJSONArray("goods").toJavaList(JSONObject.class);
        for (JSONObject part : parts) {
            JSONObject goods = onSale(req.db(), part.getString("goods_id"));
            checkStock(goods, line(req.db(), member, goods, bundling.getString("bl_id")));
        }
        for (JSONObject part : parts) {
            addLine(req.db(), member, onSale(req.db(), part.getString("goods_id")), bundling.getString("bl_id"), part.getString("bl_goods_price"));
        }
        return "1";
    }

    private static JSONObject onSale(Db db, String goodsId) {
        JSONObject goods = db.find("goods", "goods_id", goodsId);
        if (goods == null || !"1".equals(goods.getString("goods_state")) || !"1".equals(goods.getString("goods_verify"))) {
            throw new ApiError("商品已下架或不存在");
        }
        return goods;
    }

    /**
     * The member's cart line of the goods added with the bundle (or "" for none), with no contract,
     * order attributes or lease, or null.
     */
    private static JSONObject line(Db db, JSONObject member, JSONObject goods, String blId) {
        for (JSONObject row : db.filter("cart", "member_id", member.get("member_id"))) {
            if (row.getString("goods_id").equals(goods.getString("goods_id")) && blId.equals(Objects.toString(row.getString("bl_id"), ""))
                    && "0".equals(row.getString("contracts_id")) && Objects.toString(row.getString("remark_json"), "").isEmpty()
                    && Objects.toString(row.getString("lease_str"), "").isEmpty()) {
                return row;
            }
        }
        return null;
    }

    /** Refuses one more of the goods on its line when the stock has no more. */
    private static void checkStock(JSONObject goods, JSONObject line) {
        if ((line == null ? 0 : line.getIntValue("goods_num")) + 1 > goods.getIntValue("goods_storage")) {
            throw new ApiError(goods.getString("goods_name") + " 库存不足");
        }
    }

    /** Adds one of the goods to the member's cart: one more on its line, or a new line. */
    private static void addLine(Db db, JSONObject member, JSONObject goods, String blId, String price) {
        JSONObject line = line(db, member, goods, blId);
        if (line != null) {
            line.put("goods_num", String.valueOf(line.getIntValue("goods_num") + 1));
            return;
        }
        line = new JSONObject(true);
        line.put("member_id", member.getString("member_id"));
        line.put("store_id", goods.getString("store_id"));
        line.put("store_name", db.find("stores", "store_id", goods.get("store_id")).getString("store_name"));
        line.put("goods_id", goods.getString("goods_id"));
        line.put("goods_name", goods.getString("goods_name"));
        line.put("goods_image", goods.getString("goods_image"));
        line.put("goods_price", price);
        line.put("goods_num", "1");
        line.put("contracts_id", "0");
        line.put("remark", "");
        line.put("remark_json", "");
        line.put("lease_str", "");
        line.put("bl_id", blId);
        line.put("add_time", Values.now());
        db.insert("cart", "cart_id", line);
    }

    private static JSONObject own(Req req, JSONObject member, String cartId) {
        return req.db().own("cart", "cart_id", cartId, "member_id", member, "购物车信息有误，请刷新后重试");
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
