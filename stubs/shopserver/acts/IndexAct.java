package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=index. The app posts its device
 * information once per version (MainFragmentManager.updateInfo, whose URL reaches the server with no
 * act, hence "index"). The search page's hot keywords and the goods filter's choices.
 */
public final class IndexAct {

    private IndexAct() {
    }

    public static void register(Ops ops) {
        // POST key (may be empty), app_type, phone_model, os_ver, imei, update_time, update_ver
        ops.add("index", "app_update", req -> {
            JSONObject row = new JSONObject(true);
            for (String name : new String[] {"key", "app_type", "phone_model", "os_ver", "imei", "update_time", "update_ver"}) {
                row.put(name, req.param(name));
            }
            req.db().insert("app_updates", "app_update_id", row);
            return "1";
        });
        // the search page's hot keywords (table search_keys)
        ops.add("index", "search_key_list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject row : req.db().table("search_keys")) {
                list.add(row.getString("keyword"));
            }
            return new JSONObject().fluentPut("list", list);
        });
        // the goods filter's choices: provinces (area_list) and services (contract_list)
        ops.add("index", "search_adv", req -> {
            JSONArray areas = new JSONArray();
            for (JSONObject area : req.db().filter("areas", "area_parent_id", "0")) {
                areas.add(new JSONObject(true).fluentPut("area_id", area.getString("area_id"))
                        .fluentPut("area_name", area.getString("area_name")));
            }
            JSONArray contracts = new JSONArray();
            for (JSONObject item : req.db().table("contract_items")) {
                contracts.add(new JSONObject(true).fluentPut("id", item.getString("cti_id"))
                        .fluentPut("name", item.getString("cti_name")));
            }
            return new JSONObject(true).fluentPut("area_list", areas).fluentPut("contract_list", contracts);
        });
    }
}
