package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, job 3: log in with user name and password; a wrong password shows the server's error. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordShowsTheServersErrorAndTheRightOneKeepsTheKeyAndCloses() {
        Phone phone = new Phone();
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc123").tap("btnLogin");
        assertEquals("用户名或密码错误", phone.toast());
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type("etPassword", "abc12345").tap("btnLogin");
        String key = Phone.server().db().find("sessions", "member_id", "1").getString("key");
        assertEquals(key, ((MyShopApplication) RuntimeEnvironment.getApplication()).getLoginKey());
        assertEquals("buyer01", ToolSharedPre.getString("username", ""));
        assertNull(phone.current());
    }
}
