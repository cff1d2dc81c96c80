package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

import shopserver.ApiError;
import shopserver.Ops;

/**
 * Stand-in shop server (replaces the app's backend): act=member_email. The identity check by e-mail
 * (a code to the bound address, see {@link MemberAccountAct}), and binding an address: after the
 * identity check, step1 "mails" a verification link (printed with its code); opening it (step2) binds
 * the address.
 */
public final class MemberEmailAct {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private MemberEmailAct() {
    }

    public static void register(Ops ops) {
        // POST key, captcha, codekey (IdAuthenticationActivity, verify by e-mail)
        ops.add("member_email", "modify_email_step2",
                req -> MemberAccountAct.sendCode(req, req.member().getString("member_email"), "您还没有绑定邮箱"));
        // POST key, auth_code
        ops.add("member_email", "modify_email_step3", req -> MemberAccountAct.verify(req, "email"));
        // POST key, email (BindEmailActivity)
        ops.add("member_email", "bind_email_step1", req -> {
            JSONObject session = MemberAccountAct.verified(req, "email");
            String email = req.param("email");
            if (!EMAIL.matcher(email).matches()) {
                throw new ApiError("请输入正确的邮箱地址");
            }
            JSONObject owner = req.db().find("members", "member_email", email);
            if (owner != null && owner != req.member()) {
                throw new ApiError("该邮箱已被使用");
            }
            session.put("bind_email", email);
            String code = req.db().sendCode("email", email);
            System.out.println("[shop server] verification link: " + req.baseUrl()
                    + "/mobile/index.php?act=member_email&op=bind_email_step2&key=" + req.param("key") + "&code=" + code);
            return "1";
        });
        // GET key, code (the mailed link): the address is the member's
        ops.add("member_email", "bind_email_step2", req -> {
            JSONObject session = MemberAccountAct.verified(req, "email");
            String email = session.getString("bind_email");
            if (email == null) {
                throw new ApiError("请先提交邮箱");
            }
            ConnectAct.checkCode(req, email, req.param("code"), true);
            req.member().put("member_email", email);
            session.remove("bind_email");
            session.remove("verified");
            return "1";
        });
    }
}
