/*
 * Drives repayment of a contract from balance, reached through contract management after logging
 * in as buyer01, and reads back both the screens and the server's rows. The first test pays 500
 * and checks the balance, receivable and paid amount afterwards. The second walks the form's
 * refusals in the order the screen checks them, then tries a contract that is not yet in effect.
 */
package com.lanvano.jyj.ui.mine;

import android.widget.ListView;

import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.ContractPhone.row;
import static com.lanvano.jyj.ui.mine.ContractPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Contract management: repaying a contract from the balance, from its details' 还款; then the amount rules. */
@RunWith(RobolectricTestRunner.class)
public class ContractPayActivityTest {

    @Test
    public void aRepaymentLowersTheBalanceAndTheContractsReceivable() {
        Phone phone = ContractPhone.onMineTab();
        // The lv_goods_atrr count is taken before repaying so the later check can tell a reload
        // from rows appended a second time.
        phone.tap("llContract").tap("expList", 1, "ll_contract").tap("lv_goods", 1, "ll_yd");
        int attributes = phone.<ListView>view("lv_goods_atrr").getCount();
        phone.tap("lv_goods", 1, "btn_again");
        assertEquals("¥1700.00", text(phone, "tv_recivable"));
        assertEquals("¥5000.00", text(phone, "tv_money"));
        // Paying 500 from 5000 available against 1700 receivable leaves a balance of 4500 and a
        // receivable of 1200.
        phone.type("et_amount", "500").type("et_passwrod", "123456").tap("btnConfirmPay");
        assertEquals("还款成功", phone.toast());
        // A successful repayment returns to the contract's details screen, which is read below.
        assertTrue(phone.current() instanceof ContractGoodsActivity);
        assertEquals("¥1200.00", text(phone, "tv_yse"));
        assertEquals("¥48800.00", text(phone, "tv_htye"));
        assertEquals(attributes, phone.<ListView>view("lv_goods_atrr").getCount()); // reloaded, not added again
        assertEquals("4500.00", row("members", "member_id", "1").getString("available_predeposit"));
        assertEquals("700.00", row("contracts", "contracts_id", "1").getString("paid_money"));
    }

    @Test
    public void theAmountIsCheckedAgainstTheBalanceThePasswordAndTheContractsState() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract").tap("expList", 1, "ll_contract").tap("lv_goods", 1, "btn_again").tap("btnConfirmPay");
        assertEquals("请输入付款金额", phone.toast());
        phone.type("et_amount", "1.2.3").tap("btnConfirmPay");
        assertEquals("请输入金额有误，请重新输入", phone.toast());
        // One cent over the 5000 balance is refused, while exactly 5000 passes the amount check
        // and reaches the password check.
        phone.type("et_amount", "5000.01").tap("btnConfirmPay");
        assertEquals("付款金额不能大于可用余额", phone.toast());
        phone.type("et_amount", "5000").tap("btnConfirmPay");
        assertEquals("请输入支付密码", phone.toast());
        phone.type("et_passwrod", "654321").tap("btnConfirmPay");
        assertEquals("支付密码错误", phone.toast());
        // None of the refused attempts touched the server balance.
        assertEquals("5000.00", row("members", "member_id", "1").getString("available_predeposit"));

        // Row 2 of expList is a contract awaiting the buyer's confirmation, so a valid amount and
        // password are still refused and its paid_money stays at 0.00.
        phone.back().back().tap("expList", 2, "ll_contract").tap("lv_goods", 1, "btn_again"); // 待买家确认
        phone.type("et_amount", "100").type("et_passwrod", "123456").tap("btnConfirmPay");
        assertEquals("合同未生效，不能还款", phone.toast());
        assertEquals("0.00", row("contracts", "contracts_id", "2").getString("paid_money"));
    }
}
