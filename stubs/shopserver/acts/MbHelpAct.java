package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=mb_help, the help topics (table {@code help}):
 * their list and one topic's content.
 */
public final class MbHelpAct {

    private MbHelpAct() {
    }

    public static void register(Ops ops) {
        ops.add("mb_help", "mb_help_list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject topic : req.db().table("help")) {
                list.add(new JSONObject(true).fluentPut("id", topic.getString("id")).fluentPut("name", topic.getString("name")));
            }
            return list;
        });
        // POST help_id (HelpContentActivity)
        ops.add("mb_help", "mb_help_content", req -> {
            JSONObject topic = req.db().find("help", "id", req.param("help_id"));
            if (topic == null) {
                throw new ApiError("帮助内容不存在");
            }
            return new JSONObject(true).fluentPut("id", topic.getString("id")).fluentPut("name", topic.getString("name"))
                    .fluentPut("help_content", topic.getString("help_content"));
        });
    }
}
