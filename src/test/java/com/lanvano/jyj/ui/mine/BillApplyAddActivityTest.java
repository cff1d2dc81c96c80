/*
 * Drives the invoice-application add form on a simulated Phone under Robolectric and checks both
 * what the form shows (toasts, row text) and what the test server's Db holds afterwards in the kp
 * and kp_orders tables. newApplication and filledIn form a helper chain that the tests build on.
 * newApplication logs in, opens the application list and its add form. filledIn picks the first
 * store and first invoice entry, the first content row and a three-level area, then types the
 * recipient fields, returning the same Phone so calls keep chaining. The tests share no Java
 * state; each opens its own Phone through loggedIn and reads results back through
 * Phone.server().db().
 */
package com.lanvano.jyj.ui.mine;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Db;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.loggedIn;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Invoice applications: from the Mine tab's 开票申请, 添加 builds an application (store, invoice, recipient,
 * billing type, orders and amounts) and saves it as a draft; then the amount rules (what an order can still
 * invoice, drafts included) and the form's checks for each kind of invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class BillApplyAddActivityTest {

    /** The new-application form of buyer01, store 建材旗舰店 chosen, "使用新的发票信息" typed in as an ordinary invoice. */
    static Phone newApplication() {
        // tvCommonRight on the application list opens the empty add form; filling is left to
        // filledIn so a test can first try saving the blank form.
        return filledIn(loggedIn("buyer01").tap("llBillApply").tap("tvCommonRight"));
    }

    /**
     * Every row(...) call picks from the list that the tap just before it opened, so the steps
     * must keep this order or a pick lands in the wrong list.
     */
    private static Phone filledIn(Phone phone) {
        phone.tap("llShopName").row("listView", 0).tap("llInvSelect").row("listView", 0).type("edt_ord_header", "Test Co.");
        phone.tap("tv_ord_content").row("lv_attr", 0).type("edt_ord_name", "Li Si").type("edt_ord_phone", "13800000000");
        // Three picks on lvArea walk the area levels one after another; the saved record later
        // reads 广东省 广州市 越秀区, one value per pick.
        phone.tap("tv_ord_province").row("lvArea", 0).row("lvArea", 0).row("lvArea", 0);
        return phone.type("edt_ord_address", "1 Test Road");
    }

    @Test
    public void appliesForAnInvoiceOfAnOrderAndKeepsItAsADraft() {
        // A blank form is refused at the first check, the store, before any other field is looked
        // at.
        Phone phone = loggedIn("buyer01").tap("llBillApply").tap("tvCommonRight").tap("btnSave");
        assertEquals("请选择店铺", phone.toast());

        filledIn(phone);
        assertEquals("¥500.00", text(phone, "tv_postage_amount"));
        // Billing type row 0 is chosen before the order picker opens; row 1 is the by-order
        // billing used in the last test.
        phone.tap("tv_bill_type").row("lv_attr", 0).tap("llOrderInfo");
        assertTrue(phone.screen().contains("tvOrderSn=8000000000000110 tvAddTime=2024-02-12 00:00:00 可开票金额： tvCanKpMoney=¥5360.0"));
        // llSelectOrder ticks the order in list row 1; 6000 exceeds the 5360.0 offered and is
        // refused, 5000 is accepted and the picker returns the order as row [0] of the form.
        phone.tap("listView", 1, "llSelectOrder").type("edtKpMoney", "6000").tap("btnSave");
        assertEquals("订单号8000000000000110开票金额不能大于可开票金额", phone.toast());
        phone.type("edtKpMoney", "5000").tap("btnSave");
        assertTrue(phone.screen().contains("[0] tvOrderSn=8000000000000110"));
        // This second btnSave belongs to the form itself and submits the application; the earlier
        // one only closed the order picker.
        phone.tap("btnSave");

        assertEquals("开票申请提交成功", phone.toast());
        assertTrue(phone.current() instanceof BillApplyActivity);
        assertTrue(phone.screen().contains("[1] tvInvType=普通发票 tvKpState=待申请 发票内容： tvInvContent=Test Co. 明细 开票金额： tvKpMoney=¥5000.00"));
        Db db = Phone.server().db();
        JSONObject kp = db.find("kp", "inv_title", "Test Co.");
        // A new application is stored with kp_status "0", which the list shows as 待申请, under store
        // 1.
        assertEquals("0", kp.getString("kp_status"));
        assertEquals("1", kp.getString("store_id"));
        // The four recipient columns are joined with spaces so one assertion covers name, mobile,
        // area and street.
        assertEquals("Li Si 13800000000 广东省 广州市 越秀区 1 Test Road", kp.getString("inv_rec_name") + " "
                + kp.getString("inv_rec_mobphone") + " " + kp.getString("inv_rec_province") + " " + kp.getString("inv_goto_addr"));
        // The order line links to the application through kp_id; the typed 5000 is stored with two
        // decimals as 5000.00.
        JSONObject line = db.find("kp_orders", "kp_id", kp.getString("kp_id"));
        assertEquals("10", line.getString("order_id"));
        assertEquals("5000.00", line.getString("kp_money"));
    }

    @Test
    public void anAmountMustBeAboveZeroAndWithinWhatTheOrderCanStillInvoiceDraftsIncluded() {
        // Saving the order picker with no order ticked is refused.
        Phone phone = newApplication().tap("llOrderInfo").tap("btnSave");
        assertEquals("未勾选订单", phone.toast());
        phone.type("etSearchText", "103").enter("etSearchText");
        assertTrue(phone.screen().contains("[1] ivCheck tvOrderSn=8000000000000103 tvAddTime=2024-02-07 00:00:00 可开票金额： tvCanKpMoney=¥240.0")); // 440 less the draft's 200
        phone.tap("listView", 1, "llSelectOrder");
        // Each pair is a typed amount and the toast expected for it, covering an empty value, a
        // malformed number, zero, and one cent over the 240 limit.
        String[][] refused = {{"", "订单号8000000000000103开票金额不能为空"}, {".5", "输入金额有误，请重新输入"},
                {"0", "订单号8000000000000103开票金额不能小于等于0"}, {"240.01", "订单号8000000000000103开票金额不能大于可开票金额"}};
        for (String[] amount : refused) {
            phone.type("edtKpMoney", amount[0]).tap("btnSave");
            // The typed amount is the assertion message, so a failure names the case that broke.
            assertEquals(amount[0], amount[1], phone.toast());
        }
        // Exactly 240 passes, so the limit check refuses only amounts strictly above what the
        // order can still invoice.
        phone.type("edtKpMoney", "240").tap("btnSave");

        Db db = Phone.server().db();
        // The kp row count is taken here so the refused saves below can be shown to add no
        // application.
        int applications = db.table("kp").size();
        phone.type("edtKpMoney", "241").tap("btnSave"); // the amount typed again on the form
        assertEquals("订单号8000000000000103开票金额不能大于可开票金额", phone.toast());
        // With this extra line the server counts 200 + 40 against the order's 440, leaving 200, so
        // the 240 the form still allows is refused at submission.
        JSONObject other = new JSONObject().fluentPut("kp_id", "99").fluentPut("order_id", "3").fluentPut("kp_money", "40.00");
        db.table("kp_orders").add(other); // meanwhile another application takes 40 of it: the server refuses
        phone.type("edtKpMoney", "240").tap("btnSave");
        assertEquals("订单号8000000000000103开票金额不能大于可开票金额", phone.toast());
        assertEquals(applications, db.table("kp").size());
        // Removing the extra line frees the 40 again, and the same form then submits with 240.
        db.table("kp_orders").remove(other);
        phone.tap("btnSave");
        assertEquals("开票申请提交成功", phone.toast());
        assertEquals(applications + 1, db.table("kp").size());
    }

    @Test
    public void aSavedInvoiceAsksOnlyForItsRecipientAndBillingByOrderTakesEachOrderWhole() {
        // tv_select_type row 1 is the invoice kind that needs a registered company; switching back
        // to row 0 and blanking the header makes the title the missing field instead.
        Phone phone = newApplication().tap("tv_select_type").row("lv_attr", 1).tap("btnSave");
        assertEquals("请输入注册公司", phone.toast());
        phone.tap("tv_select_type").row("lv_attr", 0).type("edt_ord_header", "").tap("btnSave");
        assertEquals("请输入发票抬头", phone.toast());

        // The invoice picker lists saved invoices; row [2] is the VAT invoice chosen below.
        phone.tap("llInvSelect");
        assertTrue(phone.screen().contains("[2] tvInvValue=增值税发票  建材 广州示例建设有限公司"));
        phone.row("listView", 2).tap("llInvSelect"); // the picker again lists each invoice once
        assertTrue(phone.screen().contains("[2] tvInvValue=增值税发票") && !phone.screen().contains("[3]"));
        phone.row("listView", 2);
        // Choosing a saved invoice switches the recipient to edt_ord_name_add and fills it from
        // that invoice.
        assertEquals("张三", text(phone, "edt_ord_name_add"));
        phone.type("edt_ord_name_add", "").tap("btnSave");
        assertEquals("请输入收票人姓名", phone.toast());
        phone.type("edt_ord_name_add", "Li Si");

        // Billing type row 1 bills by order; edtKpMoney is then disabled because the order's
        // amount is taken whole.
        phone.tap("tv_bill_type").row("lv_attr", 1).tap("llOrderInfo").tap("tvQType").row("lv_attr", 1); // 年度涂料采购合同
        assertFalse(phone.view("edtKpMoney").isEnabled());
        // The order picker is saved and reopened to check that its type filter offers no duplicate
        // entries the second time.
        phone.tap("listView", 1, "llSelectOrder").tap("btnSave").tap("llOrderInfo").tap("tvQType");
        // A split into exactly two parts means 全部 appears once.
        assertEquals(2, phone.screen().split("tv_name=全部").length); // the picker again offers 全部 once
        // 全部 is picked, then the picker is saved, then the form is saved.
        phone.row("lv_attr", 0).tap("btnSave").tap("btnSave");

        assertEquals("开票申请提交成功", phone.toast());
        JSONObject kp = Phone.server().db().find("kp", "inv_rec_name", "Li Si");
        // kp_type 2 records by-order billing and inv_type 2 records the VAT invoice, with the
        // company name taken from the saved invoice.
        assertEquals("2 2 广州示例建设有限公司", kp.getString("kp_type") + " " + kp.getString("inv_type") + " " + kp.getString("inv_company"));
        // The order line takes the order's full 1140.00, although no amount was typed.
        assertEquals("1140.00", Phone.server().db().find("kp_orders", "kp_id", kp.getString("kp_id")).getString("kp_money"));
        // The title typed by filledIn is not stored, because the saved invoice replaced it.
        assertNull(Phone.server().db().find("kp", "inv_title", "Test Co."));
    }
}
