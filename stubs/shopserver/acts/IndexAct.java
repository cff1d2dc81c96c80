package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=index. The app posts its device
 * information once per version (MainFragmentManager.updateInfo, whose URL reaches the server with no
 * act, hence "index").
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
    }
}
