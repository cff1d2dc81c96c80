/*
 * Tests the virtual orders list reached from the orders screen through btnVirtualOrder. Assertions
 * use OrderListActivityTest's orders and row helpers and check the server's vr_orders rows. The
 * tests cover the redemption codes of a paid order, cancelling an unpaid one, a refusal when the
 * server state changed underneath, and the empty view.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.OrderListActivityTest.orders;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders: my virtual orders, switched to from my orders: the codes of a paid one, cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class VirtualListActivityTest {

    @Test
    public void aPaidOrdersCodesAndCancellingAnUnpaidOne() {
        Phone phone = orders().tap("btnVirtualOrder");
        // Row 1 is the unpaid service voucher order and ends with a cancel action. Row 2 offers
        // none.
        assertTrue(row(phone, 1).contains("tv_goods_name=上门安装服务券") && row(phone, 1).endsWith("tv_cancel=取消订单"));
        assertFalse(row(phone, 2).contains("tv_cancel"));
        phone.row("listViewID", 2);
        // Opening row 2 lists each redemption code with whether it has been used.
        assertTrue(phone.screen().contains("兑换码：880012345678（未使用） 兑换码：880012345679（已使用）"));
        phone.tap("btnConfirm").tap("listViewID", 1, "tv_cancel").tap("btnConfirm");
        assertEquals("取消订单成功", phone.toast());
        // The cancelled order's order_state becomes "0" on the server.
        assertEquals("0", Phone.server().db().find("vr_orders", "order_id", "1").getString("order_state"));
        assertTrue(row(phone, 1).contains("tv_state=已取消"));
        assertTrue(phone.tap("btnOrder").current() instanceof OrderListActivity);
    }

    @Test
    public void anOrderPaidElsewhereIsNotCancelledAndNoOrdersShowTheEmptyView() {
        Phone phone = orders().tap("btnVirtualOrder");
        // The state is changed on the server after the list loaded. The row still offers cancel,
        // but the server refuses it.
        Phone.server().db().find("vr_orders", "order_id", "1").put("order_state", "20");
        phone.tap("listViewID", 1, "tv_cancel").tap("btnConfirm");
        assertEquals("该订单不能取消", phone.toast());

        // After emptying vr_orders, leaving and reopening the virtual list reloads it and shows
        // the empty message.
        Phone.server().db().table("vr_orders").clear();
        phone.tap("btnOrder").tap("btnVirtualOrder");
        assertTrue(phone.screen().contains("您还没有虚拟订单"));
    }
}
