/*
 * Robolectric tests of recovering the password by SMS from the log-in screen, and of the phone
 * checks on the recovery and registration screens. SMS codes are read from the server database
 * with lastCode, and the member row is checked after the change.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account: recover the password by phone from the log-in screen; the phone number checks. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void aNewPasswordSetAfterTheSmsCodeIsTheOneTheNextLogInTakes() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin").tap("tvFindPassword");
        phone.type("et_mobile", "13800138000").tap("btnGetSmsCaptcha");
        assertEquals("验证码发送成功", phone.toast());
        phone.type("etSmsCaptcha", db.lastCode("13800138000")).tap("btnNext");
        phone.type("etPassword", "newpass88").type("etPasswordConfirm", "newpass88").tap("btnSubmit");
        assertEquals("密码修改成功，请使用新密码登录", phone.toast());
        assertTrue(phone.current() instanceof LoginActivity);
        assertEquals("newpass88", db.find("members", "member_name", "buyer01").getString("member_passwd"));

        // The old password is refused afterwards and the new one logs in.
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        assertEquals("用户名或密码错误", phone.toast());
        phone.type("etPassword", "newpass88").tap("btnLogin");
        assertEquals("buyer01", phone.<TextView>view("tvMemberName").getText().toString());
    }

    @Test
    public void theNumberAndTheSmsCodeAreCheckedBeforeAnyStepGoesOn() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin").tap("tvFindPassword");
        // Ten digits are too few, a leading 2 is refused, and a well-formed unregistered number
        // gets its own message.
        String[][] cases = {{"", "请输入手机号"}, {"1380013800", "手机号有误，请重新输入"}, {"23800138000", "手机号有误，请重新输入"},
                {"13811112222", "该手机号未注册"}};
        for (String[] c : cases) {
            phone.type("et_mobile", c[0]).tap("btnGetSmsCaptcha");
            assertEquals(c[1], phone.toast());
        }
        phone.type("et_mobile", "13800138000").tap("btnGetSmsCaptcha");
        // The typed code surely differs from the one sent: 000000, unless that was sent, then
        // 111111.
        phone.type("etSmsCaptcha", "000000".equals(db.lastCode("13800138000")) ? "111111" : "000000").tap("btnNext");
        assertEquals("验证码错误或已失效", phone.toast());
        // A wrong code keeps the user on the first recovery step.
        assertTrue(phone.current() instanceof RetrievePasswordStep1Activity);

        // Back on the log-in screen, the registration screen checks the same number rules and
        // refuses a registered number.
        phone.back().tap("tvRegister");
        phone.type("etPhone", "12345").tap("btnReg");
        assertEquals("手机号有误，请重新输入", phone.toast());
        phone.type("etPhone", "13900139000").tap("btnReg");
        assertEquals("该手机号已被注册", phone.toast());
        phone.tap("btnAgree").type("etPhone", "13912345678").tap("btnReg"); // the agreement untaken: nothing is sent
        assertNull(db.lastCode("13912345678"));
        // Ticking the agreement again lets the code go out; a five-digit code is then refused and
        // step 2 stays open.
        phone.tap("btnAgree").tap("btnReg").type("etCode", "12345").tap("btnNext");
        assertEquals("请输入正确的验证码", phone.toast());
        assertTrue(phone.current() instanceof RegisteredActivityStep2);
    }
}
