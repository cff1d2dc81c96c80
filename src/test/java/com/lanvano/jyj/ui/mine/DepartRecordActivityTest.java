/*
 * Exercises shipment records, opened as buyer01 from an order's iv_shipment icon in 我的订单, checking
 * both the screens and the shipments and shipment_details rows. The tests move status through 2 in
 * delivery, 3 signed and awaiting confirmation, 4 returned and 5 confirmed. Signing goes from the
 * record list to DepartSignActivity, through DepartSignEditorActivity for each item, back to the
 * sign screen and then to the list. ORDER_4's row holds a shipment in delivery and a signed one,
 * and ORDER_10's row holds a pallet-counting contract's shipments.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Shipments: sign for a shipment in delivery, confirm or return a signed one, and review a
 * shipment's goods and totals, from an order's shipment icon in 我的订单; then the signing checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartRecordActivityTest {

    /**
     * These are row indices into 我的订单, not order ids: ORDER_4 is row 5 and ORDER_10 row 1.
     */
    static final int ORDER_5 = 4; // rows of 我的订单 (all orders, newest first; row 0 is the list's header)
    private static final int ORDER_4 = 5;
    private static final int ORDER_10 = 1;

    /** buyer01 logged in on the Mine tab, in 我的订单. */
    static Phone orders() {
        // Each call starts a fresh main screen and logs in through the Mine tab's btnLogin.
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        return phone.tap("btnMineID").tap("btnLogin").type("etUserName", "buyer01").type("etPassword", "abc12345")
                .tap("btnLogin").tap("llAllOrder");
    }

    /** The shipment records of the order in that row of 我的订单 (rows 2, 3: the shipments, newest first). */
    private static Phone shipments(int orderRow) {
        // Fails at once if the icon did not open the shipment records.
        Phone phone = orders().tap("listViewID", orderRow, "iv_shipment");
        assertTrue(phone.current() instanceof DepartRecordActivity);
        return phone;
    }

    static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }

    /**
     * Returns the server's row itself, so a put on it changes what the app reads next.
     */
    private static JSONObject shipment(String id) {
        return Phone.server().db().find("shipments", "shipment_id", id);
    }

    @Test
    public void signForAShipmentInDeliveryItemByItem() {
        Phone phone = shipments(ORDER_4);
        assertTrue(phone.screen().contains("tv_number=编号：FC20240210002 tv_state=发货中"));
        // Row 2 is the shipment in delivery, and its tv_sign opens the signing screen with that
        // shipment's number.
        phone.tap("listViewID", 2, "tv_sign");
        assertEquals("FC20240210002", text(phone, "tv_send_no"));
        // Item row 2 is signed for one unit with a remark about the damage.
        phone.tap("listViewID", 2, "iv_editor").type("et_sign_display_num", "1").type("et_remark", "外箱轻微破损")
                .tap("btn_confirm");
        assertTrue(phone.current() instanceof DepartSignActivity);
        assertEquals("299.00元", text(phone, "tv_sign_money"));
        phone.tap("btn_confirm");

        assertEquals("签收成功", phone.toast());
        assertTrue(phone.current() instanceof DepartRecordActivity);
        assertTrue(phone.screen().contains("tv_number=编号：FC20240210002 tv_state=待确认"));
        // Signing moves the shipment from 2 to 3, and the item's basic quantity comes out equal to
        // the displayed 1.
        assertEquals("3", shipment("2").getString("status"));
        JSONObject detail = Phone.server().db().find("shipment_details", "detail_id", "2");
        assertEquals("1", detail.getString("sign_display_num"));
        assertEquals("1", detail.getString("sign_basic_num"));
        assertEquals("外箱轻微破损", detail.getString("remark"));
    }

    @Test
    public void confirmOneSignedShipmentAndReturnAnotherAfterTheDialog() {
        shipment("2").put("status", "3"); // the one in delivery signed too
        Phone phone = shipments(ORDER_4).tap("listViewID", 3, "tv_return");
        assertEquals("是否退回签收?", text(phone, "tvText2"));
        // Cancelling the dialog leaves shipment 1 signed at 3.
        phone.tap("btnCancel");
        assertEquals("3", shipment("1").getString("status"));

        phone.tap("listViewID", 3, "tv_confirm");
        assertEquals("是否签收？", text(phone, "tvText2"));
        phone.tap("btnConfirm");
        assertEquals("签收成功", phone.toast());
        // Confirming moves shipment 1 to 5 and returning moves shipment 2 to 4; with neither left
        // at 3, no row offers tv_confirm.
        assertEquals("5", shipment("1").getString("status"));
        phone.tap("listViewID", 2, "tv_return").tap("btnConfirm");
        assertEquals("退回成功", phone.toast());
        assertEquals("4", shipment("2").getString("status"));
        String screen = phone.screen();
        assertTrue(screen.contains("FC20240210002 tv_state=已退回") && screen.contains("FC20240209001 tv_state=已确认"));
        assertFalse(screen.contains("tv_confirm"));
    }

    @Test
    public void reviewTheOrdersTotalsAShipmentsGoodsAndItsPallets() {
        // row taps the whole list row; row 1 here opens the departure information.
        Phone phone = shipments(ORDER_10).row("listViewID", 1); // 发车信息
        assertTrue(phone.current() instanceof DepartInfoActivity);
        // The order's totals show 9.5 signed of 20 ordered and shipped.
        assertTrue(phone.screen().contains("tv_order_num=订购：20桶 tv_send_num=发货：20桶 tv_sign_num=签收：9.5桶"));
        phone.row("listViewID", 1);
        assertEquals("¥2546.00", text(phone, "tv_sign_amount"));
        // Going back to the departure info, its 合计 button shows the pallet sums.
        phone.back().tap("tvCommonRight"); // 合计
        assertEquals("合计", text(phone, "tvCommonTitle"));
        assertEquals("8", text(phone, "tv_sum_send_wood"));
        assertEquals("4", text(phone, "tv_sum_unrecv_wood"));
        assertEquals("3", text(phone, "tv_sum_unrecv_iron"));

        // Two backs return to the shipment list, where row 3 is FC20240213001.
        phone.back().back().row("listViewID", 3); // the confirmed shipment's goods
        assertEquals("编号：FC20240213001", text(phone, "tvCommonTitle"));
        phone.row("listViewID", 1);
        assertEquals("190", text(phone, "tv_sign_num_trans"));
        assertEquals("破损半桶", text(phone, "tv_explain"));
        // iv_stock on the same row opens its pallet counts.
        phone.back().back().tap("listViewID", 3, "iv_stock");
        assertEquals("托盘数", text(phone, "tvCommonTitle"));
        assertEquals("1", text(phone, "tv_sum_recv_iron"));
    }

    @Test
    public void aSignedQuantityIsNeededForEachItemAndMayNotExceedTheShippedOne() {
        // Confirming with no item edited names the first unsigned item.
        Phone phone = shipments(ORDER_4).tap("listViewID", 2, "tv_sign").tap("btn_confirm");
        assertEquals("请填写商品1的签收数量", phone.toast());
        phone.tap("listViewID", 2, "iv_editor").tap("btn_confirm");
        assertEquals("请输入签收数", phone.toast());
        // 2 is above the item's shipped quantity, so the editor stays open.
        phone.type("et_sign_display_num", "2").tap("btn_confirm");
        assertEquals("签收数不能大于发货数", phone.toast());
        assertTrue(phone.current() instanceof DepartSignEditorActivity);
        // Back discards the editor, so the item is still unsigned and the shipment stays at 2.
        phone.back().tap("btn_confirm");
        assertEquals("请填写商品1的签收数量", phone.toast());
        assertEquals("2", shipment("2").getString("status"));
    }

    @Test
    public void underAPalletCountingContractOnlyADeductionChangesTheSignedQuantityAndThePalletsAreSent() {
        Phone phone = shipments(ORDER_10).tap("listViewID", 2, "tv_sign").tap("listViewID", 2, "iv_editor");
        // Under pallet counting, the signed quantity cannot be typed and follows the deduction.
        // Deducting 0.5 leaves 9.5 of the 10 shipped, and at 20 basic units each that is a basic
        // deduction of 10 and a signed basic quantity of 190 out of 200.
        assertFalse(phone.view("et_sign_display_num").isEnabled());
        phone.type("et_display_deduct_num", "0.5");
        assertEquals("9.5", text(phone, "et_sign_display_num"));
        assertEquals("190", text(phone, "et_sign_basic_num"));
        assertEquals("10", text(phone, "et_basic_deduct_num"));
        // The first confirm leads to the pallet form, where 3 wood and 2 iron pallets are stored
        // as recv_tray and recv_tray1.
        phone.tap("btn_confirm").type("et_sum_sign_wood", "3").type("et_sum_sign_iron", "2").tap("btn_confirm");

        assertEquals("签收成功", phone.toast());
        Db db = Phone.server().db();
        assertEquals("3", shipment("4").getString("recv_tray"));
        assertEquals("2", shipment("4").getString("recv_tray1"));
        assertEquals("190", db.find("shipment_details", "detail_id", "4").getString("sign_basic_num"));
    }
}
