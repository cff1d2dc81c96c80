package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Set;

import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=goods_class, the goods categories.
 */
public final class GoodsClassAct {

    private GoodsClassAct() {
    }

    public static void register(Ops ops) {
        // act=goods_class with no op (the filter's category picker): the classes directly under
        // gc_id, the top-level classes when gc_id is absent
        ops.add("goods_class", "index", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject goodsClass : req.db().filter("goods_class", "gc_parent_id", req.param("gc_id", "0"))) {
                list.add(row(req, goodsClass));
            }
            return new JSONObject().fluentPut("class_list", list);
        });
        // gc_id: every class below it, at any depth, in table order, without itself
        ops.add("goods_class", "get_child_all", req -> {
            String gcId = req.param("gc_id");
            Set<String> below = GoodsAct.withChildren(req.db(), "goods_class", "gc_id", "gc_parent_id", gcId);
            JSONArray list = new JSONArray();
            for (JSONObject goodsClass : req.db().table("goods_class")) {
                if (below.contains(goodsClass.getString("gc_id")) && !gcId.equals(goodsClass.getString("gc_id"))) {
                    list.add(row(req, goodsClass));
                }
            }
            return new JSONObject().fluentPut("class_list", list);
        });
    }

    private static JSONObject row(Req req, JSONObject goodsClass) {
        JSONObject row = new JSONObject(true);
        row.put("gc_id", goodsClass.getString("gc_id"));
        row.put("gc_name", goodsClass.getString("gc_name"));
        row.put("image", req.url(goodsClass.getString("image")));
        return row;
    }
}
