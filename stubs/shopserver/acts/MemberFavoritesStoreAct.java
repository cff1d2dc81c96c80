package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites_store, the member's
 * favourite stores: rows of table {@code favorites} with member_id, fav_id = the store id and
 * fav_type "store".
 */
public final class MemberFavoritesStoreAct {

    private MemberFavoritesStoreAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page (FavStoreListActivity): the latest favourite first
        ops.add("member_favorites_store", "favorites_list", req -> {
            List<JSONObject> rows = MemberFavoritesAct.favorites(
                    req.db().filter("favorites", "member_id", req.member().get("member_id")), "store");
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject store = req.db().find("stores", "store_id", row.get("fav_id"));
                if (store != null) {
                    JSONObject item = new JSONObject(true);
                    item.put("store_id", store.getString("store_id"));
                    item.put("store_name", store.getString("store_name"));
                    item.put("store_avatar_url", req.url(store.getString("store_avatar")));
                    item.put("area_info", store.getString("area_info"));
                    list.add(item);
                }
            }
            return page.datas(new JSONObject().fluentPut("favorites_list", list));
        });
        // POST key, store_id
        ops.add("member_favorites_store", "favorites_add", req -> {
            JSONObject member = req.member();
            JSONObject store = req.db().find("stores", "store_id", req.param("store_id"));
            if (store == null) {
                throw new ApiError("店铺不存在");
            }
            if (find(req.db().filter("favorites", "member_id", member.get("member_id")), store.getString("store_id")) != null) {
                throw new ApiError("您已经收藏了该店铺");
            }
            JSONObject row = new JSONObject(true);
            row.put("member_id", member.getString("member_id"));
            row.put("fav_id", store.getString("store_id"));
            row.put("fav_type", "store");
            req.db().table("favorites").add(row);
            return "1";
        });
        // POST key, store_id (FavStoreListActivity)
        ops.add("member_favorites_store", "favorites_del", req -> {
            JSONObject row = find(req.db().filter("favorites", "member_id", req.member().get("member_id")), req.param("store_id"));
            if (row == null) {
                throw new ApiError("该店铺不在您的收藏中");
            }
            req.db().table("favorites").remove(row);
            return "1";
        });
    }

    /** The member's favourite row of that store, or null. */
    private static JSONObject find(List<JSONObject> memberRows, String storeId) {
        for (JSONObject row : memberRows) {
            if ("store".equals(row.getString("fav_type")) && storeId.equals(row.getString("fav_id"))) {
                return row;
            }
        }
        return null;
    }
}
