/*
 * Walks e-mail password recovery from the log-in screen. Each test has its own Phone, uses the
 * server db, reads the current captcha from SettingActivityTest and submits user name, address and
 * code. A match sets a new password, taken back from the db, that logs in. The refused cases leave
 * both members' passwords at abc12345.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account: recover the password by e-mail from the log-in screen; the e-mail, name and captcha checks. */
@RunWith(RobolectricTestRunner.class)
public class EmailPswStepActivityTest {

    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void theNewPasswordMailedToTheBoundAddressLogsIn() {
        openEmailRecovery();
        // The captcha is read just before submitting, since a refresh replaces it.
        phone.type("et_username", "buyer01").type("et_email", "buyer01@example.com")
                .type("et_code", SettingActivityTest.captcha()).tap("btn_reset");
        assertEquals("新密码已经发送至您的邮箱，请尽快登录并更改密码", phone.toast());
        assertTrue(phone.current() instanceof LoginActivity);

        // The code the db last recorded for the address serves as the new password.
        phone.type("etUserName", "buyer01").type("etPassword", db.lastCode("buyer01@example.com")).tap("btnLogin");
        assertEquals("buyer01", phone.<TextView>view("tvMemberName").getText().toString());
    }

    @Test
    public void aBadAddressAWrongCaptchaOrAnotherMembersAddressChangeNothing() {
        openEmailRecovery();
        phone.type("et_username", "buyer01").type("et_email", "buyer01@example").type("et_code", SettingActivityTest.captcha())
                .tap("btn_reset");
        assertEquals("请输入正确的邮箱格式", phone.toast());
        // The captcha is kept from before the refresh, to show it is rejected afterwards.
        String old = SettingActivityTest.captcha();
        phone.tap("iv_code"); // a new captcha: the old code no longer counts
        // Each case holds user name, address, code and the expected toast; the second pairs
        // buyer02 with buyer01's address and a fresh code.
        String[][] cases = {{"buyer01", "buyer01@example.com", old, "图形验证码错误"},
                {"buyer02", "buyer01@example.com", SettingActivityTest.captcha(), "用户名与邮箱不匹配"}};
        for (String[] c : cases) {
            phone.type("et_username", c[0]).type("et_email", c[1]).type("et_code", c[2]).tap("btn_reset");
            assertEquals(c[3], phone.toast());
        }
        assertEquals("abc12345", db.find("members", "member_name", "buyer01").getString("member_passwd"));
        assertEquals("abc12345", db.find("members", "member_name", "buyer02").getString("member_passwd"));
        assertTrue(phone.current() instanceof EmailPswStepActivity);
    }

    /**
     * Starts the main screen and reaches recovery through the Mine tab's log-in screen.
     */
    private void openEmailRecovery() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin").tap("tvEmailFindPassword");
    }
}
