/*
 * Tests the account settings reached from the Mine tab. Each change of login password, payment
 * password, phone and e-mail goes through IdAuthenticationActivity first. verifyIdentity drives
 * that check by typing the image captcha from captcha(), requesting a code and typing the newest
 * code the server's db issued for the address. The first test then logs out and back in with the
 * changed mobile and password. The second test walks the identity check's refusals for buyer02,
 * who has no bound e-mail.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Account: settings and security from the Mine tab — the login password, the phone, the payment password
 * and the e-mail, each after the identity check, then log out and in again; the identity check's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * One Phone per test instance. openSettings and text both work on it, so it must be started
     * through openSettings before text is used.
     */
    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void eachChangeAfterTheIdentityCheckIsSavedAndLoggingOutShowsTheMineTabLoggedOut() {
        openSettings("buyer01");
        JSONObject member = db.find("members", "member_name", "buyer01");

        // The password change is checked in two places: the member row on the server and the copy
        // the app keeps in shared preferences under ShopHelper.PASSWORD.
        phone.tap("llPassword");
        verifyIdentity(phone, "13800138000");
        phone.type("etPassword", "newpass88").type("etPasswordConfirm", "newpass88").tap("btnSubmit");
        assertEquals("登录密码修改成功", phone.toast());
        assertEquals("newpass88", member.getString("member_passwd"));
        assertEquals("newpass88", ToolSharedPre.getString(ShopHelper.PASSWORD, ""));

        phone.tap("llPaypwd");
        verifyIdentity(phone, "13800138000");
        phone.type("etPassword", "pay12345").type("etPasswordConfirm", "pay12345").tap("btnSubmit");
        assertEquals("pay12345", member.getString("member_paypwd"));

        phone.tap("llMobile");
        verifyIdentity(phone, "13800138000");
        // The SMS code for a new number is read from the server's db by that number, because the
        // app sends it to the number being bound.
        phone.type("etMobile", "13911112222").tap("btnGetSmsCaptcha");
        phone.type("etSmsCaptcha", db.lastCode("13911112222")).tap("btnSubmit");
        assertEquals("手机绑定成功", phone.toast());
        assertEquals("13911112222", member.getString("member_mobile"));
        assertEquals("13911112222", text("tvMobile"));

        // Picking row 1 of the method list switches the identity check to the bound e-mail, so
        // verifyIdentity is given the e-mail address.
        phone.tap("llEmail").tap("tvMoreId").row("lv_attr", 1); // verify by the bound e-mail this time
        verifyIdentity(phone, "buyer01@example.com");
        phone.type("etEmail", "new01@example.com").tap("btnSubmit");
        assertEquals("验证邮件已发送您的邮箱，请于24小时内完成验证", phone.toast());
        // The new e-mail is not yet on the member row. The server holds it as bind_email on member
        // 1's sessions row until it is verified.
        assertEquals("new01@example.com", db.find("sessions", "member_id", "1").getString("bind_email"));

        phone.tap("btnLoginOut");
        assertTrue(phone.current() instanceof MainFragmentManager);
        // Logging out leaves the application's login key as an empty string.
        assertEquals("", ((MyShopApplication) RuntimeEnvironment.getApplication()).getLoginKey());
        // Logging in with the new mobile as the user name and the new password proves both changes
        // reached the server.
        phone.tap("btnLogin").type("etUserName", "13911112222").type("etPassword", "newpass88").tap("btnLogin");
        assertEquals("buyer01", text("tvMemberName")); // the new mobile and password log in
    }

    @Test
    public void theIdentityCheckWantsTheImageCaptchaAndTheCodeSentAndABoundAddress() {
        openSettings("buyer02");
        // Requesting a code with the image captcha field empty is refused before anything is sent.
        phone.tap("llEmail").tap("btnGetSmsCaptcha");
        assertEquals("请输入图形验证码", phone.toast());
        // Prefixing the real captcha with "x" makes it wrong while the rest of the flow stays the
        // same.
        phone.type("etCode", "x" + captcha()).tap("btnGetSmsCaptcha");
        assertEquals("图形验证码错误", phone.toast());
        // buyer02 has no bound e-mail, so choosing the e-mail method is refused and the check
        // stays on the phone.
        phone.tap("tvMoreId").row("lv_attr", 1);
        assertEquals("您还没有绑定邮箱，请到设置的绑定邮箱中绑定", phone.toast());
        // A "1" prefixed to the newest code makes it invalid, so Next is refused and the screen
        // stays on IdAuthenticationActivity.
        phone.type("etCode", captcha()).tap("btnGetSmsCaptcha").type("etSmsCaptcha", "1" + db.lastCode("13900139000"))
                .tap("btnNext");
        assertEquals("验证码错误或已失效", phone.toast());
        assertTrue(phone.current() instanceof IdAuthenticationActivity);

        phone.type("etSmsCaptcha", db.lastCode("13900139000")).tap("btnNext");
        // Each case pairs an entered address with the toast it must raise: a malformed address,
        // then one already bound by buyer01.
        String[][] cases = {{"abc", "请输入正确的邮箱地址"}, {"buyer01@example.com", "该邮箱已被使用"}};
        for (String[] c : cases) {
            phone.type("etEmail", c[0]).tap("btnSubmit");
            assertEquals(c[1], phone.toast());
        }
        assertTrue(phone.current() instanceof BindEmailActivity);
    }

    /**
     * Every seeded user these tests log in with uses the password abc12345. The helper ends on the
     * settings screen via ivSetting.
     */
    private void openSettings(String name) {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", name).type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("ivSetting");
    }

    private String text(String id) {
        return phone.<TextView>view(id).getText().toString();
    }

    /** On IdAuthenticationActivity: the image captcha, a code sent to that address, Next. */
    static void verifyIdentity(Phone phone, String address) {
        phone.type("etCode", captcha()).tap("btnGetSmsCaptcha");
        assertEquals("验证码发送成功", phone.toast());
        phone.type("etSmsCaptcha", Phone.server().db().lastCode(address)).tap("btnNext");
    }

    /** The code of the image captcha the screen shows (the newest key's). */
    static String captcha() {
        List<JSONObject> sent = Phone.server().db().filter("codes", "channel", "captcha");
        assertTrue(!sent.isEmpty());
        return sent.get(sent.size() - 1).getString("code");
    }
}
