package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import shopserver.Ops;
import shopserver.Page;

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
    }

    /** The member's favourite rows of one type, the latest added first. */
    static List<JSONObject> favorites(List<JSONObject> memberRows, String type) {
        memberRows.removeIf(row -> !type.equals(row.getString("fav_type")));
        Collections.reverse(memberRows);
        return memberRows;
    }
}
