/*
 * Robolectric tests of the three-step registration. toStep3 walks from the Mine tab's log-in
 * screen through the phone number and its SMS code to step 3. The first test registers and logs in
 * again. The others run table-driven cases on one form, check each toast, and then check that no
 * member was created. The same password rules are checked on the reset-password and
 * payment-password screens.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account: register in three steps from the log-in screen; the user name and password checks of step 3. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void registeringLogsTheNewMemberInAndClosesTheStepsAndItCanLogInAgain() {
        toStep3("13912345678");
        phone.type("editUserName", "newbuyer01").type("editPassword", "abc12345").type("editPasswordConfirm", "abc12345")
                .tap("btnRegSubmit");
        assertTrue(phone.current() instanceof MainFragmentManager);
        assertEquals("newbuyer01", phone.<TextView>view("tvMemberName").getText().toString());
        // The new member keeps the phone number given in step 1.
        assertEquals("13912345678", db.find("members", "member_name", "newbuyer01").getString("member_mobile"));

        // Logging out from settings and back in shows that the stored password works.
        phone.tap("ivSetting").tap("btnLoginOut").tap("btnLogin");
        phone.type("etUserName", "newbuyer01").type("etPassword", "abc12345").tap("btnLogin");
        assertEquals("newbuyer01", phone.<TextView>view("tvMemberName").getText().toString());
        assertEquals("[https]", Phone.schemes("act=login&op=register").toString());
    }

    @Test
    public void theUserNameChecksShowTheirMessagesAndATakenNameIsRefused() {
        toStep3("13912345678");
        phone.type("editPassword", "abc12345").type("editPasswordConfirm", "abc12345");
        // Names of 5 and 21 characters sit just outside 6 to 20, and buyer02 is already taken.
        // Each case overwrites the field and taps again on the same screen.
        String[][] cases = {{"", "用户名不能为空"}, {"abc12", "用户名不能小于6位"}, {"abcdefghij0123456789x", "用户名不能大于20位"},
                {"buyer02", "用户名已存在"}};
        for (String[] c : cases) {
            phone.type("editUserName", c[0]).tap("btnRegSubmit");
            assertEquals(c[1], phone.toast());
        }
        // No member has the step-1 number, so no case registered.
        assertNull(db.find("members", "member_mobile", "13912345678"));
    }

    @Test
    public void thePasswordChecksShowTheirMessagesBeforeAnythingIsSent() {
        toStep3("13912345678");
        phone.type("editUserName", "newbuyer01");
        // An all-digit password gets this app string instead of a fixed message.
        String prompt = RuntimeEnvironment.getApplication().getString(R.string.update_password_prompt);
        String[][] cases = {{"", "", "密码不能为空"}, {"ab123", "ab123", "密码不能小于6位"},
                {"abcdefghij0123456789x", "", "密码不能大于20位"}, {"abc12345", "", "确认密码不能为空"},
                {"abc12345", "abc12346", "两次密码不同"}, {"12345678", "12345678", prompt}};
        for (String[] c : cases) {
            phone.type("editPassword", c[0]).type("editPasswordConfirm", c[1]).tap("btnRegSubmit");
            assertEquals(c[2], phone.toast());
        }
        assertNull(db.find("members", "member_name", "newbuyer01"));

        // the new-password screens after a phone check or an identity check have the same rules
        phone.start(ModifyPasswordStep2Activity.class);
        String[][] again = {{"", "", "请输入新密码"}, {"abc12345", "abc1234", "两次密码不同"}, {"abcdefgh", "abcdefgh", prompt}};
        for (String[] c : again) {
            phone.type("etPassword", c[0]).type("etPasswordConfirm", c[1]).tap("btnSubmit");
            assertEquals(c[2], phone.toast());
        }
        phone.start(ModifyPaypwdStep2Activity.class);
        // A five-digit payment password is below the six-character minimum.
        String[][] pay = {{"", "", "请输入支付密码"}, {"12345", "12345", "支付密码须为6-20位"}, {"123456", "123465", "两次密码不同"}};
        for (String[] c : pay) {
            phone.type("etPassword", c[0]).type("etPasswordConfirm", c[1]).tap("btnSubmit");
            assertEquals(c[2], phone.toast());
        }
    }

    /** From the Mine tab's log-in button through the phone and its SMS code to the third step. */
    private void toStep3(String mobile) {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin").tap("tvRegister");
        phone.type("etPhone", mobile).tap("btnReg");
        assertEquals("验证码发送成功", phone.toast());
        // The SMS code is read from the server database, so no real message is needed.
        phone.type("etCode", db.lastCode(mobile)).tap("btnNext");
        assertTrue(phone.current() instanceof RegisteredActivityStep3);
    }
}
