package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_cart, the member's cart. A cart row:
 * cart_id, member_id, store_id, store_name, goods_id, goods_name, goods_image, goods_price (the unit
 * price when added: contract price under a contract, the mean slot price for a lease), goods_num,
 * contracts_id ("0" for none), remark (the order attributes as sent, "[{name:value}]"), remark_json
 * (their object, "" for none), lease_str (the lease slots as sent, "" for none), add_time.
 */
public final class MemberCartAct {

    private MemberCartAct() {
    }

    public static void register(Ops ops) {
        // POST key, goods_id, quantity, contracts_id, htprice, remark, lease_time, cart_id (a line to rewrite)
        ops.add("member_cart", "cart_add", req -> {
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
            line.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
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
}
