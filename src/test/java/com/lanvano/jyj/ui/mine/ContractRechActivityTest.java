/*
 * Records write-offs against a contract through its 冲账 list, checking the form, the list rows and
 * the contracts_recharge rows on the server. The first test fills a new write-off, is refused
 * until a voucher picture is uploaded, then submits it from the list, moving its state from 0 to
 * 1. The second edits a refused record, deletes it and opens an approved one. After the deletion,
 * list row 1 refers to a different record.
 */
package com.lanvano.jyj.ui.mine;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.lanvano.jyj.ui.mine.ContractPhone.row;
import static com.lanvano.jyj.ui.mine.ContractPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Contract management: write-offs of a contract from its details' 冲账: one recorded with a voucher photo
 * and submitted; a refused one edited, one deleted, an approved one viewed; the form's amount checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractRechActivityTest {

    @Test
    public void aWriteOffRecordedWithItsVoucherThenSubmitted() throws IOException {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract").tap("expList", 1, "ll_contract").tap("lv_goods", 1, "btn_rech").tap("ivRight");
        assertEquals("¥1700.00", text(phone, "tv_amount_available"));
        phone.type("edt_amount", "100").type("edt_password", "123456").type("edt_drawer", "张三");
        phone.type("edt_issuing_bank", "农业银行").type("edt_draft_no", "HP001").type("edt_endorsee", "建材旗舰店");
        // Row 0 of the type picker is the type the server stores as cash.
        phone.tap("tv_recharge_type").row("lv_attr", 0).tap("btnPay");
        // Every other field is filled, so the missing voucher is what blocks the save.
        assertEquals("请选择上传凭证", phone.toast());

        // A real 8 by 8 PNG is written to a temp file so the upload has an actual image; Phone is
        // handed the file before the picker opens, and dialog row 0 chooses it.
        File voucher = File.createTempFile("voucher", ".png");
        try (FileOutputStream out = new FileOutputStream(voucher)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.picture(voucher).tap("iv_recharge_pic").row("select_dialog_listview", 0);
        assertEquals("图片上传成功", phone.toast());
        phone.tap("btnPay");
        assertEquals("添加成功", phone.toast());
        assertTrue(phone.screen().contains("tv_state_desc=待提交 tv_contracts_name=年度涂料采购合同 tv_amount=¥100"));
        // The new record is found by its draft number, which is unique to this test.
        JSONObject record = row("contracts_recharge", "draft_no", "HP001");
        assertEquals("cash", record.getString("recharge_type"));
        assertEquals("0", record.getString("state"));

        phone.tap("listViewID", 1, "tv_submit").tap("btnConfirm");
        assertEquals("提交成功", phone.toast());
        // record was read before submitting, so this passes only because the row object read from
        // the server db is the one the submit updates.
        assertEquals("1", record.getString("state"));
        assertTrue(phone.screen().contains("tv_state_desc=待审核"));
        // The add action's calls must report https as their only scheme.
        assertEquals("[https]", Phone.schemes("act=member_recharges&op=recharge_add").toString());
    }

    @Test
    public void aRefusedWriteOffEditedAnotherDeletedAnApprovedOneViewedAndTheAmountChecked() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract").tap("expList", 1, "ll_contract").tap("lv_goods", 1, "btn_rech");
        // Row 1 of the list starts as a refused write-off of 300.
        assertTrue(phone.screen().contains("tv_state_desc=未通过 tv_contracts_name=年度涂料采购合同 tv_amount=¥300"));
        // Zero is refused as not above 0, and an emptied field is refused with its own message.
        phone.tap("listViewID", 1, "tv_modify").type("edt_amount", "0").tap("btnPay");
        assertEquals("还款金额必须大于0", phone.toast());
        phone.type("edt_amount", "").tap("btnPay");
        assertEquals("请输入还款金额", phone.toast());
        // Saving the edit stores 280.00 and resets the record to state 0, awaiting submission
        // again.
        phone.type("edt_amount", "280").type("edt_password", "123456").tap("btnPay");
        assertEquals("修改成功", phone.toast());
        assertEquals("280.00", row("contracts_recharge", "id", "2").getString("amount"));
        assertEquals("0", row("contracts_recharge", "id", "2").getString("state"));

        phone.tap("listViewID", 1, "tv_del").tap("btnConfirm");
        assertEquals("删除成功", phone.toast());
        // Deletion removes the row from the table rather than flagging it.
        assertNull(row("contracts_recharge", "id", "2"));

        // With record 2 gone, list row 1 is now an approved write-off, whose details show its
        // draft number and method.
        phone.tap("listViewID", 1, "tv_look");
        assertEquals("HP20240301", text(phone, "tv_draft_no"));
        assertEquals("银行承兑汇票", text(phone, "tv_recharge_method"));
    }
}
