package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=brand, the brands page.
 */
public final class BrandAct {

    private BrandAct() {
    }

    public static void register(Ops ops) {
        // the brands marked brand_recommend "1"
        ops.add("brand", "recommend_list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject brand : req.db().filter("brands", "brand_recommend", "1")) {
                list.add(row(req, brand));
            }
            return new JSONObject().fluentPut("brand_list", list);
        });
        // every brand, grouped by the name of its goods class (groups in the order first met)
        ops.add("brand", "brandlist", req -> {
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (JSONObject brand : req.db().table("brands")) {
                JSONObject goodsClass = req.db().find("goods_class", "gc_id", brand.get("gc_id"));
                String name = goodsClass == null ? "其他" : goodsClass.getString("gc_name");
                groups.computeIfAbsent(name, key -> new JSONArray()).add(row(req, brand));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
                list.add(new JSONObject(true).fluentPut("brand_class", group.getKey())
                        .fluentPut("brand_list_image", group.getValue()));
            }
            return new JSONObject().fluentPut("brand_class_list", list);
        });
    }

    private static JSONObject row(Req req, JSONObject brand) {
        JSONObject row = new JSONObject(true);
        row.put("brand_id", brand.getString("brand_id"));
        row.put("brand_name", brand.getString("brand_name"));
        row.put("brand_pic", req.url(brand.getString("brand_pic")));
        return row;
    }
}
