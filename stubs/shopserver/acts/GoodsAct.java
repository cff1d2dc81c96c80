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
import java.math.BigDecimal;
import shopserver.ApiError;

/**
 * Stand-in shop server (replaces the app's backend): act=goods. goods_list lists the goods on sale
 * (goods_state and goods_verify "1") that pass every filter the request gives, sorted and paged.
 */
public final class GoodsAct {

    /** Lease goods are rented by the half hour; slot n (1-48) is the n-th half hour of the day. */
    private static final int SLOT_MINUTES = 30;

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

        // GET goods_id, area_id (a city, for the delivery line), key (may be empty)
        ops.add("goods", "goods_detail", req -> {
            Db db = req.db();
            JSONObject goods = goods(req);
            JSONObject store = db.find("stores", "store_id", goods.get("store_id"));
            JSONObject member = optionalMember(req);
            JSONObject datas = new JSONObject(true);
            datas.put("goods_info", goodsInfo(req, goods));
            datas.put("is_favorate", member != null && MemberFavoritesAct.find(db.table("favorites"), member, goods.getString("goods_id")) != null);
            datas.put("goods_image", String.join(",", images(req, goods)));
            datas.put("mansong_info", mansong(db, store));
            datas.put("gift_array", gifts(db, goods));
            datas.put("voucher", vouchers(db, store.get("store_id")));
            datas.put("goods_hair_info", hairInfo(db, goods, store, req.param("area_id"), false));
            datas.put("store_info", storeInfo(store));
            List<JSONObject> evaluations = evaluations(db, goods);
            datas.put("goods_evaluate_info", evaluateInfo(evaluations));
            datas.put("goods_eval_list", evaluationList(evaluations.subList(0, Math.min(3, evaluations.size()))));
            datas.put("goods_commend_list", commends(req, goods));
            datas.put("spec_list", specList(db, goods));
            datas.put("contracts_info", member == null ? new JSONArray() : contracts(db, member, goods));
            putPromotions(req, goods.getString("goods_id"), datas);
            if (member != null) {
                // a viewed goods goes into the member's browse history (member_goodsbrowse)
                db.table("goods_browse").removeIf(row -> member.getString("member_id").equals(row.getString("member_id"))
                        && goods.getString("goods_id").equals(row.getString("goods_id")));
                db.table("goods_browse").add(new JSONObject(true).fluentPut("member_id", member.getString("member_id"))
                        .fluentPut("goods_id", goods.getString("goods_id")).fluentPut("browsetime", Values.now()));
            }
            return datas;
        });

        // GET goods_id: the goods' description as HTML, "" when it has none
        ops.add("goods", "goods_body", req -> {
            JSONObject goods = goods(req);
            JSONObject common = req.db().find("goods_common", "goods_commonid", goods.get("goods_commonid"));
            String body = common == null ? "" : common.getString("goods_body").replace("src=\"/", "src=\"" + req.baseUrl() + "/");
            return new JSONObject().fluentPut("goods_body", body);
        });

        // GET goods_id, curpage, page: the reviews, newest first, with the good-review rate
        ops.add("goods", "goods_evaluate", req -> {
            List<JSONObject> evaluations = evaluations(req.db(), goods(req));
            Page page = Page.of(req, evaluations);
            JSONObject datas = new JSONObject(true);
            datas.put("goods_evaluate_info", evaluateInfo(evaluations));
            datas.put("goods_eval_list", evaluationList(page.rows()));
            return page.datas(datas);
        });

        // GET goods_id, area_id (a city): stock and freight for delivery there
        ops.add("goods", "calc", req -> {
            JSONObject goods = goods(req);
            JSONObject store = req.db().find("stores", "store_id", goods.get("store_id"));
            return hairInfo(req.db(), goods, store, req.param("area_id"), true);
        });

        // GET store_id, lng, lat: the store's branches, nearest first
        ops.add("goods", "store_o2o_addr", req -> {
            double lng = req.doubleParam("lng", 0);
            double lat = req.doubleParam("lat", 0);
            List<JSONObject> branches = req.db().filter("store_o2o", "store_id", req.param("store_id"));
            branches.sort(Comparator.comparingDouble(b -> Math.hypot(b.getDoubleValue("lng") - lng, b.getDoubleValue("lat") - lat)));
            JSONArray list = new JSONArray();
            for (JSONObject branch : branches) {
                JSONObject row = new JSONObject(true);
                for (String name : new String[] {"name", "address", "phone", "lng", "lat"}) {
                    row.put(name, branch.getString(name));
                }
                list.add(row);
            }
            return new JSONObject().fluentPut("addr_list", list);
        });

        // POST goods_id (one id, or several joined by ","), curpage, page (GoodsStoreServiceActivity):
        // the branches of the goods' store, where they can be picked up
        ops.add("goods", "show_chain", req -> {
            String storeId = null;
            for (String goodsId : req.param("goods_id").split(",")) {
                JSONObject goods = req.db().find("goods", "goods_id", goodsId.trim());
                if (goods == null) {
                    throw new ApiError("商品不存在");
                }
                if (storeId != null && !storeId.equals(goods.getString("store_id"))) {
                    storeId = "";
                } else if (storeId == null) {
                    storeId = goods.getString("store_id");
                }
            }
            List<JSONObject> chains = new ArrayList<>();
            for (JSONObject chain : req.db().filter("chains", "store_id", storeId)) {
                JSONObject row = new JSONObject(true);
                for (String field : new String[] {"chain_id", "store_id", "chain_name", "area_id", "area_info",
                        "chain_address", "chain_phone", "chain_opening_hours", "chain_traffic_line"}) {
                    row.put(field, chain.getString(field));
                }
                chains.add(row);
            }
            Page page = Page.of(req, chains);
            return page.datas(new JSONObject().fluentPut("chain_list", page.rows()));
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

    private static boolean same(JSONObject row, String field, JSONObject member) {
        return row.getString(field).equals(member.getString("member_id"));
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

    /** The goods the goods_id parameter names; refuses an unknown id. */
    static JSONObject goods(Req req) {
        JSONObject goods = req.db().find("goods", "goods_id", req.param("goods_id"));
        if (goods == null) {
            throw new ApiError("商品不存在");
        }
        return goods;
    }

    /** The member the key parameter names, or null when the key is missing or unknown (browsing logged out). */
    static JSONObject optionalMember(Req req) {
        JSONObject session = req.db().find("sessions", "key", req.param("key"));
        return session == null ? null : req.db().find("members", "member_id", session.get("member_id"));
    }

    /** What the goods sells for now: its promotion price when lower than its price. */
    static String price(JSONObject goods) {
        String promotion = goods.getString("goods_promotion_price");
        return promotion != null && !promotion.isEmpty()
                && new BigDecimal(promotion).compareTo(new BigDecimal(goods.getString("goods_price"))) < 0
                ? promotion : goods.getString("goods_price");
    }

    static boolean onSale(JSONObject goods) {
        return "1".equals(goods.getString("goods_state")) && "1".equals(goods.getString("goods_verify"));
    }

    private static String flag(JSONObject goods, String name) {
        String value = goods.getString(name);
        return value == null || value.isEmpty() ? "0" : value;
    }

    private static JSONObject goodsInfo(Req req, JSONObject goods) {
        Db db = req.db();
        JSONObject info = new JSONObject(true);
        for (String name : new String[] {"goods_id", "goods_name", "goods_jingle", "goods_price", "goods_marketprice",
                "goods_storage", "goods_salenum", "goods_state", "goods_verify", "spec_name", "spec_value", "goods_spec"}) {
            info.put(name, goods.get(name));
        }
        String price = price(goods);
        boolean promoted = !price.equals(goods.getString("goods_price"));
        info.put("promotion_price", promoted ? price : "");
        info.put("promotion_type", promoted ? goods.getString("promotion_type") : "");
        for (String name : new String[] {"is_appoint", "is_fcode", "is_presell", "is_book", "is_chain", "is_virtual", "is_lease",
                "presell_deliverdate"}) {
            info.put(name, flag(goods, name));
        }
        info.put("cart", "1".equals(flag(goods, "is_virtual")) ? "0" : "1");
        // the most one order may buy: the stock, or the goods' purchase limit when lower
        long limit = goods.getLongValue("goods_storage");
        if (goods.getLongValue("upper_limit") > 0) {
            limit = Math.min(limit, goods.getLongValue("upper_limit"));
        }
        info.put("upper_limit", String.valueOf(limit));
        JSONArray attrs = new JSONArray();
        for (JSONObject attr : db.filter("goods_define_attrs", "goods_commonid", goods.get("goods_commonid"))) {
            attrs.add(new JSONObject(true).fluentPutAll(attr).fluentPut("attr_val", ""));
        }
        info.put("goods_define_attr_list", attrs);
        JSONArray promises = new JSONArray();
        for (JSONObject item : db.filter("contract_items", row -> goods.getJSONArray("contract_ids") != null
                && goods.getJSONArray("contract_ids").contains(row.getString("cti_id")))) {
            promises.add(new JSONObject(true).fluentPut("cti_name", item.getString("cti_name")).fluentPut("cti_icon_url", req.url(item.getString("cti_icon"))));
        }
        info.put("contractlist", promises);
        if ("1".equals(flag(goods, "is_lease"))) {
            lease(db, goods, info);
        } else {
            for (String name : new String[] {"lease_json", "lease_time", "lease_tab", "lease_disable"}) {
                info.put(name, "");
            }
        }
        return info;
    }

    /**
     * A lease goods' half-hour slots between lease_from and lease_to: lease_json (parallel lists of
     * slot prices and slot numbers), lease_time (slot number to "08:01~08:30"), the two labs, and the
     * slots already taken (lease_booked: lo_date, lab_id, lease_time as slot numbers).
     */
    private static void lease(Db db, JSONObject goods, JSONObject info) {
        int first = minutes(goods.getString("lease_from")) / SLOT_MINUTES + 1;
        int last = minutes(goods.getString("lease_to")) / SLOT_MINUTES;
        List<String> prices = new ArrayList<>();
        List<String> slots = new ArrayList<>();
        JSONObject times = new JSONObject(true);
        for (int slot = first; slot <= last; slot++) {
            prices.add(goods.getString("lease_price"));
            slots.add(String.valueOf(slot));
            int start = (slot - 1) * SLOT_MINUTES + 1;
            int end = slot * SLOT_MINUTES % (24 * 60);
            times.put(String.valueOf(slot), String.format("%02d:%02d~%02d:%02d", start / 60, start % 60, end / 60, end % 60));
        }
        info.put("lease_json", new JSONObject(true).fluentPut("lease_price", String.join(",", prices))
                .fluentPut("lease_time", String.join(",", slots)));
        info.put("lease_time", times);
        info.put("lease_tab", "试验1,试验2");
        JSONArray taken = new JSONArray();
        for (JSONObject row : db.filter("lease_booked", "goods_id", goods.get("goods_id"))) {
            taken.add(new JSONObject(true).fluentPut("goods_id", row.getString("goods_id")).fluentPut("lab_id", row.getString("lab_id"))
                    .fluentPut("lo_date", row.getString("lo_date")).fluentPut("lease_time", row.getString("lease_time")));
        }
        info.put("lease_disable", taken);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The goods' images: its own, then the other pictures of its goods_commonid. */
    private static List<String> images(Req req, JSONObject goods) {
        List<String> images = new ArrayList<>();
        images.add(req.url(goods.getString("goods_image")));
        for (JSONObject image : req.db().filter("goods_images", "goods_commonid", goods.get("goods_commonid"))) {
            images.add(req.url(image.getString("image")));
        }
        return images;
    }

    /** The store's running full-reduction offer, or "" when none runs now. */
    private static Object mansong(Db db, JSONObject store) {
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject offer : db.filter("mansong", "store_id", store.get("store_id"))) {
            if (offer.getLongValue("start_time") <= now && now < offer.getLongValue("end_time")) {
                return new JSONObject(true).fluentPut("mansong_name", offer.getString("mansong_name"))
                        .fluentPut("rules", offer.getJSONArray("rules"));
            }
        }
        return "";
    }

    private static JSONArray gifts(Db db, JSONObject goods) {
        JSONArray gifts = new JSONArray();
        for (JSONObject gift : db.filter("goods_gifts", "goods_id", goods.get("goods_id"))) {
            JSONObject giftGoods = db.find("goods", "goods_id", gift.get("gift_goodsid"));
            gifts.add(new JSONObject(true).fluentPut("gift_goodsid", gift.getString("gift_goodsid"))
                    .fluentPut("gift_goodsname", giftGoods.getString("goods_name")).fluentPut("gift_amount", gift.getString("gift_amount")));
        }
        return gifts;
    }

    /** The store's vouchers that can still be taken: not expired, not all given out. */
    static JSONArray vouchers(Db db, Object storeId) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray vouchers = new JSONArray();
        for (JSONObject template : db.filter("voucher_templates", "store_id", storeId)) {
            if (template.getLongValue("voucher_t_end_date") > now
                    && template.getIntValue("voucher_t_giveout") < template.getIntValue("voucher_t_total")) {
                JSONObject voucher = new JSONObject(true);
                for (String name : new String[] {"voucher_t_id", "voucher_t_title", "voucher_t_price", "voucher_t_limit", "voucher_t_end_date"}) {
                    voucher.put(name, template.getString(name));
                }
                vouchers.add(voucher);
            }
        }
        return vouchers;
    }

    /**
     * Delivery of the goods to a city: "province city", whether it is in stock, and the freight,
     * free within the store's own province (the first word of its area_info). An unknown area is
     * refused when asked for on its own (calc), and left blank on the details screen.
     */
    private static JSONObject hairInfo(Db db, JSONObject goods, JSONObject store, String areaId, boolean strict) {
        List<JSONObject> path = new ArrayList<>();
        for (JSONObject area = db.find("areas", "area_id", areaId); area != null;
                area = db.find("areas", "area_id", area.get("area_parent_id"))) {
            path.add(0, area);
        }
        if (path.isEmpty() && strict) {
            throw new ApiError("请选择配送地区");
        }
        List<String> names = new ArrayList<>();
        for (JSONObject area : path) {
            names.add(area.getString("area_name"));
        }
        JSONObject info = new JSONObject(true);
        info.put("area_name", String.join(" ", names));
        info.put("if_store_cn", goods.getLongValue("goods_storage") > 0 ? "有货" : "无货");
        String content = "";
        if (!path.isEmpty()) {
            boolean local = store.getString("area_info").split(" ")[0].equals(names.get(0));
            String freight = goods.getString("goods_freight") == null ? "10.00" : goods.getString("goods_freight");
            content = local ? "免运费" : "运费：¥" + freight;
        }
        info.put("content", content);
        return info;
    }

    private static JSONObject storeInfo(JSONObject store) {
        JSONObject credit = new JSONObject(true);
        credit.put("store_desccredit", new JSONObject(true).fluentPut("text", "描述相符").fluentPut("credit", store.getString("store_desccredit")));
        credit.put("store_servicecredit", new JSONObject(true).fluentPut("text", "服务态度").fluentPut("credit", store.getString("store_servicecredit")));
        credit.put("store_deliverycredit", new JSONObject(true).fluentPut("text", "发货速度").fluentPut("credit", store.getString("store_deliverycredit")));
        JSONObject info = new JSONObject(true);
        for (String name : new String[] {"store_id", "store_name", "member_id", "member_name"}) {
            info.put(name, store.getString(name));
        }
        info.put("store_credit", credit);
        return info;
    }

    /** The goods' reviews, newest first. */
    private static List<JSONObject> evaluations(Db db, JSONObject goods) {
        List<JSONObject> evaluations = db.filter("evaluate_goods", "geval_goodsid", goods.get("goods_id"));
        evaluations.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("geval_addtime")).reversed());
        return evaluations;
    }

    /** The number of reviews and the share (in %) scored 4 or 5; 100 before the first review. */
    private static JSONObject evaluateInfo(List<JSONObject> evaluations) {
        long good = evaluations.stream().filter(e -> e.getIntValue("geval_scores") >= 4).count();
        long percent = evaluations.isEmpty() ? 100 : Math.round(good * 100.0 / evaluations.size());
        return new JSONObject(true).fluentPut("good_percent", String.valueOf(percent)).fluentPut("all", String.valueOf(evaluations.size()));
    }

    /** The reviews as the details list them; an anonymous review (geval_isanonymous 1) without its member's name. */
    private static JSONArray evaluationList(List<JSONObject> evaluations) {
        JSONArray list = new JSONArray();
        for (JSONObject evaluation : evaluations) {
            JSONObject row = new JSONObject(true);
            for (String name : new String[] {"geval_frommembername", "geval_scores", "geval_content", "geval_addtime"}) {
                row.put(name, evaluation.getString(name));
            }
            if ("1".equals(evaluation.getString("geval_isanonymous"))) {
                row.put("geval_frommembername", "匿名用户");
            }
            list.add(row);
        }
        return list;
    }

    /** Up to six other goods on sale in the same store. */
    private static JSONArray commends(Req req, JSONObject goods) {
        JSONArray list = new JSONArray();
        for (JSONObject other : req.db().filter("goods", "store_id", goods.get("store_id"))) {
            if (list.size() < 6 && onSale(other) && !other.getString("goods_id").equals(goods.getString("goods_id"))) {
                list.add(new JSONObject(true).fluentPut("goods_id", other.getString("goods_id"))
                        .fluentPut("goods_name", other.getString("goods_name"))
                        .fluentPut("goods_promotion_price", price(other))
                        .fluentPut("goods_image_url", req.url(other.getString("goods_image"))));
            }
        }
        return list;
    }

    /** Each spec value combination of the goods' goods_commonid ("11|21", value ids) to the goods that has it. */
    private static JSONObject specList(Db db, JSONObject goods) {
        JSONObject specs = new JSONObject(true);
        for (JSONObject other : db.filter("goods", "goods_commonid", goods.get("goods_commonid"))) {
            JSONObject spec = other.getJSONObject("goods_spec");
            if (spec != null && !spec.isEmpty()) {
                specs.put(String.join("|", spec.keySet()), other.getString("goods_id"));
            }
        }
        return specs;
    }

    /** The member's contracts in effect (state 40) with the goods' store that cover the goods, with its contract price. */
    private static JSONArray contracts(Db db, JSONObject member, JSONObject goods) {
        JSONArray list = new JSONArray();
        for (JSONObject line : db.filter("contracts_goods", "goods_id", goods.get("goods_id"))) {
            JSONObject contract = db.find("contracts", "contracts_id", line.get("contracts_id"));
            if (contract == null || !same(contract, "buyer_id", member) || !contract.getString("store_id").equals(goods.getString("store_id"))
                    || !MemberContractsAct.IN_EFFECT.equals(contract.getString("contracts_state"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String name : new String[] {"contracts_id", "contracts_sn", "contracts_code", "contracts_name", "store_id", "store_name",
                    "buyer_id", "buyer_name", "contracts_state", "show_money_c"}) {
                row.put(name, contract.get(name));
            }
            row.put("cg_id", line.getString("cg_id"));
            row.put("goods_id", line.getString("goods_id"));
            row.put("goods_amount", line.getString("goods_amount"));
            row.put("preferential", "1");
            row.put("price", line.getString("price"));
            row.put("promotion_price", line.getString("price"));
            JSONArray attrs = contract.getJSONArray("contracts_add_attr");
            row.put("contracts_add_attr", attrs == null ? new JSONArray() : attrs);
            list.add(row);
        }
        return list;
    }

    /**
     * Puts the goods' promotions into goods_detail's datas: {@code jjg_info} (the add-on deal that
     * includes the goods, left out when none), {@code bundling_array} (the bundles that include it) and
     * {@code gcombo_list} (its combos).
     */
    public static void putPromotions(Req req, String goodsId, JSONObject datas) {
        Db db = req.db();
        for (JSONObject jjg : db.table("jjg")) {
            if (jjg.getJSONArray("goods_ids").contains(goodsId)) {
                JSONArray levels = new JSONArray();
                for (Object item : jjg.getJSONArray("levels")) {
                    JSONObject level = (JSONObject) item;
                    JSONArray goodsList = new JSONArray();
                    for (Object offer : level.getJSONArray("goods")) {
                        JSONObject goods = promotionGoods(db, ((JSONObject) offer).getString("goods_id"));
                        JSONObject row = new JSONObject(true);
                        row.put("id", goods.getString("goods_id"));
                        row.put("name", goods.getString("goods_name"));
                        row.put("imgUrl", req.url(goods.getString("goods_image")));
                        row.put("jjg_price", ((JSONObject) offer).getString("jjg_price"));
                        row.put("price", goods.getString("goods_price"));
                        goodsList.add(row);
                    }
                    levels.add(new JSONObject(true).fluentPut("explain", "消费满" + level.getString("mincost") + "元，可加价换购以下商品")
                            .fluentPut("goods", goodsList));
                }
                datas.put("jjg_info", new JSONObject().fluentPut("levels", levels));
            }
        }

        JSONArray bundlings = new JSONArray();
        for (JSONObject bundling : db.filter("bundlings", "bl_state", "1")) {
            JSONArray items = bundling.getJSONArray("goods");
            if (items.toJavaList(JSONObject.class).stream().noneMatch(part -> goodsId.equals(part.getString("goods_id")))) {
                continue;
            }
            BigDecimal price = BigDecimal.ZERO;
            BigDecimal costPrice = BigDecimal.ZERO;
            JSONArray bGoods = new JSONArray();
            for (Object item : items) {
                JSONObject part = (JSONObject) item;
                JSONObject goods = promotionGoods(db, part.getString("goods_id"));
                price = price.add(part.getBigDecimal("bl_goods_price"));
                costPrice = costPrice.add(goods.getBigDecimal("goods_price"));
                JSONObject row = new JSONObject(true);
                row.put("id", goods.getString("goods_id"));
                row.put("name", goods.getString("goods_name"));
                row.put("image", req.url(goods.getString("goods_image")));
                row.put("price", part.getString("bl_goods_price"));
                row.put("shop_price", goods.getString("goods_price"));
                bGoods.add(row);
            }
            JSONObject row = new JSONObject(true);
            row.put("id", bundling.getString("bl_id"));
            row.put("name", bundling.getString("bl_name"));
            row.put("price", Values.money(price));
            row.put("cost_price", Values.money(costPrice));
            row.put("b_goods", bGoods);
            bundlings.add(row);
        }
        datas.put("bundling_array", bundlings);

        JSONArray combos = new JSONArray();
        for (JSONObject combo : db.filter("combos", "goods_id", goodsId)) {
            JSONArray goodsList = new JSONArray();
            for (Object id : combo.getJSONArray("goods_ids")) {
                JSONObject goods = promotionGoods(db, id.toString());
                JSONObject row = new JSONObject(true);
                for (String field : new String[] {"goods_id", "goods_name", "goods_marketprice", "goods_promotion_price"}) {
                    row.put(field, goods.getString(field));
                }
                row.put("goods_image", req.url(goods.getString("goods_image")));
                goodsList.add(row);
            }
            combos.add(new JSONObject(true).fluentPut("name", combo.getString("combo_name")).fluentPut("goods", goodsList));
        }
        datas.put("gcombo_list", combos);
    }

    private static JSONObject promotionGoods(Db db, String goodsId) {
        JSONObject goods = db.find("goods", "goods_id", goodsId);
        if (goods == null) {
            throw new IllegalStateException("seed: no goods " + goodsId);
        }
        return goods;
    }
}
