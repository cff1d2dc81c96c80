package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=goods. goods_list lists the goods on sale
 * (goods_state and goods_verify "1") that pass every filter the request gives, sorted and paged.
 */
public final class GoodsAct {

    private GoodsAct() {
    }

    public static void register(Ops ops) {
        // GET (the goods lists): key 1 sales / 2 clicks / 3 price / else newest, order 1 ascending /
        // else descending; keyword, barcode, gc_id, gc_id_2 (a class and its sub-classes), stc_id (a
        // store class and its sub-classes), b_id, store_id, area_id (the store's province), gift,
        // groupbuy, xianshi, own_shop ("1" = only such goods), price_from, price_to, ci (service
        // ids joined by "_", all required); curpage, page. An unset filter may come as "" or "null".
        ops.add("goods", "goods_list", req -> {
            Db db = req.db();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : db.table("goods")) {
                if ("1".equals(goods.getString("goods_state")) && "1".equals(goods.getString("goods_verify"))
                        && matches(req, goods)) {
                    found.add(goods);
                }
            }
            String sortField;
            switch (req.param("key")) {
                case "1": sortField = "goods_salenum"; break;
                case "2": sortField = "goods_click"; break;
                case "3": sortField = "goods_promotion_price"; break;
                default: sortField = "goods_id";
            }
            Comparator<JSONObject> sort = Comparator.comparingDouble(goods -> goods.getDoubleValue(sortField));
            found.sort("1".equals(req.param("order")) ? sort : sort.reversed());
            Page page = Page.of(req, found);
            JSONArray list = new JSONArray();
            for (JSONObject goods : page.rows()) {
                list.add(listRow(req, goods));
            }
            return page.datas(new JSONObject().fluentPut("goods_list", list));
        });
    }

    private static boolean matches(Req req, JSONObject goods) {
        Db db = req.db();
        JSONObject store = db.find("stores", "store_id", goods.get("store_id"));
        String keyword = filter(req, "keyword");
        if (!keyword.isEmpty() && !goods.getString("goods_name").toLowerCase().contains(keyword.toLowerCase())) {
            return false;
        }
        if (!same(req, "barcode", goods.getString("goods_barcode"))
                || !same(req, "b_id", goods.getString("brand_id"))
                || !same(req, "store_id", goods.getString("store_id"))
                || !same(req, "area_id", store == null ? null : store.getString("area_id"))) {
            return false;
        }
        for (String classParam : new String[] {"gc_id", "gc_id_2"}) {
            String gcId = filter(req, classParam);
            if (!gcId.isEmpty() && !withChildren(db, "goods_class", "gc_id", "gc_parent_id", gcId)
                    .contains(goods.getString("gc_id"))) {
                return false;
            }
        }
        String stcId = filter(req, "stc_id");
        if (!stcId.isEmpty()) {
            Set<String> classes = withChildren(db, "store_goods_class", "stc_id", "stc_parent_id", stcId);
            if (!anyOf(goods.getJSONArray("stc_ids"), classes)) {
                return false;
            }
        }
        if (on(req, "gift") && !"1".equals(goods.getString("have_gift"))
                || on(req, "groupbuy") && !"groupbuy".equals(goods.getString("promotion_type"))
                || on(req, "xianshi") && !"xianshi".equals(goods.getString("promotion_type"))
                || on(req, "own_shop") && (store == null || !"1".equals(store.getString("is_own_shop")))) {
            return false;
        }
        double price = goods.getDoubleValue("goods_promotion_price");
        if (price < req.doubleParam("price_from", Double.NEGATIVE_INFINITY)
                || price > req.doubleParam("price_to", Double.POSITIVE_INFINITY)) {
            return false;
        }
        String ci = filter(req, "ci");
        if (!ci.isEmpty()) {
            JSONArray offered = goods.getJSONArray("contract_ids");
            for (String serviceId : ci.split("_")) {
                if (offered == null || !offered.contains(serviceId)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A goods as the goods lists show it (also the browse history's rows). */
    static JSONObject listRow(Req req, JSONObject goods) {
        JSONObject row = new JSONObject(true);
        row.put("goods_id", goods.getString("goods_id"));
        row.put("goods_name", goods.getString("goods_name"));
        row.put("goods_promotion_price", goods.getString("goods_promotion_price"));
        row.put("goods_image_url", req.url(goods.getString("goods_image")));
        row.put("goods_salenum", goods.getString("goods_salenum"));
        return row;
    }

    /** The filter's value, "" when unset ("null" is how the app sends a filter it never set). */
    private static String filter(Req req, String name) {
        String value = req.param(name).trim();
        return "null".equals(value) ? "" : value;
    }

    private static boolean same(Req req, String name, String value) {
        String wanted = filter(req, name);
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean on(Req req, String name) {
        return "1".equals(filter(req, name));
    }

    private static boolean anyOf(JSONArray values, Set<String> wanted) {
        if (values != null) {
            for (Object value : values) {
                if (wanted.contains(String.valueOf(value))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The id and the ids of all rows below it (children, their children...). */
    static Set<String> withChildren(Db db, String table, String idField, String parentField, String id) {
        Set<String> ids = new HashSet<>(Arrays.asList(id));
        List<String> todo = new ArrayList<>(ids);
        while (!todo.isEmpty()) {
            String parent = todo.remove(0);
            for (JSONObject child : db.filter(table, parentField, parent)) {
                if (ids.add(child.getString(idField))) {
                    todo.add(child.getString(idField));
                }
            }
        }
        return ids;
    }
}
