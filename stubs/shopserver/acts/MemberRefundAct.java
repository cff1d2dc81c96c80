package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_refund, the buyer's refund and return
 * applications and the refunds list (act=member_return, {@link MemberReturnAct}, has the returns).
 * <p>
 * Both are rows of {@code refunds}: buyer_id, order_id, order_goods_id ("0" for a whole-order refund),
 * refund_sn, refund_type (1 refund, 2 return), reason_id and reason_info, refund_amount, goods_num,
 * buyer_message, pic_info (uploaded file names), add_time; the seller's side: seller_state (1 awaiting
 * review, 2 agreed, 3 refused), seller_message, return_type (2 the goods come back, 1 the seller keeps
 * none), goods_state (1 awaiting the buyer's shipment, 2 shipped, 3 the seller says not received, 4
 * received), express_id, invoice_no, ship_time, delay_time; the platform's: refund_state (1 in
 * progress, 2 awaiting the platform, 3 done), admin_message and, once done, detail (the breakdown:
 * refund_code, pay_amount, contracts_amount, pd_amount, rcb_amount). The decisions are outside the
 * app (seed rows). Applying locks the order (lock_state counts the refunds in progress) and marks the
 * goods lines (refund_state), which hides their refund buttons in the order details; a done refund
 * is in the order's refund_amount and the line's refund_money. Reasons are {@code refund_reasons},
 * uploaded pictures {@code refund_pics}.
 */
public final class MemberRefundAct {

    private MemberRefundAct() {
    }

    public static void register(Ops ops) {
        // POST key, order_id, order_goods_id (OrderRefundActivity, one goods line): the line, its
        // order and the reasons
        ops.add("member_refund", "refund_form", req -> {
            JSONObject order = MemberOrderAct.own(req);
            JSONObject line = refundableLine(req, order);
            JSONObject goods = new JSONObject(true);
            for (String name : new String[] {"order_goods_id", "goods_id", "goods_name", "goods_price", "goods_num",
                    "goods_spec"}) {
                goods.put(name, line.getString(name));
            }
            goods.put("goods_img_360", req.url(line.getString("goods_image")));
            goods.put("goods_pay_price", payPrice(line).toPlainString());
            goods.put("store_id", order.getString("store_id"));
            JSONObject orderView = new JSONObject(true);
            for (String name : new String[] {"order_id", "order_sn", "order_amount", "store_id", "store_name"}) {
                orderView.put(name, order.getString(name));
            }
            orderView.put("show_money_c", showMoneyC(req.db(), order));
            JSONObject reasons = new JSONObject(true);
            for (JSONObject reason : req.db().table("refund_reasons")) {
                reasons.put(reason.getString("reason_id"), reason);
            }
            return new JSONObject(true).fluentPut("order", orderView).fluentPut("goods", goods)
                    .fluentPut("reason_list", reasons);
        });

        // multipart key, refund_pic (a photo for an application): its name to submit and its preview
        ops.add("member_refund", "upload_pic", req -> {
            JSONObject member = req.member();
            Req.Upload file = req.file("refund_pic");
            if (file == null || file.data.length == 0) {
                throw new ApiError("请选择图片");
            }
            String name = "refund_" + member.getString("member_id") + "_"
                    + (req.db().table("refund_pics").size() + 1) + ".jpg";
            req.db().table("refund_pics").add(new JSONObject(true).fluentPut("file_name", name)
                    .fluentPut("member_id", member.getString("member_id")).fluentPut("size", file.data.length));
            return new JSONObject(true).fluentPut("file_name", name).fluentPut("pic", picUrl(req, name));
        });

        // POST key, order_id, order_goods_id, refund_type (1 refund, 2 return), refund_amount,
        // goods_num (returns), reason_id (none for "other"), buyer_message, refund_pic[0..2]
        ops.add("member_refund", "refund_post", req -> {
            JSONObject order = MemberOrderAct.own(req);
            JSONObject line = refundableLine(req, order);
            String type = req.param("refund_type");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new ApiError("退款类型有误");
            }
            BigDecimal amount = Values.dec(req.param("refund_amount"));
            BigDecimal max = payPrice(line);
            if (amount.signum() <= 0) {
                throw new ApiError("请输入正确的退款金额");
            }
            if (amount.compareTo(max) > 0) {
                throw new ApiError("退款金额不能大于可退金额¥" + max.toPlainString());
            }
            int num = 0;
            if ("2".equals(type)) {
                num = req.intParam("goods_num", 0);
                if (num < 1 || num > line.getIntValue("goods_num")) {
                    throw new ApiError("退货数量不能大于购买数量" + line.getIntValue("goods_num"));
                }
            }
            String reasonInfo = "其他";
            if (!req.param("reason_id").isEmpty()) {
                JSONObject reason = req.db().find("refund_reasons", "reason_id", req.param("reason_id"));
                if (reason == null) {
                    throw new ApiError("退款原因有误");
                }
                reasonInfo = reason.getString("reason_info");
            }
            JSONObject refund = apply(req, order, line.getString("order_goods_id"), type, reasonInfo,
                    Values.money(amount), String.valueOf(num));
            refund.put("return_type", "2".equals(type) ? "2" : "1");
            refund.put("goods_state", "2".equals(type) ? "1" : "0");
            line.put("refund_state", "1");
            return "1";
        });

        // POST key, order_id, buyer_message, refund_pic[0..2]: a paid order not yet shipped, all of it
        ops.add("member_refund", "refund_all_post", req -> {
            JSONObject order = MemberOrderAct.own(req);
            if (!"20".equals(order.getString("order_state")) || locked(order)) {
                throw new ApiError("该订单不能申请退款");
            }
            JSONObject refund = apply(req, order, "0", "1", "取消订单，全部退款",
                    Values.money(Values.dec(order.getString("order_amount"))), "0");
            refund.put("return_type", "1");
            refund.put("goods_state", "0");
            for (JSONObject line : req.db().filter("order_goods", "order_id", order.get("order_id"))) {
                line.put("refund_state", "1");
            }
            return "1";
        });

        // POST key, type (order_sn | refund_sn | goods_name), k, curpage, page: the buyer's refunds, newest first
        ops.add("member_refund", "get_refund_list", req -> {
            Page page = Page.of(req, search(req, "1"));
            JSONArray list = new JSONArray();
            for (JSONObject refund : page.rows()) {
                JSONObject view = listView(req, refund);
                JSONArray goodsList = new JSONArray();
                for (JSONObject line : lines(req.db(), refund)) {
                    goodsList.add(new JSONObject(true).fluentPut("goods_id", line.getString("goods_id"))
                            .fluentPut("goods_name", line.getString("goods_name"))
                            .fluentPut("goods_spec", line.getString("goods_spec")).fluentPut("remark", line.getString("remark"))
                            .fluentPut("goods_img_360", req.url(line.getString("goods_image"))));
                }
                view.put("goods_list", goodsList);
                list.add(view);
            }
            return page.datas(new JSONObject().fluentPut("refund_list", list));
        });

        // POST key, refund_id
        ops.add("member_refund", "get_refund_info", req -> {
            JSONObject refund = own(req, req.param("refund_id"), "1");
            JSONObject view = infoView(req, refund);
            return new JSONObject(true).fluentPut("refund", view).fluentPut("pic_list", picList(req, refund))
                    .fluentPut("detail_array", detail(refund));
        });
    }

    /** The order's goods line named by order_goods_id if a refund or return may be applied for, or the refusal. */
    private static JSONObject refundableLine(Req req, JSONObject order) {
        JSONObject line = req.db().find("order_goods", "order_goods_id", req.param("order_goods_id"));
        if (line == null || !order.getString("order_id").equals(line.getString("order_id"))) {
            throw new ApiError("订单商品不存在");
        }
        String state = order.getString("order_state");
        if (!("30".equals(state) || "35".equals(state) || "40".equals(state)) || locked(order)
                || !MemberOrderAct.isEmpty(line.getString("refund_state"))) {
            throw new ApiError("该商品不能申请退款退货");
        }
        return line;
    }

    /** A new application of the buyer for the order (its pictures checked), which locks the order. */
    private static JSONObject apply(Req req, JSONObject order, String orderGoodsId, String type, String reasonInfo,
                                    String amount, String num) {
        String message = req.param("buyer_message").trim();
        if (message.isEmpty()) {
            throw new ApiError("请填写退款说明");
        }
        JSONArray pics = new JSONArray();
        for (int i = 0; i < 3; i++) {
            String name = req.param("refund_pic[" + i + "]");
            if (name.isEmpty()) {
                continue;
            }
            List<JSONObject> uploaded = req.db().filter("refund_pics", pic -> name.equals(pic.getString("file_name"))
                    && order.getString("buyer_id").equals(pic.getString("member_id")));
            if (uploaded.isEmpty()) {
                throw new ApiError("图片不存在，请重新上传");
            }
            pics.add(name);
        }
        JSONObject refund = new JSONObject(true);
        refund.put("buyer_id", order.getString("buyer_id"));
        refund.put("order_id", order.getString("order_id"));
        refund.put("order_goods_id", orderGoodsId);
        refund.put("refund_type", type);
        refund.put("reason_id", req.param("reason_id"));
        refund.put("reason_info", reasonInfo);
        refund.put("refund_amount", amount);
        refund.put("goods_num", num);
        refund.put("buyer_message", message);
        refund.put("pic_info", pics);
        refund.put("seller_state", "1");
        refund.put("refund_state", "1");
        refund.put("add_time", Values.now());
        req.db().insert("refunds", "refund_id", refund);
        refund.put("refund_sn", String.format("6%015d", refund.getLongValue("refund_id")));
        order.put("lock_state", String.valueOf(order.getIntValue("lock_state") + 1));
        return refund;
    }

    /** Whether a refund or return of the order is in progress. */
    static boolean locked(JSONObject order) {
        return order.getIntValue("lock_state") > 0;
    }

    /** What the buyer paid for the line: goods_pay_price if kept, else price times quantity. */
    private static BigDecimal payPrice(JSONObject line) {
        if (!MemberOrderAct.isEmpty(line.getString("goods_pay_price"))) {
            return Values.dec(line.getString("goods_pay_price")).setScale(2, RoundingMode.HALF_UP);
        }
        return Values.dec(line.getString("goods_price")).multiply(Values.dec(line.getString("goods_num")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /** 1 when the order's contract hides its prices. */
    private static int showMoneyC(Db db, JSONObject order) {
        JSONObject contract = db.find("contracts", "contracts_id", order.get("contracts_id"));
        return contract == null ? 0 : contract.getIntValue("show_money_c");
    }

    /**
     * The buyer's applications of the type (1 refunds, 2 returns), newest first, matching the keyword
     * k within the field that type names (order_sn, refund_sn or goods_name).
     */
    static List<JSONObject> search(Req req, String refundType) {
        JSONObject member = req.member();
        Db db = req.db();
        String k = req.param("k").trim();
        String field = req.param("type");
        List<JSONObject> found = db.filter("refunds", refund -> member.getString("member_id").equals(refund.getString("buyer_id"))
                && refundType.equals(refund.getString("refund_type")) && (k.isEmpty() || matches(db, refund, field, k)));
        found.sort(Comparator.comparing((JSONObject refund) -> refund.getLongValue("refund_id")).reversed());
        return found;
    }

    private static boolean matches(Db db, JSONObject refund, String field, String k) {
        if ("refund_sn".equals(field)) {
            return refund.getString("refund_sn").contains(k);
        }
        if ("goods_name".equals(field)) {
            for (JSONObject line : lines(db, refund)) {
                if (line.getString("goods_name").contains(k)) {
                    return true;
                }
            }
            return false;
        }
        JSONObject order = db.find("orders", "order_id", refund.get("order_id"));
        return order != null && order.getString("order_sn").contains(k);
    }

    /** The goods lines the application is for (all of the order's for a whole-order refund). */
    static List<JSONObject> lines(Db db, JSONObject refund) {
        if ("0".equals(refund.getString("order_goods_id"))) {
            return db.filter("order_goods", "order_id", refund.get("order_id"));
        }
        return db.filter("order_goods", "order_goods_id", refund.get("order_goods_id"));
    }

    /** The buyer's application of the type with that id, or the refusal. */
    static JSONObject own(Req req, String refundId, String refundType) {
        JSONObject member = req.member();
        JSONObject refund = req.db().find("refunds", "refund_id", refundId);
        if (refund == null || !member.getString("member_id").equals(refund.getString("buyer_id"))
                || !refundType.equals(refund.getString("refund_type"))) {
            throw new ApiError("2".equals(refundType) ? "退货记录不存在" : "退款记录不存在");
        }
        return refund;
    }

    /** A list row's fields common to refunds and returns. */
    static JSONObject listView(Req req, JSONObject refund) {
        JSONObject order = req.db().find("orders", "order_id", refund.get("order_id"));
        JSONObject view = new JSONObject(true);
        view.put("refund_id", refund.getString("refund_id"));
        view.put("refund_sn", refund.getString("refund_sn"));
        view.put("store_name", order.getString("store_name"));
        view.put("order_sn", order.getString("order_sn"));
        view.put("seller_state", sellerState(refund));
        view.put("add_time", MemberOrderAct.time(refund.getString("add_time")));
        view.put("refund_amount", refund.getString("refund_amount"));
        view.put("show_money_c", showMoneyC(req.db(), order));
        return view;
    }

    /** The details' fields common to refunds and returns. */
    static JSONObject infoView(Req req, JSONObject refund) {
        JSONObject order = req.db().find("orders", "order_id", refund.get("order_id"));
        JSONObject view = new JSONObject(true);
        for (String name : new String[] {"refund_sn", "reason_info", "refund_amount", "buyer_message", "seller_message",
                "admin_message"}) {
            view.put(name, refund.getString(name));
        }
        view.put("show_money_c", showMoneyC(req.db(), order));
        view.put("seller_state", sellerState(refund));
        view.put("admin_state", adminState(refund));
        return view;
    }

    private static String sellerState(JSONObject refund) {
        switch (refund.getString("seller_state")) {
            case "2":
                return "同意";
            case "3":
                return "不同意";
            default:
                return "待审核";
        }
    }

    private static String adminState(JSONObject refund) {
        switch (refund.getString("refund_state")) {
            case "2":
                return "待平台确认";
            case "3":
                return "已完成";
            default:
                return "处理中";
        }
    }

    /** The application's pictures as links. */
    static JSONArray picList(Req req, JSONObject refund) {
        JSONArray list = new JSONArray();
        JSONArray pics = refund.getJSONArray("pic_info");
        for (int i = 0; pics != null && i < pics.size(); i++) {
            list.add(picUrl(req, pics.getString(i)));
        }
        return list;
    }

    private static String picUrl(Req req, String name) {
        return req.url("/img/refund/" + name);
    }

    /** The breakdown of a done refund, or an empty array. */
    static Object detail(JSONObject refund) {
        JSONObject detail = refund.getJSONObject("detail");
        return detail == null ? new JSONArray() : detail;
    }
}
