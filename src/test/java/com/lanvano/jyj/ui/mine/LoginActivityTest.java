/*
 * Follows log-in from the Mine tab and the renewal on the next start, comparing the app's login
 * key with the newest session row for member 1. A wrong password keeps LoginActivity open with the
 * server's message. The right one stores the key and the password. Starting again creates a new
 * session whose key replaces the old one in the app.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: log in from the Mine tab with user name and password (a wrong password shows the server's
 * error); the next start renews the stored login silently.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logInFromTheMineTabAndTheNextStartRenewsTheLoginSilently() {
        MyShopApplication app = (MyShopApplication) RuntimeEnvironment.getApplication();
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", "buyer01").type("etPassword", "abc123").tap("btnLogin");
        assertEquals("用户名或密码错误", phone.toast());
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type("etPassword", "abc12345").tap("btnLogin");
        assertTrue(phone.current() instanceof MainFragmentManager);
        assertEquals("buyer01", phone.<TextView>view("tvMemberName").getText().toString());
        String key = lastKey();
        assertEquals(key, app.getLoginKey());
        // The password is kept in shared preferences, and the next start relies on it.
        assertEquals("abc12345", ToolSharedPre.getString(ShopHelper.PASSWORD, ""));

        // This is a second start of the main screen with nothing typed, so the new session must
        // come from what was stored.
        phone.start(MainFragmentManager.class); // the next start
        assertNotEquals(key, lastKey());
        assertEquals(lastKey(), app.getLoginKey());
        assertEquals("[https]", Phone.schemes("act=login").toString());
    }

    /**
     * Takes the newest session as the last of member 1's rows, so this relies on filter keeping
     * insertion order; it throws if the member has no session.
     */
    private static String lastKey() {
        List<JSONObject> sessions = Phone.server().db().filter("sessions", "member_id", "1");
        return sessions.get(sessions.size() - 1).getString("key");
    }
}
