package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;
import java.util.Random;

/**
 * Stand-in shop server (replaces the app's backend): act=member_order, the buyer's physical orders.
 * <p>
 * Orders are rows of {@code orders} (the buyer is {@code buyer_id}) with their goods in
 * {@code order_goods}. Order states: 0 cancelled, 10 awaiting payment, 20 paid (awaiting shipment),
 * 30 shipped, 35 arrived and awaiting the buyer's receipt (a contract order may instead be returned
 * to the seller for modification), 40 done. Optional order fields the server keeps: payment_time,
 * shipping_time, finnshed_time, express_name, shipping_code, deliver_info (the route: [{time,
 * context}]), chain_code (pickup code), order_message, evaluation_state (0 none, 1 reviewed),
 * evaluation_again_state, delete_state ("1" deleted), close_info, lock_state (a refund in progress),
 * refund_amount. The list's tabs ({@link #inStateType}) are what the Mine tab's counters count.
 */
public final class MemberOrderAct {

    private static final Random RANDOM = new Random();

    private static final List<String> DELETABLE = Arrays.asList("0", "10", "35", "40");

    private MemberOrderAct() {
    }

    public static void register(Ops ops) {
        // POST key, state_type, qtype, order_key, order (1 ascending, 2 descending), gjz (sort field),
        // curpage, page (OrderListFragment)
        ops.add("member_order", "order_list", req -> {
            JSONObject member = req.member();
            String stateType = req.param("state_type");
            String key = req.param("order_key").trim();
            List<JSONObject> orders = req.db().filter("orders", order -> member.getString("member_id")
                    .equals(order.getString("buyer_id")) && !"1".equals(order.getString("delete_state"))
                    && inStateType(order, stateType) && (key.isEmpty() || matches(req.db(), order, req.param("qtype"), key)));
            orders.sort(sort(req.param("gjz"), req.param("order")));
            Page page = Page.of(req, groups(orders));
            JSONArray list = new JSONArray();
            for (JSONObject group : page.rows()) {
                list.add(groupView(req, group));
            }
            return page.datas(new JSONObject().fluentPut("order_group_list", list));
        });

        // POST key, order_id (OrderDetailsActivity, OrderRefundActivity)
        ops.add("member_order", "order_info", req -> new JSONObject().fluentPut("order_info", infoView(req, own(req))));

        // POST key, order_id, state_info (the reason): unpaid, or paid on delivery and not yet shipped
        ops.add("member_order", "order_cancel", req -> {
            JSONObject order = own(req);
            String state = order.getString("order_state");
            if (!"10".equals(state) && !("20".equals(state) && "offline".equals(order.getString("payment_code")))) {
                throw new ApiError("该订单不能取消");
            }
            String reason = req.param("state_info").trim();
            setState(order, "0");
            order.put("close_info", new JSONObject(true).fluentPut("log_role", "买家").fluentPut("log_time", Values.now())
                    .fluentPut("log_msg", reason.isEmpty() ? "取消了订单" : "取消了订单（" + reason + "）"));
            return "1";
        });

        // POST key, order_id: the buyer confirms the goods arrived
        ops.add("member_order", "order_receive", req -> {
            JSONObject order = own(req);
            if (!"35".equals(order.getString("order_state"))) {
                throw new ApiError("该订单不能确认收货");
            }
            setState(order, "40");
            order.put("finnshed_time", Values.now());
            order.put("evaluation_state", "0");
            return "1";
        });

        // POST key, order_id: a contract order goes back to the seller (shipped state) for modification
        ops.add("member_order", "order_receive_back", req -> {
            JSONObject order = own(req);
            String contractsId = order.getString("contracts_id");
            if (!"35".equals(order.getString("order_state")) || contractsId == null || "0".equals(contractsId)
                    || contractsId.isEmpty()) {
                throw new ApiError("该订单不能退回修改");
            }
            setState(order, "30");
            return "1";
        });

        // POST key, order_id: hides the order from the buyer's lists
        ops.add("member_order", "order_delete", req -> {
            JSONObject order = own(req);
            if (!DELETABLE.contains(order.getString("order_state"))) {
                throw new ApiError("该订单不能删除");
            }
            order.put("delete_state", "1");
            return "1";
        });

        // POST key, order_id (OrderDeliverDetailsActivity): the route, newest first
        ops.add("member_order", "search_deliver", req -> {
            JSONObject order = own(req);
            if (isEmpty(order.getString("shipping_code"))) {
                throw new ApiError("该订单暂无物流信息");
            }
            List<JSONObject> route = new ArrayList<>();
            JSONArray deliverInfo = order.getJSONArray("deliver_info");
            for (int i = 0; deliverInfo != null && i < deliverInfo.size(); i++) {
                route.add(deliverInfo.getJSONObject(i));
            }
            route.sort(Comparator.comparingLong((JSONObject step) -> step.getLongValue("time")).reversed());
            JSONArray lines = new JSONArray();
            for (JSONObject step : route) {
                lines.add(time(step.getString("time")) + "  " + step.getString("context"));
            }
            return new JSONObject(true).fluentPut("express_name", order.getString("express_name"))
                    .fluentPut("shipping_code", order.getString("shipping_code")).fluentPut("deliver_info", lines);
        });

        // POST key, pay_sn (PayAffirmActivity, after paying)
        ops.add("member_order", "getRedPack", req -> {
            JSONObject member = req.member();
            String paySn = req.param("pay_sn");
            List<JSONObject> orders = MemberBuyAct.payOrders(req, paySn);
            orders.removeIf(o -> !member.getString("member_id").equals(o.getString("buyer_id")));
            BigDecimal paid = BigDecimal.ZERO;
            for (JSONObject order : orders) {
                if ("10".equals(order.getString("order_state")) || "0".equals(order.getString("order_state"))) {
                    throw new ApiError("订单未支付");
                }
                paid = paid.add(Values.dec(order.getString("order_amount")));
            }
            if (orders.isEmpty()) {
                throw new ApiError("订单不存在");
            }
            JSONObject grant = req.db().find("red_pack_grants", "pay_sn", paySn);
            if (grant == null) {
                JSONObject pack = null;
                for (JSONObject candidate : req.db().table("red_packs")) {
                    BigDecimal min = Values.dec(candidate.getString("min_amount"));
                    if (min.compareTo(paid) <= 0 && (pack == null || min.compareTo(Values.dec(pack.getString("min_amount"))) > 0)) {
                        pack = candidate;
                    }
                }
                if (pack == null) {
                    return new JSONObject().fluentPut("url", "");
                }
                grant = new JSONObject(true);
                grant.put("pay_sn", paySn);
                grant.put("member_id", member.getString("member_id"));
                grant.put("rp_id", pack.getString("rp_id"));
                grant.put("code", Long.toHexString(RANDOM.nextLong()));
                req.db().insert("red_pack_grants", "grant_id", grant);
            }
            return new JSONObject().fluentPut("url", req.url("/wap/redpacket.html?code=" + grant.getString("code")));
        });

        registerShipments(ops);
        registerAttributes(ops);
    }

    /**
     * Shipments (发车) of an order: rows of {@code shipments} (order_id, send_no, status, drivers, car_no,
     * send_time, remark, send_tray/recv_tray wooden pallets, send_tray1/recv_tray1 iron pallets) with their
     * goods in {@code shipment_details} (shipment_id, order_goods_id, display_unit, basic_unit, unit_trans
     * basic units a display unit, send_display_num, send_basic_num, sign_display_num, sign_basic_num,
     * remark). Status: 0 voided, 1 not yet shipped, 2 shipping (the buyer signs for it), 3 signed and
     * awaiting confirmation (the buyer confirms or returns the signing), 4 signing returned, 5 confirmed.
     * Pallets are counted when the order's contract has is_lyzgs.
     */
    private static void registerShipments(Ops ops) {
        // key, order_id, curpage, page (DepartRecordActivity): the shipments, newest first, with the
        // order's totals per goods, their sum and the pallet counts
        ops.add("member_order", "shipment_list", req -> {
            JSONObject order = own(req);
            Db db = req.db();
            List<JSONObject> shipments = db.filter("shipments", "order_id", order.get("order_id"));
            shipments.sort(Comparator.comparing((JSONObject row) -> Values.dec(row.getString("send_time"))).reversed());
            Page page = Page.of(req, shipments);
            JSONArray list = new JSONArray();
            for (JSONObject shipment : page.rows()) {
                JSONObject view = new JSONObject(true);
                for (String name : new String[] {"shipment_id", "order_id", "send_no", "status", "drivers", "car_no",
                        "send_time", "remark", "send_tray", "recv_tray", "send_tray1", "recv_tray1"}) {
                    view.put(name, shipment.getString(name));
                }
                view.put("if_sign", "2".equals(shipment.getString("status")));
                view.put("if_confirm", "3".equals(shipment.getString("status")));
                JSONArray details = new JSONArray();
                for (JSONObject detail : db.filter("shipment_details", "shipment_id", shipment.get("shipment_id"))) {
                    details.add(detailView(req, detail));
                }
                view.put("shipment_detail", details);
                list.add(view);
            }
            JSONArray goodsSum = new JSONArray();
            BigDecimal[] total = new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                    BigDecimal.ZERO, BigDecimal.ZERO};
            BigDecimal[] tray = new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (JSONObject shipment : shipments) {
                if (sent(shipment)) {
                    tray[0] = tray[0].add(Values.dec(shipment.getString("send_tray")));
                    tray[2] = tray[2].add(Values.dec(shipment.getString("send_tray1")));
                }
                if (signed(shipment)) {
                    tray[1] = tray[1].add(Values.dec(shipment.getString("recv_tray")));
                    tray[3] = tray[3].add(Values.dec(shipment.getString("recv_tray1")));
                }
            }
            for (JSONObject goods : db.filter("order_goods", "order_id", order.get("order_id"))) {
                BigDecimal price = Values.dec(goods.getString("goods_price"));
                BigDecimal send = BigDecimal.ZERO;
                BigDecimal sign = BigDecimal.ZERO;
                String unit = "";
                for (JSONObject detail : db.filter("shipment_details", "order_goods_id", goods.get("order_goods_id"))) {
                    JSONObject shipment = db.find("shipments", "shipment_id", detail.get("shipment_id"));
                    unit = detail.getString("display_unit");
                    send = sent(shipment) ? send.add(Values.dec(detail.getString("send_display_num"))) : send;
                    sign = signed(shipment) ? sign.add(Values.dec(detail.getString("sign_display_num"))) : sign;
                }
                BigDecimal[] line = new BigDecimal[] {Values.dec(goods.getString("goods_num")), price.multiply(Values.dec(goods.getString("goods_num"))),
                        send, sign, send.multiply(price), sign.multiply(price)};
                for (int i = 0; i < total.length; i++) {
                    total[i] = total[i].add(line[i]);
                }
                goodsSum.add(new JSONObject(true).fluentPut("goods_name", goods.getString("goods_name"))
                        .fluentPut("goods_display_unit", unit).fluentPut("goods_num", number(line[0]))
                        .fluentPut("goods_pay_price", Values.money(line[1])).fluentPut("send_display_num", number(send))
                        .fluentPut("sign_display_num", number(sign)).fluentPut("send_price_amount", Values.money(line[4]))
                        .fluentPut("sign_price_amount", Values.money(line[5])));
            }
            JSONObject contract = db.find("contracts", "contracts_id", order.get("contracts_id"));
            return page.datas(new JSONObject(true).fluentPut("shipment_list", list)
                    .fluentPut("is_LYZGS", contract != null && contract.getIntValue("is_lyzgs") == 1)
                    .fluentPut("goods_sum", goodsSum)
                    .fluentPut("goods_total", new JSONObject(true).fluentPut("goods_num", number(total[0]))
                            .fluentPut("goods_price", Values.money(total[1])).fluentPut("send_display_num", number(total[2]))
                            .fluentPut("sign_display_num", number(total[3])).fluentPut("send_price_amount", Values.money(total[4]))
                            .fluentPut("sign_price_amount", Values.money(total[5])))
                    .fluentPut("tray", new JSONArray(Arrays.asList(number(tray[0]), number(tray[1]), number(tray[0].subtract(tray[1])),
                            number(tray[2]), number(tray[3]), number(tray[2].subtract(tray[3]))))));
        });

        // key, order_id, shipment_id (DepartSignActivity): the shipment and its goods to sign for
        ops.add("member_order", "show_shipment", req -> {
            JSONObject shipment = ownShipment(req);
            if (!shipment.getString("order_id").equals(req.param("order_id"))) {
                throw new ApiError("发车单不存在");
            }
            BigDecimal quantity = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            JSONArray details = new JSONArray();
            for (JSONObject detail : req.db().filter("shipment_details", "shipment_id", shipment.get("shipment_id"))) {
                JSONObject view = detailView(req, detail);
                quantity = quantity.add(Values.dec(detail.getString("send_display_num")));
                amount = amount.add(Values.dec(detail.getString("send_display_num")).multiply(Values.dec(view.getString("goods_price"))));
                details.add(view);
            }
            JSONObject info = new JSONObject(true);
            for (String name : new String[] {"send_no", "drivers", "car_no", "send_time", "remark", "send_tray", "recv_tray",
                    "send_tray1", "recv_tray1"}) {
                info.put(name, shipment.getString(name));
            }
            info.put("quantity", number(quantity));
            info.put("amount", Values.money(amount));
            return new JSONObject(true).fluentPut("shipment_info", info).fluentPut("shipment_detail", details);
        });

        // key, shipment_id, remark, detail_array [{detail_id, sign_display_num, sign_basic_num, remark2}],
        // recv_tray, recv_tray1 (pallets received), amount: the buyer signs for a shipment in delivery
        ops.add("member_order", "step2_save", req -> {
            JSONObject shipment = ownShipment(req);
            if (!"2".equals(shipment.getString("status"))) {
                throw new ApiError("该发车单不能签收");
            }
            JSONArray signed;
            try {
                signed = JSON.parseArray(req.param("detail_array"));
            } catch (RuntimeException e) {
                signed = null;
            }
            List<JSONObject> details = req.db().filter("shipment_details", "shipment_id", shipment.get("shipment_id"));
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject detail : details) {
                String name = req.db().find("order_goods", "order_goods_id", detail.get("order_goods_id")).getString("goods_name");
                JSONObject entry = null;
                for (int i = 0; signed != null && i < signed.size(); i++) {
                    if (detail.getString("detail_id").equals(signed.getJSONObject(i).getString("detail_id"))) {
                        entry = signed.getJSONObject(i);
                    }
                }
                if (entry == null || isEmpty(entry.getString("sign_display_num")) || Values.dec(entry.getString("sign_display_num")).signum() < 0) {
                    throw new ApiError("请填写" + name + "的签收数量");
                }
                if (Values.dec(entry.getString("sign_display_num")).compareTo(Values.dec(detail.getString("send_display_num"))) > 0) {
                    throw new ApiError(name + "的签收数不能大于发货数");
                }
                entries.add(entry);
            }
            for (int i = 0; i < details.size(); i++) {
                JSONObject entry = entries.get(i);
                details.get(i).put("sign_display_num", number(Values.dec(entry.getString("sign_display_num"))));
                details.get(i).put("sign_basic_num", number(Values.dec(entry.getString("sign_basic_num"))));
                details.get(i).put("remark", entry.getString("remark2") == null ? "" : entry.getString("remark2"));
            }
            shipment.put("remark", req.param("remark").trim());
            for (String name : new String[] {"recv_tray", "recv_tray1"}) {
                if (!isEmpty(req.param(name))) {
                    shipment.put(name, number(Values.dec(req.param(name)).max(BigDecimal.ZERO)));
                }
            }
            shipment.put("status", "3");
            shipment.put("sign_time", Values.now());
            return "1";
        });

        // key, shipment_id, type: confirm (the signing stands) or return (sent back) a signed shipment
        ops.add("member_order", "updateStatus", req -> {
            JSONObject shipment = ownShipment(req);
            String type = req.param("type");
            if (!"confirm".equals(type) && !"return".equals(type)) {
                throw new ApiError("参数错误");
            }
            if (!"3".equals(shipment.getString("status"))) {
                throw new ApiError("该发车单不是待确认状态");
            }
            shipment.put("status", "confirm".equals(type) ? "5" : "4");
            return "1";
        });
    }

    /** The shipment named by shipment_id, of an order of the logged-in buyer, or the refusal. */
    private static JSONObject ownShipment(Req req) {
        JSONObject shipment = req.db().find("shipments", "shipment_id", req.param("shipment_id"));
        if (shipment == null) {
            throw new ApiError("发车单不存在");
        }
        own(req, shipment.getString("order_id"));
        return shipment;
    }

    /** Goods left the seller: shipping, signed, returned or confirmed. */
    private static boolean sent(JSONObject shipment) {
        return Arrays.asList("2", "3", "4", "5").contains(shipment.getString("status"));
    }

    /** The signing counts: awaiting confirmation or confirmed. */
    private static boolean signed(JSONObject shipment) {
        return Arrays.asList("3", "5").contains(shipment.getString("status"));
    }

    /** A shipment goods line with the ordered goods' name, price and image. */
    private static JSONObject detailView(Req req, JSONObject detail) {
        JSONObject goods = req.db().find("order_goods", "order_goods_id", detail.get("order_goods_id"));
        JSONObject view = new JSONObject(true);
        view.put("detail_id", detail.getString("detail_id"));
        view.put("goods_name", goods.getString("goods_name"));
        view.put("goods_img", req.url(goods.getString("goods_image")));
        view.put("goods_price", goods.getString("goods_price"));
        for (String name : new String[] {"display_unit", "basic_unit", "unit_trans", "send_display_num", "send_basic_num",
                "sign_display_num", "sign_basic_num", "remark"}) {
            view.put(name, detail.getString(name) == null ? "" : detail.getString(name));
        }
        return view;
    }

    /**
     * An ordered item's custom attributes: its values are the object {name: value} in the order_goods
     * row's remark_json (as checkout stores them), shown as the HTML lines of its remark; their definitions are the goods' goods_define_attrs
     * and the attributes the order's contract adds (contracts_add_attr), which also override a goods
     * attribute of the same name. An order lets the buyer change them when it has if_modify_attr. A
     * buyer's request to change them is a row of {@code attr_apply} (order_goods_id, modify_attr: the
     * requested {name: value}, modify_time, state "0" pending); the line's is_apply_attr is set while one is pending.
     */
    private static void registerAttributes(Ops ops) {
        // key, order_id, order_goods_id (ModifyAttrsActivity)
        ops.add("member_order", "change_attr", req -> {
            JSONObject order = own(req);
            JSONObject goods = ownLine(req, order);
            JSONObject contract = req.db().find("contracts", "contracts_id", order.get("contracts_id"));
            return new JSONObject(true).fluentPut("goods_define_attr_list", attrDefinitions(req, order, goods))
                    .fluentPut("contracts_add_attr", contract == null || isEmpty(contract.getString("contracts_add_attr"))
                            ? "" : contract.getString("contracts_add_attr"))
                    .fluentPut("last_goods_attr", "[" + attrValues(goods).toJSONString() + "]");
        });

        // key, order_id, order_goods_id, define_attr_json [{name: value}]: new values; a required one
        // may not be empty, one that may not change keeps its value
        ops.add("member_order", "chage_attr_save", req -> {
            JSONObject order = own(req);
            JSONObject goods = ownLine(req, order);
            if (!order.getBooleanValue("if_modify_attr")) {
                throw new ApiError("该订单不能修改自定义属性");
            }
            JSONObject sent;
            try {
                JSONArray array = JSON.parseArray(req.param("define_attr_json"));
                sent = array == null || array.isEmpty() ? new JSONObject() : array.getJSONObject(0);
            } catch (RuntimeException e) {
                throw new ApiError("参数错误");
            }
            JSONObject now = attrValues(goods);
            JSONObject values = new JSONObject(true);
            StringBuilder remark = new StringBuilder();
            for (JSONObject attr : attrDefinitions(req, order, goods)) {
                String name = attr.getString("attr_name");
                String value = "1".equals(attr.getString("attr_type_ischange")) ? now.getString(name) : sent.getString(name);
                value = value == null ? "" : value.trim();
                if ("1".equals(attr.getString("attr_type_ischeck")) && value.isEmpty()) {
                    throw new ApiError("请填写" + name);
                }
                if (!value.isEmpty()) {
                    values.put(name, value);
                    remark.append(remark.length() > 0 ? "<br>" : "").append(name).append('：').append(value);
                }
            }
            goods.put("remark_json", values.isEmpty() ? "" : values.toJSONString());
            goods.put("remark", remark.toString());
            return "1";
        });

        // key, order_id, order_goods_id (ApplyAttrsActivity): current values and the pending request
        ops.add("member_order", "apply_change_attr", req -> {
            JSONObject order = own(req);
            JSONObject goods = ownLine(req, order);
            List<JSONObject> definitions = attrDefinitions(req, order, goods);
            JSONObject values = attrValues(goods);
            JSONObject now = new JSONObject(true);
            for (JSONObject attr : definitions) {
                String value = values.getString(attr.getString("attr_name"));
                now.put(attr.getString("attr_name"), value == null ? "" : value);
            }
            JSONObject apply = pendingApply(req, goods);
            return new JSONObject(true).fluentPut("goods_define_attr_list", definitions)
                    .fluentPut("now_attr", "[" + now.toJSONString() + "]")
                    .fluentPut("modify_attr", apply == null ? "" : "[" + apply.getString("modify_attr") + "]")
                    .fluentPut("modify_time", apply == null ? "" : apply.getString("modify_time"));
        });
    }

    /** The goods line's latest change request still pending (state "0"), or null. */
    private static JSONObject pendingApply(Req req, JSONObject goods) {
        JSONObject apply = null;
        for (JSONObject row : req.db().filter("attr_apply", "order_goods_id", goods.get("order_goods_id"))) {
            apply = "0".equals(row.getString("state")) ? row : apply;
        }
        return apply;
    }

    /** The order's goods line named by order_goods_id, or the refusal. */
    private static JSONObject ownLine(Req req, JSONObject order) {
        JSONObject goods = req.db().find("order_goods", "order_goods_id", req.param("order_goods_id"));
        if (goods == null || !order.getString("order_id").equals(goods.getString("order_id"))) {
            throw new ApiError("订单商品不存在");
        }
        return goods;
    }

    /** The attributes an ordered item has, by attr_sort: the goods' own, overridden or added to by the contract's. */
    private static List<JSONObject> attrDefinitions(Req req, JSONObject order, JSONObject goods) {
        Map<String, JSONObject> attrs = new LinkedHashMap<>();
        JSONObject item = req.db().find("goods", "goods_id", goods.get("goods_id"));
        for (JSONObject attr : req.db().filter("goods_define_attrs", "goods_commonid", item == null ? null : item.get("goods_commonid"))) {
            attrs.put(attr.getString("attr_name"), attr);
        }
        JSONObject contract = req.db().find("contracts", "contracts_id", order.get("contracts_id"));
        String added = contract == null ? null : contract.getString("contracts_add_attr");
        for (Object attr : isEmpty(added) ? new JSONArray() : JSON.parseArray(added)) {
            attrs.put(((JSONObject) attr).getString("attr_name"), (JSONObject) attr);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject attr : attrs.values()) {
            JSONObject view = new JSONObject(true);
            for (String name : new String[] {"attr_name", "attr_sort", "attr_typename", "attr_typecontent",
                    "attr_type_ischeck", "attr_type_ischange"}) {
                view.put(name, attr.getString(name) == null ? "" : attr.getString(name));
            }
            list.add(view);
        }
        list.sort(Comparator.comparing((JSONObject attr) -> Values.dec(attr.getString("attr_sort"))));
        return list;
    }

    /** The item's attribute values {name: value} (empty when it has none). */
    private static JSONObject attrValues(JSONObject goods) {
        String text = MemberBuyAct.attributes(goods.getString("remark_json"));
        return text.isEmpty() ? new JSONObject(true) : JSON.parseObject(text, Feature.OrderedField);
    }

    /** A quantity without trailing zeros ("10", "2.5"). */
    private static String number(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * Whether the order belongs to the list tab: "" all, state_new awaiting payment, state_send
     * awaiting arrival (paid or shipped), state_arrive awaiting receipt, state_notakes awaiting
     * pickup (an order with a pickup code, paid or shipped), state_noeval done and not reviewed.
     */
    public static boolean inStateType(JSONObject order, String stateType) {
        String state = order.getString("order_state");
        boolean paid = "20".equals(state) || "30".equals(state);
        switch (stateType == null ? "" : stateType) {
            case "state_new":
                return "10".equals(state);
            case "state_send":
                return paid;
            case "state_arrive":
                return "35".equals(state);
            case "state_notakes":
                return paid && !isEmpty(order.getString("chain_code")) && !"0".equals(order.getString("chain_code"));
            case "state_noeval":
                return "40".equals(state) && !"1".equals(order.getString("evaluation_state"));
            default:
                return true;
        }
    }

    /** The order of the logged-in buyer named by order_id, or the refusal. */
    static JSONObject own(Req req) {
        return own(req, req.param("order_id"));
    }

    /** The logged-in buyer's order with that id (not deleted), or the refusal. */
    public static JSONObject own(Req req, String orderId) {
        JSONObject member = req.member();
        JSONObject order = req.db().find("orders", "order_id", orderId);
        if (order == null || !member.getString("member_id").equals(order.getString("buyer_id"))
                || "1".equals(order.getString("delete_state"))) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** Sets order_state and its state_desc. */
    static void setState(JSONObject order, String state) {
        order.put("order_state", state);
        order.put("state_desc", stateDesc(state));
    }

    static String stateDesc(String state) {
        switch (state) {
            case "0":
                return "已取消";
            case "10":
                return "待付款";
            case "20":
                return "待发货";
            case "30":
                return "已发货";
            case "35":
                return "待收货";
            case "40":
                return "交易完成";
            default:
                return "";
        }
    }

    /** The search: the key within the field that qtype names (goods names and contract fields looked up). */
    private static boolean matches(Db db, JSONObject order, String qtype, String key) {
        switch (qtype) {
            case "store_name":
                return contains(order.getString("store_name"), key);
            case "goods_name":
                for (JSONObject goods : db.filter("order_goods", "order_id", order.get("order_id"))) {
                    if (contains(goods.getString("goods_name"), key)) {
                        return true;
                    }
                }
                return false;
            case "contracts_name":
            case "contracts_sn":
                JSONObject contract = db.find("contracts", "contracts_id", order.get("contracts_id"));
                return contract != null && contains(contract.getString(qtype), key);
            default:
                return contains(order.getString("order_sn"), key);
        }
    }

    /** gjz 1 order time, 2 amount, 3 payment time, 4 finish time; order 1 ascending; newest first by default. */
    private static Comparator<JSONObject> sort(String gjz, String order) {
        String field;
        switch (gjz) {
            case "2":
                field = "order_amount";
                break;
            case "3":
                field = "payment_time";
                break;
            case "4":
                field = "finnshed_time";
                break;
            default:
                field = "add_time";
        }
        Comparator<JSONObject> ascending = Comparator.comparing((JSONObject row) -> Values.dec(row.getString(field)))
                .thenComparing(row -> Values.dec(row.getString("order_id")));
        return !gjz.isEmpty() && "1".equals(order) ? ascending : ascending.reversed();
    }

    /** The orders grouped by pay_sn, in the orders' order. */
    public static List<JSONObject> groups(List<JSONObject> orders) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject order : orders) {
            JSONObject group = groups.computeIfAbsent(order.getString("pay_sn"), paySn -> new JSONObject(true)
                    .fluentPut("pay_sn", paySn).fluentPut("orders", new ArrayList<JSONObject>()));
            ((List<JSONObject>) group.get("orders")).add(order);
        }
        return new ArrayList<>(groups.values());
    }

    /** An order_group_list item: its orders, and what is still to pay online. */
    public static JSONObject groupView(Req req, JSONObject group) {
        BigDecimal payAmount = BigDecimal.ZERO;
        JSONArray orderList = new JSONArray();
        for (JSONObject order : (List<JSONObject>) group.get("orders")) {
            if ("10".equals(order.getString("order_state")) && !"offline".equals(order.getString("payment_code"))) {
                payAmount = payAmount.add(Values.dec(order.getString("order_amount")));
            }
            orderList.add(orderView(req, order));
        }
        return new JSONObject(true).fluentPut("pay_sn", group.getString("pay_sn"))
                .fluentPut("pay_amount", Values.money(payAmount)).fluentPut("order_list", orderList);
    }

    /** An order as the order list shows it (the app's OrderList) with the actions its state offers. */
    public static JSONObject orderView(Req req, JSONObject order) {
        Db db = req.db();
        String state = order.getString("order_state");
        JSONObject contract = db.find("contracts", "contracts_id", order.get("contracts_id"));
        JSONObject view = new JSONObject(true);
        for (String name : new String[] {"order_id", "order_sn", "pay_sn", "store_id", "store_name", "contracts_id",
                "order_state", "order_amount", "shipping_fee", "payment_code"}) {
            view.put(name, order.getString(name));
        }
        view.put("state_desc", stateDesc(state));
        view.put("contracts_name", contract == null ? "" : contract.getString("contracts_name"));
        view.put("contracts_sn", contract == null ? "" : contract.getString("contracts_sn"));
        view.put("show_money_c", contract == null ? 0 : contract.getIntValue("show_money_c"));
        view.put("show_modify_amount", isEmpty(order.getString("new_order_amount")) ? 0 : 1);
        view.put("new_order_amount", order.getString("new_order_amount"));
        boolean fav = db.filter("favorites_order", row -> order.getString("order_id").equals(row.getString("fav_id"))
                && order.getString("buyer_id").equals(row.getString("member_id"))).size() > 0;
        view.put("fav_state", fav ? "1" : "2");
        view.put("if_delete", String.valueOf(DELETABLE.contains(state)));
        view.put("if_deliver", String.valueOf(!isEmpty(order.getString("shipping_code"))));
        view.put("if_shipment", String.valueOf(db.filter("shipments", "order_id", order.get("order_id")).size()));
        view.put("if_evaluation", String.valueOf("40".equals(state) && !"1".equals(order.getString("evaluation_state"))));
        view.put("if_evaluation_again", String.valueOf("40".equals(state) && "1".equals(order.getString("evaluation_state"))
                && !"1".equals(order.getString("evaluation_again_state"))));
        view.put("if_modify_attr", order.getBooleanValue("if_modify_attr"));
        JSONArray goodsList = new JSONArray();
        for (JSONObject goods : db.filter("order_goods", "order_id", order.get("order_id"))) {
            JSONObject line = goodsLine(req, goods);
            line.put("goods_image_url", req.url(goods.getString("goods_image")));
            goodsList.add(line);
        }
        view.put("extend_order_goods", goodsList);
        view.put("zengpin_list", zengpin(req, order));
        return view;
    }

    /** The order's details (the app's OrderInfo.order_info). */
    private static JSONObject infoView(Req req, JSONObject order) {
        Db db = req.db();
        String state = order.getString("order_state");
        boolean locked = !isEmpty(order.getString("lock_state")) && !"0".equals(order.getString("lock_state"));
        JSONObject view = orderView(req, order);
        view.remove("extend_order_goods");
        JSONObject store = db.find("stores", "store_id", order.get("store_id"));
        view.put("ownshop", store != null && "1".equals(store.getString("is_own_shop")));
        view.put("store_phone", store == null ? "" : store.getString("store_phone"));
        view.put("if_lock", locked);
        view.put("payment_name", paymentName(order.getString("payment_code")));
        view.put("order_message", order.getString("order_message"));
        view.put("kp_is_unite", order.getString("kp_is_unite"));
        view.put("invoice", invoice(db.find("invoices", "inv_id", order.get("inv_id"))));
        view.put("close_info", "0".equals(state) ? order.getJSONObject("close_info") : null);
        view.put("chain_code", order.getString("chain_code"));
        view.put("promotion_info_list", order.containsKey("promotion_info_list") ? order.get("promotion_info_list") : new JSONArray());
        JSONObject address = db.find("addresses", "address_id", order.get("address_id"));
        view.put("reciver_name", address == null ? "" : address.getString("true_name"));
        view.put("reciver_phone", address == null ? "" : address.getString("mob_phone"));
        view.put("reciver_addr", address == null ? "" : address.getString("area_info") + " " + address.getString("address"));
        view.put("order_tips", "10".equals(state) ? "请尽快付款，逾期未付款的订单将被取消" : "");
        for (String name : new String[] {"add_time", "payment_time", "confirm_order_time", "shipping_time", "finnshed_time"}) {
            view.put(name, time(order.getString(name)));
        }
        view.put("if_refund_cancel", "20".equals(state) && !locked);
        view.put("refund_amount", isEmpty(order.getString("refund_amount")) ? "0.00" : order.getString("refund_amount"));
        view.put("modify_amount_diff", isEmpty(order.getString("modify_amount_diff")) ? "0" : order.getString("modify_amount_diff"));
        boolean refundable = ("30".equals(state) || "35".equals(state) || "40".equals(state)) && !locked;
        JSONArray goodsList = new JSONArray();
        for (JSONObject goods : db.filter("order_goods", "order_id", order.get("order_id"))) {
            JSONObject line = goodsLine(req, goods);
            line.put("image_url", req.url(goods.getString("goods_image")));
            line.put("refund", refundable && isEmpty(goods.getString("refund_state")) ? 1 : 0);
            line.put("is_extend_refund", goods.getIntValue("is_extend_refund"));
            line.put("is_refund_all", goods.getIntValue("is_refund_all"));
            line.put("refund_money", isEmpty(goods.getString("refund_money")) ? "0.00" : goods.getString("refund_money"));
            line.put("lease_display", goods.getString("lease_json"));
            goodsList.add(line);
        }
        view.put("goods_list", goodsList);
        return view;
    }

    /** A goods line's fields common to the list and the details. */
    private static JSONObject goodsLine(Req req, JSONObject goods) {
        JSONObject line = new JSONObject(true);
        line.put("rec_id", goods.getString("order_goods_id"));
        for (String name : new String[] {"goods_id", "goods_name", "goods_price", "goods_num", "goods_spec", "remark",
                "remark_json", "lease_json", "addition_fee", "addition_explain", "modify_goods_price", "modify_goods_num"}) {
            line.put(name, goods.getString(name));
        }
        line.put("is_apply_attr", pendingApply(req, goods) != null);
        return line;
    }

    private static JSONArray zengpin(Req req, JSONObject order) {
        JSONArray list = new JSONArray();
        JSONArray gifts = order.getJSONArray("zengpin_list");
        for (int i = 0; gifts != null && i < gifts.size(); i++) {
            JSONObject goods = req.db().find("goods", "goods_id", gifts.getString(i));
            if (goods != null) {
                list.add(new JSONObject(true).fluentPut("goods_id", goods.getString("goods_id"))
                        .fluentPut("goods_image_url", req.url(goods.getString("goods_image"))));
            }
        }
        return list;
    }

    private static String paymentName(String code) {
        switch (code == null ? "" : code) {
            case "online":
                return "在线付款";
            case "offline":
                return "货到付款";
            case "predeposit":
                return "预存款支付";
            case "alipay":
                return "支付宝";
            case "wxpay":
                return "微信支付";
            default:
                return code;
        }
    }

    /** The invoice as the details show it: type, title (or company) and content. */
    private static String invoice(JSONObject inv) {
        if (inv == null) {
            return "";
        }
        boolean vat = "2".equals(inv.getString("inv_state"));
        return (vat ? "增值税发票 " + inv.getString("inv_company") : "普通发票 " + inv.getString("inv_title"))
                + " " + inv.getString("inv_content");
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean contains(String value, String key) {
        return value != null && value.contains(key);
    }

    /** Seconds as "yyyy-MM-dd HH:mm:ss" (China time); "" when absent. */
    static String time(String seconds) {
        if (isEmpty(seconds) || "0".equals(seconds)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
