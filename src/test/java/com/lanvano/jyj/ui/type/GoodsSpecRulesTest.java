/*
 * Tests the spec, stock, attribute and buy-now rules of the goods details screen, using one Phone
 * that the @Before method logs in as buyer01. Each test opens the details by intent with a goods
 * id and works through the spec and attribute sheet. It then checks the screen text, the toasts,
 * and the rows the server's database holds in cart and goods_buy_attrlog. The last helper treats
 * the final row of a table as the newest one. Buy-now results are read from the cart_id and
 * goodscount extras of the screen that opens next.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.ui.mine.LoginActivity;
import com.lanvano.jyj.support.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules behind the goods details: specs, stock, order attributes, and what buy now hands on. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSpecRulesTest {

    /**
     * JUnit creates a new test instance for each method, so every test gets its own Phone.
     */
    private final Phone phone = new Phone();

    @Before
    public void logIn() {
        // Runs before each test, so cart and attribute rows are written for buyer01.
        phone.start(LoginActivity.class);
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
    }

    @Test
    public void choosingAnotherSpecShowsThatGoodsAndPutsItInTheCart() {
        phone.start(details("101"));
        // Spec row 1 switches the sheet to goods 102, with its own name, stock of 8 and price.
        phone.tap("specNameID").row("myGridView", 1);
        assertEquals("内墙乳胶漆 18L 米黄", text("tvGoodsName"));
        assertEquals("库存:8件", text("tvGoodsStrong"));
        assertEquals("￥440.00", text("tvGoodsPrice"));
        // A count of 9 is above the stock of 8, so confirm is refused with a toast. addCartID then
        // adds goods 102, not 101.
        phone.type("edAttrTypecontent", "2楼").tap("tvAppCommonCount").type("tvAppCommonCount", "9").tap("btnConfirm");
        assertEquals("最多购买8件", phone.toast());
        phone.tap("addCartID");
        assertEquals("102", last("cart").getString("goods_id"));
    }

    @Test
    public void anOutOfStockGoodsIsNeitherCountedUpNorAddedNorBought() {
        phone.start(details("201"));
        assertEquals("无货", text("tvHairIfStoreCn"));
        int lines = Phone.server().db().table("cart").size();
        // The first tap opens the sheet. With no stock, the count starts at 0 and btnAppCommonAdd
        // cannot raise it.
        phone.tap("addCartID");
        assertEquals("0", text("tvAppCommonCount"));
        phone.tap("btnAppCommonAdd");
        assertEquals("0", text("tvAppCommonCount"));
        phone.tap("addCartID");
        assertEquals("库存不足", phone.toast());
        phone.tap("buyStepID");
        assertEquals("库存不足", phone.toast());
        assertTrue(phone.current() instanceof GoodsDetailsActivity);
        // Neither add nor buy wrote a cart line, and the details screen stayed open.
        assertEquals(lines, Phone.server().db().table("cart").size());
    }

    @Test
    public void aListAttributeIsSavedAsItsIndexAndPastedBackAsItsName() {
        phone.start(details("101"));
        // Row 1 of lv_sort sets the list attribute 包装 to 袋装.
        phone.tap("addCartID").type("edAttrTypecontent", "5楼").tap("tvDatebirth").row("lv_sort", 1);
        assertEquals("袋装", text("tvDatebirth"));
        phone.tap("btn_paste");
        List<JSONObject> saved = last("goods_buy_attrlog").getJSONArray("attr_list").toJavaList(JSONObject.class);
        // The list attribute is logged as its row index "1", not as its text.
        assertTrue(saved.stream().anyMatch(attr -> "包装".equals(attr.getString("attr_name")) && "1".equals(attr.getString("attr_content"))));

        phone.tap("ivTypeClose").back();
        phone.start(details("101"));
        phone.tap("addCartID");
        // A new sheet starts with row 0, 桶装; btn_copy reads the last log and maps index 1 back to
        // 袋装.
        assertEquals("桶装", text("tvDatebirth"));
        phone.tap("btn_copy");
        assertEquals("袋装", text("tvDatebirth"));
    }

    @Test
    public void aCartLineOpenedForEditingShowsItsAttributesAndIsRewrittenInPlace() {
        int lines = Phone.server().db().table("cart").size();
        // the intent ShopHelper.car2Goods builds for the cart's edit button on line 3
        phone.start(details("101").putExtra("remark", "{\"施工楼层\":\"3楼\"}").putExtra("cart_id", "3"));
        // The remark extra's JSON fills the 施工楼层 field when the sheet opens.
        phone.tap("addCartID");
        assertEquals("3楼", text("edAttrTypecontent"));
        phone.type("edAttrTypecontent", "6楼").tap("btnAppCommonAdd").tap("addCartID");
        JSONObject line = Phone.server().db().find("cart", "cart_id", "3");
        assertEquals("2", line.getString("goods_num"));
        assertTrue(line.getString("remark").contains("6楼"));
        assertEquals(lines, Phone.server().db().table("cart").size());
    }

    @Test
    public void buyNowHandsOnTheContractPriceAndAttributesOrTheVirtualGoodsCount() {
        phone.start(details("101"));
        // After the contract in row 1 is chosen, the first buyStepID opens the sheet with the
        // contract's attribute locked, and the second goes on to buy.
        phone.tap("llytContract").row("lvContract", 1).tap("buyStepID");
        assertFalse(phone.view("edAttrTypecontent").isEnabled()); // the contract fixes 施工楼层
        phone.tap("buyStepID");
        String cartId = phone.current().getIntent().getStringExtra("cart_id");
        // cart_id is a "|"-separated string carrying goods 101, the contract price 395.00 and the
        // contract's attribute JSON. The message argument prints the actual value if the prefix
        // fails.
        assertTrue(cartId, cartId.startsWith("101|1|6|395.00|[{\"施工楼层\":\"8楼\""));

        phone.start(details("401"));
        assertEquals(View.GONE, phone.current().findViewById(com.lanvano.jyj.R.id.addCartID).getVisibility());
        // Goods 401 has no add-to-cart button. Two taps reach VBuyStep1Activity, which receives
        // the bare goods id and a count of "1".
        phone.tap("buyStepID").tap("buyStepID");
        assertTrue(phone.current() instanceof VBuyStep1Activity);
        assertEquals("401", phone.current().getIntent().getStringExtra("cart_id"));
        assertEquals("1", phone.current().getIntent().getStringExtra("goodscount"));
    }

    private static Intent details(String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
    }

    private String text(String id) {
        return phone.<TextView>view(id).getText().toString();
    }

    private static JSONObject last(String table) {
        List<JSONObject> rows = Phone.server().db().table(table);
        // Expects a non-empty table; on an empty one, get(-1) throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }
}
