/*
 * Checks the asset screen against the server's data and walks its tabs. loggedIn and text are
 * static because other test classes in the package use them to start logged in and to read a
 * TextView. The tests compare balances with the members row whose member_id is 1, filter vouchers
 * and red packets by the btnState tabs, and show a child account refused the voucher list.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Assets: the balances and the asset screens from the Mine tab; vouchers and red packets by state. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetActivityTest {

    /** The app from its main screen, logged in on the Mine tab with that seed member (password abc12345). */
    static Phone loggedIn(String name) {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // The first btnLogin tap opens the login form from the Mine tab; the second submits the
        // typed name and password.
        phone.tap("btnMineID").tap("btnLogin").type("etUserName", name).type("etPassword", "abc12345").tap("btnLogin");
        return phone;
    }

    static String text(Phone phone, String idName) {
        // Casts whatever view has the id, so it throws ClassCastException when that view is not a
        // TextView.
        return ((TextView) phone.view(idName)).getText().toString();
    }

    @Test
    public void showsTheBalancesTheServerKeepsAndOpensEachAssetScreen() {
        Phone phone = loggedIn("buyer01").tap("llMyAsset");
        assertTrue(phone.current() instanceof MyAssetActivity);
        JSONObject member = Phone.server().db().find("members", "member_id", "1");
        assertEquals(member.getString("available_predeposit"), text(phone, "tvPredeposit"));
        assertEquals(member.getString("available_rc_balance"), text(phone, "tvRcBalance"));
        assertEquals(member.getString("member_points"), text(phone, "tvPoints"));
        assertEquals("1", text(phone, "tvVoucherCount"));
        assertEquals("1", text(phone, "tvRedpacketCount"));
        // The voucher list below the balances opens on its first state tab, where the ¥50 voucher
        // is listed.
        assertTrue(phone.screen().contains("priceID=¥50"));

        assertTrue(phone.tap("btnRedpacket").screen().contains("tvRpTitle=新人红包"));
        assertTrue(phone.tap("btnPdcash").screen().contains("tvPdcSn=提现编号：PD202403010002"));
        phone.tap("btnConsume");
        assertTrue(phone.current() instanceof ConsumptionRecordActivity);
    }

    @Test
    public void vouchersAndRedPacketsListOneStatePerTabAndSayWhenATabIsEmpty() {
        Phone phone = loggedIn("buyer01").tap("llMyAsset");
        assertTrue(phone.screen().contains("priceID=¥50"));
        String used = phone.tap("btnState2").screen();
        // The used tab must list the ¥20 voucher and must not keep the ¥50 one from the first tab.
        assertTrue(used.contains("priceID=¥20") && !used.contains("priceID=¥50"));
        assertTrue(phone.tap("btnState3").screen().contains("priceID=¥10")); // unused, but past its end date

        phone.tap("btnRedpacket");
        assertTrue(phone.view("btnState1").isActivated());
        assertTrue(phone.screen().contains("tvRpTitle=新人红包"));
        assertTrue(phone.tap("btnState2").screen().contains("tvRpTitle=节日红包"));
        // With no red packet in the third state, the list shows its empty title instead of rows.
        assertEquals("您尚未有红包信息", text(phone.tap("btnState3"), "tvListEmptyTitle"));
        assertTrue(phone.tap("btnVoucher").tap("btnState1").screen().contains("priceID=¥50"));
    }

    @Test
    public void aChildAccountSeesOnlyTheAssetListsItMayAndIsToldWhenItMayNot() {
        Phone phone = loggedIn("buyer01sub").tap("llMyAsset"); // no right to the vouchers list
        assertTrue(phone.screen().contains("tvRpTitle=新人红包"));
        assertTrue(phone.view("btnRedpacket").isActivated());
        phone.tap("btnVoucher");
        assertEquals("您没有该操作的权限，请联系管理员", text(phone, "tvText2"));
        // After the refusal is confirmed the voucher tab is not selected, so the red-packet list
        // stays active.
        assertFalse(phone.tap("btnConfirm").view("btnVoucher").isActivated());
    }
}
