package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ApiError;
import shopserver.Db;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_chat, the in-app chat between members
 * (table {@code chat_msg}: m_id, f_id/f_name from, t_id/t_name to, t_msg, add_time, r_state 1 unread
 * or 2 read, f_del/t_del "1" once the sender/receiver deleted the contact).
 */
public final class MemberChatAct {

    private MemberChatAct() {
    }

    public static void register(Ops ops) {
        // POST key (IMFriendsListActivity): the members I have chatted with, the latest first, each with
        // the last message
        ops.add("member_chat", "get_user_list", req -> {
            String me = req.member().getString("member_id");
            Map<String, JSONObject> last = new LinkedHashMap<>();
            for (JSONObject msg : visible(req.db(), me)) {
                last.put(other(msg, me), msg);
            }
            List<JSONObject> messages = new ArrayList<>(last.values());
            messages.sort((a, b) -> Long.compare(b.getLongValue("m_id"), a.getLongValue("m_id")));
            JSONArray list = new JSONArray();
            for (JSONObject msg : messages) {
                String uId = other(msg, me);
                JSONObject member = req.db().find("members", "member_id", uId);
                JSONObject row = new JSONObject(true);
                row.put("u_id", uId);
                row.put("u_name", member != null ? member.getString("member_name") : msg.getString(me.equals(msg.getString("f_id")) ? "t_name" : "f_name"));
                row.put("avatar", member == null ? "" : req.url(member.getString("member_avatar")));
                row.put("t_msg", msg.getString("t_msg"));
                row.put("time", msg.getString("add_time"));
                list.add(row);
            }
            return new JSONObject().fluentPut("list", list);
        });

        // POST key, t_id (IMSendMsgActivity): the conversation with t_id, oldest first; marks what I
        // received as read
        ops.add("member_chat", "get_chat_log", req -> {
            String me = req.member().getString("member_id");
            String tId = req.param("t_id");
            JSONArray list = new JSONArray();
            for (JSONObject msg : visible(req.db(), me)) {
                if (tId.equals(other(msg, me))) {
                    if (me.equals(msg.getString("t_id"))) {
                        msg.put("r_state", "2");
                    }
                    list.add(view(msg));
                }
            }
            return new JSONObject().fluentPut("list", list);
        });

        // POST key, t_id, t_name, t_msg (IMSendMsgActivity)
        ops.add("member_chat", "send_msg", req -> {
            JSONObject me = req.member();
            JSONObject to = req.db().find("members", "member_id", req.param("t_id"));
            if (to == null) {
                throw new ApiError("该会员不存在");
            }
            if (to.getString("member_id").equals(me.getString("member_id"))) {
                throw new ApiError("对不起，您不可以和自己聊天");
            }
            if (req.param("t_msg").trim().isEmpty()) {
                throw new ApiError("请输入消息内容");
            }
            JSONObject msg = new JSONObject(true);
            msg.put("f_id", me.getString("member_id"));
            msg.put("f_name", me.getString("member_name"));
            msg.put("t_id", to.getString("member_id"));
            msg.put("t_name", to.getString("member_name"));
            msg.put("t_msg", req.param("t_msg").trim());
            msg.put("add_time", Values.now());
            msg.put("r_state", "1");
            msg.put("f_del", "0");
            msg.put("t_del", "0");
            return new JSONObject().fluentPut("msg", view(req.db().insert("chat_msg", "m_id", msg)));
        });

        // POST key, u_id (IMSendMsgActivity): the member's name and avatar, and the store they keep
        ops.add("member_chat", "get_info", req -> {
            req.member();
            JSONObject member = req.db().find("members", "member_id", req.param("u_id"));
            if (member == null) {
                throw new ApiError("该会员不存在");
            }
            JSONObject store = req.db().find("stores", "member_id", member.get("member_id"));
            JSONObject info = new JSONObject(true);
            info.put("member_id", member.getString("member_id"));
            info.put("member_name", member.getString("member_name"));
            info.put("member_avatar", req.url(member.getString("member_avatar")));
            info.put("store_id", store == null ? "" : store.getString("store_id"));
            info.put("store_name", store == null ? "" : store.getString("store_name"));
            return info;
        });
    }

    /** The messages I sent or received and have not deleted, in the order sent. */
    static List<JSONObject> visible(Db db, String me) {
        return db.filter("chat_msg", msg -> me.equals(msg.getString("f_id")) && !"1".equals(msg.getString("f_del"))
                || me.equals(msg.getString("t_id")) && !"1".equals(msg.getString("t_del")));
    }

    /** The other member of the message. */
    static String other(JSONObject msg, String me) {
        return me.equals(msg.getString("f_id")) ? msg.getString("t_id") : msg.getString("f_id");
    }

    private static JSONObject view(JSONObject msg) {
        JSONObject row = new JSONObject(true);
        for (String field : new String[] {"m_id", "f_id", "f_name", "t_id", "t_name", "t_msg", "add_time"}) {
            row.put(field, msg.getString(field));
        }
        return row;
    }
}
