/*
 * Opens the goods list of a contract from its 下单 link via ContractPhone.onMineTab, then searches,
 * sorts and filters it in the screen drawer and opens one item at the contract price. The drawer's
 * two fields serve as a price range or, after btn_discount, as a discount range. They are checked
 * for blanks, order, bounds and format before filtering. WHITE and BEIGE are the two goods, told
 * apart by their presence and position in the screen text.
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
 * Contract management: a contract's goods from its 下单, searched, sorted and filtered in the drawer, one
 * opened to buy at the contract price. Then the drawer's range checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractGoodsListActivityTest {

    private static final String WHITE = "内墙乳胶漆 18L 白色";
    private static final String BEIGE = "内墙乳胶漆 18L 米黄";

    @Test
    public void searchSortAndAPriceRangeThenTheGoodsAtTheContractPrice() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract").tap("expList", 1, "tv_contract_num");
        // Searching the colour hides the other item; clearing the search brings both back before
        // sorting.
        phone.type("etSearchText", "米黄").enter("etSearchText");
        assertFalse(phone.screen().contains(WHITE));
        phone.type("etSearchText", "").enter("etSearchText").tap("btnPrice");
        String byPrice = phone.screen();
        // Sorted by price, the white item comes before the beige one.
        assertTrue(byPrice.indexOf(WHITE) < byPrice.indexOf(BEIGE));

        phone.tap("btnScreen").wait(1);
        // A 390 to 400 range keeps the beige item at 396 and drops the white one.
        phone.type("etPriceFrom", "390").type("etPriceTo", "400").tap("btnScreenSave").wait(1);
        String ranged = phone.screen();
        assertFalse(ranged.contains(WHITE));
        assertTrue(ranged.contains(BEIGE));

        phone.row("listViewID", 1);
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
        assertEquals("年度涂料采购合同", text(phone, "tvContractName"));
        assertEquals("¥396.00", text(phone, "goodsPriceID"));
        // Phone.schemes for the getContractGoods action holds only https.
        assertEquals("[https]", Phone.schemes("act=member_contracts&op=getContractGoods").toString());
    }

    @Test
    public void theDrawerChecksItsRangesAndAContractNotInEffectSellsNothing() {
        Phone phone = ContractPhone.onMineTab();
        phone.tap("llContract").tap("expList", 1, "tv_contract_num").tap("btnScreen").wait(1);
        // The checks run in a fixed order: a missing maximum, then a missing minimum, then a
        // minimum above the maximum (400 against 390).
        phone.type("etPriceFrom", "390").tap("btnScreenSave");
        assertEquals("最高价不能为空", phone.toast());
        phone.type("etPriceFrom", "").type("etPriceTo", "390").tap("btnScreenSave");
        assertEquals("最低价不能为空", phone.toast());
        phone.type("etPriceFrom", "400").tap("btnScreenSave");
        assertEquals("最低价不能高于最高价，请重新输入", phone.toast());

        // In discount mode, zero is refused as the lower bound.
        phone.tap("btn_discount").type("etPriceFrom", "0").type("etPriceTo", "9").tap("btnScreenSave");
        assertEquals("折扣不能小于等于0折", phone.toast());
        // An upper bound above 10 is refused.
        phone.type("etPriceFrom", "8.5").type("etPriceTo", "11").tap("btnScreenSave");
        assertEquals("折扣不能大于10折", phone.toast());
        // A number with two points is refused as malformed.
        phone.type("etPriceTo", "9.0.0").tap("btnScreenSave");
        assertEquals("输入内容异常，请重新输入", phone.toast());
        phone.type("etPriceTo", "9").tap("btnScreenSave").wait(1); // 米黄 at 9折, 白色 at 9.05折
        String discounted = phone.screen();
        assertTrue(discounted.contains(BEIGE + " tv_goods_price=¥396.00"));
        assertFalse(discounted.contains(WHITE));

        // A goods row of contract row 2, not in effect, is refused at the contract price.
        phone.back().tap("expList", 2, "tv_contract_num").row("listViewID", 1);
        assertEquals("本合同未生效，无法通过合同价采购商品", text(phone, "tvText2"));
    }
}
