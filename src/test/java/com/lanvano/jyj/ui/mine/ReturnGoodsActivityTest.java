package com.lanvano.jyj.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Refunds and returns: ship the goods of an agreed return back to the seller, from the return's 退货发货
 * button in the refunds list; the company and tracking number checks, or no shipment at all.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsActivityTest {

    private final JSONObject ret = Phone.server().db().find("refunds", "refund_id", "2");

    /** The shipment screen of return 2 (awaiting the buyer's shipment), the second row of the returns tab. */
    private static Phone shipment() {
        Phone phone = OrderExchangeListActivityTest.exchanges().tap("btn_return_goods");
        assertTrue(phone.screen().contains("退货编号：6000000000000002"));
        return phone.tap("lv_order_exchange", 2, "tv_return");
    }

    @Test
    public void shipsTheReturnWithACompanyAndATrackingNumber() {
        Phone phone = shipment().tap("btn_send");
        assertEquals("请选择物流公司", phone.toast());
        phone.tap("tv_company").row("lv_attr", 0).tap("btn_send");
        assertEquals("请填写物流单号", phone.toast());
        phone.type("et_track_no", "SF1234567890").tap("btn_send");

        assertEquals("退货发货成功", phone.toast());
        assertTrue(phone.current() instanceof OrderExchangeListActivity);
        assertFalse(phone.screen().contains("tv_return=退货发货"));
        assertEquals("1", ret.getString("express_id"));
        assertEquals("SF1234567890", ret.getString("invoice_no"));
        assertEquals("2", ret.getString("goods_state"));
    }

    @Test
    public void goodsSentBackWithoutACarrierNeedNoCompanyNorNumber() {
        Phone phone = shipment().tap("ll_no").tap("btn_send");
        assertEquals("退货发货成功", phone.toast());
        assertEquals("", ret.getString("express_id"));
        assertEquals("2", ret.getString("goods_state"));
    }
}
