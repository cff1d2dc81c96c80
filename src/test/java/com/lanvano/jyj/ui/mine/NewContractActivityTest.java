/*
 * Drives the new-contract form from contract management's add button, from goods details and from
 * re-signing a contract, and checks the rows the server adds to contracts, contracts_goods and
 * contract_files. newContract, fill and pickDate return the Phone so steps chain. newest treats a
 * table's last row as the one just created. The second test submits after each field to see each
 * check's message in order.
 */
package com.lanvano.jyj.ui.mine;

import android.app.DatePickerDialog;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import shopserver.Db;

import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.loggedIn;
import static com.lanvano.jyj.ui.mine.MyAssetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * New contracts: from contract management's "+" pick the store, goods, end date and a saved address and
 * confirm; the goods details' 新建合同 and a contract's 重新签订 open the form filled in; the form's checks; the
 * contract text as the seller's template or the buyer's upload.
 */
@RunWith(RobolectricTestRunner.class)
public class NewContractActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The new-contract form from the Mine tab's 合同管理 "+", logged in as buyer01. */
    static Phone newContract() {
        return loggedIn("buyer01").tap("llContract").tap("ivRight");
    }

    /** Fills the form of the store picked first: its first goods (5), quantity, total, an end date and a saved address. */
    static Phone fill(Phone phone) {
        // The goods picker is confirmed with btnOk before any typing, so myListView has the chosen
        // goods row to type into.
        phone.tap("llytAddShop").row("lv_shop", 0).tap("btnAddGoods").row("lv_goods", 0).tap("btnOk");
        // etNum and etPrice are the contract quantity and total, stored as contracts_quantity 10
        // and contracts_amount; the etNum inside myListView row 0 is the goods line's quantity,
        // stored as goods_amount 5.
        phone.type("etNum", "10").type("etPrice", "2100").type("myListView", 0, "etNum", "5");
        // Tomorrow is used because a past end date is refused; the address list's first row fills
        // the receiver fields.
        return pickDate(phone.tap("btnAddDate"), 1).tap("iv_select_add").row("listViewID", 0);
    }

    /** Picks the day that many days from today in the open date dialog, as the user does, and taps OK. */
    static Phone pickDate(Phone phone, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The dialog is driven directly through Robolectric's latest dialog; updateDate takes a
        // month counted from 0, which Calendar.MONTH already gives, and button1 is its positive
        // button.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return phone.tap("button1");
    }

    static JSONObject newest(String table) {
        // Assumes the table has rows; on an empty list get(-1) throws.
        List<JSONObject> rows = Phone.server().db().table(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void createAContractFromContractManagementAndTheListShowsIt() {
        Db db = Phone.server().db();
        // The count taken before filling shows that the refused submit added nothing and the
        // accepted one added exactly one contract.
        int contracts = db.table("contracts").size();
        Phone phone = fill(newContract());
        assertEquals("建材旗舰店", text(phone, "tvShop"));
        assertEquals("张三", text(phone, "et_goods_name")); // the saved address picked
        phone.type("et_goods_name", "").tap("btnOk");
        assertEquals("请输入收货人", phone.toast());
        assertEquals(contracts, db.table("contracts").size());

        phone.type("et_goods_name", "李四").tap("btnOk");
        assertEquals("新增成功", phone.toast());
        assertTrue(phone.current() instanceof ContractStoreActivity);
        JSONObject contract = newest("contracts");
        assertEquals(contracts + 1, db.table("contracts").size());
        assertTrue(phone.screen().contains("tv_contract_sn=" + contract.getString("contracts_sn")));
        assertEquals("1", contract.getString("store_id"));
        assertEquals("李四", contract.getString("link_name"));
        // Area 440106 comes from the saved address picked in fill, not from anything typed.
        assertEquals("440106", contract.getString("area_id"));
        // The total typed as 2100 is stored with two decimals.
        assertEquals("2100.00", contract.getString("contracts_amount"));
        assertEquals("10", contract.getString("contracts_quantity"));
        JSONObject line = newest("contracts_goods");
        assertEquals(contract.getString("contracts_id"), line.getString("contracts_id"));
        assertEquals("5", line.getString("goods_amount"));
    }

    @Test
    public void theGoodsDetailsFillStoreAndGoodsAndTheFormChecksRunInTurnUpToTheBuyersUpload() throws Exception {
        // Goods details are reached through the goods favourites, whose row 1 is the paint item.
        Phone phone = loggedIn("buyer01").tap("llMyFav").tap("btn_goods").row("listViewID", 1);
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
        phone.tap("tvNewContract");
        assertEquals("建材旗舰店", text(phone, "tvShop"));
        assertTrue(phone.screen().contains("tvGoodsName=内墙乳胶漆 18L 白色"));

        assertEquals("请输入合同数量", phone.tap("btnOk").toast());
        assertEquals("请输入合同总价", phone.type("etNum", "10").tap("btnOk").toast());
        assertEquals("请选择供货期限终止日期", phone.type("etPrice", "4200").tap("btnOk").toast());
        // A date one day back hits the end-date check; the next line sets tomorrow so the later
        // checks can run.
        assertEquals("终止日期不能小于今天", pickDate(phone.tap("btnAddDate"), -1).tap("btnOk").toast());
        pickDate(phone.tap("btnAddDate"), 1).type("et_goods_name", "王五");
        assertEquals("请输入联系电话", phone.tap("btnOk").toast());
        assertEquals("请选择收货地区", phone.type("et_goods_phone", "13700137000").tap("btnOk").toast());
        phone.tap("btn_addr").row("lvArea", 0).row("lvArea", 0).row("lvArea", 1); // 广东省 广州市 天河区
        assertEquals("请输入收货地址", phone.tap("btnOk").toast());
        phone.type("et_goods_address", "中山大道3号");
        assertEquals("请输入合同商品数量", phone.tap("btnOk").toast());
        assertEquals("合同商品数量不能小于等于0", phone.type("myListView", 0, "etNum", "0").tap("btnOk").toast());
        // 1O ends in a letter O, so it is not a number and gets its own message, separate from the
        // zero check.
        assertEquals("输入合同商品数量有误", phone.type("myListView", 0, "etNum", "1O").tap("btnOk").toast());
        phone.type("myListView", 0, "etNum", "10");
        // Choosing the seller template without picking one, then the buyer option without an
        // image, each gives its message before any upload.
        assertEquals("请选择合同模板", phone.tap("rdoBtnSell").tap("btnOk").toast());
        assertEquals("请上传图片", phone.tap("rdoBtnBuy").tap("btnOk").toast());

        File picture = folder.newFile("contract.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        phone.picture(picture).tap("btnSelectContract").row("select_dialog_listview", 0); // 从相册选择
        assertEquals("上传成功", phone.toast());
        phone.tap("btnOk");
        assertEquals("新增成功", phone.toast());
        JSONObject contract = newest("contracts");
        // s_m_c is 0 for the buyer's upload here and 1 for the seller's template in the next test,
        // and word_rename ties the contract to the uploaded file.
        assertEquals("0", contract.getString("s_m_c"));
        assertEquals(newest("contract_files").getString("word_rename"), contract.getString("word_rename"));
        assertEquals("440106", contract.getString("area_id"));
        assertEquals("10", newest("contracts_goods").getString("goods_amount"));
    }

    @Test
    public void reSigningFillsTheFormFromTheContractAndASellersTemplateIsTheText() {
        // Row 1 of expList opens an existing contract, whose btn_new opens the form filled from
        // it.
        Phone phone = loggedIn("buyer01").tap("llContract").tap("expList", 1, "ll_contract").tap("btn_new");
        assertTrue(phone.current() instanceof NewContractActivity);
        String screen = phone.screen();
        assertTrue(screen.contains("tvGoodsName=内墙乳胶漆 18L 白色") && screen.contains("etNum=200"));
        assertTrue(screen.contains("tv_title=项目名称 et_options=体育西路办公楼"));
        assertEquals("张三", text(phone, "et_goods_name"));

        phone.type("etNum", "300").type("etPrice", "120000");
        pickDate(phone.tap("btnAddDate"), 30).tap("rdoBtnSell").tap("btnSelectContract");
        // tv_details on a template row opens the template's text; after back, tapping row 0 itself
        // selects it.
        assertTrue(phone.tap("lv_contract", 0, "tv_details").current() instanceof ContractDetailsActivity);
        assertEquals("涂料采购合同模板", text(phone, "tv_ct_name"));
        phone.back().row("lv_contract", 0);
        assertEquals("合同文本名称：涂料采购合同模板", text(phone, "tvContract"));
        phone.tap("btnOk");
        assertEquals("新增成功", phone.toast());
        JSONObject contract = newest("contracts");
        assertEquals("1", contract.getString("s_m_c"));
        assertEquals("1", contract.getString("ct_id"));
        // The new contract gets two contracts_goods rows matched by its contracts_id.
        assertEquals(2, Phone.server().db().filter("contracts_goods", "contracts_id", contract.getString("contracts_id")).size());
        // Custom attributes such as 项目名称 are saved inside contracts_add_attr.
        assertTrue(contract.getString("contracts_add_attr").contains("体育西路办公楼"));
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=getTempletContent").toString());
    }
}
