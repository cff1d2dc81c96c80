/*
 * Checks the promotions sheet of the goods details against the database that Phone.server()
 * exposes. The first test logs in as buyer01, opens goods 101 from the home grid, and adds a combo
 * and then a bundle through the sheet. It compares the cart rows before and after each add. The
 * second test inserts a second combo row before starting, then checks the sheet's counts and its
 * largest-saving amounts, the prices in the combo list, and how goods 401 and 301 treat the sheet.
 * Cart rows are matched by member, goods and bundle id, and their goods_num values are summed.
 */
package com.lanvano.jyj.ui.type;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.support.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The promotions sheet of the goods details, its combos and bundles into the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPromotionTest {

    @Test
    public void comboAndBundleFromThePromotionsSheetGoIntoTheCart() {
        Phone phone = new Phone();
        phone.start(MainFragmentManager.class);
        phone.tap("btnMineID").tap("btnLogin");
        phone.type("etUserName", "buyer01").type("etPassword", "abc12345").tap("btnLogin");
        phone.tap("btnHomeID").row("gvGoods", 0); // 内墙乳胶漆 18L 白色, goods 101
        // Cart rows for 101 with no bundle may already exist, so the later check expects this
        // count plus one rather than an absolute number.
        int mainGoods = quantity("101", "");

        phone.tap("llPromotion").tap("ll_combo_list");
        assertTrue(phone.current() instanceof ComboActivity);
        // Adapter position 0 is the main goods row and position 1 is the first combo. Each pass
        // ticks child i of that row's ll_goods and settles the screen before the row is looked up
        // again.
        for (int i = 0; i < 2; i++) { // tick both goods of the combo
            RecyclerView combos = phone.view("recyclerView");
            View row = combos.findViewHolderForAdapterPosition(1).itemView;
            ((android.view.ViewGroup) row.findViewById(R.id.ll_goods)).getChildAt(i).findViewById(R.id.ib_select).performClick();
            phone.settle();
        }
        phone.tap("btn_add");
        assertEquals("添加购物车成功", phone.toast());
        // The combo adds one more 101 and one each of its two goods 601 and 602, all without a
        // bundle id.
        assertEquals(mainGoods + 1, quantity("101", ""));
        assertEquals(1, quantity("601", ""));
        assertEquals(1, quantity("602", ""));

        // Bundle lines carry bl_id "1", so quantity("101", "1") counts them apart from the combo's
        // lines.
        phone.back().tap("ll_bundling_array");
        assertTrue(phone.current() instanceof BundingActivity);
        phone.tap("btn_add");
        assertEquals("添加购物车成功", phone.toast());
        assertEquals(1, quantity("101", "1"));
        assertEquals(1, quantity("601", "1"));
        // The bundle line for 601 stores the bundle price 30.00, not the goods' own price.
        assertEquals("30.00", lines("601", "1").get(0).getString("goods_price"));
    }

    @Test
    public void theSheetShowsTheLargestSavingAndOnlyGoodsWithSheetPromotionsOpenIt() {
        // a second combo for goods 101 with 内墙乳胶漆 米黄 (519.00 → 440.00): it saves more than the first (14)
        Phone.server().db().table("combos").add(new JSONObject().fluentPut("combo_id", "2").fluentPut("goods_id", "101")
                .fluentPut("combo_name", "双色组合").fluentPut("goods_ids", new JSONArray().fluentAdd("102")));
        // The combo row is inserted before the details screen starts, so the sheet is built with
        // two combos.
        Phone phone = new Phone();
        phone.start(details("101"));
        phone.tap("llPromotion");
        // With two combos, tv_combo_money shows the larger saving, 519.00 - 440.00 = 79, rather
        // than the first combo's 14.
        assertEquals("共2款", text(phone, "tv_combo_num"));
        assertEquals("79元", text(phone, "tv_combo_money"));
        assertEquals("共1款", text(phone, "tv_bundling_num"));
        assertEquals("25元", text(phone, "tv_bundling_money")); // 420 + 35 at shop prices, 430 as a bundle
        phone.tap("ll_combo_list");
        RecyclerView combos = phone.view("recyclerView");
        View goods = combos.findViewHolderForAdapterPosition(0).itemView; // 101 has no promotion price
        assertEquals("¥420.00", ((TextView) goods.findViewById(R.id.tv_discount)).getText().toString());
        View first = combos.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("¥43", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString()); // 35 + 8
        assertEquals("立省¥14", ((TextView) first.findViewById(R.id.tv_discount)).getText().toString());

        // Goods 401 still shows llPromotion, but the more arrow is hidden, and tapping the row
        // opens no dialog.
        phone.start(details("401")); // the store's full-reduction rules, nothing for the sheet
        assertEquals(View.VISIBLE, phone.view("llPromotion").getVisibility());
        assertEquals(View.GONE, phone.current().findViewById(R.id.iv_promotion_more).getVisibility());
        phone.tap("llPromotion");
        assertFalse(phone.screen().contains("-- 对话框"));
        phone.start(details("301")); // no promotion at all
        assertEquals(View.GONE, phone.current().findViewById(R.id.llPromotion).getVisibility());
    }

    /**
     * Opens the details screen directly for one goods id, skipping the lists.
     */
    private static Intent details(String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
    }

    private static String text(Phone phone, String idName) {
        return phone.<TextView>view(idName).getText().toString();
    }

    /** The cart lines of buyer01 for the goods, added with the bundle (bl_id, "" for none). */
    private static java.util.List<JSONObject> lines(String goodsId, String blId) {
        // member_id "1" is buyer01's, the same id the orders of this login carry. A missing bl_id
        // is read as "" through Objects.toString, so passing "" selects lines outside any bundle.
        return Phone.server().db().filter("cart", c -> "1".equals(c.getString("member_id"))
                && goodsId.equals(c.getString("goods_id")) && blId.equals(java.util.Objects.toString(c.getString("bl_id"), "")));
    }

    private static int quantity(String goodsId, String blId) {
        // Several lines for the same goods add up. With no match the sum is 0, which the first
        // combo check relies on for 601 and 602.
        return lines(goodsId, blId).stream().mapToInt(c -> c.getIntValue("goods_num")).sum();
    }
}
