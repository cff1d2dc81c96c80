package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=member_account, account security. A change
 * starts with an identity check: step2 sends a code to the member's mobile (after the image captcha),
 * step3 takes that code (or one sent to the bound e-mail, member_email/modify_email_step2) and marks
 * the session verified for that change; then the login password (step5), the payment password
 * (step5) or a new mobile (bind_mobile_step1/2, with a code sent to the new number) is saved. The next
 * log-in checks the saved password, payments the payment password.
 */
public final class MemberAccountAct {

    private MemberAccountAct() {
    }

    public static void register(Ops ops) {
        // POST key, captcha, codekey (IdAuthenticationActivity): a code to the member's mobile
        for (String op : new String[] {"modify_password_step2", "modify_mobile_step2", "modify_paypwd_step2"}) {
            ops.add("member_account", op, req -> sendCode(req, req.member().getString("member_mobile"), "您还没有绑定手机"));
        }
        // POST key, auth_code (IdAuthenticationActivity)
        ops.add("member_account", "modify_password_step3", req -> verify(req, "password"));
        ops.add("member_account", "modify_mobile_step3", req -> verify(req, "mobile"));
        ops.add("member_account", "modify_paypwd_step3", req -> verify(req, "paypwd"));
        // POST key, password, password_confirm (ModifyPasswordStep2Activity, ModifyPaypwdStep2Activity)
        ops.add("member_account", "modify_password_step5", req -> {
            JSONObject session = verified(req, "password");
            req.member().put("member_passwd", ConnectAct.password(req));
            session.remove("verified");
            return "1";
        });
        ops.add("member_account", "modify_paypwd_step5", req -> {
            JSONObject session = verified(req, "paypwd");
            req.member().put("member_paypwd", ConnectAct.password(req));
            session.remove("verified");
            return "1";
        });
        // POST key, mobile (BindMobileActivity): a code to the new mobile
        ops.add("member_account", "bind_mobile_step1", req -> {
            JSONObject session = verified(req, "mobile");
            String mobile = req.param("mobile");
            if (!ConnectAct.MOBILE.matcher(mobile).matches()) {
                throw new ApiError("手机号有误，请重新输入");
            }
            JSONObject owner = req.db().find("members", "member_mobile", mobile);
            if (owner != null && owner != req.member()) {
                throw new ApiError("该手机号已被使用");
            }
            session.put("bind_mobile", mobile);
            req.db().sendCode("sms", mobile);
            return new JSONObject().fluentPut("sms_time", ConnectAct.SMS_TIME);
        });
        // POST key, auth_code: the new mobile is the member's
        ops.add("member_account", "bind_mobile_step2", req -> {
            JSONObject session = verified(req, "mobile");
            String mobile = session.getString("bind_mobile");
            if (mobile == null) {
                throw new ApiError("请先获取验证码");
            }
            ConnectAct.checkCode(req, mobile, req.param("auth_code"), true);
            req.member().put("member_mobile", mobile);
            session.remove("bind_mobile");
            session.remove("verified");
            return "1";
        });
    }

    /**
     * After the image captcha, sends a code to the member's mobile or e-mail address (refused with
     * missing when there is none).
     */
    static JSONObject sendCode(Req req, String to, String missing) {
        SeccodeAct.check(req);
        if (to == null || to.isEmpty()) {
            throw new ApiError(missing);
        }
        req.db().sendCode(to.contains("@") ? "email" : "sms", to);
        return new JSONObject().fluentPut("sms_time", ConnectAct.SMS_TIME);
    }

    /** Takes auth_code, sent to the member's mobile or e-mail, and marks the session verified for the change. */
    static String verify(Req req, String change) {
        JSONObject member = req.member();
        String code = req.param("auth_code").trim();
        String to = null;
        for (String address : new String[] {member.getString("member_mobile"), member.getString("member_email")}) {
            if (address != null && !address.isEmpty() && code.equals(req.db().lastCode(address))) {
                to = address;
            }
        }
        if (to == null) {
            throw new ApiError("验证码错误或已失效");
        }
        req.db().delete("codes", "to", to);
        session(req).put("verified", change);
        return "1";
    }

    /** The session of the request, refused unless its identity check was for that change. */
    static JSONObject verified(Req req, String change) {
        req.member();
        JSONObject session = session(req);
        if (!change.equals(session.getString("verified"))) {
            throw new ApiError("请先验证身份");
        }
        return session;
    }

    private static JSONObject session(Req req) {
        return req.db().find("sessions", "key", req.param("key"));
    }
}
