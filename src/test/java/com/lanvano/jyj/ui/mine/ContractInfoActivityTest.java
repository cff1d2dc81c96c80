/*
 * Sets how orders under contract 1 are authorised, through the password dialog opened from its
 * figures screen. The custom-password and SMS-code options are checked against the contracts row
 * on the test server: pwd_type, contracts_pwd and contracts_phone. ContractPswDialog is also
 * opened directly with no password info to show it still sends a code.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.custom.ContractPswDialog;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.ContractPhone.row;
import static com.lanvano.jyj.ui.mine.ContractPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Contract management: how orders under a contract are authorised, set from its figures' settings. */
@RunWith(RobolectricTestRunner.class)
public class ContractInfoActivityTest {

    @Test
    public void aCustomPasswordIsAskedForThenSaved() {
        Phone phone = ContractPhone.onMineTab();
        // iv_info on expList row 1 opens the contract's figures screen, and ivRight opens the
        // dialog.
        phone.tap("llContract").tap("expList", 1, "iv_info");
        assertEquals("已生效", text(phone, "tv_htzt"));
        // Custom-password mode refuses to confirm with no password.
        phone.tap("ivRight").tap("rdo_three").tap("btnConfirm");
        assertEquals("请输入自定义支付密码", phone.toast());
        phone.type("et_psw", "654321").tap("btnConfirm");
        assertEquals("修改成功", phone.toast());
        // The contract switches to pwd_type 3 and stores the password; reopening the dialog shows
        // that option checked.
        assertEquals("3", row("contracts", "contracts_id", "1").getString("pwd_type"));
        assertEquals("654321", row("contracts", "contracts_id", "1").getString("contracts_pwd"));
        assertTrue(phone.tap("ivRight").<android.widget.RadioButton>view("rdo_three").isChecked());
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=set_contracts_pwd").toString());
    }

    @Test
    public void anSmsCodeNeedsTheMobileAndTheCodeLastSentToIt() {
        Phone phone = ContractPhone.onMineTab();
        // SMS mode refuses to send a code before a mobile is typed, and refuses to confirm before
        // a code is typed.
        phone.tap("llContract").tap("expList", 1, "iv_info").tap("ivRight").tap("rdo_two").tap("bt_code");
        assertEquals("请输入手机号码", phone.toast());
        phone.type("et_mobile", "13900139000").tap("btnConfirm");
        assertEquals("请输入验证码", phone.toast());
        phone.tap("bt_code");
        assertEquals("验证码发送成功", phone.toast());
        // The wrong code is picked to differ from the one actually sent, so the refusal is
        // certain.
        String code = Phone.server().db().lastCode("13900139000");
        phone.type("et_code", code.equals("000000") ? "111111" : "000000").tap("btnConfirm");
        assertEquals("验证码错误", phone.toast());
        // After the refusal, pwd_type is still 1, so nothing was saved.
        assertEquals("1", row("contracts", "contracts_id", "1").getString("pwd_type"));
        phone.type("et_code", code).tap("btnConfirm");
        assertEquals("修改成功", phone.toast());
        assertEquals("2", row("contracts", "contracts_id", "1").getString("pwd_type"));
        assertEquals("13900139000", row("contracts", "contracts_id", "1").getString("contracts_phone"));
    }

    @Test
    public void withNoPasswordInfoTheSmsCodeIsStillSent() {
        Phone phone = ContractPhone.onMineTab();
        // The dialog is built here without password info; settle() lets it show before its fields
        // are used.
        new ContractPswDialog(phone.current(), "1", null, () -> { }).show();
        phone.settle().tap("rdo_two").type("et_mobile", "13900139000").tap("bt_code");
        assertEquals("验证码发送成功", phone.toast());
    }
}
