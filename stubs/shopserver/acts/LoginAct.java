package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=login. Logging in checks the member's name
 * and password against the state and starts a new session; the answer has the fields the app's
 * {@code Login} / {@code RegisterInfo.DatasBean} read.
 */
public final class LoginAct {

    private LoginAct() {
    }

    public static void register(Ops ops) {
        // POST username, password, client (MainFragmentManager.login, the login screen)
        ops.add("login", "index", req -> {
            JSONObject member = req.db().find("members", "member_name", req.param("username"));
            if (member == null || !member.getString("member_passwd").equals(req.param("password"))) {
                throw new ApiError("用户名或密码错误");
            }
            return answer(member, req.db().login(member, req.param("client")));
        });
    }

    /** What a login (or a registration, which logs in) answers for the member and its new key. */
    public static JSONObject answer(JSONObject member, String key) {
        JSONObject datas = new JSONObject(true);
        datas.put("key", key);
        datas.put("username", member.getString("member_name"));
        datas.put("userid", member.getString("member_id"));
        datas.put("childid", member.getString("childid"));
        datas.put("childname", member.getString("childname"));
        datas.put("no_right", member.get("no_right"));
        return datas;
    }
}
