/*
 * Opens the consumption-record screen from the asset screen and checks the seeded consume_log rows
 * tab by tab. When a tab is empty, its browse button leads to the main screen with the category
 * tab checked.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.RadioButton;

import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.loggedIn;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Assets: the consumption records by tab, from the asset screen; an empty tab leads to the Category tab. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionRecordActivityTest {

    @Test
    public void eachTabListsItsRecordsAndAnEmptyTabsButtonOpensTheCategoryTab() {
        // This runs before the screen opens, so the first load already finds no consume_log rows
        // of type contracts.
        Phone.server().db().table("consume_log").removeIf(row -> "contracts".equals(row.getString("consume_type")));
        Phone phone = loggedIn("buyer01").tap("llMyAsset").tap("btnConsume");
        // The predeposit tab starts active; the pdcash tab shows the same order payment.
        assertTrue(phone.view("btnPredeposit").isActivated());
        assertTrue(phone.screen().contains("tvAvAmount=¥309.00 tvContractNum=订单8000000000000102支付"));
        assertTrue(phone.tap("btnPdcash").screen().contains("tvAvAmount=¥309.00 tvContractNum=订单8000000000000102支付"));

        // The recharge tab has no rows, so its empty state offers tvBrows.
        phone.tap("btnPdrecharge");
        assertEquals("您还没有相关消费记录", text(phone, "tvListEmptyTitle"));
        phone.tap("tvBrows");
        assertTrue(phone.current() instanceof MainFragmentManager);
        // tvBrows returns to MainFragmentManager with btnClassID, the Category tab, checked.
        assertTrue(((RadioButton) phone.view("btnClassID")).isChecked());
    }
}
