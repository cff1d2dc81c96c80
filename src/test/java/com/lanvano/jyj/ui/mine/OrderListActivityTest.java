/*
 * Robolectric tests that drive the order list on a simulated phone against an in-process shop
 * server, then check both the screen and the server's database rows. The helpers log buyer01 in,
 * open the list with an empty state_type, and read rows back from the phone's text dump of the
 * screen. Some tests edit seed orders before the list opens so that each row shows a chosen state.
 * Others edit an order after the list is shown, so the row still offers an action that the server
 * then refuses.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders: my orders by state, searched and sorted; the actions on an order and which state offers which. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /** The main screen's Mine tab with buyer01 logged in from it. */
    static Phone mine() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        // The first btnLogin is the Mine tab's log-in button and the second submits the typed
        // form, so the same id is tapped on two screens.
        phone.tap("btnMineID").tap("btnLogin");
        return phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
    }

    /** buyer01 logged in on the log-in screen, which then closes. */
    static Phone loggedIn() {
        Phone phone = new Phone();
        phone.start(LoginActivity.class);
        return phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
    }

    /**
     * All my orders, opened with the intent of the Mine tab's 我的订单 (UPMSUtil.cotrolOrder); rows newest first:
     * 1 is order 10, 2 order 7, 3 order 6, 4 order 5, 5 order 4, 6 order 3, 7 order 2, 8 order 1, 9 order 8, 10 order 9.
     */
    static Phone orders(Phone phone) {
        // The intent is built by hand with the same extra, so the list opens directly on the given
        // phone without passing through the Mine tab.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("state_type", ""));
        return phone;
    }

    /**
     * Tests that must change seed orders before the list loads call loggedIn and orders(phone)
     * separately instead of this.
     */
    static Phone orders() {
        return orders(loggedIn());
    }

    static JSONObject order(String id) {
        // The tests put and remove fields on the returned object and later see the server act on
        // them, so it is the stored row and not a copy; the key is order_id, not the order number.
        return Phone.server().db().find("orders", "order_id", id);
    }

    static String text(Phone phone, String id) {
        // The cast fails the test if the id names a view that is not a TextView.
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** Row n of the shown list as the screen shows it. */
    static String row(Phone phone, int n) {
        for (String line : phone.screen().split("\n")) {
            // The closing bracket in the prefix keeps row 1 from matching "  [10]".
            if (line.startsWith("  [" + n + "]")) {
                return line;
            }
        }
        // A missing row gives an empty string, so contains checks fail instead of throwing.
        return "";
    }

    /** The buttons an order row offers (what follows its service button). */
    private static String actions(Phone phone, int n) {
        String row = row(phone, n);
        // The marker "tvKefu=客服" is 9 characters (7 ASCII plus 2 Chinese), so the result starts at
        // the space before the first action, or is empty when nothing follows. With no marker,
        // lastIndexOf gives -1 and the substring starts at index 8.
        return row.substring(row.lastIndexOf("tvKefu=客服") + 9);
    }

    @Test
    public void ordersAwaitingArrivalSortedByAmountSearchedByGoodsAndAKeyThatMatchesNothing() {
        Phone phone = mine();
        // Row 1 of the state grid is 待到货; the list then holds only that state, so an order of
        // another state is absent.
        phone.row("gvOrderState", 1);
        assertEquals("待到货", text(phone, "tvSearchType"));
        assertTrue(row(phone, 1).contains("8000000000000110") && row(phone, 4).contains("8000000000000103"));
        assertFalse(phone.screen().contains("8000000000000101"));

        // Sort option 2 puts the smallest amount first here, ¥440.00 in row 1 and ¥5360.00 in row
        // 4.
        phone.tap("ll_sort").row("lv_attr", 2).wait(1);
        assertTrue(row(phone, 1).contains("¥440.00") && row(phone, 4).contains("¥5360.00"));

        // The search field is switched to goods; two orders match, and row 3 reads as nothing but
        // its prefix.
        phone.tap("tvQType").tap("llytGoods").type("etOrderSearch", "冲击钻").tap("btnOrderSearch").wait(1);
        assertTrue(row(phone, 1).contains("8000000000000107") && row(phone, 2).contains("8000000000000104"));
        assertEquals("  [3]", row(phone, 3));

        // enter submits like the search button, and a key that matches no order shows the
        // empty-result message.
        phone.type("etOrderSearch", "水泥").enter("etOrderSearch").wait(1);
        assertTrue(phone.screen().contains("没有找到符合条件的订单"));
    }

    @Test
    public void payCancelWithAReasonConfirmReceiptFavouriteAndDelete() {
        Phone phone = orders();
        // Row 8 is order 1, which is unpaid, so tvFuKuan opens the payment screen; back returns to
        // the list.
        phone.tap("listViewID", 8, "tvFuKuan");
        assertTrue(phone.current() instanceof PayAffirmActivity);
        phone.back();

        // The second cancel reason is chosen; the server stores state 0 and that reason's text in
        // close_info.log_msg.
        phone.tap("listViewID", 8, "tvCancel").tap("rdo_two").tap("btnConfirm");
        assertEquals("取消订单成功", phone.toast());
        assertEquals("0", order("1").getString("order_state"));
        assertTrue(order("1").getJSONObject("close_info").getString("log_msg").contains("改用其他配送方式"));
        assertTrue(row(phone, 8).contains("已取消"));

        // On row 4 (order 5) the same tvFuKuan button confirms receipt behind a dialog; the state
        // becomes 40 and the row then offers a review.
        phone.tap("listViewID", 4, "tvFuKuan");
        assertTrue(phone.screen().contains("是否确认收货"));
        phone.tap("btnConfirm");
        assertEquals("确认收货成功", phone.toast());
        assertEquals("40", order("5").getString("order_state"));
        assertTrue(row(phone, 4).contains("评价订单"));

        // Favouriting adds one favorites_order row for order 6. Deleting only sets delete_state to
        // 1, so the row stays in the database but leaves the list.
        phone.tap("listViewID", 3, "llCollectOrders");
        assertEquals(1, Phone.server().db().filter("favorites_order", "fav_id", "6").size());
        phone.tap("listViewID", 3, "ivDel").tap("btnConfirm");
        assertEquals("删除订单成功", phone.toast());
        assertEquals("1", order("6").getString("delete_state"));
        assertFalse(phone.screen().contains("8000000000000106"));
        // Both requests must have used only https.
        assertEquals("[https]", Phone.schemes("act=member_favorites_order&op=addfav").toString());
        assertEquals("[https]", Phone.schemes("act=member_order&op=order_cancel").toString());
    }

    @Test
    public void eachStateOffersItsActionsReturnForModificationAndBuyAgain() {
        Phone phone = loggedIn();
        // Order 1 and order 3 get offline payment, order 7 moves to 35, and order 8 loses its
        // follow-up mark, all before the list loads.
        order("1").put("payment_code", "offline");
        order("3").put("payment_code", "offline");
        order("7").put("order_state", "35");
        order("8").remove("evaluation_again_state");
        orders(phone);
        // Each expected string starts with the space after the service button; the trailing
        // comments give the order state and the condition that picks the buttons.
        assertEquals(" iv_shipment", actions(phone, 1));                       // 30, no waybill, shipments
        assertEquals(" tvLogistics=查看物流 tvFuKuan=确认收货", actions(phone, 2)); // 35 without a contract
        assertEquals("", actions(phone, 3));                                   // 0
        assertEquals(" tvLogistics=查看物流 tvCancel=退回修改 tvFuKuan=确认收货", actions(phone, 4));
        assertEquals(" iv_shipment tvLogistics=查看物流", actions(phone, 5));     // 30
        assertEquals(" tvCancel=取消订单", actions(phone, 6));                   // 20, paid on delivery
        assertEquals(" tvLogistics=查看物流 tvFuKuan=评价订单", actions(phone, 7)); // 40
        assertEquals(" tvCancel=取消订单", actions(phone, 8));                   // 10, nothing to pay online
        assertEquals(" tvFuKuan=追加评价", actions(phone, 9));                   // 40, reviewed
        assertEquals("", actions(phone, 10));                                  // 40, reviewed twice
        // Row 3 (state 0) offers delete and row 5 (state 30) does not.
        assertTrue(row(phone, 3).contains(" ivDel ") && !row(phone, 5).contains(" ivDel "));

        // On a 35 row, tvCancel is 退回修改, which sends the order back to 30.
        phone.tap("listViewID", 4, "tvCancel");
        assertTrue(phone.screen().contains("是否退回修改"));
        phone.tap("btnConfirm");
        assertEquals("退回修改成功", phone.toast());
        assertEquals("30", order("5").getString("order_state"));

        // Buy again opens goods 201's details, passing the goods id as an intent extra.
        phone.tap("listViewID", 7, "tv_buy_again");
        assertEquals("201", phone.current().getIntent().getStringExtra("goods_id"));
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
    }

    @Test
    public void anOrderChangedElsewhereShowsTheServersRefusal() {
        Phone phone = orders();
        // The change comes after the list is shown, so the row still offers cancel, and the
        // server's refusal toast appears while the state stays 20.
        order("1").put("order_state", "20");
        phone.tap("listViewID", 8, "tvCancel").tap("btnConfirm");
        assertEquals("该订单不能取消", phone.toast());
        assertEquals("20", order("1").getString("order_state"));

        // The same holds for confirming receipt of an order that is already 40.
        order("5").put("order_state", "40");
        phone.tap("listViewID", 4, "tvFuKuan").tap("btnConfirm");
        assertEquals("该订单不能确认收货", phone.toast());
    }
}
