package shopserver.acts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_buy, checking out and the checks
 * before paying.
 * <ul>
 * <li>buy_step1: the order confirmation for the lines the app names in {@code cart_id} (from the
 * cart, {@code ifcart=1}: "cart_id|num|contracts_id|price||..."; buying at once, {@code ifcart=0}:
 * "goods_id|num|contracts_id|price|remark_json[|lease_str]"): per store its lines, freight and the
 * member's usable store vouchers; the default address and invoice, and the invoices the order may
 * take (inv_state); the contract; the totals.</li>
 * <li>buy_step2: places the order: one row in {@code orders} (order_state 10, unpaid) per store, all
 * under one new pay_sn, with its lines in {@code order_goods} (virtual goods: one row in
 * {@code vr_orders}); takes the stock, uses the chosen vouchers and empties the bought cart lines.</li>
 * <li>pay: what the payment screen shows for a pay_sn; check_password, check_ct_pwd, send_con_phone
 * and vcode: the three ways of confirming a payment (payment password, contract password, SMS
 * code to the contract's phone).</li>
 * </ul>
 * A line's price is the mean slot price for a lease, else the contract price ({@code contracts_goods})
 * for a contract line, else the goods price (its promotion price when lower), and a cart line added
 * with a bundle keeps the bundle's price; money is kept as
 * strings with two decimals.
 */
public final class MemberBuyAct {

    private MemberBuyAct() {
    }

    public static void register(Ops ops) {
        // POST key, ifcart, cart_id (BuyStep1Activity, VBuyStep1Activity)
        ops.add("member_buy", "buy_step1", req -> {
            JSONObject member = req.member();
            List<JSONObject> lines = lines(req, member);
            JSONObject datas = new JSONObject(true);
            datas.put("address_info", defaultRow(req.db().filter("addresses", "member_id", member.get("member_id"))));
            datas.put("inv_info", invoiceInfo(defaultRow(req.db().filter("invoices", "member_id", member.get("member_id")))));
            BigDecimal goodsTotal = BigDecimal.ZERO;
            BigDecimal freightTotal = BigDecimal.ZERO;
            boolean vatDeny = false;
            JSONArray stores = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> entry : byStore(lines).entrySet()) {
                JSONObject store = req.db().find("stores", "store_id", entry.getKey());
                vatDeny |= store != null && "1".equals(store.getString("vat_deny"));
                BigDecimal storeTotal = BigDecimal.ZERO;
                JSONArray goodsList = new JSONArray();
                for (JSONObject line : entry.getValue()) {
                    storeTotal = storeTotal.add(Values.dec(line.getString("goods_total")));
                    goodsList.add(view(req, line));
                }
                BigDecimal freight = freight(req, entry.getValue());
                JSONArray vouchers = new JSONArray();
                for (JSONObject voucher : usableVouchers(req, member, entry.getKey(), storeTotal)) {
                    vouchers.add(new JSONObject(true).fluentPut("voucher_id", voucher.getString("voucher_id"))
                            .fluentPut("voucher_title", text(voucher, "voucher_title", "店铺代金券"))
                            .fluentPut("voucher_price", voucher.getString("voucher_price"))
                            .fluentPut("voucher_limit", voucher.getString("voucher_limit")));
                }
                JSONObject storeView = new JSONObject(true);
                storeView.put("store_id", entry.getKey());
                storeView.put("store_name", store == null ? "" : store.getString("store_name"));
                storeView.put("goods_list", goodsList);
                storeView.put("store_goods_total", Values.money(storeTotal));
                storeView.put("freight", Values.money(freight));
                storeView.put("store_voucher_list", vouchers);
                stores.add(storeView);
                goodsTotal = goodsTotal.add(storeTotal);
                freightTotal = freightTotal.add(freight);
            }
            datas.put("store_cart_list", stores);
            // the invoices the order may take: "1" ordinary only (a store refusing VAT invoices), "2" both
            datas.put("inv_state", vatDeny ? "1" : "2");
            JSONObject contract = req.db().find("contracts", "contracts_id", lines.get(0).getString("contracts_id"));
            datas.put("contracts_id", contract == null ? "0" : contract.getString("contracts_id"));
            datas.put("contracts_name", contract == null ? "" : contract.getString("contracts_name"));
            datas.put("show_money_c", contract == null ? 0 : contract.getIntValue("show_money_c"));
            datas.put("goods_total", Values.money(goodsTotal));
            datas.put("freight_total", Values.money(freightTotal));
            datas.put("order_amount", Values.money(goodsTotal.add(freightTotal)));
            return datas;
        });
        // POST key, ifcart, cart_id, address_id, inv_id, voucher (voucher ids, comma separated),
        // pay_message (JSON: store_id -> message), chain_id, buyer_name, buyer_phone (pickup at a
        // store, or the mobile of a virtual goods' buyer)
        ops.add("member_buy", "buy_step2", req -> placeOrder(req, req.member()));
        // POST key, pay_sn (PayAffirmActivity)
        ops.add("member_buy", "pay", req -> {
            JSONObject member = req.member();
            List<JSONObject> orders = unpaidOrders(req, member);
            JSONObject info = new JSONObject(true);
            info.put("pay_amount", Values.money(amount(orders)));
            info.put("member_available_pd", Values.money(Values.dec(member.getString("available_predeposit"))));
            info.put("member_available_rcb", Values.money(Values.dec(member.getString("available_rc_balance"))));
            JSONArray payments = new JSONArray();
            for (JSONObject payment : req.db().filter("payments", "payment_state", "1")) {
                payments.add(new JSONObject(true).fluentPut("payment_code", payment.getString("payment_code"))
                        .fluentPut("payment_name", payment.getString("payment_name")));
            }
            info.put("payment_list", payments);
            JSONObject contract = req.db().find("contracts", "contracts_id", orders.get(0).getString("contracts_id"));
            info.put("contracts_id", contract == null ? "" : contract.getString("contracts_id"));
            info.put("if_show_contracts", contract == null ? 0 : 1);
            if (contract != null) {
                info.put("show_money_c", contract.getIntValue("show_money_c"));
                info.put("pwd_type", text(contract, "pwd_type", "1"));
                JSONObject figures = contractMoney(req, contract, orders);
                info.put("available_show", figures.getString("available"));
                info.put("credit_amount", figures.getString("credit"));
                info.put("warning_am", text(contract, "warning_am", ""));
                info.put("canOverCredit", text(contract, "canOverCredit", "0"));
                info.put("canOverData", text(contract, "canOverData", "0"));
                info.put("credit_day", text(contract, "credit_day", "0"));
                info.put("cur_credit_days", figures.getString("days"));
            }
            return new JSONObject().fluentPut("pay_info", info);
        });
        // POST key, password: "1" when it is the member's payment password
        ops.add("member_buy", "check_password", req -> {
            checkPayPassword(req.member(), req.param("password"));
            return "1";
        });
        // POST key, contracts_id, password: "1" when it is the contract's payment password
        ops.add("member_buy", "check_ct_pwd", req -> {
            JSONObject contract = ownContract(req, req.member(), req.param("contracts_id"));
            if (!text(contract, "contracts_pwd", "").equals(req.param("password"))) {
                throw new ApiError("合同支付密码错误");
            }
            return "1";
        });
        // GET contracts_id, key: an SMS code to the contract's phone (the member's mobile without one)
        ops.add("member_buy", "send_con_phone", req -> {
            JSONObject member = req.member();
            JSONObject contract = ownContract(req, member, req.param("contracts_id"));
            String phone = text(contract, "contracts_phone", member.getString("member_mobile"));
            JSONObject row = new JSONObject(true);
            row.put("member_id", member.getString("member_id"));
            row.put("contracts_id", contract.getString("contracts_id"));
            row.put("code", req.db().sendCode("sms", phone));
            row.put("verified", "0");
            req.db().table("con_pay_codes").add(row);
            return "1";
        });
        // GET vcode, key: checks the member's last contract payment code; pay_new then accepts it once
        ops.add("member_buy", "vcode", req -> {
            JSONObject last = lastConPayCode(req, req.member());
            if (last == null || !last.getString("code").equals(req.param("vcode"))) {
                throw new ApiError("验证码错误");
            }
            last.put("verified", "1");
            return "1";
        });
    }

    // ---- checking out ----

    /**
     * The lines named by cart_id, each a JSON object with goods_id, goods_name, goods_image,
     * store_id, goods_num, goods_price, goods_total, contracts_id, remark_json, lease_str and, from
     * the cart, cart_id; refuses lines that cannot be bought and lines of two contracts.
     */
    static List<JSONObject> lines(Req req, JSONObject member) {
        boolean fromCart = "1".equals(req.param("ifcart"));
        List<JSONObject> lines = new ArrayList<>();
        for (String item : req.param("cart_id").split("\\|\\|")) {
            String[] parts = item.split("\\|", -1);
            if (parts[0].trim().isEmpty()) {
                continue;
            }
            JSONObject line;
            if (fromCart) {
                JSONObject cart = req.db().find("cart", "cart_id", parts[0].trim());
                if (cart == null || !cart.getString("member_id").equals(member.getString("member_id"))) {
                    throw new ApiError("购物车信息有误，请刷新后重试");
                }
                line = cartLine(req, cart, parts.length > 1 ? parts[1] : cart.getString("goods_num"));
                line.put("cart_id", cart.getString("cart_id"));
            } else {
                line = line(req, parts[0].trim(), parts.length > 1 ? parts[1] : "1", parts.length > 2 ? parts[2] : "0",
                        parts.length > 4 ? parts[4] : "", parts.length > 5 ? parts[5] : "");
            }
            check(req, member, line);
            if (!lines.isEmpty() && !lines.get(0).getString("contracts_id").equals(line.getString("contracts_id"))) {
                throw new ApiError("不同合同的产品无法生成订单");
            }
            lines.add(line);
        }
        if (lines.isEmpty()) {
            throw new ApiError("请选择想要购买的商品");
        }
        return lines;
    }

    /** One line of goods bought num times, priced as the server prices it (see the class comment). */
    static JSONObject line(Req req, String goodsId, String num, String contractsId, String remarkJson, String leaseStr) {
        JSONObject goods = req.db().find("goods", "goods_id", goodsId);
        if (goods == null) {
            throw new ApiError("商品不存在");
        }
        String contract = contractsId == null || contractsId.trim().isEmpty() ? "0" : contractsId.trim();
        BigDecimal quantity;
        try {
            quantity = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("购买数量有误");
        }
        BigDecimal price = Values.dec(goods.getString("goods_price"));
        BigDecimal promotion = Values.dec(goods.getString("goods_promotion_price"));
        if (promotion.signum() > 0 && promotion.compareTo(price) < 0) {
            price = promotion;
        }
        if (!"0".equals(contract)) {
            for (JSONObject cg : req.db().filter("contracts_goods", "contracts_id", contract)) {
                if (cg.getString("goods_id").equals(goodsId)) {
                    price = Values.dec(cg.getString("price"));
                }
            }
        }
        if (leaseStr != null && !leaseStr.trim().isEmpty()) {
            price = leasePrice(leaseStr);
        }
        JSONObject line = new JSONObject(true);
        line.put("goods_id", goodsId);
        line.put("goods_name", goods.getString("goods_name"));
        line.put("goods_image", goods.getString("goods_image"));
        line.put("goods_spec", specText(goods));
        line.put("store_id", goods.getString("store_id"));
        line.put("goods_num", quantity.stripTrailingZeros().toPlainString());
        line.put("goods_price", Values.money(price));
        line.put("goods_total", Values.money(price.multiply(quantity)));
        line.put("goods_storage", goods.getString("goods_storage"));
        line.put("is_virtual", text(goods, "is_virtual", "0"));
        line.put("state", "1".equals(goods.getString("goods_state")) && "1".equals(goods.getString("goods_verify")));
        line.put("storage_state", Values.dec(goods.getString("goods_storage")).compareTo(quantity) >= 0);
        line.put("contracts_id", contract);
        line.put("remark_json", attributes(remarkJson));
        line.put("lease_str", leaseStr == null ? "" : leaseStr);
        return line;
    }

    /** A cart row bought num times; a line added with a bundle (bl_id) keeps the price it was added at, the bundle's. */
    static JSONObject cartLine(Req req, JSONObject cart, String num) {
        JSONObject line = line(req, cart.getString("goods_id"), num, cart.getString("contracts_id"),
                cart.getString("remark_json"), cart.getString("lease_str"));
        if (!text(cart, "bl_id", "").isEmpty()) {
            BigDecimal price = Values.dec(cart.getString("goods_price"));
            line.put("goods_price", Values.money(price));
            line.put("goods_total", Values.money(price.multiply(Values.dec(line.getString("goods_num")))));
        }
        return line;
    }

    private static void check(Req req, JSONObject member, JSONObject line) {
        if (!line.getBooleanValue("state")) {
            throw new ApiError(line.getString("goods_name") + " 已下架或无效");
        }
        if (Values.dec(line.getString("goods_num")).signum() <= 0) {
            throw new ApiError("购买数量有误");
        }
        if (!line.getBooleanValue("storage_state")) {
            throw new ApiError(line.getString("goods_name") + " 库存不足");
        }
        if (!"0".equals(line.getString("contracts_id"))) {
            ownContract(req, member, line.getString("contracts_id"));
        }
    }

    /** The spec values of a goods as "颜色：白色" (spec names from spec_name and spec_value). */
    static String specText(JSONObject goods) {
        JSONObject chosen = goods.getJSONObject("goods_spec");
        JSONObject names = goods.getJSONObject("spec_name");
        JSONObject values = goods.getJSONObject("spec_value");
        StringBuilder text = new StringBuilder();
        if (chosen == null) {
            return "";
        }
        for (Map.Entry<String, Object> value : chosen.entrySet()) {
            String name = null;
            if (names != null && values != null) {
                for (String spId : names.keySet()) {
                    JSONObject ofSpec = values.getJSONObject(spId);
                    if (ofSpec != null && ofSpec.containsKey(value.getKey())) {
                        name = names.getString(spId);
                    }
                }
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(name == null ? "" : name + "：").append(value.getValue());
        }
        return text.toString();
    }

    /**
     * The order attributes a buyer filled in, as the cart keeps them in remark_json: the object
     * {"name":"value",...}, "" for none; the app sends them as "[{...}]" (or "[{}]" for none).
     */
    static String attributes(String remark) {
        String text = remark == null ? "" : remark.trim();
        try {
            if (text.startsWith("[")) {
                JSONArray array = JSON.parseArray(text);
                text = array.isEmpty() || !(array.get(0) instanceof JSONObject) ? "" : array.getJSONObject(0).toJSONString();
            }
            return text.startsWith("{") && !JSON.parseObject(text).isEmpty() ? text : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The order attributes (either form of {@link #attributes}) as HTML lines "name：value". */
    static String remarkHtml(String remark) {
        String attributes = attributes(remark);
        StringBuilder html = new StringBuilder();
        if (attributes.isEmpty()) {
            return "";
        }
        for (Map.Entry<String, Object> attr : JSON.parseObject(attributes).entrySet()) {
            if (attr.getValue() != null && !attr.getValue().toString().isEmpty()) {
                html.append(html.length() > 0 ? "<br>" : "").append(attr.getKey()).append('：').append(attr.getValue());
            }
        }
        return html.toString();
    }

    /** A lease line's unit price: the mean price of its slots ([{lo_date, lab_id, lease_time, lease_price "150,150"}]). */
    private static BigDecimal leasePrice(String leaseStr) {
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (Object item : JSON.parseArray(leaseStr)) {
            for (String slotPrice : ((JSONObject) item).getString("lease_price").split(",")) {
                if (!slotPrice.trim().isEmpty()) {
                    total = total.add(Values.dec(slotPrice));
                    count++;
                }
            }
        }
        if (count == 0) {
            throw new ApiError("您还没有选择租赁时段");
        }
        return total.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP);
    }

    /** A line as the confirmation screen shows it. */
    private static JSONObject view(Req req, JSONObject line) {
        JSONObject view = new JSONObject(true);
        for (String name : new String[] {"cart_id", "goods_id", "goods_name", "goods_spec", "goods_price", "goods_num",
                "goods_total", "lease_str"}) {
            view.put(name, line.containsKey(name) ? line.getString(name) : "");
        }
        view.put("goods_image_url", req.url(line.getString("goods_image")));
        view.put("remark", remarkHtml(line.getString("remark_json")));
        return view;
    }

    private static Map<String, List<JSONObject>> byStore(List<JSONObject> lines) {
        Map<String, List<JSONObject>> stores = new LinkedHashMap<>();
        for (JSONObject line : lines) {
            stores.computeIfAbsent(line.getString("store_id"), k -> new ArrayList<>()).add(line);
        }
        return stores;
    }

    /** A store's freight: the largest goods_freight among its lines (none: free). */
    private static BigDecimal freight(Req req, List<JSONObject> lines) {
        BigDecimal freight = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            JSONObject goods = req.db().find("goods", "goods_id", line.getString("goods_id"));
            freight = freight.max(Values.dec(goods.getString("goods_freight")));
        }
        return freight;
    }

    /**
     * The member's unused vouchers (table {@code vouchers}, the owner in member_id or
     * voucher_owner_id) of the store whose minimum the store's goods total reaches.
     */
    private static List<JSONObject> usableVouchers(Req req, JSONObject member, String storeId, BigDecimal storeTotal) {
        long now = System.currentTimeMillis() / 1000;
        String memberId = member.getString("member_id");
        return req.db().filter("vouchers", v -> (memberId.equals(v.getString("member_id")) || memberId.equals(v.getString("voucher_owner_id")))
                && storeId.equals(v.getString("store_id")) && "1".equals(v.getString("voucher_state"))
                && v.getLongValue("voucher_end_date") >= now && Values.dec(v.getString("voucher_limit")).compareTo(storeTotal) <= 0);
    }

    /** The row marked is_default "1", else the first row, else an empty object. */
    private static JSONObject defaultRow(List<JSONObject> rows) {
        for (JSONObject row : rows) {
            if ("1".equals(row.getString("is_default"))) {
                return row;
            }
        }
        return rows.isEmpty() ? new JSONObject() : rows.get(0);
    }

    private static JSONObject invoiceInfo(JSONObject invoice) {
        if (invoice.isEmpty()) {
            return new JSONObject(true).fluentPut("inv_id", "0").fluentPut("content", "不需要发票");
        }
        boolean vat = "2".equals(invoice.getString("inv_state"));
        String content = vat ? "增值税发票 " + invoice.getString("inv_company") + " " + invoice.getString("inv_content")
                : "普通发票 " + invoice.getString("inv_title") + " " + invoice.getString("inv_content");
        return new JSONObject(true).fluentPut("inv_id", invoice.getString("inv_id")).fluentPut("content", content);
    }

    private static JSONObject placeOrder(Req req, JSONObject member) {
        List<JSONObject> lines = lines(req, member);
        boolean virtual = true;
        for (JSONObject line : lines) {
            virtual &= "1".equals(line.getString("is_virtual"));
        }
        String addressId = "0";
        if (virtual) {
            if (!req.param("buyer_phone").matches("1\\d{10}")) {
                throw new ApiError("请输入正确的手机号码");
            }
        } else if (!req.param("chain_id").isEmpty()) {
            if (req.param("buyer_name").isEmpty() || req.param("buyer_phone").isEmpty()) {
                throw new ApiError("请填写提货人信息");
            }
        } else {
            addressId = MemberAddressAct.own(req, member).getString("address_id");
        }
        String invId = req.param("inv_id", "0");
        if (!invId.startsWith("-") && !"0".equals(invId)) {
            JSONObject invoice = req.db().find("invoices", "inv_id", invId);
            if (invoice == null || !invoice.getString("member_id").equals(member.getString("member_id"))) {
                throw new ApiError("发票不存在");
            }
        } else {
            invId = "0";
        }
        JSONObject messages = req.param("pay_message").startsWith("{") ? JSON.parseObject(req.param("pay_message")) : new JSONObject();
        List<JSONObject> chosenVouchers = new ArrayList<>();
        for (String voucherId : req.param("voucher").split(",")) {
            if (!voucherId.trim().isEmpty()) {
                chosenVouchers.add(req.db().find("vouchers", "voucher_id", voucherId.trim()));
            }
        }
        long now = System.currentTimeMillis() / 1000;
        long serial = now * 10000;
        while (!payOrders(req, String.format("7%017d", serial)).isEmpty()) {
            serial++;
        }
        String paySn = String.format("7%017d", serial);
        BigDecimal payAmount = BigDecimal.ZERO;
        if (virtual) {
            for (JSONObject line : lines) {
                payAmount = payAmount.add(placeVirtualOrder(req, member, line, paySn, now));
            }
        }
        for (Map.Entry<String, List<JSONObject>> entry : byStore(virtual ? new ArrayList<JSONObject>() : lines).entrySet()) {
            String storeId = entry.getKey();
            JSONObject store = req.db().find("stores", "store_id", storeId);
            BigDecimal goodsAmount = BigDecimal.ZERO;
            for (JSONObject line : entry.getValue()) {
                goodsAmount = goodsAmount.add(Values.dec(line.getString("goods_total")));
            }
            BigDecimal freight = freight(req, entry.getValue());
            JSONObject voucher = null;
            for (JSONObject chosen : chosenVouchers) {
                if (chosen != null && storeId.equals(chosen.getString("store_id"))) {
                    voucher = chosen;
                }
            }
            if (voucher != null && !usableVouchers(req, member, storeId, goodsAmount).contains(voucher)) {
                throw new ApiError("代金券不可用");
            }
            BigDecimal voucherPrice = voucher == null ? BigDecimal.ZERO : Values.dec(voucher.getString("voucher_price"));
            BigDecimal orderAmount = goodsAmount.add(freight).subtract(voucherPrice).max(BigDecimal.ZERO);
            JSONObject order = new JSONObject(true);
            order.put("order_sn", "");
            order.put("pay_sn", paySn);
            order.put("store_id", storeId);
            order.put("store_name", store == null ? "" : store.getString("store_name"));
            order.put("buyer_id", member.getString("member_id"));
            order.put("buyer_name", member.getString("member_name"));
            order.put("contracts_id", entry.getValue().get(0).getString("contracts_id"));
            order.put("add_time", String.valueOf(now));
            order.put("payment_code", "online");
            order.put("goods_amount", Values.money(goodsAmount));
            order.put("shipping_fee", Values.money(freight));
            order.put("voucher_price", Values.money(voucherPrice));
            order.put("order_amount", Values.money(orderAmount));
            order.put("order_state", "10");
            order.put("state_desc", "待付款");
            order.put("address_id", addressId);
            order.put("inv_id", invId);
            order.put("order_message", messages.getString(storeId) == null ? "" : messages.getString(storeId));
            order.put("chain_id", req.param("chain_id"));
            order.put("buyer_phone", req.param("buyer_phone"));
            req.db().insert("orders", "order_id", order);
            order.put("order_sn", String.format("8%015d", 1000000000000L + order.getLongValue("order_id")));
            for (JSONObject line : entry.getValue()) {
                JSONObject og = new JSONObject(true);
                og.put("order_id", order.getString("order_id"));
                for (String name : new String[] {"goods_id", "goods_name", "goods_price", "goods_num", "goods_image",
                        "goods_spec", "remark_json", "lease_str"}) {
                    og.put(name, line.getString(name));
                }
                req.db().insert("order_goods", "order_goods_id", og);
                JSONObject goods = req.db().find("goods", "goods_id", line.getString("goods_id"));
                BigDecimal num = Values.dec(line.getString("goods_num"));
                goods.put("goods_storage", Values.dec(goods.getString("goods_storage")).subtract(num).stripTrailingZeros().toPlainString());
                goods.put("goods_salenum", Values.dec(goods.getString("goods_salenum")).add(num).stripTrailingZeros().toPlainString());
                if (line.containsKey("cart_id")) {
                    req.db().delete("cart", "cart_id", line.getString("cart_id"));
                }
            }
            if (voucher != null) {
                voucher.put("voucher_state", "2");
                voucher.put("voucher_order_id", order.getString("order_id"));
            }
            payAmount = payAmount.add(orderAmount);
        }
        JSONObject pay = new JSONObject(true);
        pay.put("pay_amount", payAmount.doubleValue());
        pay.put("pay_amount_online", payAmount.doubleValue());
        JSONObject datas = new JSONObject(true);
        datas.put("pay_sn", paySn);
        datas.put("payment_code", "online");
        datas.put("pay", pay);
        return datas;
    }

    /**
     * A virtual goods' order (table {@code vr_orders}, one goods each, no shipping): the codes to use
     * it are sent to buyer_phone once it is paid. Returns its amount.
     */
    private static BigDecimal placeVirtualOrder(Req req, JSONObject member, JSONObject line, String paySn, long now) {
        JSONObject store = req.db().find("stores", "store_id", line.getString("store_id"));
        JSONObject order = new JSONObject(true);
        order.put("order_sn", "");
        order.put("pay_sn", paySn);
        order.put("store_id", line.getString("store_id"));
        order.put("store_name", store == null ? "" : store.getString("store_name"));
        order.put("buyer_id", member.getString("member_id"));
        order.put("buyer_name", member.getString("member_name"));
        order.put("buyer_phone", req.param("buyer_phone"));
        for (String name : new String[] {"goods_id", "goods_name", "goods_image", "goods_price", "goods_num"}) {
            order.put(name, line.getString(name));
        }
        order.put("order_amount", line.getString("goods_total"));
        order.put("order_state", "10");
        order.put("add_time", String.valueOf(now));
        req.db().insert("vr_orders", "order_id", order);
        order.put("order_sn", String.format("9%015d", 1000000000000L + order.getLongValue("order_id")));
        JSONObject goods = req.db().find("goods", "goods_id", line.getString("goods_id"));
        BigDecimal num = Values.dec(line.getString("goods_num"));
        goods.put("goods_storage", Values.dec(goods.getString("goods_storage")).subtract(num).stripTrailingZeros().toPlainString());
        goods.put("goods_salenum", Values.dec(goods.getString("goods_salenum")).add(num).stripTrailingZeros().toPlainString());
        return Values.dec(order.getString("order_amount"));
    }

    // ---- paying ----

    /** The orders under a pay_sn: physical ({@code orders}) and virtual ({@code vr_orders}). */
    static List<JSONObject> payOrders(Req req, String paySn) {
        List<JSONObject> orders = req.db().filter("orders", "pay_sn", paySn);
        orders.addAll(req.db().filter("vr_orders", "pay_sn", paySn));
        return orders;
    }

    /** The member's unpaid orders (order_state 10) under the request's pay_sn; refuses when none. */
    static List<JSONObject> unpaidOrders(Req req, JSONObject member) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : payOrders(req, req.param("pay_sn"))) {
            if (order.getString("buyer_id").equals(member.getString("member_id")) && "10".equals(order.getString("order_state"))) {
                orders.add(order);
            }
        }
        if (orders.isEmpty()) {
            throw new ApiError("该订单不存在或已支付");
        }
        return orders;
    }

    static BigDecimal amount(List<JSONObject> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            total = total.add(Values.dec(order.getString("order_amount")));
        }
        return total;
    }

    /**
     * A contract's money before paying the given orders, as the contract screens count it: goods
     * money = the buyer's other orders under the contract that are not cancelled; paid_money is what
     * the buyer has paid in; "available" (the contract balance) = paid − goods money, at least 0; the
     * credit limit is credit_amount in 10,000 yuan (0: no limit but the contract amount), "credit" =
     * limit − what is owed; "days" = whole days since the oldest such order while something is owed.
     */
    static JSONObject contractMoney(Req req, JSONObject contract, List<JSONObject> paying) {
        BigDecimal goodsMoney = BigDecimal.ZERO;
        long oldest = Long.MAX_VALUE;
        for (JSONObject order : req.db().filter("orders", "contracts_id", contract.get("contracts_id"))) {
            if (!paying.contains(order) && order.getString("buyer_id").equals(contract.getString("buyer_id"))
                    && !"0".equals(order.getString("order_state"))) {
                goodsMoney = goodsMoney.add(Values.dec(order.getString("order_amount")));
                oldest = Math.min(oldest, order.getLongValue("add_time"));
            }
        }
        BigDecimal paid = Values.dec(contract.getString("paid_money"));
        BigDecimal owed = goodsMoney.subtract(paid).max(BigDecimal.ZERO);
        BigDecimal limit = Values.dec(contract.getString("credit_amount")).multiply(BigDecimal.valueOf(10000));
        if (limit.signum() == 0) {
            limit = Values.dec(contract.getString("contracts_amount"));
        }
        long days = owed.signum() > 0 && oldest != Long.MAX_VALUE ? (System.currentTimeMillis() / 1000 - oldest) / 86400 : 0;
        return new JSONObject(true).fluentPut("available", Values.money(paid.subtract(goodsMoney).max(BigDecimal.ZERO)))
                .fluentPut("credit", Values.money(limit.subtract(owed))).fluentPut("days", String.valueOf(Math.max(0, days)));
    }

    /** Refuses a member without a payment password (state 1) or a wrong one (state 2). */
    static void checkPayPassword(JSONObject member, String password) {
        String stored = member.getString("member_paypwd");
        if (stored == null || stored.isEmpty()) {
            throw new ApiError(new JSONObject(true).fluentPut("state", 1).fluentPut("msg", "未设置支付密码，请先设置支付密码"));
        }
        if (!stored.equals(password)) {
            throw new ApiError(new JSONObject(true).fluentPut("state", 2).fluentPut("msg", "支付密码错误"));
        }
    }

    /** The member's contract (as buyer); refuses another's or a missing one. */
    static JSONObject ownContract(Req req, JSONObject member, String contractsId) {
        return req.db().own("contracts", "contracts_id", contractsId, "buyer_id", member, "合同不存在");
    }

    /** The last contract payment code sent to the member's contract phone, or null. */
    static JSONObject lastConPayCode(Req req, JSONObject member) {
        List<JSONObject> codes = req.db().filter("con_pay_codes", "member_id", member.get("member_id"));
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    // ---- values ----

    /** The row's field as text, or the default when the row lacks it or leaves it empty. */
    static String text(JSONObject row, String field, String def) {
        String value = row.getString(field);
        return value == null || value.isEmpty() ? def : value;
    }
}
