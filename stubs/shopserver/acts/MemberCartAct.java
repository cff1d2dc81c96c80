package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_cart, the member's cart (table
 * {@code cart}: cart_id, member_id, goods_id, goods_num, contracts_id ("0" for none), remark,
 * remark_json, lease_str, and bl_id: the bundle a line was added with, "" for none; such a line's
 * price is the bundle's bl_goods_price).
 * The promotions' ways into the cart: a combo and a bundle.
 */
public final class MemberCartAct {

    private MemberCartAct() {
    }

    public static void register(Ops ops) {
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
                addLine(req.db(), member, goods, "");
            }
            return "1";
        });

        // POST bl_id, key (BundingAdapter): the bundle branch of cart_add (a single goods is the goods
        // details' branch)
        ops.add("member_cart", "cart_add", MemberCartAct::addBundling);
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
            addLine(req.db(), member, onSale(req.db(), part.getString("goods_id")), bundling.getString("bl_id"));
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
    private static void addLine(Db db, JSONObject member, JSONObject goods, String blId) {
        JSONObject line = line(db, member, goods, blId);
        if (line != null) {
            line.put("goods_num", String.valueOf(line.getIntValue("goods_num") + 1));
            return;
        }
        line = new JSONObject(true);
        line.put("member_id", member.getString("member_id"));
        line.put("goods_id", goods.getString("goods_id"));
        line.put("goods_num", "1");
        line.put("contracts_id", "0");
        line.put("remark", "");
        line.put("remark_json", "");
        line.put("lease_str", "");
        line.put("bl_id", blId);
        db.insert("cart", "cart_id", line);
    }
}
