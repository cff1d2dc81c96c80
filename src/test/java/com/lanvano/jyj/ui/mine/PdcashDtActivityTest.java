/*
 * One Robolectric test opens buyer01's withdrawals from the asset screen, using
 * MyAssetActivityTest's log-in and text helpers. It checks two detail screens against the seed:
 * the unpaid withdrawal hides the paid-time block and the paid one shows its time. It also checks
 * that the detail request used https.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.loggedIn;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Assets: a withdrawal from the asset screen's withdrawals opens its details; the paid time only once paid. */
@RunWith(RobolectricTestRunner.class)
public class PdcashDtActivityTest {

    @Test
    public void aWithdrawalShowsItsDetailsAndThePaidTimeOnlyWhenPaid() {
        Phone phone = loggedIn("buyer01").tap("llMyAsset").tap("btnPdcash").row("lvPdcash", 1);
        assertTrue(phone.current() instanceof PdcashDtActivity);
        assertEquals("PD202403010002", text(phone, "tv_pdc_sn"));
        assertEquals("¥200.00", text(phone, "tv_pdc_amount"));
        assertEquals("示例银行广州分行", text(phone, "tv_pdc_bank_name"));
        assertEquals("未支付", text(phone, "tv_pdc_payment_state_text"));
        // For an unpaid withdrawal the block is GONE, not just empty.
        assertEquals(View.GONE, phone.current().findViewById(com.lanvano.jyj.R.id.ll_pdc_payment_time_text).getVisibility());

        // Row 2 is the paid withdrawal; only the start of its date is checked.
        phone.back().row("lvPdcash", 2);
        assertEquals("PD202402010001", text(phone, "tv_pdc_sn"));
        assertEquals("已支付", text(phone, "tv_pdc_payment_state_text"));
        assertTrue(text(phone, "tv_pdc_payment_time_text").startsWith("2024-02-0"));
        assertEquals("[https]", Phone.schemes("act=member_fund&op=pdcashinfo").toString());
    }
}
