/*
 * Opens the refunds and returns list from the Mine tab's order-state grid and exercises its
 * search, the details screen and a return's delay request. exchanges is static so other tests can
 * start from the same list. The second test shows the keyword searching the field picked in
 * tvQType and a tab change clearing it.
 */
package com.lanvano.jyj.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.OrderRefundActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Refunds and returns: my refunds and returns from the Mine tab's 退款/退货 cell, searched and opened;
 * a delay asked for on a return the seller says did not arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderExchangeListActivityTest {

    /** The refunds list, opened from the Mine tab. */
    static Phone exchanges() {
        Phone phone = OrderRefundActivityTest.loggedIn().row("gvOrderState", 5);
        assertTrue(phone.current() instanceof OrderExchangeListActivity);
        return phone;
    }

    @Test
    public void listsSearchesAndOpensRefundsAndReturnsAndAsksForADelay() {
        Phone phone = exchanges();
        String refunds = phone.screen();
        assertTrue(refunds.contains("退款编号：6000000000000004") && refunds.contains("退款编号：6000000000000001"));
        phone.tap("lv_order_exchange", 1, "tv_details");
        assertEquals("退款详情", text(phone, "tvCommonTitle"));
        assertEquals("商品破损", text(phone, "tv_refund_reason"));
        assertEquals("¥170.00", text(phone, "tv_pd_amount"));

        // A keyword matching nothing gives the empty title rather than an error.
        phone.back().tap("btn_return_goods").type("etOrderSearch", "999").enter("etOrderSearch");
        assertEquals("您还没有相关退款订单", text(phone, "tvListEmptyTitle"));
        // With no search type picked, the order number finds the return.
        phone.type("etOrderSearch", "8000000000000108").enter("etOrderSearch");
        assertTrue(phone.screen().contains("退货编号：6000000000000003"));
        phone.tap("lv_order_exchange", 1, "tv_delay").tap("btnConfirm");
        assertEquals("操作成功", phone.toast());
        JSONObject ret = Phone.server().db().find("refunds", "refund_id", "3");
        // The delay sets the return's goods_state to 2 on the server, and the list then drops that
        // row's delay link.
        assertEquals("2", ret.getString("goods_state"));
        assertFalse(phone.screen().contains("tv_delay"));

        phone.tap("lv_order_exchange", 1, "tv_details");
        assertEquals("退货详情", text(phone, "tvCommonTitle"));
        assertEquals("待收货", text(phone, "tv_logistics"));
        assertEquals("顺丰速运,SF2000000003", text(phone, "tv_logistics_info"));
    }

    @Test
    public void theSearchTypeNamesTheFieldSearchedAndATabChangeForgetsTheKeyword() {
        Phone phone = exchanges().tap("tvQType").row("listview", 2); // 商品名称
        phone.type("etOrderSearch", "冲击钻").enter("etOrderSearch");
        String found = phone.screen();
        assertTrue(found.contains("退款编号：6000000000000001") && !found.contains("6000000000000004"));
        // Row 1 of the type list searches by refund number.
        phone.tap("tvQType").row("listview", 1).type("etOrderSearch", "6000000000000004").enter("etOrderSearch");
        found = phone.screen();
        assertTrue(found.contains("退款编号：6000000000000004") && !found.contains("6000000000000001"));

        phone.tap("btn_return_goods");
        // The keyword is cleared on the tab change, and both returns list again unfiltered.
        assertEquals("", text(phone, "etOrderSearch"));
        found = phone.screen();
        assertTrue(found.contains("退货编号：6000000000000002") && found.contains("退货编号：6000000000000003"));
    }
}
