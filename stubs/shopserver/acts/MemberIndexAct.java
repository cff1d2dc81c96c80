package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_index, the member's own page.
 */
public final class MemberIndexAct {

    private MemberIndexAct() {
    }

    public static void register(Ops ops) {
        // POST key (MyAssetActivity): the balances the member row keeps, and the unused vouchers and
        // red packets counted
        ops.add("member_index", "my_asset", req -> {
            JSONObject member = req.member();
            JSONObject datas = new JSONObject(true);
            datas.put("available_predeposit", member.getString("available_predeposit"));
            datas.put("available_rc_balance", member.getString("available_rc_balance"));
            datas.put("voucher_count", String.valueOf(req.db().filter("vouchers", row ->
                    row.getString("member_id").equals(member.getString("member_id"))
                            && "1".equals(MemberVoucherAct.state(row, "voucher_state", "voucher_end_date"))).size()));
            datas.put("redpacket_count", String.valueOf(req.db().filter("redpackets", row ->
                    row.getString("member_id").equals(member.getString("member_id"))
                            && "1".equals(MemberVoucherAct.state(row, "rp_state", "rp_end_date"))).size()));
            datas.put("member_points", member.getString("member_points"));
            return datas;
        });

        // POST key (MineFragment): the member's name and avatar
        ops.add("member_index", "index", req -> {
            JSONObject member = req.member();
            JSONObject info = new JSONObject(true);
            info.put("member_name", member.getString("member_name"));
            info.put("member_avatar", req.url(member.getString("member_avatar")));
            return new JSONObject().fluentPut("member_info", info);
        });
    }
}
