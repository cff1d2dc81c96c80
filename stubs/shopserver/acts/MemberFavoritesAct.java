package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites, the member's favourite
 * goods (favorites: member_id, fav_id = goods_id, fav_type "goods", store_id, fav_time).
 */
public final class MemberFavoritesAct {

    private MemberFavoritesAct() {
    }

    public static void register(Ops ops) {
        // POST key, goods_id
        ops.add("member_favorites", "favorites_add", req -> {
            JSONObject member = req.member();
            JSONObject goods = GoodsAct.goods(req);
            if (find(req.db().table("favorites"), member, goods.getString("goods_id")) != null) {
                throw new ApiError("您已经收藏过该商品");
            }
            JSONObject row = new JSONObject(true);
            row.put("member_id", member.getString("member_id"));
            row.put("fav_id", goods.getString("goods_id"));
            row.put("fav_type", "goods");
            row.put("store_id", goods.getString("store_id"));
            row.put("fav_time", String.valueOf(System.currentTimeMillis() / 1000));
            req.db().table("favorites").add(row);
            return "1";
        });

        // POST key, fav_id (the goods id)
        ops.add("member_favorites", "favorites_del", req -> {
            JSONObject row = find(req.db().table("favorites"), req.member(), req.param("fav_id"));
            if (row == null) {
                throw new ApiError("该商品不在收藏夹中");
            }
            req.db().table("favorites").remove(row);
            return "1";
        });
    }

    /** The member's favourite row for the goods, or null. */
    static JSONObject find(Iterable<JSONObject> favorites, JSONObject member, String goodsId) {
        for (JSONObject row : favorites) {
            if ("goods".equals(row.getString("fav_type")) && member.getString("member_id").equals(row.getString("member_id"))
                    && goodsId.equals(row.getString("fav_id"))) {
                return row;
            }
        }
        return null;
    }
}
