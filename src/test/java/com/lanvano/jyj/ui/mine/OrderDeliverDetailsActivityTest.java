/*
 * Opens the logistics screen from row 5 of OrderListActivityTest's order list and checks the
 * carrier, the waybill and the route rows, or the refusal when the order has no waybill.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.OrderListActivityTest.order;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.orders;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.row;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Orders: track a delivery from the order's 查看物流. */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliverDetailsActivityTest {

    @Test
    public void theCarrierTheWaybillAndTheRouteNewestFirst() {
        Phone phone = orders().tap("listViewID", 5, "tvLogistics");
        assertEquals("中通快递", text(phone, "tv_express_name"));
        assertEquals("ZT2000000104", text(phone, "tv_shipping_code"));
        // Route rows are compared as whole strings of index and text1, so spacing and time format
        // must match exactly.
        assertEquals("  [0] text1=2024-02-09 16:00:00  已到达佛山禅城区分拨中心", row(phone, 0));
        assertEquals("  [1] text1=2024-02-09 08:00:00  佛山南海区营业点已揽收", row(phone, 1));
    }

    @Test
    public void anOrderWithoutAWaybillShowsTheRefusalAndNoRoute() {
        Phone phone = orders();
        // The shipping_code is removed from the server's order row after the list has loaded, so
        // only the logistics request sees it missing.
        order("4").remove("shipping_code");
        phone.tap("listViewID", 5, "tvLogistics");
        assertEquals("该订单暂无物流信息", phone.toast());
        assertTrue(phone.screen().contains("暂无物流信息"));
    }
}
