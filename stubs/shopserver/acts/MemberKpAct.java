package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;
import shopserver.TopLevel;

import static shopserver.acts.MemberContractsAct.money;

/**
 * Stand-in shop server (replaces the app's backend): act=member_kp, the member's invoice-issuing
 * applications (开票申请) for the orders of one store.
 * <p>
 * An application is a row of {@code kp} (member_id, store_id, kp_type 1 by amount / 2 by order, the
 * invoice: inv_type 1 ordinary / 2 VAT and the inv_* fields, copied from a saved invoice or typed in;
 * kp_status 0 draft, 1 submitted for review, 2 approved, 3 issued, with shenqing_time, check_time,
 * kp_time, inv_no, express_name, express_no); its orders and amounts are rows of {@code kp_orders}
 * (kp_id, order_id, kp_money). The member edits, deletes and submits drafts; the store moves them on.
 * <p>
 * An order can be invoiced once paid (order_state 20, 30, 35 or 40): what can still be invoiced is
 * order_amount − the amounts of all its applications (drafts too) − refund_amount. An amount above
 * that, or not above 0, is refused.
 */
public final class MemberKpAct {

    private static final List<String> PAID = Arrays.asList("20", "30", "35", "40");
    private static final String[] INVOICE_FIELDS = {"inv_title", "inv_content", "inv_company", "inv_code",
            "inv_reg_addr", "inv_reg_phone", "inv_reg_bname", "inv_reg_baccount"};
    private static final String[] RECIPIENT_FIELDS = {"inv_rec_name", "inv_rec_mobphone", "inv_rec_province",
            "inv_goto_addr"};

    private MemberKpAct() {
    }

    public static void register(Ops ops) {
        // BillSelectShopActivity: the stores whose orders the member can still invoice
        ops.add("member_kp", "store_list", req -> {
            JSONObject member = req.member();
            Map<String, JSONObject> stores = new LinkedHashMap<>();
            for (JSONObject order : invoiceable(req.db(), member)) {
                JSONObject store = req.db().find("stores", "store_id", order.get("store_id"));
                stores.putIfAbsent(order.getString("store_id"), new JSONObject(true)
                        .fluentPut("store_id", order.getString("store_id"))
                        .fluentPut("store_name", store == null ? order.getString("store_name") : store.getString("store_name")));
            }
            return new JSONArray(new ArrayList<Object>(stores.values()));
        });

        // BillApplyFragment: POST key, kp_status ("" all), curpage, page; the newest first
        ops.add("member_kp", "kp_list", req -> {
            JSONObject member = req.member();
            String status = req.param("kp_status");
            List<JSONObject> rows = req.db().filter("kp", kp -> kp.getString("member_id").equals(member.getString("member_id"))
                    && (status.isEmpty() || status.equals(kp.getString("kp_status"))));
            rows.sort(Comparator.comparing((JSONObject kp) -> kp.getLongValue("kp_id")).reversed());
            Page page = Page.of(req, rows);
            JSONArray list = new JSONArray();
            for (JSONObject kp : page.rows()) {
                list.add(listRow(req.db(), kp));
            }
            return page.datas(new JSONObject().fluentPut("kp_list", list));
        });

        // BillApplyAddActivity after choosing a store: POST key, store_id
        ops.add("member_kp", "kp_add_list", req -> {
            JSONObject member = req.member();
            JSONObject store = store(req);
            JSONArray invoices = new JSONArray();
            for (JSONObject invoice : req.db().filter("invoices", "member_id", member.get("member_id"))) {
                JSONObject row = new JSONObject(true);
                row.put("inv_id", invoice.getString("inv_id"));
                row.put("inv_state", typeName(invoice.getString("inv_state")));
                for (String field : INVOICE_FIELDS) {
                    row.put(field, invoice.getString(field));
                }
                for (String field : RECIPIENT_FIELDS) {
                    row.put(field, invoice.getString(field));
                }
                invoices.add(row);
            }
            JSONArray contracts = new JSONArray();
            for (JSONObject contract : req.db().filter("contracts", "buyer_id", member.get("member_id"))) {
                if (contract.getString("store_id").equals(store.getString("store_id"))) {
                    contracts.add(new JSONObject(true).fluentPut("contracts_id", contract.getString("contracts_id"))
                            .fluentPut("contracts_name", contract.getString("contracts_name")));
                }
            }
            String limit = store.getString("kp_limit_money");
            JSONObject fields = new JSONObject(true);
            fields.put("inv_list", invoices);
            fields.put("store_info", new JSONObject().fluentPut("kp_limit_money", limit == null ? "0.00" : limit));
            fields.put("contracts", contracts);
            return new TopLevel(fields);
        });

        // BillSelectOrderActivity: POST key, store_id, type (0 orders that can still be invoiced, 1 done
        // orders with nothing invoiced yet), contracts_id, order_sn, curpage, page; the newest first
        ops.add("member_kp", "add_order_list", req -> {
            JSONObject member = req.member();
            String sn = req.param("order_sn").trim();
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject order : invoiceable(req.db(), member)) {
                if (order.getString("store_id").equals(req.param("store_id"))
                        && (!"1".equals(req.param("type")) || "40".equals(order.getString("order_state"))
                                && kpTotal(req.db(), order).signum() == 0)
                        && (req.param("contracts_id").isEmpty() || req.param("contracts_id").equals(order.getString("contracts_id")))
                        && order.getString("order_sn").contains(sn)) {
                    orders.add(order);
                }
            }
            orders.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("add_time")).reversed());
            Page page = Page.of(req, orders);
            JSONArray list = new JSONArray();
            for (JSONObject order : page.rows()) {
                list.add(orderRow(req.db(), order, null));
            }
            return page.datas(new JSONObject().fluentPut("order_list", list));
        });

        // BillApplyAddActivity: POST key, store_id, inv (a saved invoice's id, "0" for the typed one),
        // kp_type, orders_data [{order_id, kp_money}], inv_type and the inv_* fields for "0", the
        // recipient fields otherwise
        ops.add("member_kp", "kp_add_save", req -> {
            JSONObject member = req.member();
            JSONObject store = store(req);
            JSONObject kp = new JSONObject(true);
            kp.put("member_id", member.getString("member_id"));
            kp.put("store_id", store.getString("store_id"));
            kp.put("kp_type", "2".equals(req.param("kp_type")) ? "2" : "1");
            if ("0".equals(req.param("inv", "0"))) {
                typedInvoice(req, kp);
            } else {
                JSONObject invoice = req.db().find("invoices", "inv_id", req.param("inv"));
                if (invoice == null || !invoice.getString("member_id").equals(member.getString("member_id"))) {
                    throw new ApiError("发票不存在");
                }
                kp.put("inv_type", invoice.getString("inv_state"));
                for (String field : INVOICE_FIELDS) {
                    kp.put(field, invoice.getString(field));
                }
                for (String field : RECIPIENT_FIELDS) {
                    kp.put(field, req.param(field));
                }
            }
            Map<JSONObject, BigDecimal> amounts = new LinkedHashMap<>();
            for (Object item : ordersData(req)) {
                JSONObject data = (JSONObject) item;
                JSONObject order = req.db().find("orders", "order_id", data.get("order_id"));
                if (order == null || !order.getString("store_id").equals(store.getString("store_id"))
                        || !invoiceable(req.db(), member).contains(order)) {
                    throw new ApiError("订单不存在");
                }
                amounts.put(order, checkAmount(order, data.getString("kp_money"), available(req.db(), order)));
            }
            for (String field : new String[] {"shenqing_time", "check_time", "kp_time", "inv_no", "express_name", "express_no"}) {
                kp.put(field, "");
            }
            kp.put("kp_status", "0");
            kp.put("add_time", Values.now());
            req.db().insert("kp", "kp_id", kp);
            addOrders(req.db(), kp, amounts);
            return "1";
        });

        // BillApplyAddActivity in edit mode: POST key, kp_id
        ops.add("member_kp", "kp_edit_list", req -> {
            JSONObject kp = own(req);
            JSONObject fields = new JSONObject(true);
            for (String field : new String[] {"store_id", "kp_type", "inv_type"}) {
                fields.put(field, kp.getString(field));
            }
            for (String field : INVOICE_FIELDS) {
                fields.put(field, kp.getString(field));
            }
            for (String field : RECIPIENT_FIELDS) {
                fields.put(field, kp.getString(field));
            }
            JSONArray orders = new JSONArray();
            for (JSONObject line : req.db().filter("kp_orders", "kp_id", kp.get("kp_id"))) {
                JSONObject order = req.db().find("orders", "order_id", line.get("order_id"));
                orders.add(orderRow(req.db(), order, line));
            }
            fields.put("extend_order_info", orders);
            return new TopLevel(fields);
        });

        // BillApplyAddActivity in edit mode: POST key, kp_id, kp_type, orders_data [{order_id, kp_money,
        // once_kp_money}], inv_type and the inv_* fields; a draft only
        ops.add("member_kp", "kp_edit_save", req -> {
            JSONObject kp = draft(req, "只能编辑待申请的开票申请");
            Map<JSONObject, BigDecimal> amounts = new LinkedHashMap<>();
            for (Object item : ordersData(req)) {
                JSONObject data = (JSONObject) item;
                JSONObject line = null;
                for (JSONObject own : req.db().filter("kp_orders", "kp_id", kp.get("kp_id"))) {
                    line = own.getString("order_id").equals(data.getString("order_id")) ? own : line;
                }
                if (line == null) {
                    throw new ApiError("订单不存在");
                }
                JSONObject order = req.db().find("orders", "order_id", line.get("order_id"));
                BigDecimal rest = available(req.db(), order).add(money(line.getString("kp_money")));
                amounts.put(order, checkAmount(order, data.getString("kp_money"), rest));
            }
            kp.put("kp_type", "2".equals(req.param("kp_type")) ? "2" : "1");
            typedInvoice(req, kp);
            req.db().delete("kp_orders", "kp_id", kp.get("kp_id"));
            addOrders(req.db(), kp, amounts);
            return "1";
        });

        // BillApplyFragment, BillApplyDetailsActivity: POST key, kp_id; a draft only, its amounts are freed
        ops.add("member_kp", "kp_del", req -> {
            JSONObject kp = draft(req, "只能删除待申请的开票申请");
            req.db().delete("kp_orders", "kp_id", kp.get("kp_id"));
            req.db().table("kp").remove(kp);
            return "1";
        });

        // BillApplyFragment, BillApplyDetailsActivity: POST key, kp_id; the draft goes to review
        ops.add("member_kp", "apply", req -> {
            JSONObject kp = draft(req, "该开票申请已提交");
            kp.put("kp_status", "1");
            kp.put("shenqing_time", Values.now());
            return "1";
        });

        // BillApplyDetailsActivity: POST key, kp_id; the application's orders
        ops.add("member_kp", "order_list", req -> {
            JSONObject kp = own(req);
            JSONArray orders = new JSONArray();
            for (JSONObject line : req.db().filter("kp_orders", "kp_id", kp.get("kp_id"))) {
                JSONObject order = req.db().find("orders", "order_id", line.get("order_id"));
                JSONObject row = orderRow(req.db(), order, line);
                List<String> names = new ArrayList<>();
                for (JSONObject goods : req.db().filter("order_goods", "order_id", order.get("order_id"))) {
                    names.add(goods.getString("goods_name"));
                }
                row.put("goods_name", String.join("、", names));
                orders.add(row);
            }
            return new JSONObject().fluentPut("order_list", orders);
        });
    }

    /** The member's paid orders that still have something to invoice, in table order. */
    private static List<JSONObject> invoiceable(Db db, JSONObject member) {
        return db.filter("orders", order -> member.getString("member_id").equals(order.getString("buyer_id"))
                && PAID.contains(order.getString("order_state")) && available(db, order).signum() > 0);
    }

    /** What all the member's applications ask to invoice of the order (drafts included). */
    private static BigDecimal kpTotal(Db db, JSONObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : db.filter("kp_orders", "order_id", order.get("order_id"))) {
            total = total.add(money(line.getString("kp_money")));
        }
        return total;
    }

    /** order_amount − what the applications ask − refund_amount. */
    private static BigDecimal available(Db db, JSONObject order) {
        return money(order.getString("order_amount")).subtract(kpTotal(db, order)).subtract(money(order.getString("refund_amount")));
    }

    /** The amount asked for the order, refused as the app words it when not above 0 or above {@code rest}. */
    private static BigDecimal checkAmount(JSONObject order, String asked, BigDecimal rest) {
        BigDecimal amount = money(asked);
        if (amount.signum() <= 0) {
            throw new ApiError("订单号" + order.getString("order_sn") + "开票金额不能小于等于0");
        }
        if (amount.compareTo(rest) > 0) {
            throw new ApiError("订单号" + order.getString("order_sn") + "开票金额不能大于可开票金额");
        }
        return amount;
    }

    /** The orders_data parameter (a JSON array); refused when it names no order. */
    private static JSONArray ordersData(Req req) {
        try {
            JSONArray data = JSON.parseArray(req.param("orders_data"));
            if (data != null && !data.isEmpty()) {
                return data;
            }
        } catch (JSONException | ClassCastException e) {
            // refused below
        }
        throw new ApiError("请选择订单信息");
    }

    private static void addOrders(Db db, JSONObject kp, Map<JSONObject, BigDecimal> amounts) {
        for (Map.Entry<JSONObject, BigDecimal> entry : amounts.entrySet()) {
            db.table("kp_orders").add(new JSONObject(true).fluentPut("kp_id", kp.getString("kp_id"))
                    .fluentPut("order_id", entry.getKey().getString("order_id")).fluentPut("kp_money", Values.money(entry.getValue())));
        }
    }

    /**
     * The invoice typed into the form: inv_type 1 with title and content, or 2 with the company's
     * details and content (the app sends only the fields of its type); the recipient.
     */
    private static void typedInvoice(Req req, JSONObject kp) {
        kp.put("inv_type", "2".equals(req.param("inv_type")) ? "2" : "1");
        for (String field : INVOICE_FIELDS) {
            kp.put(field, req.param(field));
        }
        for (String field : RECIPIENT_FIELDS) {
            kp.put(field, req.param(field));
        }
    }

    private static JSONObject store(Req req) {
        JSONObject store = req.db().find("stores", "store_id", req.param("store_id"));
        if (store == null) {
            throw new ApiError("请选择店铺");
        }
        return store;
    }

    /** The member's application named by kp_id. */
    private static JSONObject own(Req req) {
        return req.db().own("kp", "kp_id", req.param("kp_id"), "member_id", req.member(), "开票申请不存在");
    }

    /** The member's application named by kp_id while it is a draft; refused with the message otherwise. */
    private static JSONObject draft(Req req, String notDraft) {
        JSONObject kp = own(req);
        if (!"0".equals(kp.getString("kp_status"))) {
            throw new ApiError(notDraft);
        }
        return kp;
    }

    private static String typeName(String invState) {
        return "2".equals(invState) ? "增值税发票" : "普通发票";
    }

    /** An application as the list shows it: its type's name, content and total amount. */
    private static JSONObject listRow(Db db, JSONObject kp) {
        JSONObject row = new JSONObject(true);
        row.put("kp_id", kp.getString("kp_id"));
        row.put("inv_type", typeName(kp.getString("inv_type")));
        row.put("content", "2".equals(kp.getString("inv_type")) ? kp.getString("inv_content")
                : kp.getString("inv_title") + " " + kp.getString("inv_content"));
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : db.filter("kp_orders", "kp_id", kp.get("kp_id"))) {
            total = total.add(money(line.getString("kp_money")));
        }
        row.put("kp_money", Values.money(total));
        for (String field : new String[] {"kp_status", "shenqing_time", "check_time", "kp_time", "inv_no", "store_id",
                "express_name", "express_no"}) {
            row.put(field, kp.getString(field));
        }
        return row;
    }

    /**
     * An order with its amounts: kp_money what all applications ask of it; with the application's
     * line, once_kp_money what this one asks.
     */
    private static JSONObject orderRow(Db db, JSONObject order, JSONObject line) {
        JSONObject row = new JSONObject(true);
        for (String field : new String[] {"order_id", "order_sn", "add_time", "order_amount"}) {
            row.put(field, order.getString(field));
        }
        row.put("kp_money", Values.money(kpTotal(db, order)));
        row.put("refund_amount", Values.money(money(order.getString("refund_amount"))));
        row.put("modify_amount_diff", Values.money(money(order.getString("modify_amount_diff"))));
        if (line != null) {
            row.put("once_kp_money", line.getString("kp_money"));
        }
        return row;
    }
}
