/*
 * Reaches contract management through ContractPhone.onMineTab and works on seeded contracts by
 * their expList rows. Row 1 is in effect, row 2 is not, and row 4 is in effect but offers no
 * btn_rech. Opening a contract shows its details and goods. The favourite star writes its
 * favorites_contracts row only when the screen closes. Whether a goods row opens at the contract
 * price depends on whether the contract is in effect.
 */
package com.lanvano.jyj.ui.mine;

import com.lanvano.jyj.support.Phone;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvano.jyj.ui.mine.ContractPhone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Contract management: a contract's details, attributes and goods from its row, the star kept when the
 * screen closes; a seller's template from the new contract's picker. Then the contract-state rules of the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractGoodsActivityTest {

    @Test
    public void aContractsDetailsAndGoodsAndItsStarSavedOnLeaving() {
        Phone phone = ContractPhone.onMineTab();
        // ll_yd on lv_goods row 1 opens the contract details screen.
        phone.tap("llContract").tap("expList", 1, "ll_contract").tap("lv_goods", 1, "ll_yd");
        assertEquals("已生效", text(phone, "tv_cz"));
        assertEquals("HT202401001", text(phone, "tv_contract_id"));
        assertEquals("自动/单月/期末+5天", text(phone, "tv_bill_create"));
        String screen = phone.screen();
        assertTrue(screen.contains("体育西路办公楼"));
        assertTrue(screen.contains("tv_goods_name=内墙乳胶漆 18L 米黄 tv_goods_price=¥396.00"));

        // The toast comes at once, but no favorites_contracts row exists until back() closes the
        // screen, which then stores the logged-in member.
        phone.tap("ivCollect");
        assertEquals("收藏成功", phone.toast());
        assertTrue(Phone.server().db().filter("favorites_contracts", "contracts_id", "1").isEmpty());
        phone.back();
        assertEquals("1", Phone.server().db().filter("favorites_contracts", "contracts_id", "1").get(0).getString("member_id"));
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=getContractsInfoById").toString());
    }

    @Test
    public void aSellersTemplateFromTheNewContractsPicker() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract").tap("ivRight").tap("llytAddShop").row("lv_shop", 0);
        // rdoBtnSell switches the template picker to seller templates; tv_details on row 0 opens
        // that template.
        phone.tap("rdoBtnSell").tap("btnSelectContract").tap("lv_contract", 0, "tv_details");
        assertEquals("合同模板详情", text(phone, "tvCommonTitle"));
        assertEquals("涂料采购合同模板", text(phone, "tv_ct_name"));
        assertTrue(text(phone, "tv_ct_content").contains("按月对账"));
    }

    @Test
    public void onlyAContractInEffectBuysAtItsPriceAndAPalletContractTakesNoWriteOff() {
        Phone phone = ContractPhone.onMineTab();
        // A goods row of contract row 2, not in effect, shows a refusal dialog and stays on the
        // goods list.
        phone.tap("llContract").tap("expList", 2, "ll_contract").row("lv_goods", 2);
        assertEquals("本合同未生效，无法通过合同价采购商品", text(phone, "tvText2"));
        assertTrue(phone.current() instanceof ContractGoodsActivity);

        // After the dialog is dismissed, the same goods row of contract row 1 opens
        // GoodsDetailsActivity at its contract price.
        phone.tap("btnConfirm").back().tap("expList", 1, "ll_contract").row("lv_goods", 2);
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
        assertEquals("年度涂料采购合同", text(phone, "tvContractName"));
        assertEquals("¥380.00", text(phone, "goodsPriceID"));

        // Contract row 4 is in effect, yet its details lack btn_rech.
        phone.back().back().tap("expList", 4, "ll_contract");
        assertEquals("已生效", text(phone, "tv_cz"));
        assertFalse(phone.screen().contains("btn_rech"));
    }
}
