package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import shopserver.Ops;
import shopserver.Page;

/**
 * Stand-in shop server (replaces the app's backend): act=member_goodsbrowse, the member's browse
 * history (table goods_browse: member_id, goods_id, browsetime in seconds).
 */
public final class MemberGoodsbrowseAct {

    private MemberGoodsbrowseAct() {
    }

    public static void register(Ops ops) {
        // POST key, curpage, page: the goods the member viewed, the latest first
        ops.add("member_goodsbrowse", "browse_list", req -> {
            JSONObject member = req.member();
            List<JSONObject> viewed = req.db().filter("goods_browse", "member_id", member.get("member_id"));
            viewed.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("browsetime")).reversed());
            Page page = Page.of(req, viewed);
            JSONArray list = new JSONArray();
            for (JSONObject row : page.rows()) {
                JSONObject goods = req.db().find("goods", "goods_id", row.get("goods_id"));
                if (goods != null) {
                    list.add(GoodsAct.listRow(req, goods));
                }
            }
            return page.datas(new JSONObject().fluentPut("goodsbrowse_list", list));
        });
        // POST key: forgets the member's whole history
        ops.add("member_goodsbrowse", "browse_clearall", req -> {
            JSONObject member = req.member();
            req.db().delete("goods_browse", "member_id", member.get("member_id"));
            return "1";
        });
    }
}
