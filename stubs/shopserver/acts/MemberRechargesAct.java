package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_recharges, the member's write-offs
 * (冲账) of contracts: a repayment by bill of exchange or cash, recorded with its voucher picture in
 * {@code contracts_recharge}. A record is 0 待提交 (the member may edit, submit or delete it),
 * 1 待审核 (submitted; the seller audits it outside the app), 2 已通过 (the seller has added it to the
 * contract's paid_money), 3 未通过 (the member may edit it again, which makes it 待提交, or delete it).
 * Dates are kept as seconds. The list filters {@code state_type}: "" all, state_new, state_submit,
 * state_pass, state_refuse.
 */
public final class MemberRechargesAct {

    private static final String[] STATE_DESC = {"待提交", "待审核", "已通过", "未通过"};
    private static final Map<String, String> STATE_TYPES = new LinkedHashMap<>();

    static {
        STATE_TYPES.put("state_new", "0");
        STATE_TYPES.put("state_submit", "1");
        STATE_TYPES.put("state_pass", "2");
        STATE_TYPES.put("state_refuse", "3");
    }

    private MemberRechargesAct() {
    }

    public static void register(Ops ops) {
        // ContractRechFragment: one tab's records, of one contract when contracts_id is given, with
        // search_key in the field named by type (contracts_sn, store_name, contracts_name); paged
        ops.add("member_recharges", "recharge_list", req -> {
            JSONObject member = req.member();
            String state = STATE_TYPES.get(req.param("state_type"));
            String key = req.param("search_key").trim();
            String field = req.param("type", "contracts_sn");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : req.db().filter("contracts_recharge", "member_id", member.get("member_id"))) {
                JSONObject row = row(req, member, record);
                if ((state == null && !req.param("state_type").isEmpty()) || (state != null && !state.equals(record.getString("state")))
                        || (!req.param("contracts_id").isEmpty() && !req.param("contracts_id").equals(record.getString("contracts_id")))
                        || (!key.isEmpty() && !String.valueOf(row.getString(field)).contains(key))) {
                    continue;
                }
                rows.add(0, row);
            }
            return Page.of(req, rows);
        });

        // Submit a new record for the seller's audit
        ops.add("member_recharges", "recharge_sub", req -> {
            JSONObject record = own(req, req.member());
            if (!"0".equals(record.getString("state"))) {
                throw new ApiError("该记录不能提交");
            }
            record.put("state", "1");
            return "1";
        });

        ops.add("member_recharges", "recharge_del", req -> {
            JSONObject record = own(req, req.member());
            if (!"0".equals(record.getString("state")) && !"3".equals(record.getString("state"))) {
                throw new ApiError("该记录不能删除");
            }
            req.db().delete("contracts_recharge", "id", record.get("id"));
            return "1";
        });

        // ContrAddRepActivity: add a record, or edit one (id) that is new or refused
        ops.add("member_recharges", "recharge_add", req -> {
            JSONObject member = req.member();
            JSONObject contract = MemberContractsAct.own(req, member);
            if (contract.getIntValue("is_lyzgs") == 1) {
                throw new ApiError("该合同不能冲账");
            }
            if (contract.getIntValue("contracts_state") < Integer.parseInt(MemberContractsAct.IN_EFFECT)) {
                throw new ApiError("合同未生效，不能冲账");
            }
            BigDecimal amount = MemberContractsAct.money(req.param("ct_amount"));
            if (amount.signum() <= 0) {
                throw new ApiError("还款金额必须大于0");
            }
            MemberContractsAct.checkPayPassword(member, req.param("password"));
            if (!SellerContractsAct.RECHARGE_TYPES.containsKey(req.param("recharge_type"))) {
                throw new ApiError("请选择还款方式");
            }
            JSONObject upload = req.db().find("recharge_pics", "file_name", req.param("recharge_pic"));
            if (upload == null || !upload.getString("member_id").equals(member.getString("member_id"))) {
                throw new ApiError("请选择上传凭证");
            }
            JSONObject values = new JSONObject(true);
            for (String[] text : new String[][] {{"drawer", "drawer", "请输入开票人"}, {"Issuing_bank", "issuing_bank", "请输入开票银行"},
                    {"draft_no", "draft_no", "请输入汇票号"}, {"endorsee", "endorsee", "请输入被背书人"}}) {
                if (req.param(text[0]).trim().isEmpty()) {
                    throw new ApiError(text[2]);
                }
                values.put(text[1], req.param(text[0]).trim());
            }
            for (String[] date : new String[][] {{"writeoff_time", "writeoff_time"}, {"Issuing_time", "issuing_time"},
                    {"acceptance_time", "acceptance_time"}, {"endorsement_time", "endorsement_time"}}) {
                values.put(date[1], seconds(req.param(date[0])));
            }
            values.put("amount", Values.money(amount));
            values.put("recharge_type", req.param("recharge_type"));
            values.put("file_name", upload.getString("file_name"));
            values.put("recharge_pic", upload.getString("pic"));
            values.put("state", "0");
            if (req.param("id").isEmpty()) {
                values.put("contracts_id", contract.getString("contracts_id"));
                values.put("member_id", member.getString("member_id"));
                values.put("add_time", Values.now());
                values.put("admin_name", "");
                values.put("remark", "");
                req.db().insert("contracts_recharge", "id", values);
            } else {
                JSONObject record = own(req, member);
                if (!"0".equals(record.getString("state")) && !"3".equals(record.getString("state"))) {
                    throw new ApiError("该记录不能修改");
                }
                if (!record.getString("contracts_id").equals(contract.getString("contracts_id"))) {
                    throw new ApiError("冲账记录不存在");
                }
                record.putAll(values);
            }
            return "1";
        });

        // ContrAddRepActivity: the contract's figures (as ReceiverSum reads them)
        ops.add("member_recharges", "getContractOrderInfo", req -> {
            JSONObject contract = MemberContractsAct.own(req, req.member());
            JSONObject figures = MemberContractsAct.figures(req.db(), contract);
            figures.remove("days");
            return figures;
        });
    }

    private static JSONObject own(Req req, JSONObject member) {
        return req.db().own("contracts_recharge", "id", req.param("id"), "member_id", member, "冲账记录不存在");
    }

    /** A record as the app reads it: its contract's names, state and the actions it allows. */
    private static JSONObject row(Req req, JSONObject member, JSONObject record) {
        JSONObject contract = req.db().find("contracts", "contracts_id", record.get("contracts_id"));
        JSONObject row = new JSONObject(true);
        row.put("id", record.getString("id"));
        row.put("contracts_id", record.getString("contracts_id"));
        row.put("contracts_sn", contract.getString("contracts_sn"));
        row.put("contracts_name", contract.getString("contracts_name"));
        row.put("store_name", contract.getString("store_name"));
        row.put("member_name", member.getString("member_name"));
        for (String field : new String[] {"admin_name", "amount", "add_time", "remark", "recharge_type", "file_name",
                "writeoff_time", "drawer", "issuing_bank", "draft_no", "issuing_time", "acceptance_time", "endorsee",
                "endorsement_time"}) {
            row.put(field, record.getString(field));
        }
        row.put("recharge_method", record.getString("recharge_type"));
        row.put("recharge_pic", req.url(record.getString("recharge_pic")));
        int state = record.getIntValue("state");
        row.put("state_desc", STATE_DESC[state]);
        row.put("if_detail", state >= 2);
        row.put("if_modify", state == 0 || state == 3);
        row.put("if_sub", state == 0);
        row.put("if_del", state == 0 || state == 3);
        return row;
    }

    /** A date as the app sends it (yyyy-MM-dd) in seconds, at the start of that day. */
    private static String seconds(String date) {
        try {
            return String.valueOf(LocalDate.parse(date.trim()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        } catch (DateTimeParseException e) {
            throw new ApiError("请选择正确的日期");
        }
    }
}
