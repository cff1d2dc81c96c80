package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.OrderListActivityTest.mine;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.row;
import static com.lanvano.jyj.ui.mine.OrderListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders: completed-order statistics from the Mine tab's 已完成订单, by type and by remark. */
@RunWith(RobolectricTestRunner.class)
public class CompleteOrderActivityTest {

    @Test
    public void allRecordsThenTheCancelledOnesThenARemarkThatMatchesNone() {
        Phone phone = mine().tap("llCompleteOrder");
        assertEquals("12", text(phone, "tv_amount"));
        assertEquals("14485.00", text(phone, "tv_money"));
        assertTrue(row(phone, 2).contains("tvAvAmount=¥5360.00 tvContractNum=下单：订单编号8000000000000110"));
        // 12 records are less than the page of 20 asked for: there is no more to load (an empty page blanked the list)
        assertFalse(phone.screen().contains("查看更多"));

        phone.tap("tvQType").tap("ll_cancel");
        assertEquals("1", text(phone, "tv_amount"));
        assertTrue(row(phone, 2).contains("取消订单：订单编号8000000000000106"));

        phone.type("etOrderSearch", "瓷砖").enter("etOrderSearch");
        assertTrue(phone.screen().contains("没有符合条件的记录"));
    }
}
