package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_address, the member's shipping
 * addresses (table {@code addresses}). At most 30 per member; one of them is the default.
 */
public final class MemberAddressAct {

    static final int MAX_ADDRESSES = 30;

    private MemberAddressAct() {
    }

    public static void register(Ops ops) {
        // POST key (AddressListActivity)
        ops.add("member_address", "address_list", req -> {
            JSONObject member = req.member();
            return new JSONObject().fluentPut("address_list", req.db().filter("addresses", "member_id", member.get("member_id")));
        });
        // POST key, address_id (AddressADDActivity, editing)
        ops.add("member_address", "address_info", req -> new JSONObject().fluentPut("address_info", own(req, req.member())));
        // POST key, true_name, mob_phone, tel_phone, city_id, area_id, area_info, address, is_default
        ops.add("member_address", "address_add", req -> {
            JSONObject member = req.member();
            List<JSONObject> mine = req.db().filter("addresses", "member_id", member.get("member_id"));
            if (mine.size() >= MAX_ADDRESSES) {
                throw new ApiError("有效收货地址不能超过" + MAX_ADDRESSES + "个");
            }
            JSONObject row = new JSONObject(true);
            row.put("member_id", member.getString("member_id"));
            fill(req, row);
            // the first address is the default one
            row.put("is_default", mine.isEmpty() ? "1" : "0");
            req.db().insert("addresses", "address_id", row);
            setDefault(req, member, row, req.param("is_default"));
            return new JSONObject().fluentPut("address_id", row.getString("address_id"));
        });
        // POST key, address_id and the fields of address_add (AddressADDActivity; AddressListActivity
        // sends them all with is_default=1 to make the address the default one)
        ops.add("member_address", "address_edit", req -> {
            JSONObject member = req.member();
            JSONObject row = own(req, member);
            fill(req, row);
            setDefault(req, member, row, req.param("is_default"));
            return "1";
        });
        // POST key, address_id
        ops.add("member_address", "address_del", req -> {
            JSONObject row = own(req, req.member());
            req.db().table("addresses").remove(row);
            return "1";
        });
    }

    /** The member's address named by address_id; refuses another member's or a missing one. */
    static JSONObject own(Req req, JSONObject member) {
        return req.db().own("addresses", "address_id", req.param("address_id"), "member_id", member, "地址不存在");
    }

    private static void fill(Req req, JSONObject row) {
        String[] required = {"true_name", "area_info", "address"};
        String[] messages = {"请输入收货人姓名", "请选择所在地区", "请输入详细地址"};
        for (int i = 0; i < required.length; i++) {
            if (req.param(required[i]).trim().isEmpty()) {
                throw new ApiError(messages[i]);
            }
        }
        if (req.param("mob_phone").trim().isEmpty() && req.param("tel_phone").trim().isEmpty()) {
            throw new ApiError("请输入手机号码或固定号码");
        }
        for (String name : new String[] {"true_name", "mob_phone", "tel_phone", "city_id", "area_id", "area_info", "address"}) {
            row.put(name, req.param(name).trim());
        }
    }

    /** is_default "1" makes the row the member's only default address. */
    private static void setDefault(Req req, JSONObject member, JSONObject row, String isDefault) {
        if ("1".equals(isDefault)) {
            for (JSONObject other : req.db().filter("addresses", "member_id", member.get("member_id"))) {
                other.put("is_default", other == row ? "1" : "0");
            }
        }
    }
}
