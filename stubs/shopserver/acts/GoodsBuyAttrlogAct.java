package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=goods_buy_attrlog, a member's saved order
 * attributes for a goods (under a contract, "0" for none), to fill the spec popup again later
 * (goods_buy_attrlog: member_id, store_id, goods_id, contracts_id, attr_list [{attr_name, attr_content}]).
 */
public final class GoodsBuyAttrlogAct {

    private GoodsBuyAttrlogAct() {
    }

    public static void register(Ops ops) {
        // POST key, store_id, goods_id, member_id, contracts_id, attr_list
        ops.add("goods_buy_attrlog", "save_goods_buy_attrlog", req -> {
            JSONArray attrs;
            try {
                attrs = JSON.parseArray(req.param("attr_list"));
            } catch (RuntimeException e) {
                attrs = null;
            }
            if (attrs == null || attrs.isEmpty()) {
                throw new ApiError("该商品暂无下单信息");
            }
            JSONObject row = find(req);
            if (row == null) {
                row = new JSONObject(true);
                row.put("member_id", req.member().getString("member_id"));
                row.put("store_id", req.param("store_id"));
                row.put("goods_id", req.param("goods_id"));
                row.put("contracts_id", req.param("contracts_id", "0"));
                req.db().table("goods_buy_attrlog").add(row);
            }
            row.put("attr_list", attrs);
            return "1";
        });

        // POST key, store_id, goods_id, member_id, contracts_id: the saved list, empty when none
        ops.add("goods_buy_attrlog", "read_goods_buy_attrlog", req -> {
            JSONObject row = find(req);
            return row == null ? new JSONArray() : row.getJSONArray("attr_list");
        });
    }

    private static JSONObject find(Req req) {
        String memberId = req.member().getString("member_id");
        String contractsId = req.param("contracts_id", "0");
        for (JSONObject row : req.db().filter("goods_buy_attrlog", "goods_id", req.param("goods_id"))) {
            if (memberId.equals(row.getString("member_id")) && contractsId.equals(row.getString("contracts_id"))) {
                return row;
            }
        }
        return null;
    }
}
