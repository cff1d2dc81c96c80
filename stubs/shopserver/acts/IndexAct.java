package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=index, the home page's data, the search box's
 * hot word, the search page's hot keywords, the goods filter's choices, and the device information the
 * app posts once per version (MainFragmentManager.updateInfo).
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
        // HomeFragment: one group of goods on sale per top-level class (its own and its subclasses'
        // goods), and the brands
        ops.add("index", "index", req -> {
            JSONArray goodsList = new JSONArray();
            for (JSONObject top : req.db().filter("goods_class", "gc_parent_id", "0")) {
                JSONArray goods = new JSONArray();
                for (JSONObject row : req.db().table("goods")) {
                    if (onSale(row) && under(req, row.getString("gc_id"), top.getString("gc_id"))) {
                        goods.add(new JSONObject(true).fluentPut("goods_id", row.getString("goods_id"))
                                .fluentPut("goods_name", row.getString("goods_name"))
                                .fluentPut("goods_price", row.getString("goods_price"))
                                .fluentPut("market_price", row.getString("goods_marketprice"))
                                .fluentPut("goods_pic", row.getString("goods_image").replaceFirst("^/", "")));
                    }
                }
                if (!goods.isEmpty()) {
                    goodsList.add(new JSONObject().fluentPut("goods", goods));
                }
            }
            JSONArray brandList = new JSONArray();
            for (JSONObject brand : req.db().table("brands")) {
                brandList.add(new JSONObject(true).fluentPut("brand_id", brand.getString("brand_id"))
                        .fluentPut("brand_name", brand.getString("brand_name"))
                        .fluentPut("brand_pic", brand.getString("brand_pic")));
            }
            return new JSONObject(true).fluentPut("goods_list", goodsList).fluentPut("brand_list", brandList);
        });
        // MyShopApplication: the search box's hot word, the best-selling goods on sale (shown as the
        // hint, searched as the keyword)
        ops.add("index", "search_hot_info", req -> {
            JSONObject best = null;
            for (JSONObject row : req.db().table("goods")) {
                if (onSale(row) && (best == null || row.getIntValue("goods_salenum") > best.getIntValue("goods_salenum"))) {
                    best = row;
                }
            }
            JSONObject datas = new JSONObject();
            if (best != null) {
                datas.put("hot_info", new JSONObject(true).fluentPut("name", best.getString("goods_name"))
                        .fluentPut("value", best.getString("goods_name")));
            }
            return datas;
        });
    }

    private static boolean onSale(JSONObject goods) {
        return "1".equals(goods.getString("goods_state")) && "1".equals(goods.getString("goods_verify"));
    }

    /** Whether the class gcId is the class topId or lies below it. */
    private static boolean under(Req req, String gcId, String topId) {
        for (JSONObject c = req.db().find("goods_class", "gc_id", gcId); c != null;
                c = req.db().find("goods_class", "gc_id", c.getString("gc_parent_id"))) {
            if (topId.equals(c.getString("gc_id"))) {
                return true;
            }
        }
        return false;
    }
}
