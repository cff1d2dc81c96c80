/*
 * Robolectric tests of the main screen, driven through the Phone helper and its in-memory server.
 * Each test seeds the server's version table or the stored login deadline, starts
 * MainFragmentManager, and checks the resulting dialog, toast, login key or visible view. logIn,
 * newestVersion, lastKey and daysAgo prepare that state.
 */
package com.lanvano.jyj;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.custom.UpdateTipDialog;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start: the version check, the tabs; and the rules the main screen rests on (exit, login expiry). */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentManagerTest {

    private final MyShopApplication app = (MyShopApplication) RuntimeEnvironment.getApplication();
    private final Phone phone = new Phone();

    @Test
    public void aNewerVersionShowsItsUpdateTextForcedWhenTheServerSaysSo() {
        newestVersion("1.1.0", "1");
        phone.start(MainFragmentManager.class);
        UpdateTipDialog dialog = (UpdateTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0 的更新", phone.<TextView>view("tv_content").getText().toString());
        // A forceInstall of "1" hides the put-off button, and back does not close the dialog.
        assertEquals(View.GONE, dialog.btu_off.getVisibility());
        phone.back();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOptionalUpdateCanBePutOffAnOlderOneRenewsTheLoginAndARefusedCheckShowsItsError() {
        logIn();
        String key = app.getLoginKey();
        newestVersion("1.0.1", "0");
        phone.start(MainFragmentManager.class);
        Dialog offered = ShadowDialog.getLatestDialog();
        phone.tap("btu_off");
        assertFalse(offered.isShowing());
        // While an update is offered, the key stays the one logIn created.
        assertEquals(key, app.getLoginKey()); // no login check while an update is offered

        newestVersion("0.9.0", "1");
        phone.start(MainFragmentManager.class);
        // A version older than the installed one brings no new dialog. This start renews the
        // login, so the key becomes the newest session row for member 1.
        assertSame(offered, ShadowDialog.getLatestDialog());
        assertNotEquals(key, app.getLoginKey());
        assertEquals(lastKey(), app.getLoginKey());

        Phone.server().db().table("version").clear();
        phone.start(MainFragmentManager.class);
        // With an empty version table the check fails, and its message appears as a toast.
        assertEquals("暂无版本信息", phone.toast());
    }

    @Test
    public void theTabsAndTheOtherScreensBroadcastsSwitchTheMainScreen() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnClassID");
        phone.view("lvTopClass");
        phone.tap("btnCartID");
        phone.view("llNoLogin"); // logged out: the cart asks to log in
        phone.tap("btnMineID");
        phone.view("llMemberInfo");
        phone.tap("btnHomeID");
        phone.view("rvBrand");

        // Each row pairs a broadcast action with the tab it must check and a view that only that
        // tab's page contains.
        String[][] broadcasts = {{"3", "btnCartID", "llNoLogin"}, {"133", "btnClassID", "lvTopClass"},
                {"33", "btnMineID", "llMemberInfo"}, {"9", "btnHomeID", "rvBrand"}};
        for (String[] broadcast : broadcasts) {
            app.sendBroadcast(new Intent(broadcast[0]));
            // settle lets the broadcast be delivered before the tab state is read.
            phone.settle();
            assertTrue(broadcast[0], phone.<RadioButton>view(broadcast[1]).isChecked());
            phone.view(broadcast[2]);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        phone.start(MainFragmentManager.class);
        // The first back opens a two-second window. Waiting three seconds lets it expire, so the
        // second back only shows the prompt again and the screen stays.
        phone.back().wait(3).back();
        assertEquals("再按一次退出程序", phone.toast());
        assertTrue(phone.current() instanceof MainFragmentManager);
        phone.back();
        assertNull(phone.current());
        // Waits out the window opened by the last back, so a later test does not start inside it.
        phone.wait(3);
    }

    @Test
    public void aStoredLoginIsRenewedUntilItIsThirtyDaysOldThenItMustBeRenewedByHand() {
        logIn();
        String key = app.getLoginKey();
        // A deadline 29 days old is still within 30 days, so starting the screen renews the key.
        ToolSharedPre.putString(ShopHelper.DEADLINE, daysAgo(29));
        phone.start(MainFragmentManager.class);
        assertNotEquals(key, app.getLoginKey());
        assertEquals(lastKey(), app.getLoginKey());

        // At 31 days the screen clears the key to an empty string and asks the user to log in
        // again; confirming opens LoginActivity.
        ToolSharedPre.putString(ShopHelper.DEADLINE, daysAgo(31));
        phone.start(MainFragmentManager.class);
        assertEquals("授权过期，请重新登录", phone.<TextView>view("tvText2").getText().toString());
        assertEquals("", app.getLoginKey());
        phone.tap("btnConfirm");
        assertTrue(phone.current() instanceof LoginActivity);
    }

    private void logIn() {
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
    }

    private static void newestVersion(String version, String forceInstall) {
        JSONObject row = new JSONObject();
        row.put("version", version);
        row.put("url", "/apk/jyj-" + version + ".apk");
        row.put("updateContent", version + " 的更新");
        row.put("forceInstall", forceInstall);
        Phone.server().db().table("version").add(row);
    }

    private static String lastKey() {
        List<JSONObject> sessions = Phone.server().db().filter("sessions", "member_id", "1");
        // The last row filtered for member 1 is the most recent session, which is the key the app
        // should hold after a renewal.
        return sessions.get(sessions.size() - 1).getString("key");
    }

    private static String daysAgo(int days) {
        // The long factor keeps the product from overflowing: 31 days is 2,678,400,000 ms, above
        // the int maximum of 2,147,483,647.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
