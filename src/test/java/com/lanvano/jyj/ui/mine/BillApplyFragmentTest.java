/*
 * Drives the invoice-application list screen through its status tabs (btn_to_apply, btn_for_apply,
 * btn_has_bill, btn_for_bill), acting on buyer01's seeded draft, application 4, and on
 * applications already issued or awaiting issue. Submit and delete each go through a confirmation
 * dialog: the action button opens it, its question shows in tvText2, and btnConfirm sends the
 * request. After each action the tests check the toast, the list text and the kp and kp_orders
 * rows on the test server. The DRAFT constant is the draft's row text shared by the tests.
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
 * Invoice applications: from the Mine tab's 开票申请, submit a draft for issuing, edit or delete a
 * draft, follow the applications by status and see one (its orders, the store's customer service); then what
 * an edit may ask of its orders, and what a submitted application still offers.
 */
@RunWith(RobolectricTestRunner.class)
public class BillApplyFragmentTest {

    /**
     * The draft row's screen text; the first test adds its action buttons after it to check the
     * full row.
     */
    private static final String DRAFT = "[1] tvInvType=普通发票 tvKpState=待申请 发票内容： tvInvContent=个人 明细 开票金额： tvKpMoney=¥200.00";

    @Test
    public void submitsADraftFromTheListAndItGoesUnderReview() {
        Phone phone = loggedIn("buyer01").tap("llBillApply");
        // A draft offers edit, delete and apply, plus the contact icon.
        assertTrue(phone.screen().contains(DRAFT + " vLine ivKefu 联系 tvEdit=编辑 tvDel=删除 tvApply=申请开票"));
        phone.tap("listViewID", 1, "tvApply");
        assertEquals("确认该开票申请吗？", text(phone, "tvText2"));
        phone.tap("btnConfirm");

        assertEquals("申请开票成功", phone.toast());
        JSONObject kp = Phone.server().db().find("kp", "kp_id", "4");
        // Submitting moves kp_status from "0" to "1", shown as 待审核, and fills shenqing_time.
        assertEquals("1", kp.getString("kp_status"));
        assertFalse(kp.getString("shenqing_time").isEmpty());
        assertTrue(phone.screen().contains("[1] tvInvType=普通发票 tvKpState=待审核 发票内容： tvInvContent=个人 明细 开票金额： tvKpMoney=¥200.00 tvAllTimeKey=申请时间："));
        // The draft tab is now empty because its only draft moved under review.
        assertEquals("您还没有相关开票申请", text(phone.tap("btn_for_apply"), "tvListEmptyTitle"));
        assertTrue(phone.tap("btn_to_apply").screen().contains("tvInvContent=个人 明细"));
    }

    @Test
    public void editsADraftThenDeletesIt() {
        // tvEdit on the draft row opens the add form in edit mode, titled 编辑开票申请.
        Phone phone = loggedIn("buyer01").tap("llBillApply").tap("btn_for_apply").tap("listViewID", 1, "tvEdit");
        assertEquals("编辑开票申请", text(phone, "tvCommonTitle"));
        assertEquals("张三", text(phone, "edt_ord_name"));
        // When editing, the draft's own 200 counts toward the 440 the order can still invoice,
        // rather than being taken from it.
        assertTrue(phone.screen().contains("[0] tvOrderSn=8000000000000103 tvAddTime=2024-02-07 00:00:00 已申请开票： tvHasBillMoney=¥200.00 可开票金额： tvCanKpMoney=¥440.0"));
        // Blanking the recipient is refused before anything is sent.
        phone.type("edt_ord_header", "Test Co. 2").type("edt_ord_name", "").tap("btnSave");
        assertEquals("请输入收票人姓名", phone.toast());
        phone.type("edt_ord_name", "Li Si").tap("btnSave");

        assertEquals("编辑成功", phone.toast());
        Db db = Phone.server().db();
        // Both the new title and the new recipient are saved on kp row 4.
        assertEquals("Test Co. 2 Li Si", db.find("kp", "kp_id", "4").getString("inv_title") + " " + db.find("kp", "kp_id", "4").getString("inv_rec_name"));
        assertTrue(phone.screen().contains("[1] tvInvType=普通发票 tvKpState=待申请 发票内容： tvInvContent=Test Co. 2 明细"));

        // Deleting removes the kp row and all of its kp_orders lines, so the draft's order amount
        // is free again.
        phone.tap("listViewID", 1, "tvDel");
        assertEquals("确认要删除该申请吗？", text(phone, "tvText2"));
        phone.tap("btnConfirm");
        assertEquals("删除开票成功", phone.toast());
        assertEquals("您还没有相关开票申请", text(phone, "tvListEmptyTitle"));
        assertNull(db.find("kp", "kp_id", "4"));
        assertNull(db.find("kp_orders", "kp_id", "4"));
    }

    @Test
    public void followsTheApplicationsByStatusAndSeesOneWithItsOrdersAndTheStoresService() {
        // The issued tab shows one application, with its issue time and invoice number.
        Phone phone = loggedIn("buyer01").tap("llBillApply").tap("btn_has_bill");
        String issued = phone.screen();
        assertTrue(issued.contains("[1] tvInvType=普通发票 tvKpState=已开票 发票内容： tvInvContent=个人 明细 开票金额： tvKpMoney=¥309.00 tvAllTimeKey=开票时间： tvAllTime=2024-02-09 01:00:00 tvInvNoKey=发票号： tvInvNo=44000000000012345"));
        assertFalse(issued.contains("[2] tvInvType"));
        // Tapping the row opens the details screen, which adds courier details and one line per
        // order.
        phone.row("listViewID", 1);
        assertTrue(phone.current() instanceof BillApplyDetailsActivity);
        assertTrue(phone.screen().contains("快递公司 tvExpressName=顺丰速运 快递单号 tvExpressNo=SF1000000901 tvAllTimeKey=开票时间： tvAllTime=2024-02-09 01:00:00 发票号 tvInvNo=44000000000012345"));
        // Each order line shows the order amount, the amount invoiced so far and this
        // application's share, here all 309.
        assertTrue(phone.screen().contains("[1] 订单号： tvOrderSn=8000000000000102 tvGoodsName=冲击钻 650W 订单金额： tvOrderAmount=¥309.0 累计开票： tvKpMoney=¥309.00 本次开票金额： tvOnceKpMoney=¥309.00"));

        phone.back().tap("btn_for_bill");
        // The awaiting-issue tab shows the review time instead of an apply time.
        assertTrue(phone.screen().contains("[1] tvInvType=普通发票 tvKpState=待开票 发票内容： tvInvContent=广州示例建设有限公司 建材 开票金额： tvKpMoney=¥1000.00 tvAllTimeKey=审核时间："));
        // llKeFu in the details opens the store's customer-service list.
        phone.row("listViewID", 1).tap("llKeFu");
        assertEquals("建材旗舰店", text(phone, "tvStoreName"));
        phone.tap("listView", 1, "tv_pre_sales"); // 在线咨询
        assertTrue(phone.current() instanceof IMSendMsgActivity);
        // The chat title joins the seller account and the store name.
        assertEquals("seller01（建材旗舰店）", text(phone, "tvCommonTitle"));
        // Phone.schemes for the order_list action holds only https.
        assertEquals("[https]", Phone.schemes("act=member_kp&op=order_list").toString());
    }

    @Test
    public void aDraftsEditMayTakeUpItsOwnAmountAgainAndOnceSubmittedItOffersNoActions() {
        // Tapping the draft row opens its details, which for a draft include the llApplyBtn action
        // bar.
        Phone phone = loggedIn("buyer01").tap("llBillApply").row("listViewID", 1);
        assertTrue(phone.screen().contains("llApplyBtn"));
        phone.tap("tvEdit").type("edtKpMoney", "441").tap("btnSave"); // its own 200 counts as free again
        // 441 is one above the 440 available, counting the draft's own 200 as free.
        assertEquals("订单号8000000000000103输入金额不能大于可开票金额", phone.toast());
        phone.type("edtKpMoney", "440").tap("btnSave");
        assertEquals("编辑成功", phone.toast());
        // The details screen shows the edited amount right after the save, and kp_orders holds it
        // with two decimals.
        assertEquals("¥440.0", text(phone, "tvKpMoney"));
        assertEquals("440.00", Phone.server().db().find("kp_orders", "kp_id", "4").getString("kp_money"));

        // Applying from the details returns to the list, and reopening the row shows the
        // apply-time label.
        phone.tap("tvApply").tap("btnConfirm");
        assertEquals("申请开票成功", phone.toast());
        assertTrue(phone.current() instanceof BillApplyActivity);
        phone.row("listViewID", 1);
        assertEquals("申请时间：", text(phone, "tvAllTimeKey"));
        // Once submitted, the details no longer offer the action bar.
        assertFalse(phone.screen().contains("llApplyBtn"));
    }
}
