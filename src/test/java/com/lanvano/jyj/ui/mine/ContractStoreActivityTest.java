/*
 * Covers contract management's store-grouped list and the order list's contract tabs. The first
 * test reads the store-level and contract-level figures behind the iv_info icons, opens a store's
 * full contract list, then searches within the 启用 tab. The second switches the state tabs and
 * toggles the sort on receivable.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.ContractPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Contract management: my contracts by store, their tabs, search and sort, the store's and a contract's figures. */
@RunWith(RobolectricTestRunner.class)
public class ContractStoreActivityTest {

    @Test
    public void contractsByStoreWithTheStoresAndAContractsFiguresThenAStoresAllAndASearch() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract");
        assertEquals("合同管理", text(phone, "tvTitle"));
        // Two contracts await confirmation; ContractTextActivityTest expects this to drop to 1
        // after confirming one.
        assertEquals("2", text(phone, "tvConfirmationQuan"));

        // Group 0's icon opens the store's totals, and the icon on row 1 opens a single contract's
        // figures.
        phone.tap("expList", 0, "iv_info");
        assertEquals("¥7060.00", text(phone, "tv_yse"));
        assertEquals("3", text(phone, "tv_ys"));
        phone.back().tap("expList", 1, "iv_info");
        assertEquals("年度涂料采购合同", text(phone, "tvTitle"));
        assertEquals("¥1700.00", text(phone, "tv_yse"));
        assertEquals("¥48300.00", text(phone, "tv_htye"));
        // tv_num on the store group opens ContractListActivity for that store.
        phone.back().tap("expList", 0, "tv_num");
        assertTrue(phone.current() instanceof ContractListActivity);
        assertTrue(phone.screen().contains("HT202403002"));
        phone.back();

        phone.tap("btnEnable").tap("tv_contract_type").tap("llytContract");
        // The search is triggered by the enter key on the field and keeps only contracts whose
        // name contains 框架.
        phone.type("et_contract_search", "框架").enter("et_contract_search");
        String screen = phone.screen();
        assertTrue(screen.contains("墙面涂料框架合同"));
        assertFalse(screen.contains("年度涂料采购合同"));
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=getStore_list").toString());
    }

    @Test
    public void theOrderListsIconOpensTheTabsEachWithItsStatesSortedByReceivable() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llAllOrder").tap("iv_contract");
        String all = phone.screen();
        // Each row's text lists its number, then its icons: an unconfirmed contract gets
        // ivCollectOrders where an effective one gets iv_info.
        assertTrue(all.contains("HT202403002 iv_right ivCollectOrders")); // 待买家确认: no figures icon
        assertTrue(all.contains("HT202401001 iv_right iv_info"));

        // Stopped and terminated contracts are separate tabs: 电钻租赁合同 shows only under
        // btnTermination.
        String stopped = phone.tap("btnDisable").screen();
        assertTrue(stopped.contains("五金工具采购合同"));
        assertFalse(stopped.contains("电钻租赁合同"));
        assertTrue(phone.tap("btnTermination").screen().contains("电钻租赁合同"));

        // Row 3 of the sort menu orders by receivable, and choosing it twice flips rising to
        // falling; the 启用 tab leaves out 二期涂料补充合同.
        phone.tap("btnEnable").tap("ll_sort").row("lv_attr", 3);
        String rising = phone.screen();
        assertFalse(rising.contains("二期涂料补充合同"));
        assertTrue(rising.indexOf("HT202402006") < rising.indexOf("HT202401001"));
        assertTrue(rising.indexOf("HT202401001") < rising.indexOf("HT202402007"));
        phone.tap("ll_sort").row("lv_attr", 3);
        String falling = phone.screen();
        assertTrue(falling.indexOf("HT202402007") < falling.indexOf("HT202401001"));
    }
}
