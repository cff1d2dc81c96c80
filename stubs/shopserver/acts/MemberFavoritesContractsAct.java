package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_favorites_contracts, the member's
 * favourite contracts (table {@code favorites_contracts}: member_id, contracts_id), answered as the
 * contract lists are ({@code ContractList}: one group per store with its contracts).
 */
public final class MemberFavoritesContractsAct {

    private MemberFavoritesContractsAct() {
    }

    public static void register(Ops ops) {
        // POST (query) key, state_type, curpage=1, page=100 (FavContractListActivity): all favourite
        // contracts of the key's member (its callers send state_type "", all states; the favourites
        // mode of ContractStoreFragment, with other states, is not opened by any screen)
        ops.add("member_favorites_contracts", "favorites_list", req -> {
            JSONObject member = req.member();
            List<JSONObject> contracts = new ArrayList<>();
            for (JSONObject fav : req.db().filter("favorites_contracts", "member_id", member.get("member_id"))) {
                JSONObject contract = req.db().find("contracts", "contracts_id", fav.get("contracts_id"));
                if (contract != null && contract.getString("buyer_id").equals(member.getString("member_id"))) {
                    contracts.add(contract);
                }
            }
            return storeGroups(req, contracts, contract -> true);
        });
    }

    /**
     * The contracts grouped by store, in the order given. Each contract: its sn, name, state,
     * credit_amount, credit_available (amount_available), on_credit (credit used: credit_amount less
     * amount_available), receivable_sum (contracts_amount less paid_money), goods_money_sum (the
     * amounts of its orders), credit_proportion (on_credit as a percentage of credit_amount),
     * credit_day, days (whole days since signing), show_money_c, is_fav ("1"/"0" by isFav). Each
     * store: the sums of these over its contracts, prepay_available (the sum of paid_money), in_use
     * (its number of contracts) and show_money_c (1 when any of its contracts hides its money).
     */
    public static JSONArray storeGroups(Req req, List<JSONObject> contracts, Predicate<JSONObject> isFav) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject c : contracts) {
            JSONObject group = groups.get(c.getString("store_id"));
            if (group == null) {
                group = new JSONObject(true);
                group.put("store_id", c.getString("store_id"));
                group.put("store_name", c.getString("store_name"));
                for (String sum : new String[] {"receivable_sum", "goods_money_sum", "credit_amount_sum", "credit_available",
                        "on_credit", "prepay_available"}) {
                    group.put(sum, "0.00");
                }
                group.put("show_money_c", 0);
                group.put("extend_contracts", new JSONArray());
                groups.put(c.getString("store_id"), group);
            }
            BigDecimal credit = money(c.getString("credit_amount"));
            BigDecimal available = money(c.getString("amount_available"));
            BigDecimal receivable = money(c.getString("contracts_amount")).subtract(money(c.getString("paid_money")));
            BigDecimal goodsMoney = BigDecimal.ZERO;
            for (JSONObject order : req.db().filter("orders", "contracts_id", c.get("contracts_id"))) {
                goodsMoney = goodsMoney.add(money(order.getString("order_amount")));
            }
            JSONObject item = new JSONObject(true);
            item.put("contracts_id", c.getString("contracts_id"));
            item.put("contracts_sn", c.getString("contracts_sn"));
            item.put("contracts_name", c.getString("contracts_name"));
            item.put("contracts_state", c.getString("contracts_state"));
            item.put("state_desc", c.getString("state_desc"));
            item.put("is_fav", isFav.test(c) ? "1" : "0");
            item.put("store_name", c.getString("store_name"));
            item.put("receivable_sum", text(receivable));
            item.put("goods_money_sum", text(goodsMoney));
            item.put("credit_amount", text(credit));
            item.put("credit_available", text(available));
            item.put("on_credit", text(credit.subtract(available)));
            item.put("credit_proportion", percent(credit.subtract(available), credit));
            item.put("credit_day", c.getString("credit_day"));
            long signed = c.getLongValue("sign_time");
            item.put("days", signed == 0 ? 0 : Math.max(0, (System.currentTimeMillis() / 1000 - signed) / 86400));
            item.put("show_money_c", c.getIntValue("show_money_c"));
            group.getJSONArray("extend_contracts").add(item);

            add(group, "receivable_sum", receivable);
            add(group, "goods_money_sum", goodsMoney);
            add(group, "credit_amount_sum", credit);
            add(group, "credit_available", available);
            add(group, "on_credit", credit.subtract(available));
            add(group, "prepay_available", money(c.getString("paid_money")));
            group.put("credit_proportion", percent(money(group.getString("on_credit")), money(group.getString("credit_amount_sum"))));
            group.put("in_use", String.valueOf(group.getJSONArray("extend_contracts").size()));
            if (c.getIntValue("show_money_c") != 0) {
                group.put("show_money_c", 1);
            }
        }
        return new JSONArray(new ArrayList<Object>(groups.values()));
    }

    private static BigDecimal money(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void add(JSONObject group, String field, BigDecimal value) {
        group.put(field, text(money(group.getString(field)).add(value)));
    }

    private static String percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) {
            return "0.00%";
        }
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP).toPlainString() + "%";
    }
}
