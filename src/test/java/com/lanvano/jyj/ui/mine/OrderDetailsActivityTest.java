/*
 * Opens order details from rows of OrderListActivityTest's order list and checks the fields, the
 * store link and the actions. The second test blanks store 1's phone before opening a cancelled
 * order, then expects refusals from both the call button and the store link.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.store.StoreInFoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.OrderListActivityTest.orders;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Orders: an order's details, opened from its row in my orders, with its store and its actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Test
    public void aDoneOrdersFieldsItsStoreAndItsReviewAction() {
        Phone phone = orders().tap("listViewID", 7, "llOrderItem");
        assertEquals("交易完成", text(phone, "tvStateDesc"));
        assertEquals("在线付款", text(phone, "tvPaymentName"));
        assertEquals("¥10.00", text(phone, "tvShippingFee"));
        // The 309.00 order amount is the 299.00 goods price plus the 10.00 shipping fee.
        assertEquals("¥309.00", text(phone, "tvOrderAmount"));
        assertEquals("8000000000000102", text(phone, "tvOrderSn"));
        assertEquals("2024-02-06 08:00:00", text(phone, "tvComplateTime"));
        assertEquals("张三", text(phone, "tvReciverName"));
        assertTrue(phone.screen().contains("tvGoodsName=冲击钻 650W tvGoodsPrice=¥299.00 tvGoodsNum=X1"));

        phone.tap("llStoreName");
        // The store id reaches StoreInFoActivity as a string extra.
        assertEquals("2", phone.current().getIntent().getStringExtra("store_id"));
        assertTrue(phone.current() instanceof StoreInFoActivity);
        // On a finished order, tvPay leads to the review screen.
        phone.back().tap("tvPay");
        assertTrue(phone.current() instanceof OrderReviewActivity);
        assertTrue(phone.back().current() instanceof OrderListActivity);
        assertEquals("[https]", Phone.schemes("act=member_order&op=order_info").toString());
    }

    @Test
    public void aLockedOrderACancelledOnesReasonAndNoPhoneOrOwnShopRefused() {
        Phone phone = orders().tap("listViewID", 2, "llOrderItem");
        assertEquals("已发货/退货退款中", text(phone, "tvStateDesc"));
        // The store row is changed before the second order is opened, so that order's details load
        // the empty phone.
        Phone.server().db().find("stores", "store_id", "1").put("store_phone", "");
        phone.back().tap("listViewID", 3, "llOrderItem");
        assertTrue(text(phone, "tv_close_reason").endsWith("取消了订单（改买其他商品）"));
        phone.tap("tvPhone");
        assertEquals("该商家暂无电话", phone.toast());
        phone.tap("llStoreName");
        assertEquals("不能跳转自家的商铺", phone.toast());
        assertTrue(phone.current() instanceof OrderDetailsActivity);
    }
}
