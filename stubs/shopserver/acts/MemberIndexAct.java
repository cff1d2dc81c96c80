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
