package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=goods. The stores' pick-up branches
 * ({@code chains}), and the promotions that the goods details carry (add-on deals {@code jjg}, bundles
 * {@code bundlings}, combos {@code combos}).
 */
public final class GoodsAct {

    private GoodsAct() {
    }

    public static void register(Ops ops) {
        // POST goods_id (one id, or several joined by ","), curpage, page (GoodsStoreServiceActivity):
        // the branches of the goods' store, where they can be picked up
        ops.add("goods", "show_chain", req -> {
            String storeId = null;
            for (String goodsId : req.param("goods_id").split(",")) {
                JSONObject goods = req.db().find("goods", "goods_id", goodsId.trim());
                if (goods == null) {
                    throw new ApiError("商品不存在");
                }
                if (storeId != null && !storeId.equals(goods.getString("store_id"))) {
                    storeId = "";
                } else if (storeId == null) {
                    storeId = goods.getString("store_id");
                }
            }
            List<JSONObject> chains = new ArrayList<>();
            for (JSONObject chain : req.db().filter("chains", "store_id", storeId)) {
                JSONObject row = new JSONObject(true);
                for (String field : new String[] {"chain_id", "store_id", "chain_name", "area_id", "area_info",
                        "chain_address", "chain_phone", "chain_opening_hours", "chain_traffic_line"}) {
                    row.put(field, chain.getString(field));
                }
                chains.add(row);
            }
            Page page = Page.of(req, chains);
            return page.datas(new JSONObject().fluentPut("chain_list", page.rows()));
        });
    }

    /**
     * Puts the goods' promotions into goods_detail's datas: {@code jjg_info} (the add-on deal that
     * includes the goods, left out when none), {@code bundling_array} (the bundles that include it) and
     * {@code gcombo_list} (its combos).
     */
    public static void putPromotions(Req req, String goodsId, JSONObject datas) {
        Db db = req.db();
        for (JSONObject jjg : db.table("jjg")) {
            if (jjg.getJSONArray("goods_ids").contains(goodsId)) {
                JSONArray levels = new JSONArray();
                for (Object item : jjg.getJSONArray("levels")) {
                    JSONObject level = (JSONObject) item;
                    JSONArray goodsList = new JSONArray();
                    for (Object offer : level.getJSONArray("goods")) {
                        JSONObject goods = promotionGoods(db, ((JSONObject) offer).getString("goods_id"));
                        JSONObject row = new JSONObject(true);
                        row.put("id", goods.getString("goods_id"));
                        row.put("name", goods.getString("goods_name"));
                        row.put("imgUrl", req.url(goods.getString("goods_image")));
                        row.put("jjg_price", ((JSONObject) offer).getString("jjg_price"));
                        row.put("price", goods.getString("goods_price"));
                        goodsList.add(row);
                    }
                    levels.add(new JSONObject(true).fluentPut("explain", "消费满" + level.getString("mincost") + "元，可加价换购以下商品")
                            .fluentPut("goods", goodsList));
                }
                datas.put("jjg_info", new JSONObject().fluentPut("levels", levels));
            }
        }

        JSONArray bundlings = new JSONArray();
        for (JSONObject bundling : db.filter("bundlings", "bl_state", "1")) {
            JSONArray items = bundling.getJSONArray("goods");
            if (items.toJavaList(JSONObject.class).stream().noneMatch(part -> goodsId.equals(part.getString("goods_id")))) {
                continue;
            }
            BigDecimal price = BigDecimal.ZERO;
            BigDecimal costPrice = BigDecimal.ZERO;
            JSONArray bGoods = new JSONArray();
            for (Object item : items) {
                JSONObject part = (JSONObject) item;
                JSONObject goods = promotionGoods(db, part.getString("goods_id"));
                price = price.add(part.getBigDecimal("bl_goods_price"));
                costPrice = costPrice.add(goods.getBigDecimal("goods_price"));
                JSONObject row = new JSONObject(true);
                row.put("id", goods.getString("goods_id"));
                row.put("name", goods.getString("goods_name"));
                row.put("image", req.url(goods.getString("goods_image")));
                row.put("price", part.getString("bl_goods_price"));
                row.put("shop_price", goods.getString("goods_price"));
                bGoods.add(row);
            }
            JSONObject row = new JSONObject(true);
            row.put("id", bundling.getString("bl_id"));
            row.put("name", bundling.getString("bl_name"));
            row.put("price", money(price));
            row.put("cost_price", money(costPrice));
            row.put("b_goods", bGoods);
            bundlings.add(row);
        }
        datas.put("bundling_array", bundlings);

        JSONArray combos = new JSONArray();
        for (JSONObject combo : db.filter("combos", "goods_id", goodsId)) {
            JSONArray goodsList = new JSONArray();
            for (Object id : combo.getJSONArray("goods_ids")) {
                JSONObject goods = promotionGoods(db, id.toString());
                JSONObject row = new JSONObject(true);
                for (String field : new String[] {"goods_id", "goods_name", "goods_marketprice", "goods_promotion_price"}) {
                    row.put(field, goods.getString(field));
                }
                row.put("goods_image", req.url(goods.getString("goods_image")));
                goodsList.add(row);
            }
            combos.add(new JSONObject(true).fluentPut("name", combo.getString("combo_name")).fluentPut("goods", goodsList));
        }
        datas.put("gcombo_list", combos);
    }

    private static JSONObject promotionGoods(Db db, String goodsId) {
        JSONObject goods = db.find("goods", "goods_id", goodsId);
        if (goods == null) {
            throw new IllegalStateException("seed: no goods " + goodsId);
        }
        return goods;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
