package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=email_find_pw. A member who names its user
 * name and bound e-mail (and types the image captcha) gets a new login password by e-mail: a new code,
 * recorded and printed by {@code Db.sendCode}, which becomes the password.
 */
public final class EmailFindPwAct {

    private EmailFindPwAct() {
    }

    public static void register(Ops ops) {
        // POST email, username, captcha, codekey (EmailPswStepActivity)
        ops.add("email_find_pw", "email_find_password", req -> {
            SeccodeAct.check(req);
            JSONObject member = req.db().find("members", "member_name", req.param("username"));
            String email = req.param("email");
            if (member == null || email.isEmpty() || !email.equalsIgnoreCase(member.getString("member_email"))) {
                throw new ApiError("用户名与邮箱不匹配");
            }
            member.put("member_passwd", req.db().sendCode("email", email));
            return "1";
        });
    }
}
