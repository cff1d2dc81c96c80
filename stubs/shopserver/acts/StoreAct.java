package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=store, a store's home and its goods
 * classes.
 */
public final class StoreAct {

    private StoreAct() {
    }

    public static void register(Ops ops) {
        // store_id: the store, its goods on sale counted, its three ratings as store_credit
        ops.add("store", "store_info", req -> {
            JSONObject store = req.db().find("stores", "store_id", req.param("store_id"));
            if (store == null) {
                throw new ApiError("店铺不存在");
            }
            int goodsCount = req.db().filter("goods", goods -> store.getString("store_id").equals(goods.getString("store_id"))
                    && "1".equals(goods.getString("goods_state")) && "1".equals(goods.getString("goods_verify"))).size();
            JSONObject credit = new JSONObject(true);
            for (String name : new String[] {"store_desccredit", "store_servicecredit", "store_deliverycredit"}) {
                credit.put(name, new JSONObject().fluentPut("credit", store.getString(name)));
            }
            JSONObject info = new JSONObject(true);
            info.put("store_id", store.getString("store_id"));
            info.put("store_name", store.getString("store_name"));
            info.put("member_id", store.getString("member_id"));
            info.put("member_name", store.getString("member_name"));
            info.put("store_avatar", req.url(store.getString("store_avatar")));
            info.put("goods_count", String.valueOf(goodsCount));
            info.put("store_credit", credit);
            return new JSONObject().fluentPut("store_info", info);
        });
        // store_id: the store's own goods classes as [id, name, level, pid] (pid 0 = top level)
        ops.add("store", "store_goods_class", req -> {
            if (req.db().find("stores", "store_id", req.param("store_id")) == null) {
                throw new ApiError("店铺不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject stc : req.db().filter("store_goods_class", "store_id", req.param("store_id"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", stc.getString("stc_id"));
                row.put("name", stc.getString("stc_name"));
                row.put("level", "0".equals(stc.getString("stc_parent_id")) ? "1" : "2");
                row.put("pid", stc.getString("stc_parent_id"));
                list.add(row);
            }
            return new JSONObject().fluentPut("store_goods_class", list);
        });
    }
}
