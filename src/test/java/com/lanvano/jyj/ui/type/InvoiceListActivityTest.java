/*
 * Tests saved invoices from two entry points, the 发票管理 item on my page and the invoice choice in
 * the order confirmation. The first test adds an ordinary invoice, meeting each missing-field
 * toast on the way. It then makes the invoice the default and deletes it, checking the invoices
 * table after each step. The second test opens BuyStep1Activity directly and picks a VAT invoice,
 * then edits and deletes it. It checks that the confirmation follows each change and that the
 * submitted order has inv_id "0". Both tests share one Phone and the database of its server.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.bean.InvoiceList;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cart: the saved invoices from my page's 发票管理, and the invoice the order confirmation picks. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {

    private final Phone phone = new Phone();
    /**
     * Read and checked directly by the tests, alongside what the screens show.
     */
    private final Db db = Phone.server().db();

    @Test
    public void anOrdinaryInvoiceIsCheckedAddedMadeDefaultAndDeleted() {
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin").type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("llInvoice");
        assertEquals("发票管理", text("tvCommonTitle"));

        // With a company invoice and an empty form, the title is checked first and the content
        // second.
        phone.tap("btnAdd").tap("llytCompany").tap("btnSave");
        assertEquals("请输入发票抬头", phone.toast());
        phone.type("invTitle", "广州示例装饰有限公司").tap("btnSave");
        assertEquals("请选择发票内容", phone.toast());
        // Row 1 of lv_attr is 建材, the content the table check expects.
        phone.tap("tvContext").row("lv_attr", 1).tap("btnSave");
        assertTrue(phone.current() instanceof InvoiceListActivity);
        JSONObject added = db.find("invoices", "inv_title", "广州示例装饰有限公司");
        assertEquals("建材", added.getString("inv_content"));
        ListView list = phone.view("listViewID");
        // The new invoice appears at position 1 of the list.
        assertEquals(added.getString("inv_id"), ((InvoiceList.DatasBean.InvoiceListBean) list.getItemAtPosition(1)).getInv_id());

        phone.tap("listViewID", 1, "cbDefault");
        assertEquals("1", added.getString("is_default"));
        // Making the new invoice the default clears the flag on invoice 1, so only one default
        // remains.
        assertEquals("0", db.find("invoices", "inv_id", "1").getString("is_default"));
        phone.tap("listViewID", 1, "button1").tap("btnConfirm"); // the row's menu: 删除
        assertEquals("删除成功", phone.toast());
        assertNull(db.find("invoices", "inv_id", added.getString("inv_id")));
        // Phone.schemes shows the invoice_list request went out over https only.
        assertEquals("[https]", Phone.schemes("act=member_invoice&op=invoice_list").toString());
    }

    @Test
    public void theConfirmationTakesTheInvoicePickedFollowsItsEditAndDropsItWhenDeleted() {
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        // The confirmation is opened straight from an intent with ifcart "1" and a cart_id,
        // skipping the cart screens.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class)
                .putExtra("ifcart", "1").putExtra("cart_id", "1|2|1|380.00||2|1|1|396.00|"));
        phone.tap("llInvoice");
        assertEquals("选择发票", text("tvCommonTitle"));
        // btnVat switches to the VAT list, and row 2 is the invoice the later steps edit and
        // delete.
        phone.tap("btnVat").row("listViewID", 2);
        assertEquals("增值税发票 广州示例建设有限公司 建材", text("tvInvoice"));

        phone.tap("llInvoice").tap("btnVat").tap("listViewID", 2, "button2"); // 编辑
        phone.type("edt_inv_company", "广州示例建设集团").tap("btnSave").back();
        // Backing out of the list returns to the confirmation, which shows the edited company
        // name.
        assertEquals("增值税发票 广州示例建设集团 建材", text("tvInvoice"));

        phone.tap("llInvoice").tap("btnVat").tap("listViewID", 2, "button1").tap("btnConfirm").back();
        // Deleting the invoice that is in use resets the choice to no invoice.
        assertEquals("不需要发票", text("tvInvoice"));
        phone.tap("btnSubmit");
        // The order is found by its amount, and inv_id "0" shows that no invoice was attached.
        assertEquals("0", db.find("orders", "order_amount", "1156.00").getString("inv_id"));
    }

    private String text(String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }
}
