/*
 * Confirms contract texts from two places and checks both the list and the server rows. The Mine
 * tab counter, the list row and the contract's state change together. Confirming the text of
 * contract 2 sets its text_state to buyerconfirm and its contracts_state to 40, and drops the
 * counter from 2 to 1. The 待确认 tab of contract management does the same for contract 5.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.ContractPhone.row;
import static com.lanvano.jyj.ui.mine.ContractPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Contract management: the contract texts awaiting me, from the Mine tab's 合同文本: one read and confirmed,
 * an attachment that only the web shows; the same list in 合同管理's 待确认 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractTextActivityTest {

    @Test
    public void aTextReadAndConfirmedLeavesTheListAndPutsItsContractInEffect() {
        Phone phone = ContractPhone.onMineTab();
        assertEquals("2", text(phone, "tvContractTextQuan"));
        phone.tap("llContractText").tap("xListView", 2, "tv_read");
        // Row 2's attachment cannot be shown in the app, so a dialog points to the web, and
        // btnConfirm closes it.
        assertEquals("功能正在开发中，请前往网页版查看", text(phone, "tvText2"));
        // Row 1's text is confirmed from the title bar's right button, which first asks for
        // confirmation.
        phone.tap("btnConfirm").tap("xListView", 1, "tv_read").tap("tvCommonRight");
        assertEquals("是否确认合同文本？", text(phone, "tvText1"));
        phone.tap("btnConfirm");
        // After confirming, the text list stays open without HT202403002, while HT202404005 still
        // awaits.
        assertTrue(phone.current() instanceof ContractTextActivity);
        String screen = phone.screen();
        assertFalse(screen.contains("HT202403002"));
        assertTrue(screen.contains("HT202404005"));
        assertEquals("buyerconfirm", row("contracts_text", "ct_id", "1").getString("text_state"));
        assertEquals("40", row("contracts", "contracts_id", "2").getString("contracts_state"));
        phone.back();
        assertEquals("1", text(phone, "tvContractTextQuan"));
        // Both the state change and the text fetch must go over https.
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=versionstate").toString());
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=get_contracts_text").toString());
    }

    @Test
    public void theManagementsConfirmationTabConfirmsFromItsRow() {
        Phone phone = ContractPhone.onMineTab();
        // Row 2 of the 待确认 tab is HT202404005, confirmed straight from its tv_ok.
        phone.tap("llContract").tap("btnConfirmation").tap("xListView", 2, "tv_ok").tap("btnConfirm");
        assertEquals("1", text(phone, "tvConfirmationQuan"));
        assertFalse(phone.screen().contains("HT202404005"));
        assertEquals("40", row("contracts", "contracts_id", "5").getString("contracts_state"));
    }
}
