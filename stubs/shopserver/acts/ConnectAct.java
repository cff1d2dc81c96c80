package shopserver.acts;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

import shopserver.ApiError;
import shopserver.Ops;
import shopserver.Req;

/**
 * Stand-in shop server (replaces the app's backend): act=connect, the SMS codes of registration and of
 * finding a password by phone, and setting the new password. Codes are sent with {@code Db.sendCode}
 * (recorded and printed) and are used up by the step that completes the job.
 */
public final class ConnectAct {

    /** Seconds before the app may ask for another code. */
    static final int SMS_TIME = 60;
    static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ConnectAct() {
    }

    public static void register(Ops ops) {
        // phone, type (1: register, the phone must be new; 3: find password, the phone must be a member's)
        ops.add("connect", "get_sms_captcha", req -> {
            String phone = req.param("phone");
            if (!MOBILE.matcher(phone).matches()) {
                throw new ApiError("手机号有误，请重新输入");
            }
            JSONObject member = req.db().find("members", "member_mobile", phone);
            if ("1".equals(req.param("type")) && member != null) {
                throw new ApiError("该手机号已被注册");
            }
            if ("3".equals(req.param("type")) && member == null) {
                throw new ApiError("该手机号未注册");
            }
            req.db().sendCode("sms", phone);
            return new JSONObject().fluentPut("sms_time", SMS_TIME);
        });
        // phone, type, captcha: the code is right (it stays valid for the next step)
        ops.add("connect", "check_sms_captcha", req -> {
            checkCode(req, req.param("phone"), req.param("captcha"), false);
            return "1";
        });
        // phone, captcha, password, password_confirm (RetrievePasswordStep2Activity): the new login password
        ops.add("connect", "find_password", req -> {
            JSONObject member = req.db().find("members", "member_mobile", req.param("phone"));
            if (member == null) {
                throw new ApiError("该手机号未注册");
            }
            String password = password(req);
            checkCode(req, req.param("phone"), req.param("captcha"), true);
            member.put("member_passwd", password);
            return "1";
        });
    }

    /** Refuses unless code is the last one sent to that phone or address; used up when use is true. */
    static void checkCode(Req req, String to, String code, boolean use) {
        String sent = req.db().lastCode(to);
        if (sent == null || !sent.equals(code.trim())) {
            throw new ApiError("验证码错误或已失效");
        }
        if (use) {
            req.db().delete("codes", "to", to);
        }
    }

    /** The new password of the request: password and password_confirm equal, 6 to 20 characters. */
    static String password(Req req) {
        String password = req.param("password");
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError("密码长度应为6-20位");
        }
        if (!password.equals(req.param("password_confirm"))) {
            throw new ApiError("两次密码不同");
        }
        return password;
    }
}
