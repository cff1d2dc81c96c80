package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=area. The areas table holds provinces,
 * cities and districts (area_id, area_name, area_parent_id; provinces under "0").
 */
public final class AreaAct {

    private AreaAct() {
    }

    public static void register(Ops ops) {
        // POST area_id ("" for the provinces), goods_id (the goods being delivered, when asked from its details)
        ops.add("area", "area_list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject area : req.db().filter("areas", "area_parent_id", req.param("area_id", "0"))) {
                list.add(new JSONObject(true).fluentPut("area_id", area.getString("area_id")).fluentPut("area_name", area.getString("area_name")));
            }
            return new JSONObject().fluentPut("area_list", list);
        });
    }
}
