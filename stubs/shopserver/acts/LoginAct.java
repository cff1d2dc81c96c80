package shopserver.acts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=login. Logging in checks the member's name
 * (or mobile) and password against the state and starts a new session; registering adds the member and logs it
 * in. The answer has the fields the app's {@code Login} / {@code RegisterInfo.DatasBean} read.
 * A child account is a members row of its own name and password that carries its main account's
 * member_id (so its session acts on the main account) with its childid, childname and no_right.
 */
public final class LoginAct {

    private LoginAct() {
    }

    public static void register(Ops ops) {
        // POST username (the name or the mobile), password, client (MainFragmentManager.login, the login screen)
        ops.add("login", "index", req -> {
            JSONObject member = req.db().find("members", "member_name", req.param("username"));
            member = member != null ? member : req.db().find("members", "member_mobile", req.param("username"));
            if (member == null || !member.getString("member_passwd").equals(req.param("password"))) {
                throw new ApiError("用户名或密码错误");
            }
            return answer(member, req.db().login(member, req.param("client")));
        });
        // POST username, phone, password, password_confirm, sms_captcha, recomment_member,
        // recomment_phone, client (RegisteredActivityStep3): a new member, logged in
        ops.add("login", "register", req -> {
            String name = req.param("username");
            String phone = req.param("phone");
            if (name.length() < 6 || name.length() > 20) {
                throw new ApiError("用户名长度应为6-20位");
            }
            if (req.db().find("members", "member_name", name) != null) {
                throw new ApiError("用户名已存在");
            }
            if (req.db().find("members", "member_mobile", phone) != null) {
                throw new ApiError("该手机号已被注册");
            }
            String password = ConnectAct.password(req);
            ConnectAct.checkCode(req, phone, req.param("sms_captcha"), true);
            JSONObject member = new JSONObject(true);
            member.put("member_name", name);
            member.put("member_passwd", password);
            member.put("member_paypwd", "");
            member.put("member_mobile", phone);
            member.put("member_email", "");
            member.put("member_truename", "");
            member.put("member_avatar", "");
            member.put("available_predeposit", "0.00");
            member.put("available_rc_balance", "0.00");
            member.put("member_points", "0");
            member.put("childid", "");
            member.put("childname", "");
            member.put("no_right", new JSONArray());
            req.db().insert("members", "member_id", member);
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
