package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_snsfriend, the member's chat contacts
 * (the members of its {@code chat_msg}, see {@link MemberChatAct}).
 */
public final class MemberSnsfriendAct {

    private MemberSnsfriendAct() {
    }

    public static void register(Ops ops) {
        // POST key, u_id (IMFriendsListActivity): drops the contact and our conversation from my side
        ops.add("member_snsfriend", "friend_del", req -> {
            String me = req.member().getString("member_id");
            int deleted = 0;
            for (JSONObject msg : MemberChatAct.visible(req.db(), me)) {
                if (req.param("u_id").equals(MemberChatAct.other(msg, me))) {
                    msg.put(me.equals(msg.getString("f_id")) ? "f_del" : "t_del", "1");
                    deleted++;
                }
            }
            if (deleted == 0) {
                throw new ApiError("该联系人不存在");
            }
            return "1";
        });
    }
}
