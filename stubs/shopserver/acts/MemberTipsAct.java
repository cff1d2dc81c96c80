package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import shopserver.Db;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_tips, the counts shown on the Mine tab,
 * the order and contract lists' tabs and the home page, computed from the member's orders, contracts,
 * contract texts, statements and favourites.
 * <p>
 * Orders ({@code buyer_id}, not {@code delete_state} "1"): order_state 10 awaiting payment, 20/30 paid or
 * shipped (awaiting arrival), 35 arrived (awaiting receipt), 40 done ({@code evaluation_state} "1" once
 * reviewed), 0 cancelled; a pickup code ({@code chain_code}) on a paid order awaits pickup; {@code lock_state}
 * "1" while a refund or return is in progress. Contracts ({@code buyer_id}): contracts_state 20 awaiting the
 * buyer, 40 in effect, 50 stopped, 60 ended; a contract text awaits the buyer's confirmation while its
 * {@code text_state} is "sellconfirm". Statements ({@code contracts_rec}, {@code buyer_id}): rec_state "1"
 * awaits the buyer's reconciliation.
 */
public final class MemberTipsAct {

    private MemberTipsAct() {
    }

    public static void register(Ops ops) {
        // POST key (MineFragment, HomeFragment, OrderListActivity, ContractStoreActivity, FavContractListActivity)
        ops.add("member_tips", "index", req -> {
            JSONObject member = req.member();
            String memberId = member.getString("member_id");
            Db db = req.db();
            List<JSONObject> orders = db.filter("orders", o -> memberId.equals(o.getString("buyer_id"))
                    && !"1".equals(o.getString("delete_state")));
            List<JSONObject> contracts = db.filter("contracts", "buyer_id", memberId);
            int texts = 0;
            for (JSONObject contract : contracts) {
                texts += db.filter("contracts_text", t -> contract.getString("contracts_id").equals(t.getString("contracts_id"))
                        && "sellconfirm".equals(t.getString("text_state"))).size();
            }
            int favContracts = db.filter("favorites_contracts", "member_id", memberId).size();
            JSONObject datas = new JSONObject(true);
            datas.put("member_id", memberId);
            datas.put("order_nopay_count", count(orders, "order_state", "10"));
            datas.put("daohuo", count(orders, "order_state", "20", "30"));
            datas.put("shuohuo", count(orders, "order_state", "35"));
            datas.put("order_notakes_count", String.valueOf(orders.stream().filter(o -> has(o, "chain_code")
                    && ("20".equals(o.getString("order_state")) || "30".equals(o.getString("order_state")))).count()));
            datas.put("order_noeval_count", String.valueOf(orders.stream().filter(o -> "40".equals(o.getString("order_state"))
                    && !"1".equals(o.getString("evaluation_state"))).count()));
            datas.put("refund_count", String.valueOf(orders.stream().filter(o -> "1".equals(o.getString("lock_state"))).count()));
            datas.put("order_count", count(orders, "order_state", "10", "20", "30", "35"));
            datas.put("order_count_all", String.valueOf(orders.size()));
            datas.put("contracts_count", count(contracts, "contracts_state", "40"));
            datas.put("contracts_count_all", String.valueOf(contracts.size()));
            datas.put("stop_contracts", count(contracts, "contracts_state", "50"));
            datas.put("ht_assure_count", String.valueOf(texts));
            datas.put("unassure_rec", String.valueOf(db.filter("contracts_rec", r -> memberId.equals(r.getString("buyer_id"))
                    && "1".equals(r.getString("rec_state"))).size()));
            datas.put("favorites_htcount", String.valueOf(favContracts));
            datas.put("fav_count_sum", String.valueOf(db.filter("favorites", "member_id", memberId).size()
                    + db.filter("favorites_order", "member_id", memberId).size() + favContracts));
            return datas;
        });
    }

    /** How many of the rows have one of the states in the field. */
    private static String count(List<JSONObject> rows, String field, String... states) {
        int n = 0;
        for (JSONObject row : rows) {
            n += Arrays.asList(states).contains(row.getString(field)) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    private static boolean has(JSONObject row, String field) {
        String value = row.getString(field);
        return value != null && !value.isEmpty() && !"0".equals(value);
    }
}
