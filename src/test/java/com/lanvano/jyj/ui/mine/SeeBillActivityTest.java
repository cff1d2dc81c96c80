/*
 * Tests the buyer's statements of account, driving the app through a Phone that taps views by id
 * and reads back toasts and screen text, then checking the server's contracts_rec rows.
 * statement() looks a row up again on each call, so an assertion sees whatever the server wrote
 * after the last tap. Agreeing moves rec_state from 1 to 2, and disagreeing moves it to 3 with the
 * reason saved. Either way the app lands on ConfirmedBillActivity. Logging in and reading a view's
 * text come from the loggedIn and text helpers in MyAssetActivityTest.
 */
package com.lanvano.jyj.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.loggedIn;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Statements of account: from the Mine tab's 对账单 (its counter the statements awaiting the
 * buyer), review one with its orders and agree, or disagree giving a reason; then what each state offers, on
 * the list and on the statement.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeBillActivityTest {

    /**
     * Finds the contracts_rec row by its rec_id, so tests read the rec_state and refuse_reason the
     * server last stored.
     */
    private static JSONObject statement(String recId) {
        return Phone.server().db().find("contracts_rec", "rec_id", recId);
    }

    @Test
    public void reviewsAStatementWithItsOrdersAndAgrees() {
        Phone phone = loggedIn("buyer01");
        // The Mine tab counter shows 1 because exactly one statement, rec 1, is waiting for the
        // buyer in the seeded data.
        assertEquals("1", text(phone, "tvBillQuan"));
        phone.tap("llBill").tap("xListView", 1, "tvSee");
        assertEquals("建材旗舰店-对账单", text(phone, "tvCommonTitle"));
        assertEquals("DZ202402001", text(phone, "tvRecNumber"));
        // The orders are hidden until tvHideOrder is tapped, so the screen is read only after that
        // tap.
        String orders = phone.tap("tvHideOrder").screen();
        assertTrue(orders.contains("[1] tvOrderName=订单号： tvOrderSn=8000000000000101 tvStartTime=2024-02-01 00:00"));
        assertTrue(orders.contains("[2] tvOrderName=订单号： tvOrderSn=8000000000000105"));
        // The three totals agree with each other: ¥1900.00 goods minus ¥0.00 paid leaves ¥1900.00
        // owed.
        assertTrue(orders.contains("本期货款 tvGoodsMoney=¥1900.00 本月付款 tvMonthPay=¥0.00 本月欠款 tvMonthDebt=¥1900.00"));
        phone.tap("tvAgree");

        assertEquals("同意对账单操作成功", phone.toast());
        assertEquals("2", statement("1").getString("rec_state"));
        assertTrue(phone.current() instanceof ConfirmedBillActivity);
        // The confirmed tab's button is the activated one, so the app opened the confirmed list
        // rather than the pending one.
        assertTrue(phone.view("btnHasConfirmed").isActivated());
        String confirmed = phone.screen();
        assertTrue(confirmed.contains("[1] 对账单号： tvRecid=1 tvStoreName=建材旗舰店") && !confirmed.contains("tvAgree"));
        // With rec 1 agreed, nothing awaits the buyer, so the Mine tab no longer shows the counter
        // at all.
        assertFalse(phone.back().screen().contains("tvBillQuan"));
        // The scheme list recorded for the unassure request must be exactly [https].
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=unassure").toString());
    }

    @Test
    public void disagreesWithAStatementGivingAReason() {
        Phone phone = loggedIn("buyer01").tap("llBill").row("xListView", 1);
        // Confirming with an empty reason is refused, and rec_state stays at 1.
        phone.tap("tvDisagree").tap("btnConfirm");
        assertEquals("请输入拒绝理由", phone.toast());
        assertEquals("1", statement("1").getString("rec_state"));
        phone.tap("tvDisagree").type("edText3", "金额不符").tap("btnConfirm");

        assertEquals("不同意对账单操作成功", phone.toast());
        assertEquals("3 金额不符", statement("1").getString("rec_state") + " " + statement("1").getString("refuse_reason"));
        assertTrue(phone.current() instanceof ConfirmedBillActivity);
        // The refused statement now sits on the confirmed list with its reason next to its
        // percentage.
        assertTrue(phone.screen().contains("tvSqb=89.47% tvRefuseReason=拒绝理由：金额不符 tvSee=查看"));
        phone.tap("xListView", 1, "tvSee");
        // The detail of a refused statement shows the refusal label and offers no agree button.
        assertEquals("已不同意该对账单", text(phone, "tvRefuseReason"));
        assertFalse(phone.screen().contains("tvAgree"));
    }

    @Test
    public void onlyAStatementAwaitingTheBuyerOffersAgreeAndDisagree() {
        Phone phone = loggedIn("buyer01").tap("llBill");
        String pending = phone.screen();
        // On the pending list only the awaiting row has agree and disagree. The already refused
        // row shows its reason and the view link only.
        assertTrue(pending.contains("tvSqb=89.47% tvAgree=同意 tvDisagree=不同意 tvSee=查看"));
        assertTrue(pending.contains("tvSqb=0.00% tvRefuseReason=拒绝理由：金额与送货单不符 tvSee=查看"));
        phone.tap("xListView", 1, "tvAgree"); // agreed on the list, which then holds the refused one only
        assertEquals("同意对账单操作成功", phone.toast());
        assertEquals("2", statement("1").getString("rec_state"));
        // After the agree on the list, rec 3 is the only row left, so no second row exists.
        assertTrue(phone.screen().contains("[1] 对账单号： tvRecid=3 tvStoreName=五金工具专营店 工程名称： tvProjectName=五金工具采购"));
        assertFalse(phone.screen().contains("[2] 对账单号"));

        // Row 2 of the confirmed tab is statement DZ202401001. A statement in that state shows
        // neither the agree button nor a refusal reason.
        phone.tap("btnHasConfirmed").tap("xListView", 2, "tvSee");
        assertEquals("DZ202401001", text(phone, "tvRecNumber"));
        assertFalse(phone.screen().contains("tvAgree") || phone.screen().contains("tvRefuseReason"));
    }
}
