package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import shopserver.Ops;
import shopserver.Page;
import shopserver.ApiError;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites, the member's favourite
 * goods (table {@code favorites}: member_id, fav_id = the goods id, fav_type "goods"; the favourite
 * stores are rows of the same table with fav_type "store", see {@link MemberFavoritesStoreAct}).
 */
public final class MemberFavoritesAct {

    private MemberFavoritesAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page (FavGoodsListActivity): the latest favourite first
        ops.add("member_favorites", "favorites_list", req -> {
            List<JSONObject> rows = favorites(req.db().filter("favorites", "member_id", req.member().get("member_id")), "goods");
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject goods = req.db().find("goods", "goods_id", row.get("fav_id"));
                JSONObject item = new JSONObject(true);
                item.put("fav_id", row.getString("fav_id"));
                item.put("goods_id", row.getString("fav_id"));
                item.put("goods_name", goods == null ? "该商品已下架" : goods.getString("goods_name"));
                item.put("goods_price", goods == null ? "" : goods.getString("goods_price"));
                item.put("goods_image_url", goods == null ? "" : req.url(goods.getString("goods_image")));
                list.add(item);
            }
            return page.datas(new JSONObject().fluentPut("favorites_list", list));
        });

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
            row.put("fav_time", Values.now());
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

    /** The member's favourite rows of one type, the latest added first. */
    static List<JSONObject> favorites(List<JSONObject> memberRows, String type) {
        memberRows.removeIf(row -> !type.equals(row.getString("fav_type")));
        Collections.reverse(memberRows);
        return memberRows;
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
