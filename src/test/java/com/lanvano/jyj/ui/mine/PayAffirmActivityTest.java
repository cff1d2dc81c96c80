/*
 * Robolectric tests of paying the seed's unpaid order PAY_SN on the payment screen, opened
 * directly after logging in as buyer01. Each test reads the orders, members and contracts rows
 * from the server database to see which balance paid and how much. Alipay answers on another
 * thread, so toastAfter polls for a new toast instead of reading the last one at once.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cart: paying an unpaid order from the balances with the payment password; then the payment-method rules. */
@RunWith(RobolectricTestRunner.class)
public class PayAffirmActivityTest {

    private static final String PAY_SN = "700000000000000101"; // the seed's unpaid contract order, 760.00

    /**
     * JUnit makes a new instance for each test, so each test gets its own phone.
     */
    private final Phone phone = new Phone();
    private final Db db = Phone.server().db();

    @Test
    public void theBalancesPayTheOrderWithThePaymentPasswordAndTheRedPacketShows() {
        openPayment();
        assertEquals("760.00", text("tv_money"));
        // Both balances start ticked, and 123456 is the payment password.
        phone.type("editPasswordID", "123456").tap("btn_reserve");

        JSONObject order = db.find("orders", "pay_sn", PAY_SN);
        assertEquals("20", order.getString("order_state"));
        // The 760.00 is split with the card first: the pre-deposit falls from 5000.00 to 4440.00,
        // paying 560.00, so the card supplied the other 200.00.
        JSONObject member = db.find("members", "member_id", "1");
        assertEquals("0.00", member.getString("available_rc_balance")); // the recharge card first,
        assertEquals("4440.00", member.getString("available_predeposit")); // the rest from the pre-deposit
        // Paying leads to a QR screen whose URL carries the red packet code granted for this
        // pay_sn.
        assertTrue(phone.current() instanceof QRCodeActivity);
        assertEquals(Phone.server().baseUrl() + "/wap/redpacket.html?code=" + db.find("red_pack_grants", "pay_sn", PAY_SN).getString("code"),
                text("tvUrl"));
        assertEquals("[https]", Phone.schemes("act=member_buy&op=check_password").toString());
    }

    @Test
    public void aBalanceNeedsTheRightPasswordNothingChosenIsRefusedAndAlipayAndWeChatNeverPay() {
        openPayment();
        // Without a password the form is refused with a prompt, and a wrong password gets its own
        // message.
        phone.tap("btn_reserve");
        assertEquals("请输入支付密码", phone.toast());
        phone.type("editPasswordID", "654321").tap("btn_reserve");
        assertEquals("支付密码错误", phone.toast());

        // Unticking both balances with no online method chosen leaves nothing to pay with.
        phone.tap("availablePredepositID").tap("availableRCBalanceID").tap("btn_reserve");
        assertEquals("请选择支付方式", phone.toast());
        // The count taken before tapping lets toastAfter wait for a new toast instead of returning
        // the previous one.
        int toasts = ShadowToast.shownToastCount();
        phone.tap("cb_alipay").tap("btn_reserve");
        assertEquals("用户取消支付", toastAfter(toasts));
        // The WeChat path stops at its not-installed toast here.
        phone.tap("cb_wxpay").tap("btn_reserve");
        assertEquals("抱歉，您未安装微信客户端", phone.toast());

        // None of the attempts changed the order state or the pre-deposit.
        assertEquals("10", db.find("orders", "pay_sn", PAY_SN).getString("order_state"));
        assertEquals("5000.00", db.find("members", "member_id", "1").getString("available_predeposit"));
        assertTrue(phone.current() instanceof PayAffirmActivity);
    }

    @Test
    public void theContractPaysWithItsOwnPasswordWhenItHasABalance() {
        JSONObject contract = db.find("contracts", "contracts_id", "1");
        contract.put("paid_money", "2000.00"); // 860.00 left after its other order of 1140.00
        contract.put("pwd_type", "3");
        contract.put("contracts_pwd", "8888");
        openPayment();
        assertTrue(phone.<CheckBox>view("availableRCContractID").isChecked());
        // With a contract balance left, the contract box starts ticked. With both balances
        // unticked, only the contract pays, and its own password is checked.
        phone.tap("availablePredepositID").tap("availableRCBalanceID").type("editPasswordID", "1234").tap("btn_reserve");
        assertEquals("合同支付密码错误", phone.toast());

        phone.type("editPasswordID", "8888").tap("btn_reserve");
        JSONObject order = db.find("orders", "pay_sn", PAY_SN);
        assertEquals("20", order.getString("order_state"));
        // The whole 760.00 goes to ct_amount, within the 860.00 left, while the pre-deposit stays
        // at 5000.00.
        assertEquals("760.00", order.getString("ct_amount"));
        assertEquals("5000.00", db.find("members", "member_id", "1").getString("available_predeposit"));
    }

    private void openPayment() {
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        // as PayAffirmActivity.launch opens it from the order list's pay button and the order confirmation
        phone.start(new Intent(RuntimeEnvironment.getApplication(), PayAffirmActivity.class).putExtra("pay_sn", PAY_SN));
    }

    /** Alipay's SDK answers on a thread of its own: the phone waits for its message as a user would. */
    private String toastAfter(int shown) {
        // The ten-second limit makes a missing answer fail the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < deadline) {
            // Yielding lets the SDK thread post its result, and settle lets the phone run what was
            // posted.
            Thread.yield();
            phone.settle();
        }
        // If the deadline passed, this returns the earlier toast and the assertion fails.
        return phone.toast();
    }

    private String text(String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }
}
