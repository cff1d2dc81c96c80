/*
 * Registers the member_contracts handlers: contract lists with search and sort, contract goods,
 * order passwords, repayment from the pre-deposit, contract texts, statements of account, new
 * contracts and attribute templates. A handler that reads one contract, text or statement first
 * checks that it belongs to the member, through own, ownText, ownStatement or a buyer_id
 * comparison. figures derives a contract's money from its orders on each call, so the lists, the
 * store groups, sorting by receivable and the statement rows all recompute it; statementFigures
 * does the same for one period. recharge_add lowers available_predeposit and raises paid_money
 * together, which is what moves receivable_sum and prepay_available.
 */
package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Page;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_contracts, the member's purchase
 * contracts with stores (table {@code contracts}, the buyer in {@code buyer_id}; their goods and
 * contract prices in {@code contracts_goods}).
 * <p>
 * States ({@code contracts_state}): 10 待卖家确认, 20 待买家确认 (the seller has confirmed the contract
 * text in {@code contracts_text}, the buyer confirms it here), 40 已生效 (goods are bought at the
 * contract price), 50 已停用, 60 已终止. The list filters {@code state_type}: "" all, state_success 40,
 * state_stop 50, state_cancel 60.
 * <p>
 * Figures, computed from the state: goods_money_sum is the sum of the member's orders under the
 * contract (order_state not 0); paid_money (kept on the contract) grows with each repayment;
 * receivable_sum = goods_money_sum − paid_money (at least 0), prepay_available the overpaid rest; the
 * credit limit is credit_amount 万元 (0: no limit), credit_available = limit − receivable,
 * credit_proportion (信用比) = receivable / limit, on_credit (授信比) = limit / contracts_amount; days
 * counts the whole days since the oldest such order while something is receivable.
 * <p>
 * Statements of account (对账单, table {@code contracts_rec}: buyer_id, contracts_id, rec_number,
 * project_name, the period during_start..during_end in seconds, before_debt, rec_state, refuse_reason;
 * their log in {@code contracts_rec_log}): rec_state 0 确认中, 1 awaiting the buyer, who agrees (2) or
 * disagrees with a reason (3); 4 and 5 the claim's outcome. The money is computed from the contract's
 * orders and refunds in the period and its repayments ({@code contract_repayments}).
 */
public final class MemberContractsAct {

    static final String IN_EFFECT = "40";
    /** Statement states of an agreed statement (2 the buyer agreed, 4 the claim succeeded). */
    private static final List<String> AGREED = Arrays.asList("2", "4");
    private static final Map<String, String> STATE_DESC = new LinkedHashMap<>();
    private static final Map<String, String> STATE_TYPES = new LinkedHashMap<>();

    static {
        STATE_DESC.put("10", "待卖家确认");
        STATE_DESC.put("20", "待买家确认");
        STATE_DESC.put(IN_EFFECT, "已生效");
        STATE_DESC.put("50", "已停用");
        STATE_DESC.put("60", "已终止");
        STATE_TYPES.put("state_success", IN_EFFECT);
        STATE_TYPES.put("state_stop", "50");
        STATE_TYPES.put("state_cancel", "60");
    }

    private MemberContractsAct() {
    }

    public static void register(Ops ops) {
        // ContractStoreFragment: the member's contracts grouped by store; optional search
        // (store_name | member_name | contracts_name | contracts_sn = keyword) and sort (gjz 1 add
        // time, 2 close time, 3 receivable; order 1 ascending, 2 descending)
        ops.add("member_contracts", "getStore_list", req -> {
            JSONObject member = req.member();
            List<JSONObject> contracts = contracts(req, member);
            for (String field : new String[] {"store_name", "member_name", "contracts_name", "contracts_sn"}) {
                String keyword = req.param(field).trim();
                if (!keyword.isEmpty()) {
                    contracts.removeIf(c -> !searchField(req.db(), c, field).contains(keyword));
                }
            }
            String sortField = sortField(req.param("gjz"));
            if (sortField != null) {
                Comparator<JSONObject> order = Comparator.comparing(c -> sortValue(req.db(), c, sortField));
                contracts.sort("2".equals(req.param("order")) ? order.reversed() : order);
            }
            return storeGroups(req, member, contracts);
        });

        // ContractListActivity: one store's contracts, paged
        ops.add("member_contracts", "getContracts_list", req -> {
            JSONObject member = req.member();
            List<JSONObject> contracts = contracts(req, member);
            contracts.removeIf(c -> !c.getString("store_id").equals(req.param("store_id")));
            Page page = Page.of(req, contracts);
            JSONArray rows = new JSONArray();
            for (JSONObject contract : page.rows()) {
                rows.add(contractRow(req, member, contract));
            }
            return page.datas(rows);
        });

        // ContractGoodsActivity, ContractGoodsListActivity
        ops.add("member_contracts", "getContractsInfoById", req -> {
            JSONObject member = req.member();
            JSONObject contract = own(req, member);
            JSONObject datas = new JSONObject(true);
            for (String field : new String[] {"contracts_id", "contracts_sn", "contracts_name", "store_id", "store_name",
                    "contracts_state", "receivingdays", "confirmhours", "credit_amount", "rec_type", "rec_timetype",
                    "rec_delaydays", "start_time", "end_time", "add_time", "close_time", "close_reason",
                    "contracts_quantity", "initial_amount", "link_name", "link_phone", "project_addr", "area_info",
                    "area_id", "city_id", "contracts_add_attr"}) {
                datas.put(field, contract.getString(field));
            }
            // the app reads these two without a null check
            datas.put("hidePrice", contract.getString("hidePrice") == null ? "0" : contract.getString("hidePrice"));
            datas.put("credit_day", creditDay(contract));
            datas.put("state_desc", STATE_DESC.get(contract.getString("contracts_state")));
            datas.put("is_lyzgs", contract.getIntValue("is_lyzgs"));
            datas.put("show_money_c", contract.getIntValue("show_money_c"));
            datas.put("is_favorate", isFavorite(req.db(), member, contract));
            JSONObject figures = figures(req.db(), contract);
            datas.put("days", figures.getIntValue("days"));
            JSONObject trade = new JSONObject(true);
            for (String field : new String[] {"receivable_sum", "goods_money_sum", "credit_available", "credit_proportion", "on_credit"}) {
                trade.put(field, figures.getString(field));
            }
            datas.put("extend_contracts_trade", trade);
            return datas;
        });

        // The goods of a contract at the contract price, paged: keyword, orderby (1 sales, 2 price),
        // preferential 1 price_from..price_to on the contract price, 2 discount_from..discount_to
        // (折 × 10), gift / groupbuy / xianshi / own_shop "1", area_id, ci (services joined by "_"),
        // gc_id_2 (a category or its parent)
        ops.add("member_contracts", "getContractGoods", req -> {
            JSONObject member = req.member();
            JSONObject contract = own(req, member);
            JSONObject store = req.db().find("stores", "store_id", contract.get("store_id"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject line : req.db().filter("contracts_goods", "contracts_id", contract.get("contracts_id"))) {
                JSONObject goods = req.db().find("goods", "goods_id", line.get("goods_id"));
                if (goods != null && goodsMatches(req, store, goods, line)) {
                    rows.add(goodsRow(req, contract, goods, line));
                }
            }
            if ("1".equals(req.param("orderby"))) {
                rows.sort(Comparator.comparing((JSONObject r) -> r.getIntValue("goods_salenum")).reversed());
            } else if ("2".equals(req.param("orderby"))) {
                rows.sort(Comparator.comparing((JSONObject r) -> r.getBigDecimal("price")));
            }
            for (JSONObject row : rows) {
                row.remove("goods_salenum");
            }
            return Page.of(req, rows);
        });

        // ContractDetailsActivity: a seller's contract template (contract_templates)
        ops.add("member_contracts", "getTempletContent", req -> {
            req.member();
            JSONObject template = req.db().find("contract_templates", "ct_id", req.param("ct_id"));
            if (template == null) {
                throw new ApiError("合同模板不存在");
            }
            JSONObject datas = new JSONObject(true);
            for (String field : new String[] {"ct_code", "ct_name", "ct_content", "ct_desc"}) {
                datas.put(field, template.getString(field));
            }
            return datas;
        });

        // ContractInfoActivity: how orders under the contract are authorised (pwd_type 1 none,
        // 2 SMS code to contracts_phone, 3 the custom contracts_pwd)
        ops.add("member_contracts", "contracts_pwd_info", req -> {
            JSONObject contract = own(req, req.member());
            JSONObject info = new JSONObject(true);
            for (String field : new String[] {"contracts_id", "contracts_name", "contracts_sn", "contracts_phone", "contracts_pwd"}) {
                info.put(field, contract.getString(field) == null ? "" : contract.getString(field));
            }
            info.put("pwd_type", contract.getString("pwd_type") == null ? "1" : contract.getString("pwd_type"));
            JSONArray types = new JSONArray();
            String[] names = {"无需验证", "短信验证码", "自定义支付密码"};
            for (int i = 0; i < names.length; i++) {
                types.add(new JSONObject(true).fluentPut("code", i + 1).fluentPut("name", names[i]));
            }
            return new JSONObject(true).fluentPut("pwd_info", info).fluentPut("pwd_type_text", types);
        });

        // ContractPswDialog: pwd_type 2 checks the code last sent to the mobile, 3 needs the password
        ops.add("member_contracts", "set_contracts_pwd", req -> {
            JSONObject contract = own(req, req.member());
            String type = req.param("pwd_type");
            if ("2".equals(type)) {
                String mobile = req.param("mobile").trim();
                if (!mobile.matches("1\\d{10}")) {
                    throw new ApiError("请输入正确的手机号码");
                }
                if (!req.param("vcode").trim().equals(req.db().lastCode(mobile))) {
                    throw new ApiError("验证码错误");
                }
                contract.put("contracts_phone", mobile);
            } else if ("3".equals(type)) {
                if (req.param("contracts_pwd").trim().isEmpty()) {
                    throw new ApiError("请输入自定义支付密码");
                }
                contract.put("contracts_pwd", req.param("contracts_pwd").trim());
            } else if (!"1".equals(type)) {
                throw new ApiError("请选择验证方式");
            }
            contract.put("pwd_type", type);
            return "1";
        });

        // ContractPswDialog: GET mobile, key; the SMS code goes to the codes table and the console
        ops.add("member_contracts", "send_modify_mobile", req -> {
            req.member();
            String mobile = req.param("mobile").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("请输入正确的手机号码");
            }
            req.db().sendCode("sms", mobile);
            return "1";
        });

        // ContractPayActivity: the member's available pre-deposit
        ops.add("member_contracts", "getAccountInfo", req ->
                new JSONObject(true).fluentPut("member_pd", req.member().getString("available_predeposit")));

        // ContractPayActivity: repay the contract from the pre-deposit with the payment password
        ops.add("member_contracts", "recharge_add", req -> {
            JSONObject member = req.member();
            JSONObject contract = own(req, member);
            if (contract.getIntValue("contracts_state") < Integer.parseInt(IN_EFFECT)) {
                throw new ApiError("合同未生效，不能还款");
            }
            BigDecimal amount = money(req.param("ct_amount"));
            if (amount.signum() <= 0) {
                throw new ApiError("请输入正确的还款金额");
            }
            checkPayPassword(member, req.param("password"));
            BigDecimal balance = money(member.getString("available_predeposit"));
            if (amount.compareTo(balance) > 0) {
                throw new ApiError("可用余额不足");
            }
            member.put("available_predeposit", Values.money(balance.subtract(amount)));
            contract.put("paid_money", Values.money(money(contract.getString("paid_money")).add(amount)));
            JSONObject repayment = new JSONObject(true);
            repayment.put("contracts_id", contract.getString("contracts_id"));
            repayment.put("member_id", member.getString("member_id"));
            repayment.put("amount", Values.money(amount));
            repayment.put("add_time", Values.now());
            req.db().insert("contract_repayments", "repayment_id", repayment);
            return "1";
        });

        // ContractTextActivity / ContractTextFragment: the texts in a state (state_sellconfirm: the
        // seller has confirmed, the buyer has not), paged
        ops.add("member_contracts", "versionstate", req -> {
            JSONObject member = req.member();
            String state = req.param("state_type").replaceFirst("^state_", "");
            List<JSONObject> texts = new ArrayList<>();
            for (JSONObject text : req.db().filter("contracts_text", "text_state", state)) {
                JSONObject contract = req.db().find("contracts", "contracts_id", text.get("contracts_id"));
                if (contract != null && contract.getString("buyer_id").equals(member.getString("member_id"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("ct_id", text.getString("ct_id"));
                    row.put("contracts_sn", contract.getString("contracts_sn"));
                    row.put("contracts_name", contract.getString("contracts_name"));
                    row.put("begin_time", contract.getString("add_time"));
                    row.put("close_time", contract.getString("close_time"));
                    row.put("if_read", text.getBooleanValue("if_read"));
                    texts.add(row);
                }
            }
            return Page.of(req, texts);
        });

        // The buyer confirms a text (state_type buyer_confirm): the contract takes effect
        ops.add("member_contracts", "change_state", req -> {
            JSONObject text = ownText(req, req.member());
            if (!"buyer_confirm".equals(req.param("state_type"))) {
                throw new ApiError("不支持的操作");
            }
            if (!"sellconfirm".equals(text.getString("text_state"))) {
                throw new ApiError("该合同文本已确认");
            }
            text.put("text_state", "buyerconfirm");
            JSONObject contract = req.db().find("contracts", "contracts_id", text.get("contracts_id"));
            contract.put("contracts_state", IN_EFFECT);
            contract.put("state_desc", STATE_DESC.get(IN_EFFECT));
            return "1";
        });

        // ContractTextDetailsActivity: the text as HTML
        ops.add("member_contracts", "get_contracts_text", req -> {
            JSONObject text = ownText(req, req.member());
            if (!text.getBooleanValue("if_read")) {
                throw new ApiError("该合同文本为附件，请前往网页版查看");
            }
            return text.getString("content");
        });

        // ConfirmedBillActivity: POST member_id, key; the statements not yet agreed (awaiting the
        // buyer, being confirmed, refused), the newest first
        ops.add("member_contracts", "unassure", req -> statements(req, false));

        // ConfirmedBillActivity: POST member_id, key; the agreed statements
        ops.add("member_contracts", "assured", req -> statements(req, true));

        // SeeBillActivity: POST rec_id, contracts_id, key; the statement with its orders, refunds and log
        ops.add("member_contracts", "rec_detail", req -> {
            JSONObject member = req.member();
            JSONObject rec = ownStatement(req, member);
            JSONObject contract = req.db().find("contracts", "contracts_id", rec.get("contracts_id"));
            JSONObject figures = statementFigures(req, rec);
            JSONObject datas = new JSONObject(true);
            datas.put("customer_name", member.getString("member_name"));
            datas.put("customer_true_name", member.getString("member_truename"));
            datas.put("rec_number", rec.getString("rec_number"));
            datas.put("during_start", rec.getLongValue("during_start"));
            datas.put("during_end", rec.getLongValue("during_end"));
            datas.put("gys_name", contract.getString("store_name"));
            datas.put("show_money_c", contract.getIntValue("show_money_c"));
            datas.put("rec_state", rec.getString("rec_state"));
            datas.put("refuse_reason", rec.getString("refuse_reason"));
            datas.putAll(figures);
            JSONArray log = new JSONArray();
            for (JSONObject entry : req.db().filter("contracts_rec_log", "rec_id", rec.get("rec_id"))) {
                JSONObject row = new JSONObject(true);
                for (String field : new String[] {"id_info1", "id_info2", "member_name", "phone", "time", "content"}) {
                    row.put(field, entry.getString(field));
                }
                log.add(row);
            }
            datas.put("log_info", log);
            return datas;
        });

        // ConfirmedBillActivity, SeeBillActivity: POST rec_id, key; the buyer agrees (state 1 → 2)
        ops.add("member_contracts", "onclick_assure", req -> {
            JSONObject member = req.member();
            JSONObject rec = awaiting(req, member);
            rec.put("rec_state", "2");
            logStatement(req, member, rec, "同意对账单");
            return "1";
        });

        // ConfirmedBillActivity, SeeBillActivity: POST rec_id, refuse_reason, key; the buyer disagrees
        // (state 1 → 3), the reason is kept and shown
        ops.add("member_contracts", "onclick_refuse", req -> {
            JSONObject member = req.member();
            JSONObject rec = awaiting(req, member);
            rec.put("rec_state", "3");
            rec.put("refuse_reason", req.param("refuse_reason").trim());
            logStatement(req, member, rec, "不同意对账单：" + req.param("refuse_reason").trim());
            return "1";
        });
        registerNewContracts(ops);
    }

    /**
     * Creating a contract (NewContractActivity and its pickers) and the member's attribute templates
     * (table {@code define_templates}: temp_id, member_id, store_id, temp_name, temp_content, one name
     * per member and store).
     */
    private static void registerNewContracts(Ops ops) {
        // SelectGoodsActivity: the store's goods on sale, as GoodsInfo reads them
        ops.add("member_contracts", "getGoods_list", req -> {
            req.member();
            JSONArray rows = new JSONArray();
            for (JSONObject goods : req.db().filter("goods", "store_id", req.param("store_id"))) {
                if (GoodsAct.onSale(goods)) {
                    JSONObject row = new JSONObject(true);
                    for (String field : new String[] {"goods_id", "goods_name", "goods_price", "goods_storage"}) {
                        row.put(field, goods.getString(field));
                    }
                    row.put("goods_image", req.url(goods.getString("goods_image")));
                    rows.add(row);
                }
            }
            return rows;
        });

        // SelectContractActivity: the store's contract templates (their text: getTempletContent)
        ops.add("member_contracts", "getTemplet_list", req -> {
            req.member();
            JSONArray rows = new JSONArray();
            for (JSONObject template : req.db().filter("contract_templates", "store_id", req.param("store_id"))) {
                JSONObject row = new JSONObject(true);
                for (String field : new String[] {"ct_id", "ct_code", "ct_name", "ct_desc"}) {
                    row.put(field, template.getString(field));
                }
                rows.add(row);
            }
            return rows;
        });

        // NewContractActivity: the buyer's own contract text, a picture in the multipart field word
        ops.add("member_contracts", "uplodefile", req -> {
            JSONObject member = req.member();
            Req.Upload file = req.file("word");
            if (file == null || file.data.length == 0) {
                throw new ApiError("请选择上传图片");
            }
            String name = file.filename == null ? "" : file.filename;
            String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
            JSONObject upload = new JSONObject(true);
            upload.put("member_id", member.getString("member_id"));
            upload.put("size", String.valueOf(file.data.length));
            req.db().insert("contract_files", "file_id", upload);
            upload.put("word_rename", "contract_" + upload.getString("file_id") + extension);
            upload.put("word_path", "/img/contract/" + upload.getString("word_rename"));
            return new JSONObject(true).fluentPut("word_rename", upload.getString("word_rename"))
                    .fluentPut("word_path", upload.getString("word_path"));
        });

        // NewContractActivity: a new contract with the store, 待卖家确认 until the seller confirms it;
        // goods_data [{goods_id, goods_amount}] become its goods at the goods' price; s_m_c 1 names
        // the seller's template ct_id, 0 the buyer's uploaded text (word_rename, word_path)
        ops.add("member_contracts", "add_contracts", req -> {
            JSONObject member = req.member();
            Db db = req.db();
            JSONObject store = db.find("stores", "store_id", req.param("store_id"));
            if (store == null) {
                throw new ApiError("请选择店铺");
            }
            BigDecimal quantity = positive(req.param("contractsNum"), "请输入正确的合同数量");
            BigDecimal total = positive(req.param("contractsTotal"), "请输入正确的合同总价");
            LocalDate close;
            try {
                close = LocalDate.parse(req.param("close_time").trim());
            } catch (DateTimeParseException e) {
                throw new ApiError("请选择供货期限终止日期");
            }
            if (close.isBefore(LocalDate.now())) {
                throw new ApiError("终止日期不能小于今天");
            }
            for (String field : new String[] {"link_name", "link_phone", "area_id", "project_addr"}) {
                if (req.param(field).trim().isEmpty()) {
                    throw new ApiError("请填写完整的收货信息");
                }
            }
            JSONArray attrs;
            JSONArray goodsData;
            try {
                attrs = JSON.parseArray(req.param("contracts_add_attr", "[]"));
                goodsData = JSON.parseArray(req.param("goods_data", "[]"));
            } catch (JSONException e) {
                throw new ApiError("参数有误");
            }
            if (goodsData == null || goodsData.isEmpty()) {
                throw new ApiError("请选择合同商品");
            }
            List<JSONObject> lines = new ArrayList<>();
            for (int i = 0; i < goodsData.size(); i++) {
                JSONObject item = goodsData.getJSONObject(i);
                JSONObject goods = db.find("goods", "goods_id", item.getString("goods_id"));
                if (goods == null || !goods.getString("store_id").equals(store.getString("store_id"))) {
                    throw new ApiError("合同商品不属于该店铺");
                }
                JSONObject line = new JSONObject(true);
                line.put("goods_id", goods.getString("goods_id"));
                line.put("price", goods.getString("goods_price"));
                line.put("goods_amount", positive(item.getString("goods_amount"), "合同商品数量不能小于等于0").toPlainString());
                line.put("preferential", "1");
                lines.add(line);
            }
            JSONObject contract = new JSONObject(true);
            if ("1".equals(req.param("s_m_c"))) {
                JSONObject template = db.find("contract_templates", "ct_id", req.param("ct_id"));
                if (template == null || !template.getString("store_id").equals(store.getString("store_id"))) {
                    throw new ApiError("请选择合同模板");
                }
                contract.put("ct_id", template.getString("ct_id"));
            } else if ("0".equals(req.param("s_m_c"))) {
                JSONObject file = db.find("contract_files", "word_rename", req.param("word_rename"));
                if (file == null || !file.getString("member_id").equals(member.getString("member_id"))) {
                    throw new ApiError("请上传图片");
                }
                contract.put("file_name", req.param("file_name"));
                contract.put("word_rename", file.getString("word_rename"));
                contract.put("word_path", file.getString("word_path"));
            }
            contract.put("s_m_c", req.param("s_m_c"));
            db.insert("contracts", "contracts_id", contract);
            String id = contract.getString("contracts_id");
            String today = LocalDate.now().toString();
            contract.put("contracts_sn", "HT" + today.substring(0, 7).replace("-", "") + String.format("%03d", Integer.parseInt(id)));
            contract.put("contracts_code", "JYJ-" + today.substring(0, 4) + "-" + String.format("%03d", Integer.parseInt(id)));
            contract.put("contracts_name", store.getString("store_name") + "采购合同");
            contract.put("store_id", store.getString("store_id"));
            contract.put("store_name", store.getString("store_name"));
            contract.put("buyer_id", member.getString("member_id"));
            contract.put("buyer_name", member.getString("member_name"));
            contract.put("buyer_email", member.getString("member_email"));
            contract.put("contracts_state", "10");
            contract.put("state_desc", STATE_DESC.get("10"));
            contract.put("contracts_amount", Values.money(total));
            contract.put("initial_amount", Values.money(total));
            contract.put("amount_available", Values.money(total));
            contract.put("contracts_quantity", quantity.toPlainString());
            contract.put("paid_money", "0.00");
            contract.put("credit_amount", "0");
            contract.put("credit_day", "0");
            contract.put("show_money_c", 0);
            contract.put("hidePrice", "0");
            contract.put("is_lyzgs", 0);
            contract.put("add_time", Values.now());
            contract.put("close_time", String.valueOf(close.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
            contract.put("start_time", today);
            contract.put("end_time", close.toString());
            contract.put("receivingdays", "0");
            contract.put("confirmhours", "0");
            contract.put("rec_type", "");
            contract.put("pwd_type", "1");
            contract.put("close_reason", "");
            contract.put("remarks", req.param("remarks"));
            for (String field : new String[] {"link_name", "link_phone", "area_id", "city_id", "area_info", "project_addr"}) {
                contract.put(field, req.param(field).trim());
            }
            contract.put("contracts_add_attr", attrs == null ? "[]" : req.param("contracts_add_attr"));
            for (JSONObject line : lines) {
                line.put("contracts_id", id);
                db.insert("contracts_goods", "cg_id", line);
            }
            return "1";
        });

        // ContractAttrListActivity: save the attributes as a template; "0" when the member already
        // has a template of that name for the store (the app then offers to replace it)
        ops.add("member_contracts", "save_contracts_define_temp_ajax", req -> {
            JSONObject member = req.member();
            String content = templateContent(req);
            if (defineTemplate(req, member) != null) {
                return "0";
            }
            JSONObject template = new JSONObject(true);
            template.put("member_id", member.getString("member_id"));
            template.put("store_id", req.param("store_id"));
            template.put("temp_name", req.param("temp_name").trim());
            template.put("temp_content", content);
            req.db().insert("define_templates", "temp_id", template);
            return "1";
        });

        // ContractAttrListActivity: replace the attributes of the template of that name
        ops.add("member_contracts", "save_contracts_define_temp_rename", req -> {
            JSONObject member = req.member();
            String content = templateContent(req);
            JSONObject template = defineTemplate(req, member);
            if (template == null) {
                throw new ApiError("模板不存在");
            }
            template.put("temp_content", content);
            return "1";
        });

        // AttrTemplateActivity: the member's templates for the store
        ops.add("member_contracts", "get_contracts_define_temp_ajax", req -> {
            JSONObject member = req.member();
            JSONArray rows = new JSONArray();
            for (JSONObject template : req.db().filter("define_templates", "member_id", member.get("member_id"))) {
                if (template.getString("store_id").equals(req.param("store_id"))) {
                    JSONObject row = new JSONObject(true);
                    for (String field : new String[] {"temp_id", "temp_name", "temp_content"}) {
                        row.put(field, template.getString(field));
                    }
                    rows.add(row);
                }
            }
            return rows;
        });

        // AttrTemplateActivity: delete one of the member's templates
        ops.add("member_contracts", "del_contracts_define_temp", req -> {
            JSONObject member = req.member();
            JSONObject template = req.db().find("define_templates", "temp_id", req.param("temp_id"));
            if (template == null || !template.getString("member_id").equals(member.getString("member_id"))) {
                throw new ApiError("模板不存在");
            }
            req.db().delete("define_templates", "temp_id", template.getString("temp_id"));
            return "1";
        });
    }

    /** The number text when above 0; refuses anything else with the message. */
    private static BigDecimal positive(String text, String message) {
        try {
            BigDecimal value = new BigDecimal(text == null ? "" : text.trim());
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(message);
    }

    /** The request's temp_content, a non-empty JSON array of attributes; the name must be given too. */
    private static String templateContent(Req req) {
        if (req.param("temp_name").trim().isEmpty()) {
            throw new ApiError("请输入模板名称");
        }
        JSONArray content;
        try {
            content = JSON.parseArray(req.param("temp_content"));
        } catch (JSONException e) {
            content = null;
        }
        if (content == null || content.isEmpty()) {
            throw new ApiError("请先添加自定义属性");
        }
        return req.param("temp_content");
    }

    /** The member's template for the request's store_id with the request's temp_name, or null. */
    private static JSONObject defineTemplate(Req req, JSONObject member) {
        for (JSONObject template : req.db().filter("define_templates", "member_id", member.get("member_id"))) {
            if (template.getString("store_id").equals(req.param("store_id"))
                    && template.getString("temp_name").equals(req.param("temp_name").trim())) {
                return template;
            }
        }
        return null;
    }

    /** The member's statements, agreed or not, as the statement list shows them, the newest first. */
    private static JSONArray statements(Req req, boolean agreed) {
        JSONObject member = req.member();
        List<JSONObject> recs = req.db().filter("contracts_rec", r -> member.getString("member_id").equals(r.getString("buyer_id"))
                && AGREED.contains(r.getString("rec_state")) == agreed);
        recs.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("during_end")).reversed());
        JSONArray list = new JSONArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject rec : recs) {
            JSONObject contract = req.db().find("contracts", "contracts_id", rec.get("contracts_id"));
            JSONObject row = new JSONObject(true);
            for (String field : new String[] {"rec_id", "rec_state", "project_name", "contracts_id", "refuse_reason"}) {
                row.put(field, rec.getString(field));
            }
            row.put("start_time", day.format(new Date(rec.getLongValue("during_start") * 1000L)));
            row.put("end_time", day.format(new Date(rec.getLongValue("during_end") * 1000L)));
            row.put("store_name", contract.getString("store_name"));
            row.put("end_debt", statementFigures(req, rec).getString("this_month_debt"));
            JSONObject figures = figures(req.db(), contract);
            JSONObject info = new JSONObject(true);
            info.put("contracts_sn", contract.getString("contracts_sn"));
            for (String field : new String[] {"receivable_sum", "goods_money_sum", "credit_proportion", "on_credit",
                    "credit_available", "prepay_available"}) {
                info.put(field, figures.getString(field));
            }
            info.put("credit_amount", contract.getString("credit_amount"));
            info.put("sqb", percent(money(figures.getString("receivable_sum")), money(figures.getString("goods_money_sum"))));
            row.put("contracts_info", info);
            list.add(row);
        }
        return list;
    }

    /**
     * A statement's money for its period: the contract's orders placed in it (not cancelled) and the
     * refunds done in it, goods_money their net sum; this_month_pay the contract's repayments in it;
     * this_month_debt = before_debt + goods_money − this_month_pay.
     */
    private static JSONObject statementFigures(Req req, JSONObject rec) {
        long start = rec.getLongValue("during_start");
        long end = rec.getLongValue("during_end");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        BigDecimal goodsMoney = BigDecimal.ZERO;
        JSONArray normal = new JSONArray();
        JSONArray refunds = new JSONArray();
        for (JSONObject order : req.db().filter("orders", "contracts_id", rec.get("contracts_id"))) {
            if (!order.getString("buyer_id").equals(rec.getString("buyer_id")) || "0".equals(order.getString("order_state"))) {
                continue;
            }
            List<JSONObject> goods = req.db().filter("order_goods", "order_id", order.get("order_id"));
            long added = order.getLongValue("add_time");
            if (added >= start && added <= end) {
                goodsMoney = goodsMoney.add(money(order.getString("order_amount")));
                normal.add(statementOrder(req, order, order.getString("order_sn"), order.getString("order_amount"),
                        time.format(new Date(added * 1000L)), goods));
            }
            for (JSONObject refund : req.db().filter("refunds", "order_id", order.get("order_id"))) {
                long refunded = refund.getLongValue("add_time");
                if ("3".equals(refund.getString("refund_state")) && refunded >= start && refunded <= end) {
                    goodsMoney = goodsMoney.subtract(money(refund.getString("refund_amount")));
                    List<JSONObject> lines = new ArrayList<>(goods);
                    lines.removeIf(g -> !g.getString("order_goods_id").equals(refund.getString("order_goods_id")));
                    refunds.add(statementOrder(req, order, refund.getString("refund_sn"), refund.getString("refund_amount"),
                            time.format(new Date(refunded * 1000L)), lines));
                }
            }
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (JSONObject repayment : req.db().filter("contract_repayments", "contracts_id", rec.get("contracts_id"))) {
            long at = repayment.getLongValue("add_time");
            if (at >= start && at <= end) {
                paid = paid.add(money(repayment.getString("amount")));
            }
        }
        BigDecimal before = money(rec.getString("before_debt"));
        JSONObject figures = new JSONObject(true);
        figures.put("before_debt", Values.money(before));
        figures.put("goods_money", Values.money(goodsMoney));
        figures.put("this_month_pay", Values.money(paid));
        figures.put("this_month_debt", Values.money(before.add(goodsMoney).subtract(paid)));
        figures.put("normal_order", normal);
        figures.put("refund_orders", refunds);
        return figures;
    }

    /** An order (or a refund of it) in a statement's list, with its goods lines. */
    private static JSONObject statementOrder(Req req, JSONObject order, String sn, String amount, String time, List<JSONObject> goods) {
        JSONObject row = new JSONObject(true);
        row.put("order_id", order.getString("order_id"));
        row.put("order_sn", sn);
        row.put("start_time", time);
        row.put("shipping_fee", order.getString("shipping_fee"));
        row.put("order_money", amount);
        JSONArray lines = new JSONArray();
        for (JSONObject line : goods) {
            BigDecimal addition = money(line.getString("addition_fee"));
            JSONObject item = new JSONObject(true);
            item.put("goods_name", line.getString("goods_name"));
            item.put("goods_price", line.getString("goods_price"));
            item.put("goods_num", line.getString("goods_num"));
            item.put("addition_fee", Values.money(addition));
            item.put("goods_money", Values.money(money(line.getString("goods_price")).multiply(money(line.getString("goods_num"))).add(addition)));
            item.put("goods_image", req.url(line.getString("goods_image")));
            lines.add(item);
        }
        row.put("order_list", lines);
        return row;
    }

    private static JSONObject ownStatement(Req req, JSONObject member) {
        return req.db().own("contracts_rec", "rec_id", req.param("rec_id"), "buyer_id", member, "对账单不存在");
    }

    /** The member's statement while it awaits the buyer (state 1); refused otherwise. */
    private static JSONObject awaiting(Req req, JSONObject member) {
        JSONObject rec = ownStatement(req, member);
        if (!"1".equals(rec.getString("rec_state"))) {
            throw new ApiError("该对账单已处理");
        }
        return rec;
    }

    private static void logStatement(Req req, JSONObject member, JSONObject rec, String content) {
        JSONObject entry = new JSONObject(true);
        entry.put("rec_id", rec.getString("rec_id"));
        entry.put("id_info1", "买家名称：");
        entry.put("id_info2", member.getString("member_name"));
        entry.put("member_name", member.getString("member_truename"));
        entry.put("phone", member.getString("member_mobile"));
        entry.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        entry.put("content", content);
        req.db().table("contracts_rec_log").add(entry);
    }

    /** The member's contracts in the request's state_type, in table order (a new list). */
    static List<JSONObject> contracts(Req req, JSONObject member) {
        List<JSONObject> contracts = req.db().filter("contracts", "buyer_id", member.get("member_id"));
        String stateType = req.param("state_type");
        if (!stateType.isEmpty()) {
            String state = STATE_TYPES.get(stateType);
            contracts.removeIf(c -> !c.getString("contracts_state").equals(state));
        }
        return contracts;
    }

    /** The member's contract named by contracts_id; refuses another's or a missing one. */
    static JSONObject own(Req req, JSONObject member) {
        return MemberBuyAct.ownContract(req, member, req.param("contracts_id"));
    }

    private static JSONObject ownText(Req req, JSONObject member) {
        JSONObject text = req.db().find("contracts_text", "ct_id", req.param("ct_id"));
        JSONObject contract = text == null ? null : req.db().find("contracts", "contracts_id", text.get("contracts_id"));
        if (contract == null || !contract.getString("buyer_id").equals(member.getString("member_id"))) {
            throw new ApiError("合同文本不存在");
        }
        return text;
    }

    /**
     * The contracts grouped by store, in the order of each store's first contract: the store's
     * summed figures and its contracts in {@code extend_contracts} (as ContractList reads them).
     */
    public static JSONArray storeGroups(Req req, JSONObject member, List<JSONObject> contracts) {
        Map<String, List<JSONObject>> byStore = new LinkedHashMap<>();
        for (JSONObject contract : contracts) {
            byStore.computeIfAbsent(contract.getString("store_id"), k -> new ArrayList<>()).add(contract);
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> entry : byStore.entrySet()) {
            BigDecimal receivable = BigDecimal.ZERO;
            BigDecimal goodsMoney = BigDecimal.ZERO;
            BigDecimal creditAmount = BigDecimal.ZERO;
            BigDecimal available = BigDecimal.ZERO;
            BigDecimal prepay = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            boolean unlimited = false;
            int inUse = 0;
            int showMoneyC = 0;
            JSONArray rows = new JSONArray();
            for (JSONObject contract : entry.getValue()) {
                JSONObject figures = figures(req.db(), contract);
                receivable = receivable.add(money(figures.getString("receivable_sum")));
                goodsMoney = goodsMoney.add(money(figures.getString("goods_money_sum")));
                prepay = prepay.add(money(figures.getString("prepay_available")));
                creditAmount = creditAmount.add(money(contract.getString("credit_amount")));
                amount = amount.add(money(contract.getString("contracts_amount")));
                if (money(contract.getString("credit_amount")).signum() == 0) {
                    unlimited = true;
                } else {
                    available = available.add(money(figures.getString("credit_available")));
                }
                if (IN_EFFECT.equals(contract.getString("contracts_state"))) {
                    inUse++;
                }
                showMoneyC = Math.max(showMoneyC, contract.getIntValue("show_money_c"));
                rows.add(contractRow(req, member, contract));
            }
            JSONObject first = entry.getValue().get(0);
            BigDecimal limit = creditAmount.multiply(BigDecimal.valueOf(10000));
            JSONObject group = new JSONObject(true);
            group.put("store_id", entry.getKey());
            group.put("store_name", first.getString("store_name"));
            group.put("receivable_sum", Values.money(receivable));
            group.put("goods_money_sum", Values.money(goodsMoney));
            group.put("credit_amount_sum", Values.money(creditAmount));
            group.put("credit_available", unlimited ? "无限制" : Values.money(available));
            group.put("credit_proportion", unlimited ? "无限制" : percent(receivable, limit));
            group.put("on_credit", percent(limit, amount));
            group.put("prepay_available", Values.money(prepay));
            group.put("in_use", String.valueOf(inUse));
            group.put("show_money_c", showMoneyC);
            group.put("extend_contracts", rows);
            groups.add(group);
        }
        return groups;
    }

    /** One contract as the lists show it (ContractList's extend_contracts, ContractsList's rows). */
    static JSONObject contractRow(Req req, JSONObject member, JSONObject contract) {
        JSONObject row = new JSONObject(true);
        for (String field : new String[] {"contracts_id", "contracts_sn", "contracts_name", "contracts_state",
                "store_id", "store_name", "credit_amount"}) {
            row.put(field, contract.getString(field));
        }
        row.put("credit_day", creditDay(contract));
        row.put("state_desc", STATE_DESC.get(contract.getString("contracts_state")));
        row.put("is_fav", isFavorite(req.db(), member, contract) ? "1" : "0");
        row.put("show_money_c", contract.getIntValue("show_money_c"));
        JSONObject figures = figures(req.db(), contract);
        for (String field : new String[] {"receivable_sum", "goods_money_sum", "credit_available", "on_credit",
                "credit_proportion", "prepay_available"}) {
            row.put(field, figures.getString(field));
        }
        row.put("days", figures.getIntValue("days"));
        return row;
    }

    /** The contract's figures, computed from its orders and paid_money (see the class comment). */
    public static JSONObject figures(Db db, JSONObject contract) {
        BigDecimal goodsMoney = BigDecimal.ZERO;
        long oldest = Long.MAX_VALUE;
        for (JSONObject order : db.filter("orders", "contracts_id", contract.get("contracts_id"))) {
            if (order.getString("buyer_id").equals(contract.getString("buyer_id")) && !"0".equals(order.getString("order_state"))) {
                goodsMoney = goodsMoney.add(money(order.getString("order_amount")));
                oldest = Math.min(oldest, order.getLongValue("add_time"));
            }
        }
        BigDecimal paid = money(contract.getString("paid_money"));
        BigDecimal receivable = goodsMoney.subtract(paid).max(BigDecimal.ZERO);
        BigDecimal limit = money(contract.getString("credit_amount")).multiply(BigDecimal.valueOf(10000));
        boolean unlimited = limit.signum() == 0;
        JSONObject figures = new JSONObject(true);
        figures.put("goods_money_sum", Values.money(goodsMoney));
        figures.put("receivable_sum", Values.money(receivable));
        figures.put("prepay_available", Values.money(paid.subtract(goodsMoney).max(BigDecimal.ZERO)));
        figures.put("credit_amount_sum", contract.getString("credit_amount"));
        figures.put("credit_available", unlimited ? "无限制" : Values.money(limit.subtract(receivable)));
        figures.put("credit_proportion", unlimited ? "无限制" : percent(receivable, limit));
        figures.put("on_credit", percent(limit, money(contract.getString("contracts_amount"))));
        long days = receivable.signum() > 0 && oldest != Long.MAX_VALUE ? (Long.parseLong(Values.now()) - oldest) / 86400 : 0;
        figures.put("days", (int) Math.max(0, days));
        return figures;
    }

    /** The credit term in days ("0" when the contract has none); the app parses it as a number. */
    private static String creditDay(JSONObject contract) {
        String days = contract.getString("credit_day");
        return days == null || days.isEmpty() ? "0" : days;
    }

    private static boolean isFavorite(Db db, JSONObject member, JSONObject contract) {
        for (JSONObject fav : db.filter("favorites_contracts", "member_id", member.get("member_id"))) {
            if (fav.getString("contracts_id").equals(contract.getString("contracts_id"))) {
                return true;
            }
        }
        return false;
    }

    private static String searchField(Db db, JSONObject contract, String field) {
        if ("member_name".equals(field)) {
            JSONObject store = db.find("stores", "store_id", contract.get("store_id"));
            return store == null ? "" : store.getString("member_name");
        }
        return contract.getString(field) == null ? "" : contract.getString(field);
    }

    private static String sortField(String gjz) {
        switch (gjz) {
            case "1":
                return "add_time";
            case "2":
                return "close_time";
            case "3":
                return "receivable_sum";
            default:
                return null;
        }
    }

    private static BigDecimal sortValue(Db db, JSONObject contract, String field) {
        return "receivable_sum".equals(field) ? money(figures(db, contract).getString(field)) : money(contract.getString(field));
    }

    private static boolean goodsMatches(Req req, JSONObject store, JSONObject goods, JSONObject line) {
        String keyword = req.param("keyword").trim();
        if (!keyword.isEmpty() && !goods.getString("goods_name").contains(keyword)) {
            return false;
        }
        if ("1".equals(req.param("preferential")) && !within(money(line.getString("price")), req.param("price_from"), req.param("price_to"))) {
            return false;
        }
        if ("2".equals(req.param("preferential")) && !within(discount(goods, line), req.param("discount_from"), req.param("discount_to"))) {
            return false;
        }
        String[][] flags = {{"gift", "have_gift"}, {"groupbuy", "is_groupbuy"}, {"xianshi", "is_xianshi"}};
        for (String[] flag : flags) {
            if ("1".equals(req.param(flag[0])) && !"1".equals(goods.getString(flag[1]))) {
                return false;
            }
        }
        if ("1".equals(req.param("own_shop")) && (store == null || !"1".equals(store.getString("is_own_shop")))) {
            return false;
        }
        if (!req.param("area_id").isEmpty() && (store == null || !req.param("area_id").equals(store.getString("area_id")))) {
            return false;
        }
        if (!req.param("ci").isEmpty()) {
            JSONArray services = store == null ? null : store.getJSONArray("services");
            for (String service : req.param("ci").split("_")) {
                if (services == null || !services.contains(service)) {
                    return false;
                }
            }
        }
        String gc = req.param("gc_id_2");
        if (!gc.isEmpty() && !gc.equals(goods.getString("gc_id"))) {
            JSONObject goodsClass = req.db().find("goods_class", "gc_id", goods.get("gc_id"));
            return goodsClass != null && gc.equals(goodsClass.getString("gc_parent_id"));
        }
        return true;
    }

    private static boolean within(BigDecimal value, String from, String to) {
        try {
            return (from.isEmpty() || value.compareTo(new BigDecimal(from.trim())) >= 0)
                    && (to.isEmpty() || value.compareTo(new BigDecimal(to.trim())) <= 0);
        } catch (NumberFormatException e) {
            throw new ApiError("输入内容异常，请重新输入");
        }
    }

    /** The contract price as 折 × 10 of the goods price (e.g. 90 for 9折). */
    private static BigDecimal discount(JSONObject goods, JSONObject line) {
        BigDecimal price = money(goods.getString("goods_price"));
        return price.signum() == 0 ? BigDecimal.ZERO
                : money(line.getString("price")).multiply(BigDecimal.valueOf(100)).divide(price, 1, RoundingMode.HALF_UP);
    }

    private static JSONObject goodsRow(Req req, JSONObject contract, JSONObject goods, JSONObject line) {
        JSONObject row = new JSONObject(true);
        row.put("goods_id", goods.getString("goods_id"));
        row.put("contracts_id", contract.getString("contracts_id"));
        row.put("goods_state", goods.getString("goods_state"));
        row.put("goods_name", goods.getString("goods_name"));
        row.put("goods_price", goods.getString("goods_price"));
        row.put("goods_amount", line.getString("goods_amount"));
        row.put("goods_storage", goods.getString("goods_storage"));
        row.put("image_240_url", req.url(goods.getString("goods_image")));
        row.put("price", Values.money(money(line.getString("price"))));
        row.put("totalmoney", Values.money(money(line.getString("price")).multiply(money(line.getString("goods_amount")))));
        String preferential = line.getString("preferential") == null ? "1" : line.getString("preferential");
        row.put("preferential", preferential);
        row.put("discount", "2".equals(preferential) ? discount(goods, line).stripTrailingZeros().toPlainString() : "");
        row.put("show_money_c", contract.getIntValue("show_money_c"));
        row.put("goods_salenum", goods.getString("goods_salenum"));
        return row;
    }

    /** Refuses a missing or wrong payment password (members.member_paypwd). */
    static void checkPayPassword(JSONObject member, String password) {
        String paypwd = member.getString("member_paypwd");
        if (paypwd == null || paypwd.isEmpty()) {
            throw new ApiError("请先设置支付密码");
        }
        if (!paypwd.equals(password)) {
            throw new ApiError("支付密码错误");
        }
    }

    /** A money text as a number; empty is 0, anything else not a number is refused. */
    static BigDecimal money(String text) {
        if (text == null || text.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的金额");
        }
    }

    private static String percent(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0.00%" : Values.money(part.multiply(BigDecimal.valueOf(100)).divide(whole, 4, RoundingMode.HALF_UP)) + "%";
    }
}
