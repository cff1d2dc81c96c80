package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=custom_service, a store's customer service
 * (table {@code store_service}: work time, pre-sales and after-sales contacts; type 1 QQ with num the QQ
 * number, 2 another messenger, 3 the in-app IM with num the member id).
 */
public final class CustomServiceAct {

    private CustomServiceAct() {
    }

    public static void register(Ops ops) {
        // POST store_id, key (CustomServeDialog)
        ops.add("custom_service", "getServiceList", req -> {
            JSONObject store = req.db().find("stores", "store_id", req.param("store_id"));
            if (store == null) {
                throw new ApiError("店铺不存在");
            }
            JSONObject service = req.db().find("store_service", "store_id", store.get("store_id"));
            JSONObject sales = new JSONObject(true);
            sales.put("store_name", store.getString("store_name"));
            sales.put("work_time", service == null ? "" : service.getString("work_time"));
            sales.put("store_presales", contacts(req.db(), service, "presales"));
            sales.put("store_aftersales", contacts(req.db(), service, "aftersales"));
            return new JSONObject().fluentPut("store_sales", sales);
        });
    }

    /** The contacts, each with the IM member's name for type 3. */
    private static JSONArray contacts(Db db, JSONObject service, String kind) {
        JSONArray list = new JSONArray();
        if (service != null) {
            for (Object item : service.getJSONArray(kind)) {
                JSONObject contact = new JSONObject(true);
                contact.putAll((JSONObject) item);
                JSONObject member = contact.getIntValue("type") == 3 ? db.find("members", "member_id", contact.get("num")) : null;
                contact.put("member_name", member == null ? "" : member.getString("member_name"));
                list.add(contact);
            }
        }
        return list;
    }
}
