package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_invoice, the member's saved invoices
 * (table {@code invoices}; inv_state "1" ordinary, "2" VAT; one default invoice per member) and the
 * invoice contents a buyer may choose (table {@code invoice_contents}).
 */
public final class MemberInvoiceAct {

    private MemberInvoiceAct() {
    }

    public static void register(Ops ops) {
        // POST key, inv_state (InvoiceListFragment)
        ops.add("member_invoice", "invoice_list", req -> {
            JSONObject member = req.member();
            JSONArray list = new JSONArray();
            for (JSONObject row : req.db().filter("invoices", "member_id", member.get("member_id"))) {
                if (req.param("inv_state").isEmpty() || row.getString("inv_state").equals(req.param("inv_state"))) {
                    list.add(row);
                }
            }
            return new JSONObject().fluentPut("invoice_list", list);
        });
        // POST key (InvoiceOrdActivity, InvoiceVatActivity, BillApplyAddActivity)
        ops.add("member_invoice", "invoice_content_list", req -> {
            req.member();
            JSONArray list = new JSONArray();
            for (JSONObject row : req.db().table("invoice_contents")) {
                list.add(row.getString("content"));
            }
            return new JSONObject().fluentPut("invoice_content_list", list);
        });
        // POST key, [id, is_default], invoice_type 1: inv_title_select (person|company), inv_title, inv_content;
        // invoice_type 2: inv_company, inv_code, inv_reg_addr, inv_reg_phone, inv_reg_bname,
        // inv_reg_baccount, inv_content2, inv_rec_name, inv_rec_mobphone, vregion, inv_goto_addr
        ops.add("member_invoice", "invoice_add", req -> {
            JSONObject member = req.member();
            JSONObject row;
            if (req.param("id").isEmpty()) {
                row = new JSONObject(true);
                row.put("member_id", member.getString("member_id"));
                row.put("is_default", "0");
            } else {
                row = own(req, member, req.param("id"));
            }
            if ("2".equals(req.param("invoice_type"))) {
                vat(req, row);
            } else {
                ordinary(req, row);
            }
            if (req.param("id").isEmpty()) {
                req.db().insert("invoices", "inv_id", row);
            } else if ("1".equals(req.param("is_default"))) {
                setDefault(req, member, row);
            }
            return new JSONObject().fluentPut("inv_id", row.getString("inv_id"));
        });
        // POST key, inv_id
        ops.add("member_invoice", "invoice_del", req -> {
            JSONObject row = own(req, req.member(), req.param("inv_id"));
            req.db().table("invoices").remove(row);
            return "1";
        });
        // POST key, inv_id: the member's only default invoice
        ops.add("member_invoice", "setIsdefault", req -> {
            JSONObject member = req.member();
            setDefault(req, member, own(req, member, req.param("inv_id")));
            return "1";
        });
    }

    private static JSONObject own(Req req, JSONObject member, String invId) {
        return req.db().own("invoices", "inv_id", invId, "member_id", member, "发票不存在");
    }

    private static void ordinary(Req req, JSONObject row) {
        boolean company = "company".equals(req.param("inv_title_select"));
        if (company && req.param("inv_title").trim().isEmpty()) {
            throw new ApiError("请输入发票抬头");
        }
        if (req.param("inv_content").trim().isEmpty()) {
            throw new ApiError("请选择发票内容");
        }
        row.put("inv_state", "1");
        row.put("inv_title", company ? req.param("inv_title").trim() : "个人");
        row.put("inv_content", req.param("inv_content"));
        for (String name : new String[] {"inv_company", "inv_code", "inv_reg_addr", "inv_reg_phone", "inv_reg_bname",
                "inv_reg_baccount", "inv_rec_name", "inv_rec_mobphone", "inv_rec_province", "inv_goto_addr"}) {
            row.put(name, "");
        }
    }

    private static void vat(Req req, JSONObject row) {
        String[] names = {"inv_company", "inv_code", "inv_reg_addr", "inv_reg_phone", "inv_reg_bname", "inv_reg_baccount",
                "inv_content2", "inv_rec_name", "inv_rec_mobphone", "vregion", "inv_goto_addr"};
        String[] messages = {"请输入单位名称", "请输入纳税人识别号", "请输入注册地址", "请输入注册电话", "请输入开户银行", "请输入银行账户",
                "请选择发票内容", "请输入收票人姓名", "请输入收票人手机号", "请选择收票人省份", "请输入送票地址"};
        for (int i = 0; i < names.length; i++) {
            if (req.param(names[i]).trim().isEmpty()) {
                throw new ApiError(messages[i]);
            }
        }
        row.put("inv_state", "2");
        row.put("inv_title", "");
        for (String name : new String[] {"inv_company", "inv_code", "inv_reg_addr", "inv_reg_phone", "inv_reg_bname",
                "inv_reg_baccount", "inv_rec_name", "inv_rec_mobphone", "inv_goto_addr"}) {
            row.put(name, req.param(name).trim());
        }
        row.put("inv_content", req.param("inv_content2"));
        row.put("inv_rec_province", req.param("vregion"));
    }

    private static void setDefault(Req req, JSONObject member, JSONObject row) {
        for (JSONObject other : req.db().filter("invoices", "member_id", member.get("member_id"))) {
            other.put("is_default", other == row ? "1" : "0");
        }
    }
}
